package app.analytics

import ads.internal.DeviceTargetingParams
import android.content.Context
import app.dispatch4.TaggedHolder

// loadConsents, the project's own body of the R8-merged AnalyticsHelper.kt (whose other bodies copy
// library internals), for the AnalyticsHelper that the app builds (RotatingIdHelper.kt).
suspend fun AnalyticsHelper.loadConsents(
    context: Context,
    consentsManager: TaggedHolder,
    origins: Map<*, *>,
    params: Map<*, *>
): Map<Any?, Any?> {
    return LinkedHashMap<Any?, Any?>(origins)
        .apply {
            // putAll runs after origins are copied, so device params replace origin entries
            // that share a key.
            putAll(DeviceTargetingParams(consentsManager).buildDeviceParams(context, params.entries.associate { it.key.toString() to it.value.toString() }))
        }
}
