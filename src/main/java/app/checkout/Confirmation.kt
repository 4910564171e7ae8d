/*
 * Screen state holding the giveaway config; GiveawayViewModel shows it for Navigation2 status.
 */
package app.checkout

data class Confirmation(
    val config: app.checkout.GiveawayConfig,
) : OfferFolderAction()
