/*
 * Converts RfEvent.FolderPageOpen to and from a "folder-page-open" structure with six required,
 * non-null elements: three ints (folderVersionId, pageNr, duration) and three strings. Indices 0
 * to 5 link the descriptor names, the childSerializers order and the calls in deserialize and
 * serialize, so a reordering must be applied to all of them. Decoding collects one bit per element
 * read and throws a missing-field error unless all six bits, mask 63, are set.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FolderPageOpenSerializer : GeneratedSerializer<RfEvent.FolderPageOpen> {

    /**
     * Unlike in folder-open, folderSessionId here is a plain required string, and no element is
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("folder-page-open", this, 6).apply {
            addElement("folderVersionId", false)
            addElement("folderSessionId", false)
            addElement("pageNr", false)
            addElement("duration", false)
            addElement("timestamp", false)
            addElement("source", false)
        }

    /**
     * The serializer types follow index order: Int at 0, 2 and 3, and String at 1, 4 and 5. They
     * must match the typed decode and encode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): RfEvent.FolderPageOpen {
        val descriptor = descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        var folderVersionId: Int? = null
        var folderSessionId: String? = null
        var pageNr: Int? = null
        var duration: Int? = null
        var timestamp: String? = null
        var source: String? = null
        // Bit n is set once element n has been decoded.
        var seen = 0
        // In sequential mode all six elements are read in order, and the mask becomes 63, binary
        // 111111.
        if (decoder2.decodeSequentially()) {
            folderVersionId = decoder2.decodeIntElement(descriptor, 0)
            folderSessionId = decoder2.decodeStringElement(descriptor, 1)
            pageNr = decoder2.decodeIntElement(descriptor, 2)
            duration = decoder2.decodeIntElement(descriptor, 3)
            timestamp = decoder2.decodeStringElement(descriptor, 4)
            source = decoder2.decodeStringElement(descriptor, 5)
            seen = 63
        } else {
            mainLoop@ while (true) {
                // In index-driven mode elements may arrive in any order. DECODE_DONE stops the
                // loop, an index above 5 throws UnknownFieldException, and a repeated index
                // overwrites the earlier value.
                when (val index = decoder2.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    0 -> {
                        folderVersionId = decoder2.decodeIntElement(descriptor, index)
                        seen = seen or 1
                        continue@mainLoop
                    }
                    1 -> {
                        folderSessionId = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 2
                        continue@mainLoop
                    }
                    2 -> {
                        pageNr = decoder2.decodeIntElement(descriptor, index)
                        seen = seen or 4
                        continue@mainLoop
                    }
                    3 -> {
                        duration = decoder2.decodeIntElement(descriptor, index)
                        seen = seen or 8
                        continue@mainLoop
                    }
                    4 -> {
                        timestamp = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 0x10
                        continue@mainLoop
                    }
                    5 -> {
                        source = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 0x20
                        continue@mainLoop
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder2.endStructure(descriptor)
        // Example: if duration is missing, seen = 1+2+4+16+32 = 55. Since 55 and 63 = 55, which is
        // not 63, a missing-field error is thrown for the element at bit 3.
        if ((seen and 63) != 63) throwMissingFieldException(seen, 63, descriptor)
        // Passing the mask check means all six variables were assigned, so the !! assertions hold.
        return RfEvent.FolderPageOpen(
            folderVersionId = folderVersionId!!,
            folderSessionId = folderSessionId!!,
            pageNr = pageNr!!,
            duration = duration!!,
            timestamp = timestamp!!,
            source = source!!,
        )
    }

    /**
     * Writes the ints and strings in the same interleaved index order that deserialize reads.
     */
    override fun serialize(encoder: Encoder, value: RfEvent.FolderPageOpen) {
        val descriptor = descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        encoder2.encodeIntElement(descriptor, 0, value.folderVersionId)
        encoder2.encodeStringElement(descriptor, 1, value.folderSessionId)
        encoder2.encodeIntElement(descriptor, 2, value.pageNr)
        encoder2.encodeIntElement(descriptor, 3, value.duration)
        encoder2.encodeStringElement(descriptor, 4, value.timestamp)
        encoder2.encodeStringElement(descriptor, 5, value.source)
        encoder2.endStructure(descriptor)
    }
}
