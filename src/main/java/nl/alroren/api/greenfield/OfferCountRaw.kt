/*
 * Gson-mapped response of the offer count call in GreenFieldContentApi.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class OfferCountRaw(
    @SerializedName("count")
    val count: Int
)
