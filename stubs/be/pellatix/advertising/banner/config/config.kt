// Stands for the banner ad SDK's minified init-config manager g_2 (its readable form, InitConfigManager
// in this package, is kept out): a plain stand-in that holds what it is built with and starts nothing.
// Also the SDK core's FeatureFlagFactory and LocalListener, which InitConfigManager names: plain stand-ins.
package be.pellatix.advertising.banner.config

import android.app.Application

class g_2(
    val context: Application,
    val platform: Platform,
    val environment: Any?,
    val initialisationOptions: List<Any?>,
    val sdkSettings: Any?,
    val position: Any?,
    val adConfig: Any?,
    val trackingConfig: Any?,
)

/** The banner ad SDK's feature flag factory (SDK core, not in the tree): a plain stand-in. */
interface FeatureFlagFactory

/** The banner ad SDK's state of its network SDKs' initialisation (SDK core, not in the tree): a plain stand-in. */
class LocalListener
