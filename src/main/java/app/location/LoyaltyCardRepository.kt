package app.location

import androidx.room.RoomDatabase
import app.animation.CardListCallable
import app.database.EntityInsertAdapter as EntityInserter
import app.folders.RefreshAdapter
import app.util2.RoomCoroutines
import app.util2.RoomFlows
import app.folder5.LoyaltyCard2
import app.folder5.RetailerId
import app.folder5.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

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
        // An upsert: a row written again under its id (a sync state change) replaces the stored one.
        RoomCoroutines.execute(db, false, true) { refresher.upsert(it, card) }
    }

    /** The card with this id (kind 0 of DbCallback), or null. */
    suspend fun getCard(id: Int): CardSyncEntry? =
        RoomCoroutines.execute(db, true, false, DbCallback(id, 0)) as CardSyncEntry?

    /** The cards the screens show: every row but those marked deleted; a card without retailer id keeps an empty one. */
    fun getPrideRel(): Flow<List<LoyaltyCard2>> = observeCards().map { rows ->
        rows.filter { it.status != SyncState.DELETED }.map { row ->
            LoyaltyCard2(row.id, row.retailerName ?: row.retailerId.orEmpty(), row.retailerName, RetailerId(row.retailerId.orEmpty()),
                row.retailerColor, row.retailerLogo, row.cardNumber, row.barcodeFormat)
        }
    }

    suspend fun deleteCard(id: Int) {
        // Kind 1 deletes the row with this id.
        RoomCoroutines.execute(db, false, true, DbCallback(id, 1))
    }

    companion object
}
