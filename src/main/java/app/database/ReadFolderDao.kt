package app.database

import androidx.navigation.internal.c_2
import app.folders.FoldersDatabase
import androidx.room.util.performSuspending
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

    /** Every read_folders row, as [observeFolders]. */
    fun all(): Flow<List<ReadFolder>> = observeFolders()

    /** The number of read_folders rows. */
    suspend fun getAmountOfReadFolders(): Int =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM read_folders").use { statement ->
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    /** Deletes every read_folders row. */
    suspend fun deleteAll() {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM read_folders").use { it.step() }
        }
    }

    /** Writes [readFolder], replacing the row of the same folder version. */
    suspend fun save(readFolder: ReadFolder) {
        performSuspending(db, false, true) { connection ->
            readFolderInsertAdapter.insert(connection, readFolder)
        }
    }

    companion object
}
