/*
 * Links a taxonomy id to an optional display product category id and name.
 */
package app.folder5

data class OfferGoogleTaxonomy(
    val id: String,
    val linkedDisplayProductCategoryId: String?,
    val linkedDisplayProductCategoryName: String?
)
