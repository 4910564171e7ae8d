package converters

import app.folder5.Folder
import app.folder6.FolderDataSource

/** Turns the folders of the chosen category into the view data the folder list shows. */
class CategoriesConverter(private val folderDataSource: FolderDataSource) {

    /** Items that are not folders are left out. */
    suspend fun convert(items: List<Any>): List<Any> = folderDataSource.convert(items.filterIsInstance<Folder>())
}
