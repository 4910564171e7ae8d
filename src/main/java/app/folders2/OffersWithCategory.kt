/*
 * Groups offers under the category or brand label that heads them.
 */
package app.folders2

import app.folder5.CategoryBrandLabel

data class OffersWithCategory(
    val offers: List<Offer>,
    val category: CategoryBrandLabel,
)
