/*
 * Screen state for one card: the card (null when absent) plus a loading flag.
 */
package app.loyalty.cards

import app.folder5.LoyaltyCard2

data class State(val details: LoyaltyCard2?, val isLoading: Boolean)
