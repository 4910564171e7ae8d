package be.pellatix.advertising.banner.nativerenderer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configure how data is sent to the publisher
 * @property value a serialized id
 */
@Serializable
enum class DSADataToPub(val value: Int) {
    /**
     * Serialized by this name, not by value, so each name must match its value.
     */
    @SerialName("0")
    DO_NOT_SEND(0),

    @SerialName("1")
    OPTIONAL(1),

    /**
     * DSAConfig falls back to this when dataToPub is absent.
     */
    @SerialName("2")
    SEND_TRANSPARENCY_DATA(2)
}
