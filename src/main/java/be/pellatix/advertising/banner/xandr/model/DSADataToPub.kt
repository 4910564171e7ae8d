/*
 * Enumerates three levels, each serialized by kotlinx.serialization under its integer written as a
 * string name.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DSADataToPub(val value: Int) {
    @SerialName("0")
    DO_NOT_SEND(0),

    @SerialName("1")
    OPTIONAL(1),

    @SerialName("2")
    SEND_TRANSPARENCY_DATA(2);
}
