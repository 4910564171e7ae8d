/*
 * Top-level retailer response in three sections; each defaults to null, so a missing JSON section
 * stays null.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class RetailerRaw(
    @SerializedName("content")
    val content: Content? = null,
    @SerializedName("global-meta")
    val globalMeta: GlobalMeta? = null,
    @SerializedName("view-meta")
    val viewMeta: ViewMeta? = null
)
