/*
 * Converts RfEvent.FolderOpen to and from a "folder-open" structure with six elements.
 * folderSessionId and position are nullable but still required, and tags is an optional, nullable
 * map from string keys to JsonElement values. Decoding sets one bit per element read. Only bits 0
 * to 4 are checked as required, and bit 0x20 then selects between two constructor calls: one that
 * leaves tags to its constructor default and one that passes the decoded value. Descriptor
 * entries, childSerializers and the decode and encode indices must stay aligned.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class)
object FolderOpenSerializer : GeneratedSerializer<RfEvent.FolderOpen> {

    /**
     * Only tags is marked optional. folderSessionId and position are nullable yet non-optional, so
     * they must be present in the input, although their value may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("folder-open", this, 6).apply {
            addElement("folderVersionId", false)
            addElement("folderSessionId", false)
            addElement("position", false)
            addElement("timestamp", false)
            addElement("source", false)
            addElement("tags", true)
        }

    /**
     * The nullable wrappers at indices 1, 2 and 5 match the nullable decode and encode calls used
     * for those elements below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer(),
            String.serializer(),
            MapSerializer(String.serializer(), JsonElement.serializer()).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): RfEvent.FolderOpen {
        val descriptor = descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        var folderVersionId: Int? = null
        var folderSessionId: String? = null
        var position: Int? = null
        var timestamp: String? = null
        var source: String? = null
        var tags: Map<String, JsonElement>? = null
        // Bit n is set once element n has been decoded.
        var seen = 0
        // Sequential mode reads all six elements, including tags, and sets the mask to 63. The
        // default-tags branch is therefore never taken in this mode, and tags holds whatever was
        // decoded, null included.
        if (decoder2.decodeSequentially()) {
            folderVersionId = decoder2.decodeIntElement(descriptor, 0)
            // The final null is the previousValue argument; nothing has been decoded yet in
            // sequential mode.
            folderSessionId = decoder2.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            position = decoder2.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), null)
            timestamp = decoder2.decodeStringElement(descriptor, 3)
            source = decoder2.decodeStringElement(descriptor, 4)
            tags = decoder2.decodeNullableSerializableElement(
                descriptor, 5, MapSerializer(String.serializer(), JsonElement.serializer()), null,
            )
            seen = 63
        } else {
            mainLoop@ while (true) {
                // Elements arrive by reported index until DECODE_DONE; any index above 5 throws
                // UnknownFieldException.
                when (val index = decoder2.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    0 -> {
                        folderVersionId = decoder2.decodeIntElement(descriptor, index)
                        seen = seen or 1
                        continue@mainLoop
                    }
                    1 -> {
                        // The current value is passed as previousValue, so a repeated index gives
                        // the format the earlier value.
                        folderSessionId = decoder2.decodeNullableSerializableElement(descriptor, index, String.serializer(), folderSessionId)
                        seen = seen or 2
                        continue@mainLoop
                    }
                    2 -> {
                        position = decoder2.decodeNullableSerializableElement(descriptor, index, Int.serializer(), position)
                        seen = seen or 4
                        continue@mainLoop
                    }
                    3 -> {
                        timestamp = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 8
                        continue@mainLoop
                    }
                    4 -> {
                        source = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 0x10
                        continue@mainLoop
                    }
                    5 -> {
                        // As with index 1, any tags already decoded is handed back as
                        // previousValue.
                        tags = decoder2.decodeNullableSerializableElement(
                            descriptor, index, MapSerializer(String.serializer(), JsonElement.serializer()), tags,
                        )
                        seen = seen or 0x20
                        continue@mainLoop
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder2.endStructure(descriptor)
        // The mask 31 covers bits 0 to 4 only, so an absent tags element cannot trigger the error.
        // Example: input with every element except tags gives seen = 31 and passes. Input with
        // tags but no position gives seen = 1+2+8+16+32 = 59, and 59 and 31 = 27, which differs
        // from 31, so it throws.
        if ((seen and 31) != 31) throwMissingFieldException(seen, 31, descriptor)
        // "tags" is optional: when it was absent, the constructor's default applies
        if ((seen and 0x20) == 0) {
            // folderSessionId and position are passed without !! because null is a valid decoded
            // value for both.
            return RfEvent.FolderOpen(
                folderVersionId = folderVersionId!!,
                folderSessionId = folderSessionId,
                position = position,
                timestamp = timestamp!!,
                source = source!!,
            )
        }
        // Reached when tags was present in the input. An explicit null there is passed on as null
        // instead of falling back to the constructor default.
        return RfEvent.FolderOpen(
            folderVersionId = folderVersionId!!,
            folderSessionId = folderSessionId,
            position = position,
            timestamp = timestamp!!,
            source = source!!,
            tags = tags,
        )
    }

    /**
     * Encodes all six elements in index order. tags is always handed to the encoder, even when it
     * is null; whether a null is actually written is up to the format.
     */
    override fun serialize(encoder: Encoder, value: RfEvent.FolderOpen) {
        val descriptor = descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        encoder2.encodeIntElement(descriptor, 0, value.folderVersionId)
        encoder2.encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.folderSessionId)
        encoder2.encodeNullableSerializableElement(descriptor, 2, Int.serializer().nullable, value.position)
        encoder2.encodeStringElement(descriptor, 3, value.timestamp)
        encoder2.encodeStringElement(descriptor, 4, value.source)
        encoder2.encodeNullableSerializableElement(
            descriptor, 5, MapSerializer(String.serializer(), JsonElement.serializer()).nullable, value.tags,
        )
        encoder2.endStructure(descriptor)
    }
}
