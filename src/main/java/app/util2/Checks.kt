package app.util2

import app.folder5.Folder

object Checks {

    /** A folder's id is its version id: a folder known by edition only has none. */
    private val Folder.id get() = versionId

    /**
     * False only when id is null and value is non-null.
     */
    fun Folder.isUnset(value: String?): Boolean = id != null || value == null
}
