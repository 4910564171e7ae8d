/*
 * Gson-mapped offer search result: a reference together with its primary image sizes.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class OfferDataRaw(
    @SerializedName("reference")
    val reference: String,
    @SerializedName("primary_image")
    val image: ImageData
)
