/*
 * Builds and pushes a Cxense performance event from a Performance event's parameters. It needs a
 * String site id, String origin and type, and the SDK's default user id, registered under "cx". If
 * any of these is missing, the event is dropped. Remaining keys are split on dots: event-id keys
 * set the id, "addExternalUserId.<type>" adds identities, and any other dotted key becomes a
 * custom parameter named by its second segment.
 */
package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.cxense.CxensePerformanceEventBuilderFactory
import be.pellatix.advertising.userprofile.base.EventHandler
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.model.CustomParameter
import io.piano.android.cxense.model.UserIdentity

class CxensePerformanceEventHandler internal constructor(
    private val cxenseSdk: CxenseSdk,
    private val performanceEventBuilderFactory: CxensePerformanceEventBuilderFactory = CxensePerformanceEventBuilderFactory
) : EventHandler<UserProfileEvent.Performance> {

  override fun handleEvent(event: UserProfileEvent.Performance) {
    val eventData: Map<String, Any> = event.parameters
    val siteId: String = extractSiteId(eventData) ?: return
    val origin = eventData["origin"] as? String ?: return
    val type = eventData["type"] as? String ?: return
    val cxUserId = cxenseSdk.defaultUserId ?: return
    val userIds = mapOf(cxUserId to "cx")
    performanceEventBuilderFactory.create(userIds, siteId, origin, type).run {
      // A "method" key is not filtered here, but without a dot it reaches the else branch and adds
      // nothing.
      event.parameters
          .filterNot { it.key in listOf("origin", "type", "setSiteId", "siteId") }
          .forEach { parameter ->
            when (parameter.key.split(".")[0]) {
              "eventId", "setEventId" -> eventId(parameter.value)
              "addExternalUserId" -> {
                if (parameter.key.split(".").size > 1) addIdentities(
                    UserIdentity(parameter.key.split(".")[1], parameter.value)
                )
              }
              else -> {
                if (parameter.key.split(".").size > 1) addCustomParameters(
                    CustomParameter(parameter.key.split(".")[1], parameter.value)
                )
              }
            }
          }
      // Nothing is caught here, so an exception from build() or pushEvents propagates to the
      // caller of handleEvent.
      cxenseSdk.pushEvents(build())
    }
  }

  private fun extractSiteId(eventData: Map<String, Any>): String? {
    return (eventData["setSiteId"] ?: eventData["siteId"]) as? String
  }
}
