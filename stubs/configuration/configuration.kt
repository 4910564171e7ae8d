// Stands for the banner ad SDK core's config provider (the core is not in the tree): the init config
// in use and where it came from, as the init-config manager last applied them.
package configuration

import be.pellatix.advertising.banner.config.InitConfig
import source.ProviderKind

object BannerConfigProvider {
    @Volatile
    private var config: InitConfig? = null

    @Volatile
    var initConfigType: ProviderKind = ProviderKind.SHIPPED
        private set

    fun getConfig(): InitConfig? = config

    fun update(config: InitConfig?, type: ProviderKind) {
        this.config = config
        initConfigType = type
    }
}
