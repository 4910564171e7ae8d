/*
 * Error severity for metrics reports; NON_FATAL is its only constant.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

enum class ErrorType {
    NON_FATAL
}
