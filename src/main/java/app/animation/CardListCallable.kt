/*
 * Reads every row of loyalty_cards, deleted ones included, into CardSyncEntry values for the card
 * sync. One statement is prepared, column indexes are looked up once by name, each row is read
 * through them, and the statement closes in the finally block even when reading throws.
 */
package app.animation

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.migrations.TypeConverters
import app.location.CardSyncEntry
import app.location.LoyaltyCardRepository

/**
 * The card query of LoyaltyCardRepository.observeCards: every row of loyalty_cards, those marked
 * deleted included, so the sync still sees them.
 */
class CardListCallable(val repository: LoyaltyCardRepository) : (SQLiteConnection) -> List<CardSyncEntry> {
    override fun invoke(connection: SQLiteConnection): List<CardSyncEntry> {
        val statement = connection.prepare("SELECT * FROM loyalty_cards")
        try {
            // The order of this list fixes the indexes used below (for example, columns[7] is
            // status); a missing column throws before any row is read.
            val columns = listOf("id", "retailerName", "retailerLogo", "retailerColor", "retailerId", "card_number", "barcodeFormat", "status", "apiId")
                .map { getColumnIndexOrThrow(statement, it) }
            fun text(i: Int) = if (statement.isNull(columns[i])) null else statement.getText(columns[i])
            val result = ArrayList<CardSyncEntry>()
            while (statement.step()) {
                // A status that the converter maps to null stops the whole read with an error.
                val status = TypeConverters.intToStatus(statement.getLong(columns[7]).toInt())
                    ?: error("Expected NON-NULL 'SyncState', but it was NULL.")
                result.add(CardSyncEntry(statement.getLong(columns[0]).toInt(), text(1), text(2), text(3), text(4),
                    statement.getText(columns[5]), statement.getText(columns[6]), status, text(8)))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
