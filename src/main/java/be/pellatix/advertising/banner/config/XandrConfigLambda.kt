/*
 * Initializes the Xandr network with the config's xandr section and appends the result, keyed by
 * Network.XANDR, to the listener's initializationResults.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import sdk.Network

class XandrConfigLambda(
    private val localListener: LocalListener,
    private val applicationContext: Context,
    private val config: InitConfig,
) {
    suspend fun run() {
        with(localListener) {
            initializationResults += Network.XANDR to initializeXandr(applicationContext, config.xandr)
        }
    }

}
