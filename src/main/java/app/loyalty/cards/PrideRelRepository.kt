package app.loyalty.cards

import app.location.LoyaltyCardRepository

/** The stored loyalty cards the card screens save to: the loyalty_cards DAO. */
class PrideRelRepository(val loyaltyCardDao: LoyaltyCardRepository)
