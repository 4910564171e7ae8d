package app.navigation

import nl.alroren.domain.EditionId

/**
 * Opens a regional folder once a postal code is known: the edition, the postal code, and what to
 * run when the folder is open.
 */
fun interface RegionalFolderNavigator {
    fun navigate(editionId: EditionId, postalCode: String, onOpened: () -> Unit)
}
