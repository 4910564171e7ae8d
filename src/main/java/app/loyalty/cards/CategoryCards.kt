/*
 * Pairs a category name with the loyalty cards listed under it.
 */
package app.loyalty.cards

import app.folder5.LoyaltyCard2

data class CategoryCards(
    val category: String,
    val cards: List<LoyaltyCard2>,
)
