/*
 * Maps a retailer's JSON details onto Kotlin fields: its name and slug, its category name and
 * slug, and three logo variants that share the ImageData type.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class RetailerDetailsRaw(
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("retailer_category_name")
    val retailerCategoryName: String,
    @SerializedName("retailer_category_slug")
    val retailerCategorySlug: String,
    @SerializedName("logo_main")
    val logoMain: ImageData,
    @SerializedName("logo_thumbnail")
    val logoThumbnail: ImageData,
    @SerializedName("logo_banner")
    val logoBanner: ImageData
)
