/*
 * Declares the one metrics call, a suspending POST of PostMetricsBody to /api/metrics.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

import retrofit2.http.Body
import retrofit2.http.POST

internal interface MetricsClientAdapter {

    @POST("/api/metrics")
    suspend fun sendMetrics(@Body metrics: PostMetricsBody)
}
