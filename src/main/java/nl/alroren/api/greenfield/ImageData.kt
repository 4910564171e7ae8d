/*
 * Gson-mapped set of image strings for one offer, each keyed in JSON by its pixel size, from 64x64
 * up to 800x800.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

/**
 * Fields are ordered from smallest to largest area; big is 144x128, the only size that is not
 * square.
 */
data class ImageData(
    @SerializedName("64x64")
    val smallest: String,
    @SerializedName("100x100")
    val small: String,
    @SerializedName("120x120")
    val normal: String,
    @SerializedName("144x128")
    val big: String,
    @SerializedName("392x320")
    val bigger: String,
    @SerializedName("800x800")
    val biggest: String
)
