package be.garnolin.privacy.privacygatesdk.observability

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorType
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient

/**
 * Counts the SDK's errors: each one is sent, non-fatal, to the metrics backend with the cause's
 * description as details.
 */
internal class MetricsService(private val metricsClient: MetricsClient) {

    fun countError(errorMessage: ErrorMessage, throwable: Throwable? = null) {
        metricsClient.sendErrorMetric(errorMessage, ErrorType.NON_FATAL, throwable?.toString() ?: "")
    }

    fun countError(error: ErrorMessage, exception: Exception) = countError(errorMessage = error, throwable = exception)
}
