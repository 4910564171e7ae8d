/*
 * Holds one network snapshot: a listening flag, capabilities or null, and availability and blocked
 * flags.
 */
package app.device

import android.net.NetworkCapabilities

data class CurrentNetwork(
        val isListening: Boolean,
        val networkCapabilities: NetworkCapabilities?,
        val isAvailable: Boolean,
        val isBlocked: Boolean
)
