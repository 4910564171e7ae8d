package app.loyalty.cards

import app.folder5.LoyaltyCard2
import app.folder5.RetailerId
import app.folder5.SyncState
import app.location.LoyaltyCardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The stored loyalty cards the card screens save to: the loyalty_cards DAO. */
class PrideRelRepository(val loyaltyCardDao: LoyaltyCardRepository) {
    /** The stored cards as the screens show them; a card without retailer id keeps an empty one. */
    fun cards(): Flow<List<LoyaltyCard2>> = loyaltyCardDao.observeCards().map { rows ->
        rows.filter { it.status != SyncState.DELETED }.map { row ->
            LoyaltyCard2(row.id, row.retailerName ?: row.retailerId.orEmpty(), row.retailerName, RetailerId(row.retailerId.orEmpty()),
                row.retailerColor, row.retailerLogo, row.cardNumber, row.barcodeFormat)
        }
    }
}
