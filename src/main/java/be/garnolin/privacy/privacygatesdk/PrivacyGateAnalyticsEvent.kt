/*
 * Serializable analytics event: an event name plus privacy key-value pairs.
 */
package be.garnolin.privacy.privacygatesdk

import kotlinx.serialization.Serializable

@Serializable
class PrivacyGateAnalyticsEvent {
    val event: String = ""
    val privacy: Map<String, String> = emptyMap()
}
