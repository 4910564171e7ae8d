package be.garnolin.privacy.privacygatesdk.client.metrics

import x80.a_2
import x80.o_2

/**
 * sendMetrics returns nothing, so only a thrown exception signals failure to MetricsClient.
 */
internal interface MetricsClientAdapter {

    @o_2("/api/metrics")
    suspend fun sendMetrics(@a_2 metrics: PostMetricsBody)
}
