// Stands for the banner ad SDK core's models that BannerComponents names (the core is not in the tree):
// the flags of the init config's sections, the initialisation options, the Criteo header bidder.
package model

data class AdFlags(
    val enableDfp: Boolean,
    val enableXandr: Boolean,
    val enableOptOut: Boolean,
    val enableCriteo: Boolean,
    val enableCreativeDebug: Boolean,
)

typealias OptionKind = initconfig.PrivacyOption

object CriteoHeaderBidder
