/*
 * Reports SDK errors to a remote metrics endpoint: sendErrorMetric packs the error code, details,
 * integrator id, a fixed SDK version and deviceInfo fields into a PostMetricsBody and posts it
 * through MetricsClientAdapter. The send is fire-and-forget and its failures are only logged.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

import net.jalvovia.i1_2
import android.util.Log
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import com.criteo.publisher.z_2
import com.google.android.gms.internal.ads.im0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import v80.a_2

internal class MetricsClient(private val integratorId: String) {

    private val baseUrl = "https://pg.example"

    /**
     * Created once per MetricsClient; the run block's last expression, e().b(...) given the
     * adapter interface, is the value stored here, with requests aimed at baseUrl.
     */
    private val metricsClientAdapter: MetricsClientAdapter =
        z_2(9)
            .run {
                b(baseUrl)
                c.add(a_2(im0()))
                a = i1_2(i1_2().a())
                e().b(MetricsClientAdapter::class.java)
            }

    internal fun sendErrorMetric(errorMessage: ErrorMessage, errorType: ErrorType, errorDetails: String) {
        // Each call launches a new coroutine on the IO dispatcher and drops the Job, so the method
        // returns at once and callers cannot await the send.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Any Exception from building or sending is logged, not rethrown; other Throwables
            // reach exceptionHandler.
            try {
                Log.d("PRIVACY_GATE_SDK", "Sending error metrics: $errorType, $errorMessage, $errorDetails")
                val postMetricsBody = PostMetricsBody(
                    errorMessage.value,
                    errorDetails,
                    errorType,
                    integratorId,
                    "2.9.0",
                    deviceInfo.mobileOsVersion,
                    deviceInfo.androidApiLevel,
                    deviceInfo.device
                )
                metricsClientAdapter.sendMetrics(postMetricsBody)
            } catch (ex: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Sending error metrics failed", ex)
            }
        }
    }
}
