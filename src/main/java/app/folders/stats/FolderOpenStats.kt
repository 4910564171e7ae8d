/*
 * Snapshot of folder open counts, total and weekly, with the time of the last open.
 */
package app.folders.stats

import kotlinx.datetime.Instant

data class FolderOpenStats(
    val totalFolderOpens: Int,
    val weeklyFolderOpens: Int,
    val lastFolderOpen: Instant,
) {
    override fun toString(): String =
        "Stats(totalFolderOpens=$totalFolderOpens, weeklyFolderOpens=$weeklyFolderOpens, lastFolderOpen=$lastFolderOpen)"
}
