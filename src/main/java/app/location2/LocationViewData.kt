/*
 * Screen state: the shown location, if any, and edit mode.
 */
package app.location2

import app.folder5.LocationData

data class LocationViewData(
    val location: LocationData?,
    val inEditMode: Boolean,
)
