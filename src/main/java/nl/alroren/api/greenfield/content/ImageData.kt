/*
 * Binds six JSON keys named by pixel dimensions to Kotlin properties. None has a default, so a
 * missing key makes deserialization fail.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageData(
    @SerialName("64x64")
    val smallest: String,
    @SerialName("100x100")
    val small: String,
    @SerialName("120x120")
    val normal: String,
    @SerialName("144x128")
    val big: String,
    @SerialName("392x320")
    val bigger: String,
    @SerialName("800x800")
    val biggest: String,
)
