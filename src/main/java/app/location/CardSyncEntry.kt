package app.location

import app.folder5.SyncState

/**
 * A row of the `loyalty_cards` table. A new card has id 0 (the database assigns one), status
 * ADDED and no apiId until the server knows it.
 */
data class CardSyncEntry(
    val id: Int = 0,
    val retailerName: String?,
    val retailerLogo: String?,
    val retailerColor: String?,
    val retailerId: String?,
    val cardNumber: String,
    val barcodeFormat: String,
    val status: SyncState = SyncState.ADDED,
    val apiId: String? = null,
)
