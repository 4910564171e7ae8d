/*
 * Ad failure for configuration parsing; toString puts a fixed explanation before the stored
 * message.
 */
package ads.internal

/**
 * Configuration parse error.
 */
data class ConfigParseError(val message: String) : AdFailure() {

    override fun toString() = "Something went wrong while trying to parse the Ad configuration: $message"
}
