package app.util2

import app.location.CardSyncEntry

/** The key that matches a stored card with the account's (ApiLoyaltyCard.toKey): number, format and retailer name. */
fun CardSyncEntry.formatCacheKey(): String = "$cardNumber:$barcodeFormat:$retailerName"
