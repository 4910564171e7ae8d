package app.folder5

/**
 * Points at an item of a shopping list: [id] is the offer id the item was stored with, [offerId]
 * the offer's external id when it has one.
 */
data class ItemReference(val id: String, val offerId: String?)
