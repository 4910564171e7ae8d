/*
 * Pairs favorite retailer ids with selected category filters in one immutable value.
 */
package app.analytics2

import app.folder5.RetailerId
import favorites.SelectedFilter

data class ApiFavorites(
    val retailerIds: List<RetailerId>,
    val categories: List<SelectedFilter>
)
