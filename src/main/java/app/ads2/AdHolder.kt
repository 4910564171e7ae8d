/*
 * Keeps four untyped slots that three unrelated constructors fill, and each method casts them back
 * to what its constructor stored, so a holder built another way fails at a cast. With the
 * four-argument constructor, decodeImage turns one packet, inflated first when needed, into a
 * bitmap SubtitleCue or an empty result and always hands it to the Decoder2. The MetadataSection
 * constructor reads a list of entries into a code point CharArray and an ArrayBuffer. The resolver
 * constructor builds a TypeResolver that points back at this holder, and onLoadResult logs an
 * interstitial load result and forwards it to the stored callback.
 */
package app.ads2

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface

import events.Callback

import app.csm.InterstitialEvent

import playback.AdRequestSource
import playback.Supplier
import playback.TimeRange

import com.criteo.publisher.CriteoInterstitial
import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.r_2
import com.criteo.publisher.s_2
import com.google.android.gms.internal.ads.r7_2
import com.google.android.gms.internal.ads.x2_2

import app.util2.Logger3
import app.util2.Preconditions

import emoji.ArrayBuffer
import emoji.BufferCursor

import logging.EventLogger2

import metadata.MetadataSection

import java.nio.ByteBuffer
import java.util.zip.Inflater

import collections.EmptyResult
import collections.ImageUtils

import parsing.BitStreamUtils
import parsing.ByteBufferReader
import parsing.Decoder2

import resolve.ComponentContext
import resolve.TypeParameterResolver

import cues.SubtitleCue
import typing.TypeResolver
import erasure.ErasureOptions
import bounds.BoundEraser
import qualifiers.QualifierSource

class AdHolder : Supplier<Any?> {

    // Untyped slots; each constructor fills them with its own objects
    var onEvent: Any? = null
    /**
     * Holds the scratch ByteBufferReader for decodeImage, the code point CharArray, or the
     * TypeParameterResolver, depending on the constructor.
     */
    var getter: Any? = null
    /**
     * Holds the Inflater for decodeImage, created on first use when null, or else the Typeface,
     * the TypeResolver, or the EventLogger2 used by onLoadResult.
     */
    var value: Any? = null
    /**
     * Holds the r7_2 object for decodeImage, the ArrayBuffer of entries, the QualifierSource, or
     * the Callback used by onLoadResult.
     */
    var lastInput: Any? = null

    constructor(inputGetter: Any?, converter: Any?, lastInput: Any?, value: Any?) {
        this.onEvent = inputGetter
        this.getter = converter
        this.lastInput = lastInput
        this.value = value
    }

    /**
     * Reads the entry count from field 6 once to size the CharArray and again to bound the loop;
     * every slot is set before the loop hands this holder to each BufferCursor.
     */
    constructor(typeface: Typeface?, section: MetadataSection) {
        value = typeface
        onEvent = section
        lastInput = ArrayBuffer(1024)
        val listOffset = section.offsetOf(6)
        val entryCount: Int
        // An offset of 0 counts as no list, so the count is 0 and the CharArray is empty.
        if (listOffset != 0) {
            val vectorStart = listOffset + section.position
            // The int at vectorStart is relative to its own position; for example, 8 stored at
            // position 100 puts the list's length at 108.
            val lengthOffset = (section.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            entryCount = (section.buffer as ByteBuffer).getInt(lengthOffset)
        } else {
            entryCount = 0
        }
        // Two chars per entry leave room for a code point that needs a surrogate pair.
        getter = CharArray(entryCount * 2)
        val listOffset2 = section.offsetOf(6)
        val count: Int
        if (listOffset2 != 0) {
            val vectorStart = listOffset2 + section.position
            val lengthOffset = (section.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            count = (section.buffer as ByteBuffer).getInt(lengthOffset)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val cursor = BufferCursor(this, index)
            val idItem = cursor.entry()
            val idOffset = idItem.offsetOf(4)
            // Writes the code point from field 4 at index * 2; a value above 0xFFFF fills both
            // chars, a smaller one only the first, and an absent field writes 0.
            Character.toChars(
                if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.position) else 0,
                getter as CharArray,
                index * 2
            )
            val lengthItem = cursor.entry()
            val codepointsOffset = lengthItem.offsetOf(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val vectorStart = codepointsOffset + lengthItem.position
                val lengthOffset = (lengthItem.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                codepointsLength = (lengthItem.buffer as ByteBuffer).getInt(lengthOffset)
            } else {
                codepointsLength = 0
            }
            // Field 16 must hold a non-empty list, because the add below passes length - 1, which
            // would otherwise be -1.
            Preconditions.check("invalid metadata codepoint length", codepointsLength > 0)
            val tree = lastInput as ArrayBuffer
            val item = cursor.entry()
            val itemOffset = item.offsetOf(16)
            val length: Int
            if (itemOffset != 0) {
                val vectorStart = itemOffset + item.position
                val lengthOffset = (item.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                length = (item.buffer as ByteBuffer).getInt(lengthOffset)
            } else {
                length = 0
            }
            tree.add(cursor, 0, length - 1)
        }
    }

    /**
     * The TypeResolver takes this holder as its context, shares the same TypeParameterResolver and
     * gets a BoundEraser over a new ErasureOptions.
     */
    constructor(
        components: ComponentContext,
        typeParameterResolver: TypeParameterResolver,
        delegateForDefaultTypeQualifiers: QualifierSource
    ) {
        onEvent = components
        getter = typeParameterResolver
        lastInput = delegateForDefaultTypeQualifiers
        val typeResolver = TypeResolver()
        typeResolver.context = this
        typeResolver.typeParameterResolver = typeParameterResolver
        val options = ErasureOptions()
        typeResolver.eraser = BoundEraser(options)
        value = typeResolver
    }

    /**
     * Leaves every slot null, so onLoadResult and decodeImage then fail at their first non-null
     * cast or !!.
     */
    constructor()

    /**
     * Only VALID, INVALID and INVALID_CREATIVE produce a log line, and a null interstitial prints
     * as null in it. The InterstitialEvent carrying code still goes to the callback for every
     * code.
     */
    fun onLoadResult(code: s_2) {
        val internalLogger = value as EventLogger2
        val interstitial = onEvent as CriteoInterstitial?
        if (code == s_2.VALID) {
            internalLogger.log(
                LogMessage(
                    0,
                    "Interstitial(" + (if (interstitial != null) r_2.a(
                        interstitial
                    ) else null) + ") is loaded",
                    null,
                    null,
                    13,
                    null
                )
            )
        } else if (code == s_2.INVALID || code == s_2.INVALID_CREATIVE) {
            internalLogger.log(
                LogMessage(
                    0,
                    "Interstitial(" + (if (interstitial != null) r_2.a(
                        interstitial
                    ) else null) + ") failed to load",
                    null,
                    null,
                    13,
                    null
                )
            )
        }
        (lastInput as Callback<*>).onEvent<Any, Any>(InterstitialEvent(this, false, code, 6))
    }

    // Parses one bitmap subtitle packet and hands the resulting cue (or none) to the output
    override fun decodeImage(data: ByteArray, offset: Int, length: Int, source: AdRequestSource?, decoder: Decoder2) {
        var cue: SubtitleCue? = null
        // The header is bounded by offset + length and positioned at offset, so its reads stay
        // inside this packet.
        val header = onEvent as ByteBufferReader?
        header!!.reset(offset + length, data)
        header.seek(offset)
        val scratch = getter as ByteBufferReader?
        val parser = lastInput as r7_2
        var inflater = value as Inflater?
        if (inflater == null) {
            inflater = Inflater()
            value = inflater
        }
        val inflater2 = inflater
        // 0x78 marks a zlib-compressed packet
        if (header.remaining() > 0 && (header.buffer[header.currentOffset].toInt() and 255) == 120 && BitStreamUtils.tryInflate(
                header,
                scratch,
                inflater2
            )
        ) {
            // After a successful inflate, the header reads scratch's buffer up to scratch.limit
            // instead of the original data.
            val buffer = scratch!!.buffer
            header.reset(scratch.limit, buffer)
        }
        parser.c = false
        parser.g = null
        parser.h = -1
        parser.i = -1
        val limit = header.remaining()
        // The first short must equal the bytes remaining before it was read, for example 12 for a
        // 12-byte packet. Any other value, or fewer than 2 bytes, yields no cue.
        if (limit >= 2 && header.readShort() == limit) {
            val palette = parser.d
            // Commands are read only when parser.d is set and parser.b is true; otherwise parser.c
            // stays false and no cue results.
            if (palette != null && parser.b) {
                // The second short minus 2 is the position to seek to, and the short read there
                // bounds the command loop.
                val offset2 = header.readShort() - 2
                header.seek(offset2)
                val limit2 = header.readShort()
                val nilUuid = parser.a
                // Each pass reads one command byte. An unknown byte, or a command without enough
                // following bytes, leaves the while loop through break.
                while (header.currentOffset < limit2 && header.remaining() > 0) {
                    when (header.readByte().toInt()) {
                        0, 1, 2 -> {}
                        // Splits two bytes into four nibbles, high nibble first, filling slot 3
                        // down to slot 0 with r7_2.a of palette and the nibble. This sets
                        // parser.c, which both command 4 and the cue require.
                        3 -> if (header.remaining() >= 2) {
                            val b1 = header.readByte()
                            val b2 = header.readByte()
                            nilUuid!![3] = r7_2.a(palette, b1.toInt() shr 4)
                            nilUuid[2] = r7_2.a(palette, b1.toInt() and 0xF)
                            nilUuid[1] = r7_2.a(palette, b2.toInt() shr 4)
                            nilUuid[0] = r7_2.a(palette, b2.toInt() and 0xF)
                            parser.c = true
                        } else {
                            break
                        }
                        // Ends the loop unless a command 3 already ran in this packet; otherwise
                        // each nibble goes to r7_2.c together with its slot's current value.
                        4 -> if (header.remaining() >= 2 && parser.c) {
                            val b3 = header.readByte()
                            val b4 = header.readByte()
                            nilUuid!![3] = r7_2.c(nilUuid[3], b3.toInt() shr 4)
                            nilUuid[2] = r7_2.c(nilUuid[2], b3.toInt() and 0xF)
                            nilUuid[1] = r7_2.c(nilUuid[1], b4.toInt() shr 4)
                            nilUuid[0] = r7_2.c(nilUuid[0], b4.toInt() and 0xF)
                        } else {
                            break
                        }
                        5 -> if (header.remaining() >= 6) {
                            val b5 = header.readByte()
                            val b6 = header.readByte()
                            val b7 = header.readByte()
                            val b8 = header.readByte()
                            val b9 = header.readByte()
                            val b10 = header.readByte()
                            // Each side is 12 bits split across the bytes, and right and bottom
                            // get 1 added. For example, bytes 0x01 0x23 0x45 give left 0x012 = 18
                            // and right 0x345 + 1 = 838, a width of 820.
                            parser.g = Rect(
                                b5.toInt() shl 4 or (b6.toInt() shr 4),
                                b8.toInt() shl 4 or (b9.toInt() shr 4),
                                (b6.toInt() and 0xF shl 8 or b7.toInt()) + 1,
                                (b9.toInt() and 0xF shl 8 or b10.toInt()) + 1
                            )
                        } else {
                            break
                        }
                        // Stores two shorts later used as seek positions for the two pixel passes;
                        // the -1 set at reset means they were not given.
                        6 -> if (header.remaining() >= 4) {
                            parser.h = header.readShort().toInt()
                            parser.i = header.readShort().toInt()
                        } else {
                            break
                        }
                        else -> break
                    }
                }
            }
            if (parser.d == null || !parser.b || !parser.c) {
                cue = null
            } else {
                val rect = parser.g
                // A cue also needs a command 5 rect at least 2 pixels each way and both positions
                // from command 6.
                if (rect != null && parser.h != -1 && parser.i != -1 && rect.width() >= 2 && rect.height() >= 2) {
                    val rectWidth = rect.width()
                    // Holds one ARGB int per pixel, row by row with the rect width as stride, as
                    // Bitmap.createBitmap reads it; an 820 by 40 rect needs 32800 ints.
                    val concat = IntArray(rect.height() * rectWidth)
                    val purifyContent = x2_2()
                    // Calls parser.b twice into the same array, first after seeking to parser.h
                    // with true, then to parser.i with false, with purifyContent.p called on the
                    // header after each seek.
                    header.seek(parser.h)
                    purifyContent.p(header)
                    parser.b(purifyContent, true, rect, concat)
                    header.seek(parser.i)
                    purifyContent.p(header)
                    parser.b(purifyContent, false, rect, concat)
                    val bitmap = Bitmap.createBitmap(concat, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                    // width and width2 are rect.left over parser.e and rect.top over parser.f, and
                    // size and bitmapHeight scale the rect the same way; a left of 18 with
                    // parser.e of 1000 gives 0.018.
                    val width = rect.left.toFloat() / parser.e.toFloat()
                    val width2 = rect.top.toFloat() / parser.f.toFloat()
                    val size = rect.width().toFloat() / parser.e.toFloat()
                    val bitmapHeight = rect.height().toFloat() / parser.f.toFloat()
                    cue = SubtitleCue(
                        null, null, null, bitmap, width2, 0, 0, width, 0, Int.MIN_VALUE, -3.4028235E38f,
                        size, bitmapHeight, false, -16777216, Int.MIN_VALUE, 0.0f
                    )
                }
            }
        }
        // decoder.accept runs once per packet, with EmptyResult.EMPTY when no cue was built.
        val frame = if (cue != null) ImageUtils.wrap(cue) else EmptyResult.EMPTY
        decoder.accept(TimeRange(-9223372036854775807L, 5000000L, frame))
    }
}
