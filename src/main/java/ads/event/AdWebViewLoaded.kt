/*
 * Marks that the ad web view loaded; any two instances compare equal.
 */
package ads.event

class AdWebViewLoaded : AdEvent2() {
    override val description = "null ad webview loaded"

    override fun equals(other: Any?): Boolean = this === other || other is AdWebViewLoaded

    override fun hashCode(): Int = 0

    override fun toString(): String = "AdWebViewLoaded(identifier=null)"
}
