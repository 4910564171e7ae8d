/*
 * Reads the app's display label from the package manager, returning "unknown" whenever the lookup
 * throws.
 */
package nl.selsaren.optoutadvertising.sdk.utils

import android.content.Context

internal val Context.appName: String
    get() =
        try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (exception: Exception) {
            "unknown"
        }
