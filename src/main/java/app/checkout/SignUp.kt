/*
 * Screen state asking for an email, holding the config that submitEmail receives.
 */
package app.checkout

data class SignUp(
    val config: app.checkout.GiveawayConfig,
) : OfferFolderAction()
