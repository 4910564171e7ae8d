package app.location

import androidx.room.RoomDatabase
import app.animation.CardListCallable
import app.database.EntityInsertAdapter as EntityInserter
import app.folders.RefreshAdapter
import app.util2.RoomCoroutines
import app.util2.RoomFlows
import kotlinx.coroutines.flow.Flow

class LoyaltyCardRepository(val db: RoomDatabase) {
    /**
     * The inserter with kind 1 is paired with EntityWriter kind 0, the loyalty_cards UPDATE by id.
     */
    val refresher: RefreshAdapter = RefreshAdapter(EntityInserter(this, 1), EntityWriter(this, 0))

    fun observeCards(): Flow<List<CardSyncEntry>> {
        // loyalty_cards is the only table passed for this flow.
        return RoomFlows.createFlow(db, false, arrayOf("loyalty_cards"), CardListCallable(this))
    }
    /** The loyalty_cards insert that case 4 of the merged app.animation.LambdaDispatcher runs. */
    val insertAdapter = EntityInserter(this, 1)

    suspend fun insertCard(card: CardSyncEntry) {
        RoomCoroutines.execute(db, false, true) { insertAdapter.insert(it, card) }
    }

    suspend fun deleteCard(id: Int) {
        // Kind 1 deletes the row with this id.
        RoomCoroutines.execute(db, false, true, DbCallback(id, 1))
    }

    companion object
}
