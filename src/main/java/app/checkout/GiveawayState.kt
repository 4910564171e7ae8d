package app.checkout

/** What the giveaway sheet shows, as the sheet names it: the view model's [OfferFolderAction]. */
typealias GiveawayState = OfferFolderAction
