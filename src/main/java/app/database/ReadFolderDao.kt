package app.database

import androidx.navigation.internal.c_2
import app.folders.FoldersDatabase
import app.util2.FlowFactory
import kotlinx.coroutines.flow.Flow

class ReadFolderDao(__db: FoldersDatabase) {
    val db: FoldersDatabase = __db
    /**
     * Kind 0 writes read_folders with INSERT OR REPLACE, so a conflicting row is replaced.
     */
    val readFolderInsertAdapter = EntityInsertAdapter(0)

    /**
     * Observes the rows of read_folders; the flow is bound to that table.
     */
    fun observeFolders(): Flow<List<ReadFolder>> {
        // Writes to the listed tables are what this flow is bound to.
        val tables = arrayOf("read_folders")
        return FlowFactory.createFlow(db, tables, c_2(3))
    }

    companion object
}
