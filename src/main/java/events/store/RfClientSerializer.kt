/*
 * Converts RfClient objects to and from a kotlinx.serialization format as a 12-element structure.
 * The descriptor fixes each field's name and index, and childSerializers gives the matching
 * element serializer for each index. deserialize reads elements into a slot array by those indices
 * and then builds the RfClient. It follows the format's element order, or reads indices 0 to 11
 * straight through when the format says it decodes sequentially. serialize hands the writing to
 * RfClient's `write$Self`, between opening and closing the structure.
 */
package events.store

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

import nl.alroren.events.core.rfevents.RfClient

object RfClientSerializer : GeneratedSerializer<RfClient> {
    /**
     * The names and positions here are what every other member relies on: index 0 is uuid and
     * index 11 is privacyStatementVersion. The count 12 must match the slot array size and the
     * 4095 mask in deserialize. No element is optional, so every element must be present in the
     * input, the nullable ones included.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.alroren.events.core.rfevents.RfClient", RfClientSerializer, 12).also {
        it.addElement("uuid", isOptional = false)
        it.addElement("platform", isOptional = false)
        it.addElement("appVersion", isOptional = false)
        it.addElement("deviceModel", isOptional = false)
        it.addElement("osVersion", isOptional = false)
        it.addElement("firstOpenTimestamp", isOptional = false)
        it.addElement("hasAccount", isOptional = false)
        it.addElement("postalCode", isOptional = false)
        it.addElement("locationSrc", isOptional = false)
        it.addElement("testGroup", isOptional = false)
        it.addElement("device", isOptional = false)
        it.addElement("privacyStatementVersion", isOptional = false)
    }

    /**
     * Entries follow descriptor index order. Only postalCode, locationSrc and testGroup are
     * wrapped as nullable, so only they accept an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer /* uuid */,
        StringSerializer /* platform */,
        StringSerializer /* appVersion */,
        StringSerializer /* deviceModel */,
        StringSerializer /* osVersion */,
        StringSerializer /* firstOpenTimestamp */,
        BooleanSerializer /* hasAccount */,
        StringSerializer.nullable /* postalCode */,
        StringSerializer.nullable /* locationSrc */,
        IntSerializer.nullable /* testGroup */,
        StringSerializer /* device */,
        IntSerializer /* privacyStatementVersion */,
    )

    /**
     * Each decoded element is stored in values at its own index and sets bit i in flag for element
     * i, so once the structure ends flag shows which of the 12 fields were read.
     */
    override fun deserialize(decoder: Decoder): RfClient {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var index: Int
        var flag: Int = 0
        // True means the format promises every element in descriptor order, so the else branch
        // reads them by position without asking for indices.
        var value = compositeDecoder.decodeSequentially()
        val values = arrayOfNulls<Any>(12)
        if (!value) {
            while (true) {
                index = compositeDecoder.decodeElementIndex(desc)
                // decodeElementIndex returns -1 when no elements remain; any index outside 0..11
                // reaches the else branch and throws UnknownFieldException.
                if (index == -1) {
                    break
                }
                // A key seen twice is decoded again, and its later value replaces the slot;
                // setting the bit again changes nothing.
                when (index) {
                    0 /* uuid, index=0 */ -> {
                        values[0] = compositeDecoder.decodeStringElement(desc, 0)
                        flag = flag or 0b1
                    }
                    1 /* platform, index=1 */ -> {
                        values[1] = compositeDecoder.decodeStringElement(desc, 1)
                        flag = flag or 0b10
                    }
                    2 /* appVersion, index=2 */ -> {
                        values[2] = compositeDecoder.decodeStringElement(desc, 2)
                        flag = flag or 0b100
                    }
                    3 /* deviceModel, index=3 */ -> {
                        values[3] = compositeDecoder.decodeStringElement(desc, 3)
                        flag = flag or 0b1000
                    }
                    4 /* osVersion, index=4 */ -> {
                        values[4] = compositeDecoder.decodeStringElement(desc, 4)
                        flag = flag or 0b10000
                    }
                    5 /* firstOpenTimestamp, index=5 */ -> {
                        values[5] = compositeDecoder.decodeStringElement(desc, 5)
                        flag = flag or 0b100000
                    }
                    6 /* hasAccount, index=6 */ -> {
                        values[6] = (compositeDecoder.decodeBooleanElement(desc, 6))
                        flag = flag or 0b1000000
                    }
                    7 /* postalCode, index=7 */ -> {
                        // An explicit null in the input decodes to null here and still counts as
                        // seen, so bit 7 is set.
                        values[7] = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = desc,
                            index = 7,
                            deserializer = StringSerializer,
                            previousValue = values[7],
                        )
                        flag = flag or 0b10000000
                    }
                    8 /* locationSrc, index=8 */ -> {
                        values[8] = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = desc,
                            index = 8,
                            deserializer = StringSerializer,
                            previousValue = values[8],
                        )
                        flag = flag or 0b100000000
                    }
                    9 /* testGroup, index=9 */ -> {
                        values[9] = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = desc,
                            index = 9,
                            deserializer = IntSerializer,
                            previousValue = values[9],
                        )
                        flag = flag or 0b1000000000
                    }
                    10 /* device, index=10 */ -> {
                        values[10] = compositeDecoder.decodeStringElement(desc, 10)
                        flag = flag or 0b10000000000
                    }
                    11 /* privacyStatementVersion, index=11 */ -> {
                        values[11] = (compositeDecoder.decodeIntElement(desc, 11))
                        flag = flag or 0b100000000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        } else {
            // Reads must stay in exact descriptor index order, because on this path the format
            // supplies values by position, not by name.
            values[0] = compositeDecoder.decodeStringElement(desc, 0)
            values[1] = compositeDecoder.decodeStringElement(desc, 1)
            values[2] = compositeDecoder.decodeStringElement(desc, 2)
            values[3] = compositeDecoder.decodeStringElement(desc, 3)
            values[4] = compositeDecoder.decodeStringElement(desc, 4)
            values[5] = compositeDecoder.decodeStringElement(desc, 5)
            values[6] = compositeDecoder.decodeBooleanElement(desc, 6)
            values[7] = compositeDecoder.decodeNullableSerializableElement(
                descriptor = desc,
                index = 7,
                deserializer = StringSerializer,
                previousValue = null,
            )
            values[8] = compositeDecoder.decodeNullableSerializableElement(
                descriptor = desc,
                index = 8,
                deserializer = StringSerializer,
                previousValue = null,
            )
            values[9] = compositeDecoder.decodeNullableSerializableElement(
                descriptor = desc,
                index = 9,
                deserializer = IntSerializer,
                previousValue = null,
            )
            values[10] = compositeDecoder.decodeStringElement(desc, 10)
            values[11] = compositeDecoder.decodeIntElement(desc, 11)
            // 4095 is 0b1111_1111_1111, all 12 bits, because this path reads every element.
            flag = 4095
        }
        compositeDecoder.endStructure(desc)
        // A cleared bit means a required element never appeared. Example: input without postalCode
        // leaves bit 7 (128) unset, so flag is 4095 - 128 = 3967, the test fails, and
        // throwMissingFieldException reports the missing names from desc.
        if (flag and 4095 != 4095) throwMissingFieldException(flag, 4095, desc)
        // Once the mask check passes, every non-nullable slot has been filled by its typed reader,
        // so the casts below line up; only slots 7 to 9 may hold null.
        val unbox = values as Array<Any>
        // flag is passed on as seen1, together with a null marker, to RfClient's constructor form
        // that takes this bitmask.
        return RfClient(
            uuid = unbox[0] as String,
            platform = unbox[1] as String,
            appVersion = unbox[2] as String,
            deviceModel = unbox[3] as String,
            osVersion = unbox[4] as String,
            firstOpenTimestamp = unbox[5] as String,
            hasAccount = unbox[6] as Boolean,
            postalCode = unbox[7] as String?,
            locationSrc = unbox[8] as String?,
            testGroup = unbox[9] as Int?,
            device = unbox[10] as String,
            privacyStatementVersion = unbox[11] as Int,
            seen1 = flag,
            serializationConstructorMarker = null,
        )
    }

    /**
     * `write$Self` writes the elements against the same descriptor, so the names and indices match
     * what deserialize expects.
     */
    override fun serialize(encoder: Encoder, value: RfClient) {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        RfClient.`write$Self`(value, compositeEncoder, desc)
        compositeEncoder.endStructure(desc)
    }
}
