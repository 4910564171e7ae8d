/*
 * Shared state of one load: the lifecycle scope and priority, a flow of dispatched responses that
 * starts as an empty map, and an insertion-ordered map of request states.
 */
package ads.banner.init

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import sessionfactory.AdvertisingPolicy

class AdRequestSession(
    val scope: LifecycleCoroutineScope,
    val strategy: Priority,
) {
    val stateFlow: MutableStateFlow<DispatchedAdResponses> =
        MutableStateFlow(DispatchedAdResponses(emptyMap()))
    val requestStates: LinkedHashMap<Any, Any> = LinkedHashMap()

    companion object {
        @JvmField
        val DEFAULT_POLICY: AdvertisingPolicy = AdvertisingPolicy(24)
    }
}
