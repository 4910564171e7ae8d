/*
 * Ad failure for low memory; toString wraps the message and ends with a period.
 */
package ads.internal

/**
 * A memory error.
 */
data class LowMemoryError(val message: String) : AdFailure() {
    override fun toString() = "A low memory condition was detected: $message."
}
