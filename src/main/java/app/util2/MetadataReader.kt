/*
 * Finds a metadata record in a memory-mapped buffer and returns a b_2 that holds the buffer and
 * three values derived from it. readMetadata first walks a big-endian header table, then a nested
 * entry table, and finally switches to little-endian for the derived reads. It works on a
 * duplicate, so the caller's position is left alone. It throws IOException when the count is too
 * large or when no tag matches. findClass does not depend on it: it only unwraps what the resolver
 * returns.
 */
package app.util2

import kotlin.reflect.jvm.internal.impl.name.ClassId
import app.coroutine.t0_2
import i7.b_2
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import xz.h_2

/**
 * Metadata lookup helpers.
 */
object MetadataReader {

    fun readMetadata(dex: MappedByteBuffer): b_2 {
        val buffer = dex.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        // The first 4 bytes are skipped, then an unsigned 16-bit count is read. A count above 100
        // fails before any record is read.
        buffer.position(buffer.position() + 4)
        val mapListSize = buffer.getShort().toInt() and 0xFFFF
        if (mapListSize > 100) {
            throw IOException("Cannot read metadata.")
        }
        buffer.position(buffer.position() + 2 + 4);
        var startMapList = -1L;
        // Each header record is 16 bytes: tag, an ignored int, an unsigned offset and an ignored
        // int. The first record with the matching tag wins.
        for (i in 0 until mapListSize) {
            val type = buffer.getInt();
            buffer.getInt();
            val offSet = buffer.getInt().toLong() and 0xffffffffL;
            buffer.getInt();
            // tag of the table that holds the metadata
            if (1835365473 == type) {
                startMapList = offSet;
                break;
            }
        }

        if (startMapList != -1L) {
            val startList = buffer.position();
            // The offset is treated as an absolute position. For example, with the buffer at
            // position 0 and a match on the first record, the position is 28; an offset of 200
            // then gives a skip of 172, landing at 200.
            val skipUntil: Int = (startMapList - startList).toInt();
            buffer.position(buffer.position() + skipUntil);
            buffer.position(buffer.position() + 3 * 4);
            val numAnnotations = buffer.getInt().toLong() and 0xffffffffL
            for (j in 0 until numAnnotations) {
                val annotationType = buffer.getInt();
                val offSet = buffer.getInt().toLong() and 0xffffffffL;
                buffer.getInt();
                // the two accepted tags of the metadata entry
                if (1164798569 == annotationType || 1701669481 == annotationType) {
                    buffer.position((offSet + startMapList).toInt())
                    val s = b_2();
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    // These are absolute gets, so the position stays where it is. For example, at
                    // position 1000 an int of 24 gives a = 1024; an int of 16 at 1024 gives b =
                    // 1008; c is the short at 1008.
                    val offSetAnnotation = buffer.getInt(buffer.position());
                    val offSetAnnotationPosition = buffer.position() + offSetAnnotation;
                    s.d = buffer;
                    s.a = offSetAnnotationPosition
                    var beginningPosition = offSetAnnotationPosition - (buffer.getInt(offSetAnnotationPosition))
                    s.b = beginningPosition;
                    s.c = (s.d as ByteBuffer).getShort(beginningPosition);
                    return s;
                }
            }
        }
        throw IOException("Cannot read metadata.");
    }

    /**
     * Looks up the class through the resolver and returns its result, or null if it is not found.
     */
    fun findClass(
        resolver: t0_2,
        classId: ClassId,
        metadataVersion: h_2
    ): cz.b_2? {
        val classData = resolver.e(classId, metadataVersion) ?: return null
        // Because the cast is to a nullable type, a null a is returned as null. A non-null value
        // of another type throws ClassCastException.
        return classData.a as cz.b_2?
    }
}
