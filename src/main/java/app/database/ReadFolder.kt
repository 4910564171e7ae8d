package app.database

/**
 * A row of the `read_folders` table.
 *
 * @property folderVersionId The ID of the folder version
 * @property editionId The ID of the edition
 * @property retailerId The ID of the retailer
 * @property categoryId The ID of the category
 * @property clickDate The time the folder was clicked
 */
data class ReadFolder(
    val folderVersionId: String,

    val editionId: String,

    val retailerId: String,

    val categoryId: String,

    val clickDate: Long
) {
    /** The version id of the read folder. */
    val versionId: String get() = folderVersionId
}
