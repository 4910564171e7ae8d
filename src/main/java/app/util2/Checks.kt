package app.util2

import app.folder5.Folder

object Checks {

    /**
     * False only when id is null and value is non-null.
     */
    fun Folder.isUnset(value: String?): Boolean = id != null || value == null
}
