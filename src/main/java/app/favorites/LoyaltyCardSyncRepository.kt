package app.favorites

import app.barcode.CardType
import app.folder5.LoyaltyCard2
import app.folder5.RetailerId
import app.folder5.SyncState
import app.location.CardSyncEntry
import app.location.LoyaltyCardRepository
import app.logging2.DismissalRepository
import app.logging2.Reminder
import app.util2.formatCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.alroren.api.GetPrideRelQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.api.type.BarcodeType

/**
 * Keeps the local loyalty card cache in sync with the remote API.
 * Sync strategy:
 * - Remote cards without a matching local entry → add to DB
 * - Locally added cards that now exist remotely → mark as in sync
 * - Local cards not present remotely and not added locally → remove from DB
 */
class LoyaltyCardSyncRepository(
    val prideRelDao: LoyaltyCardRepository,
    val api: AlrorenApi,
    private val appScope: CoroutineScope,
    private val dataSyncManager: DismissalRepository
) {

    private var syncJob: Job? = null

    init {
        startSync()
        appScope.launch {
            dataSyncManager.syncRequests().collect {
                // Each emission waits 500 ms before trying to sync; the guard in startSync may
                // still drop it.
                kotlinx.coroutines.delay(500)
                startSync()
            }
        }
        // The push side: cards added or removed on the device go to the account as the rows change.
        appScope.launch { prideRelDao.observeCards().collect(LoyaltyCardSyncer(this@LoyaltyCardSyncRepository, appScope)) }
    }

    /** Fetches the user's loyalty cards from the API, or null when no data came back. */
    private suspend fun fetchRemoteCards(): List<ApiLoyaltyCard>? {
        val result = api.query(GetPrideRelQuery()).dataOrNull
        return result?.profile?.prideRel?.map { remote ->
            ApiLoyaltyCard(
                apiId = remote.id,
                barcode = remote.barcode,
                type = when (remote.type) {
                    BarcodeType.EAN13 -> CardType.EAN_13
                    BarcodeType.EAN8 -> CardType.EAN_8
                    BarcodeType.UPCA -> CardType.UPC_A
                    BarcodeType.UPCE -> CardType.UPC_E
                    BarcodeType.Code128 -> CardType.CODE_128
                    BarcodeType.Code39 -> CardType.CODE_39
                    BarcodeType.Code93 -> CardType.CODE_93
                    BarcodeType.QRCode -> CardType.QR_CODE
                    BarcodeType.Aztec -> CardType.AZTEC
                    BarcodeType.Codabar -> CardType.CODABAR
                    BarcodeType.Interleaved2of5 -> CardType.ITF
                    BarcodeType.PDF417 -> CardType.PDF417
                    BarcodeType.DataMatrix -> CardType.DATA_MATRIX
                    // UNKNOWN__ carries server enum values outside this client's schema, which
                    // keeps the mapping exhaustive.
                    BarcodeType.UNKNOWN__ -> CardType.UNKNOWN
                },
                retailerId = remote.retailer?.id?.let { RetailerId(it) },
                retailerName = remote.retailer?.name,
                retailerLogo = remote.retailer?.logo?.imageUrl?.toString(),
                retailerColor = remote.retailer?.color
            )
        }
    }

    /**
     * Reconciles local cards with remote API cards:
     * - Add missing remote cards locally
     * - Mark locally added cards that now exist remotely as in sync
     * - Remove local cards not present remotely, except locally added ones
     */
    private suspend fun syncCards(apiCards: List<ApiLoyaltyCard>) {
        // One snapshot taken before any write; later passes use this pre-insert state, so cards
        // inserted above are not revisited.
        val localCards = prideRelDao.observeCards().first()
        val localById = localCards.associateBy { it.formatCacheKey() }

        // Add cards that exist remotely, but not locally
        apiCards
            .filter { it.toKey() !in localById }
            .forEach { apiCard ->
                prideRelDao.insertCard(
                    CardSyncEntry(
                        retailerName = apiCard.retailerName,
                        retailerLogo = apiCard.retailerLogo,
                        retailerColor = apiCard.retailerColor,
                        retailerId = apiCard.retailerId?.value,
                        cardNumber = apiCard.barcode,
                        barcodeFormat = apiCard.type.name,
                        status = SyncState.IN_SYNC,
                        apiId = apiCard.apiId
                    )
                )
            }

        // Locally added cards that now exist remotely get the remote id and are marked in sync
        apiCards
            .filter { localById[it.toKey()]?.status == SyncState.ADDED }
            .forEach { apiCard ->
                val existing = localById[apiCard.toKey()]!!
                // The copy keeps the local id, so this writes over the existing row rather than
                // adding one.
                prideRelDao.insertCard(existing.copy(
                    status = SyncState.IN_SYNC,
                    apiId = apiCard.apiId
                ))
            }

        // Remove local cards that were deleted remotely
        localCards
            .filter { it.formatCacheKey() !in apiCards.map { it.toKey() } && it.status != SyncState.ADDED }
            .forEach { localCard ->
                prideRelDao.deleteCard(localCard.id)
            }
    }

    /** Find a specific loyalty card by ID */
    suspend fun findLoyaltyCard(id: Int): LoyaltyCard2? {
        // Reads only the local cache; there is no remote lookup.
        val localCard = prideRelDao.getCard(id) ?: return null

        return LoyaltyCard2(
            localCard.id, localCard.retailerName ?: localCard.retailerId.orEmpty(), localCard.retailerName,
            RetailerId(localCard.retailerId.orEmpty()), localCard.retailerColor, localCard.retailerLogo,
            localCard.cardNumber, localCard.barcodeFormat
        )
    }

    /** Marks a synced card as deleted, or removes a card that was only added locally */
    suspend fun removeCard(id: Int) {
        val localCard = prideRelDao.getCard(id) ?: return

        // Other states, including DELETED, are left unchanged, so repeated calls have no further
        // effect.
        when (localCard.status) {
            SyncState.IN_SYNC -> {
                prideRelDao.insertCard(
                    localCard.copy(status = SyncState.DELETED)
                )
            }

            SyncState.ADDED -> prideRelDao.deleteCard(id)
            else -> {}
        }
    }

    /** Starts a sync unless one is already running */
    fun startSync() {
        // Drops the request if a sync is running; it is not queued, so changes arriving mid-sync
        // wait for the next trigger.
        if (syncJob?.isActive == true) return
        syncJob = appScope.launch {
            // A null response skips the whole sync, so no local card is removed, but an empty list
            // removes every card not in ADDED state.
            val remoteCards = fetchRemoteCards() ?: return@launch
            syncCards(remoteCards)
            dataSyncManager.markShown(Reminder.LOYALTY_CARDS)
        }
    }

}
