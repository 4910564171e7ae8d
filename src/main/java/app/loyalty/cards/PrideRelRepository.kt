package app.loyalty.cards

/** The card screens' repository is the first commit's sync repository of the loyalty_cards rows. */
typealias PrideRelRepository = app.favorites.LoyaltyCardSyncRepository
