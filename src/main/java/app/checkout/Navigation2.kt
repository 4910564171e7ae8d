/*
 * Giveaway status once an email is stored or submitted, holding the campaign config.
 */
package app.checkout

class Navigation2(
    val config: app.checkout.GiveawayConfig,
) : app.checkout.NavigationRecord()
