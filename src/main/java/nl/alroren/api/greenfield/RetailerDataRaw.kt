/*
 * Pairs a retailer reference with its primary image, both read by Gson.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class RetailerDataRaw(
    @SerializedName("reference")
    val reference: String,
    @SerializedName("primary_image")
    val image: ImageData
)
