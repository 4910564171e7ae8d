/*
 * Loads the shipped config, then either loads the cached config or clears the cache depending on
 * CLEAR_CACHE. With the SHIPPED option it calls the callback at once and skips the network.
 * Otherwise it runs initialise on the default dispatcher, which fetches first and then calls the
 * same callback.
 */
package be.pellatix.advertising.banner.config

import initconfig.InitConfigLambda
import initconfig.PrivacyOption
import kotlinx.coroutines.withContext

class InitialisationLambda(private val manager: InitConfigManager) {

    suspend fun run() {
        val initialisationOptions = manager.initialisationOptions

        manager.shippedInitConfig = manager.initConfigCache.getShippedInitConfig()
        if (PrivacyOption.CLEAR_CACHE !in initialisationOptions) {
            manager.cachedInitConfig = manager.initConfigCache.getCachedInitConfig()
        } else {
            manager.initConfigCache.clearCache(manager.context)
        }
        val InitConfigLambdaInstance = InitConfigLambda(manager, 1)
        if (PrivacyOption.SHIPPED in initialisationOptions){
            InitConfigLambdaInstance.invoke()
        } else {
            withContext(manager.dispatchers.default) {
                manager.initialise(InitConfigLambdaInstance)
            }
        }
    }
}
