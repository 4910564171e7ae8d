// Stands for the banner ad SDK core's Criteo enhancer of Google Ad Manager requests (the core is not in
// the tree and Criteo is not served): it adds no bid, the request goes on as it is.
package ads.admanager

import ads.model.AdData
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class CriteoRequestEnhancer : config.RequestEnhancer<Any?, Any?> {
    fun enhance(builder: AdManagerAdRequest.Builder, adData: AdData): AdManagerAdRequest.Builder = builder
}

/** The enhancers the Ad Manager request factory runs (each a Criteo enhancer here). */
typealias RequestEnhancer = config.RequestEnhancer<*, *>
