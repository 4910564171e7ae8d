/*
 * Pushes locally changed loyalty cards to the API each time a list of sync entries is collected.
 * Within one emission, every ADDED entry goes through the add mutation first, then every DELETED
 * entry through the remove mutation. A successful add is written back to the DAO as IN_SYNC with
 * the server id. A successful or id-less delete removes the local row, and a failed result leaves
 * the row untouched.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope as SyncScope
import app.folder5.SyncState
import app.location.CardSyncEntry
import logging.Logger
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.AddLoyaltyCardMutation
import nl.alroren.api.ApiResult
import nl.alroren.api.RemoveLoyaltyCardMutation
import nl.alroren.api.type.BarcodeType
import nl.alroren.api.type.LoyaltyCardInput

/**
 * As a FlowCollector, it can have a flow of sync entries collected straight into it, with one emit
 * call per list.
 */
class LoyaltyCardSyncer(
    private val repository: LoyaltyCardSyncRepository,
    private val dependencies: SyncScope
) : FlowCollector<List<CardSyncEntry>> {

    override suspend fun emit(cards: List<CardSyncEntry>) {
        val cardsToAdd = cards.filter { it.status == SyncState.ADDED }
        Logger.log("found new local cards, sending to API: $cardsToAdd")

        // Mutations run one after another inside the suspending loop, so a slow request delays the
        // rest of the list.
        cardsToAdd.forEach { card ->
            val barcodeType = when (card.barcodeFormat) {
                "EAN_13" -> BarcodeType.EAN13
                "EAN_8" -> BarcodeType.EAN8
                "QR_CODE" -> BarcodeType.QRCode
                "CODE_128" -> BarcodeType.Code128
                "UPC_A" -> BarcodeType.UPCA
                "UPC_E" -> BarcodeType.UPCE
                "AZTEC" -> BarcodeType.Aztec
                "DATA_MATRIX" -> BarcodeType.DataMatrix
                "PDF417" -> BarcodeType.PDF417
                "CODABAR" -> BarcodeType.Codabar
                "CODE_39" -> BarcodeType.Code39
                "CODE_93" -> BarcodeType.Code93
                "ITF" -> BarcodeType.Interleaved2of5
                else -> {
                    // Matching is exact and case-sensitive, so a value such as "ean_13" falls
                    // through to UNKNOWN__ and is still sent.
                    BarcodeType.UNKNOWN__
                }
            }
            // presentIfNotNull turns a null retailer name or id into Absent, so that field is left
            // out of the input rather than sent as null.
            val loyaltyCardInput = LoyaltyCardInput(
                barcode = card.cardNumber,
                type = barcodeType,
                name = Optional.presentIfNotNull(card.retailerName),
                retailerId = Optional.presentIfNotNull(card.retailerId)
            )
            val result = repository.api.mutation(AddLoyaltyCardMutation(loyaltyCardInput))
            // if the addition is a success, update the local state to IN_SYNC
            if (result is ApiResult.Success) {
                repository.prideRelDao.insertCard(
                    card.copy(status = SyncState.IN_SYNC, apiId = result.data.createLoyaltyCard.id)
                )
            }
        }

        val cardsToDelete = cards.filter { it.status == SyncState.DELETED }
        Logger.log("found deleted local cards, sending to API: $cardsToDelete")
        // A DELETED entry without an apiId has nothing to remove on the server, so it goes
        // straight to a local delete.
        cardsToDelete.forEach { card ->
            if (card.apiId != null) {
                val result = repository.api.mutation(RemoveLoyaltyCardMutation(card.apiId))
                if (result is ApiResult.Success) {
                    // successful, so the card is removed from the local DB.
                    repository.prideRelDao.deleteCard(card.id)
                }
            } else {
                // the card has no API id, so it is only removed from the local DB.
                repository.prideRelDao.deleteCard(card.id)
            }
        }
    }
}
