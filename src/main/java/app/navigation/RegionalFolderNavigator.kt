package app.navigation

import nl.alroren.domain.EditionId

/**
 * Opens a regional folder once a postal code is known: the edition, the postal code, and what to
 * run when the edition has no folder there.
 */
typealias RegionalFolderNavigator = (EditionId, String, () -> Unit) -> Unit
