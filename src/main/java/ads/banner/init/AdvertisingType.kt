package ads.banner.init

/** The ad types as loadAdProvider names them. */
typealias AdType = AdvertisingType

/** The ad network of a config. */
enum class AdvertisingType {
    XANDR, DFP, OPTOUT, DISABLED;

    companion object {
        fun resolveType(config: app.adconfig2.AdConfig): AdvertisingType = AdvertisingTypeResolver.resolveType(config)
    }
}

internal fun AdvertisingTypeResolver.resolve(config: app.adconfig2.AdConfig): AdvertisingType = resolveType(config)
