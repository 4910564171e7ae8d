package app.util2

import androidx.compose.ui.graphics.vector.ImageVector
import nl.alroren.api.type.FolderOrderBy
import nl.alroren.api.type.FolderOrderByColumn
import nl.alroren.api.type.SortOrder

fun createFolderOrderBy(
    sortBy: FolderOrderByColumn,
    orderBy: SortOrder
): FolderOrderBy {
    // sortBy is passed as the column and orderBy as the direction, in that order.
    return FolderOrderBy(sortBy, orderBy)
}

@Suppress("PropertyName")
private var _icon: ImageVector? = null

/** [createFolderOrderBy] under the name the folder loaders call it by. */
object FolderOrderByFactory {
    fun create(sortBy: FolderOrderByColumn, orderBy: SortOrder): FolderOrderBy = createFolderOrderBy(sortBy, orderBy)

    /** The light-bulb icon of the feedback form's information block (ComplaintInfoUi), kept once built. */
    var icon: ImageVector?
        get() = _icon
        set(value) { _icon = value }
}
