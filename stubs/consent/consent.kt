// Stands for the banner ad SDK core's consent gate of the networks (the core is not in the tree):
// whether each network may load, and the lifecycle observer that drops a load waiting for its
// network's SDK when the owner is destroyed.
package consent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.banner.init.AdvertisingType
import be.pellatix.advertising.banner.config.k_2

data class AdConsents(val dfp: Boolean, val xandr: Boolean, val optOut: Boolean)

class PendingConsentObserver(
    @Suppress("unused") private val kind: Int,
    private val configCache: k_2,
    private val pending: Pair<AdvertisingType, (Boolean) -> Unit>,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        synchronized(configCache) { configCache.b.remove(pending) }
        owner.lifecycle.removeObserver(this)
    }
}
