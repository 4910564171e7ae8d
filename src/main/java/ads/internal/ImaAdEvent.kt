/*
 * Ad notification holding an IMA event type, printed after a fixed prefix.
 */
package ads.internal

data class ImaAdEvent(val type: String) : AdNotification() {
    override fun toString() = "IMA ad event: $type"
}
