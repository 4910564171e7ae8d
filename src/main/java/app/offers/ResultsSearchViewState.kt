/*
 * Holds one rendered search result screen: counts, folder, offer and tag lists, the query, whether
 * the text is a list item, the snack bar state and the postal code.
 */
package app.offers

import app.offers.SearchData
import snackbar.SnackBarType

internal data class ResultsSearchViewState(
    val folderCount: Int?,
    val offerCount: Int?,
    val tagsCount: Int?,
    val folders: List<Any>,
    val offers: SearchData,
    val tags: List<app.folder5.CategoryBrandLabel>,
    val query: String?,
    val isTextOnAnyList: Boolean,
    val snackBarType: SnackBarType,
    val postalCode: String?,
) : SearchViewState
