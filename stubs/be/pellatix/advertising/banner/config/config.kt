// Stands for the banner ad SDK core that InitConfigManager names (not in the tree and not served):
// the minified g_2 is InitConfigManager itself, built in this package; FeatureFlagFactory is a plain
// stand-in; LocalListener (also named SdksInitializer and, minified, k_2) is the SDK's initialiser of
// its network SDKs: it starts the opt-out web ad SDK with the init config's publisher id and records
// per ad type that its SDK is ready, running the loads that waited for it.
package be.pellatix.advertising.banner.config

import android.content.Context
import ads.banner.init.AdvertisingType
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import sdk.Network

/** The banner SDK's init-config manager under its minified name. */
typealias g_2 = InitConfigManager

/** The banner ad SDK's feature flag factory (SDK core, not in the tree): a plain stand-in. */
interface FeatureFlagFactory

typealias SdksInitializer = LocalListener

typealias k_2 = LocalListener

class LocalListener {
    /** Per ad type: whether its network SDK is ready (a load of a type without an entry waits). */
    @JvmField
    val a: MutableMap<AdvertisingType, Boolean> = HashMap()

    /** The loads waiting for their network SDK. */
    @JvmField
    val b: MutableList<Pair<AdvertisingType, (Boolean) -> Unit>> = ArrayList()

    /** The results of the network SDKs' initialisation. */
    val initializationResults: MutableMap<Network, Boolean> = HashMap()

    /** Xandr needs no start here (its stand-in SDK has none): ready once the config has a Xandr section. */
    fun initializeXandr(context: Context, config: InitConfig.Xandr?): Boolean = config != null

    /**
     * Starts the network SDKs of [config] (the opt-out web ad SDK with its publisher id, Xandr
     * through XandrConfigLambda) and runs the loads that waited for them.
     */
    suspend fun initialize(context: Context, config: InitConfig?) {
        val optOut = config?.optout
        if (optOut != null) {
            OptOutAdvertising.initialize(optOut.publisherId, optOut.lazyLoadingOffset, optOut.gpsEnabled)
        }
        initializationResults[Network.OPTOUT] = optOut != null
        if (config != null) {
            XandrConfigLambda(this, context, config).run()
        }
        val waiting = synchronized(this) {
            a[AdvertisingType.OPTOUT] = optOut != null
            a[AdvertisingType.XANDR] = initializationResults[Network.XANDR] == true
            b.toList().also { b.clear() }
        }
        waiting.forEach { (type, load) -> load(a[type] == true) }
    }
}
