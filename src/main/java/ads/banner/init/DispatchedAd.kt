/*
 * Bundles a provider, its optional view and its response store.
 */
package ads.banner.init

import android.view.View

data class DispatchedAd(
    val provider: AdProvider,
    val view: View?,
    val listener: AdResponseStore
)
