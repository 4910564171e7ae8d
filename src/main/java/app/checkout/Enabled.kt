/*
 * Giveaway status for a current campaign with no stored email, holding its config.
 */
package app.checkout

class Enabled(
    val config: GiveawayConfig,
) : NavigationRecord()
