/*
 * Maps each concrete AdConfig subtype to its AdvertisingType value with a type check.
 */
package ads.banner.init

import app.adconfig2.AdConfig
import app.adconfig2.DfpAdConfig
import app.adconfig2.DisabledAdConfig
import app.adconfig2.OptOutAdConfig
import adconfig.XandrAdConfig

internal object AdvertisingTypeResolver {
    fun resolveType(config: AdConfig): AdvertisingType {
        // The when has no else branch, so it compiles only while these four checks cover every
        // AdConfig subtype. A new subtype needs a branch here.
        return when (config) {
            is XandrAdConfig -> AdvertisingType.XANDR
            is DfpAdConfig -> AdvertisingType.DFP
            is OptOutAdConfig -> AdvertisingType.OPTOUT
            is DisabledAdConfig -> AdvertisingType.DISABLED
        }
    }
}
