/*
 * Builds flags from an optional InitConfig; inHouseDataEnabled is true only when the config and
 * its inHouseData are both non-null.
 */
package be.pellatix.advertising.userprofile.config

data class FeatureFlags(
    val inHouseDataEnabled: Boolean,
) {
    companion object Factory {
        fun create(initConfig: InitConfig?): FeatureFlags = initConfig.let {
            FeatureFlags(
                inHouseDataEnabled = it?.inHouseData != null
            )
        }
    }
}
