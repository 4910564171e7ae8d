package app.folder

import kotlinx.coroutines.flow.Flow

/**
 * A flow of stored rows handed out under the pager name its callers use; [kind] tells which one it
 * is (0 the overview's folders, 3 the favourite categories and brands, 4 the favourite retailers).
 * The values pass through unchanged.
 */
class FolderSettings(private val source: Flow<Any?>, val kind: Int) : Flow<Any?> by source
