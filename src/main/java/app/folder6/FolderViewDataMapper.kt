/*
 * Turns each folder into FolderViewData by matching it against read folders and favourite
 * retailers, and derives a label and a new flag using the data source's clock.
 */
package app.folder6

import app.database.ReadFolder
import app.folder5.Folder
import favorites.FavoriteRetailer
import kotlin.time.DurationUnit
import labels.DateRangeFormatter
import labels.FolderLabels

class FolderViewDataMapper(
    private val folders: List<Folder>,
    private val source: FolderDataSource
) {
    fun map(favorites: List<FavoriteRetailer>, reads: List<ReadFolder>): List<FolderViewData> {
        return folders.map {
            val clock = source.clock
            val isFolderOpened = reads.any { read -> read.versionId == it.versionId?.value }
            val label = if (it.versionId == null && it.showLocationSelector) {
                FolderLabels.locationSelector
            } else {
                DateRangeFormatter.labelFor(clock, it.validFrom, it.validThru)
            }

            // isNew holds only for an unopened folder whose visibleFrom is less than one day
            // before now. For example, 23 hours gives about 0.96 days, so the folder counts as
            // new.
            FolderViewData(
                folder = it,
                label = label,
                isFolderOpened = isFolderOpened,
                isFavoriteRetailer = favorites.any { fav -> fav.retailerId == it.retailerId?.value },
                isNew = (clock.now() - it.visibleFrom).toDouble(DurationUnit.DAYS) < 1.0 && !isFolderOpened
            )
        }
    }
}
