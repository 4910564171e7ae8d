package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.util2.FlowFactory
import kotlinx.coroutines.flow.Flow

class ReadFolderDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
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
        return FlowFactory.createFlow(db, tables, ::readFolders)
    }

    /**
     * The query of [observeFolders], case 3 of the merged class androidx.navigation.internal.c_2,
     * which cannot build yet: every row of read_folders.
     */
    private fun readFolders(connection: SQLiteConnection): List<ReadFolder> {
        val statement = connection.prepare("SELECT * FROM read_folders")
        try {
            val columns = listOf("folderVersionId", "editionId", "retailerId", "categoryId", "clickDate").map { getColumnIndexOrThrow(statement, it) }
            val result = mutableListOf<ReadFolder>()
            while (statement.step()) {
                result += ReadFolder(statement.getText(columns[0]), statement.getText(columns[1]), statement.getText(columns[2]), statement.getText(columns[3]), statement.getLong(columns[4]))
            }
            return result
        } finally {
            statement.close()
        }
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
