package app.checkout

/** What the giveaway dialog shows: nothing (Idle), the sign-up form, or the confirmation. */
sealed class OfferFolderAction

object Idle : OfferFolderAction()
