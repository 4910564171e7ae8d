// Stand-in for the banner ad SDK's set-up entry point under a minified name (g_2; the SDK is not served): it keeps
// what it is given and loads nothing.
// Stands for the banner ad SDK's minified init-config manager g_2 (its readable form, InitConfigManager
// in this package, is kept out): a plain stand-in that holds what it is built with and starts nothing.
package be.pellatix.advertising.banner.config

import android.app.Application

class g_2(
    val context: Application,
    val platform: Platform,
    val environment: kd.a_2,
    val initialisationOptions: List<Any>,
    val environment: Any?,
    val initialisationOptions: List<Any?>,
    val sdkSettings: Any?,
    val position: Any?,
    val adConfig: Any?,
    val trackingConfig: Any?,
)
