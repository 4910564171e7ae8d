/*
 * Models an inspiration page as JSON: identifying text, optional SEO and hero details, a carousel
 * visibility flag, a status, and six lists of related models such as content blocks and retailers.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiInspirationPage(
    @param:JsonProperty("title") @get:JsonProperty("title") val title: String,
    @param:JsonProperty("slug") @get:JsonProperty("slug") val slug: String,
    @param:JsonProperty("url") @get:JsonProperty("url") val url: String,
    @param:JsonProperty("seo_title") @get:JsonProperty("seo_title") val seoTitle: String? = null,
    @param:JsonProperty("seo_description") @get:JsonProperty("seo_description") val seoDescription: String? = null,
    @param:JsonProperty("hero_key") @get:JsonProperty("hero_key") val heroKey: String? = null,
    @param:JsonProperty("hero_alt") @get:JsonProperty("hero_alt") val heroAlt: String? = null,
    @param:JsonProperty("hero_position") @get:JsonProperty("hero_position") val heroPosition: String? = null,
    @param:JsonProperty("visible_in_carousel") @get:JsonProperty("visible_in_carousel") val visibleInCarousel: Boolean,

    @param:JsonProperty("hero_image") @get:JsonProperty("hero_image") val heroImage: ApiInspirationPageHeroImage? = null,
    @param:JsonProperty("status") @get:JsonProperty("status") val status: String,
    @param:JsonProperty("blocks") @get:JsonProperty("blocks") val blocks: List<ApiInspirationPageBlock>,
    @param:JsonProperty("taxonomies") @get:JsonProperty("taxonomies") val taxonomies: List<ApiInspirationPageTaxonomy>,
    @param:JsonProperty("search_terms") @get:JsonProperty("search_terms") val searchTerms: List<ApiInspirationPageSearchTerm>,
    @param:JsonProperty("retailers") @get:JsonProperty("retailers") val retailers: List<ApiInspirationPageRetailer>,
    @param:JsonProperty("seo_categories") @get:JsonProperty("seo_categories") val seoCategories: List<ApiInspirationPageSeoCategory>,
    @param:JsonProperty("page_brands") @get:JsonProperty("page_brands") val pageBrands: List<ApiInspirationPageBrand>
)
