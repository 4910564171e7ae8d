/*
 * Turns a PageView event's parameter map into a Cxense page view and pushes it. The site id
 * creates the builder from the factory. Every other key is dispatched by the segment before its
 * first dot, and the segment after it names custom, user-profile or external-id parameters. A
 * rejected value is logged and skipped per parameter, and a failed build is logged instead of
 * thrown.
 */
package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.cxense.CxensePageViewEventBuilderFactory
import be.pellatix.advertising.userprofile.base.EventHandler
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.model.CustomParameter
import io.piano.android.cxense.model.ExternalUserId

class CxensePageViewEventHandler internal constructor(
    private val cxenseSdk: CxenseSdk,
    private val pageViewEventBuilderFactory: CxensePageViewEventBuilderFactory = CxensePageViewEventBuilderFactory,
    private val logger: Logger = Logger
) : EventHandler<UserProfileEvent.PageView> {

  override fun handleEvent(event: UserProfileEvent.PageView) {

    val eventData: Map<String, Any> = event.parameters
    // A missing or non-String site id drops the whole event without logging.
    val siteId: String = extractSiteId(eventData) ?: return
    with(pageViewEventBuilderFactory.create(siteId)) {
      event.parameters
          .filterNot { it.key in listOf("setSiteId", "siteId", "method") }
          .forEach { parameter ->
            try {
              // Example: key "addCustomParameter.section" with value "news" adds a custom
              // parameter named "section". Only index 1 is used, so "addParameter.a.b" names it
              // "a".
              when (parameter.key.split(".")[0]) {
                "eventId", "setEventId" -> eventId(parameter.value)
                "referrer" -> referrer(parameter.value)
                "contentId" -> contentId(parameter.value)
                "setLocation", "url", "location" -> location(parameter.value)
                "addCustomParameter", "addParameter" -> {
                  // A key with no dot, such as a plain "addParameter", is ignored silently.
                  if (parameter.key.split(".").size > 1) {
                    addCustomParameters(
                        CustomParameter(
                            parameter.key.split(".")[1],
                            parameter.value
                        )
                    )
                  }
                }
                "addUserProfileParameter" -> {
                  if (parameter.key.split(".").size > 1) addCustomUserParameters(
                      CustomParameter(parameter.key.split(".")[1], parameter.value)
                  )
                }
                "isNewUser" -> newUser(parameter.value.toBoolean())
                "addExternalUserId" -> {
                  if (parameter.key.split(".").size > 1) addExternalUserIds(
                      ExternalUserId(parameter.key.split(".")[1], parameter.value)
                  )
                }
                else -> logger.w("Unknown property ${parameter.key.split(".")}=${parameter.value}")
              }
            } catch (e: IllegalArgumentException) {
              // Only the failing parameter is lost, and the forEach goes on with the rest.
              logger.e("Invalid parameter found: ${e.message}", e)
            }
          }

      try {
        // An IllegalStateException from build() or pushEvents is logged, and this page view is
        // then not tracked.
        cxenseSdk.pushEvents(build())
      } catch (e: IllegalStateException) {
        logger.e("Unable to track pageview event, object cannot be built", e)
      }
    }
  }

  private fun extractSiteId(eventData: Map<String, Any>): String? {
    // "setSiteId" wins when present, even if it isn't a String. In that case the cast yields null,
    // and a valid "siteId" is not tried.
    return (eventData["setSiteId"] ?: eventData["siteId"]) as? String
  }
}
