/*
 * Turns legacy read-folder JSON into ReadFolder records, with caseNr choosing the step. The
 * fallback case hands the raw stored value to a DeferredFetch built with mode 0 and reports the
 * outcome to logMigrated. Case 0 walks a folder object and hands each value to a DeferredFetch
 * with mode 1. Case 1 builds a single ReadFolder whose click date is the parser's timestamp.
 */
package app.migration

import app.database.ReadFolder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Parses the read folders of the legacy storage; [caseNr] selects between the folder map,
 * a single folder and the raw stored value.
 */
class FolderListParser(val migration: MigrationManager, val timestamp: Long, val caseNr: Int) : (Any?) -> Any? {
    override fun invoke(json: Any?): Any? {
        when (caseNr) {
            0 -> {
                // Only the object's values are used and its keys are ignored; a non-object input
                // makes this cast throw.
                val folders = json as JsonObject
                val readFolders = ArrayList<ReadFolder>()
                for ((_, value) in folders) {
                    // A null result is skipped by the check below, so one malformed folder does
                    // not drop the others.
                    val readFolder = migration.logger.runOrNull(
                        message = "read folder has illegal format",
                        block = DeferredFetch(migration, value, timestamp, 1),
                    ) as ReadFolder?
                    if (readFolder != null) {
                        readFolders.add(readFolder)
                    }
                }
                // An object with no entries yields an empty list, not null.
                return readFolders
            }
            1 -> {
                val folder = json as JsonObject
                val folderVersionId = migration.parseInt(folder["folder_version_id"])
                val folderEditionId = migration.parseInt(folder["folder_edition_id"])
                val categoryId = migration.parseInt(folder["category_id"])
                val retailerId = migration.parseInt(folder["retailer_id"])
                return ReadFolder(
                    folderVersionId = folderVersionId.toString(),
                    editionId = folderEditionId.toString(),
                    retailerId = retailerId.toString(),
                    categoryId = categoryId.toString(),
                    clickDate = timestamp,
                )
            }
            else -> {
                val rawValue = json as JsonElement
                val readFolders = migration.logger.runOrNull(
                    message = "can't read read folders",
                    block = DeferredFetch(migration, rawValue, timestamp, 0),
                ) as List<*>?
                migration.logMigrated(if (readFolders == null) 0 else 1, "@RF/FirstOpenTimeStamp")
                return readFolders
            }
        }
    }
}
