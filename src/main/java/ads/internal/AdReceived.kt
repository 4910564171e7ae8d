/*
 * Reports a received ad; toString adds the creative ID only when it is non-null.
 */
package ads.internal

data class AdReceived(val creativeId: String?, val isFromCache: Boolean) : AdNotification() {
    override fun toString(): String {
        val creativeIdText = creativeId?.let { " Creative ID: $it" };
        return ("Ad is received.${creativeIdText ?: ""}")
    }
}
