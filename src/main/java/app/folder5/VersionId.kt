/*
 * Wraps the string id of a folder version as a distinct type.
 */
package app.folder5

data class VersionId(
    val value: String
)
