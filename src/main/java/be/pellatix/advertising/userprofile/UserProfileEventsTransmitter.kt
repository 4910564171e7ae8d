/*
 * Receives raw measurement parameters, maps them to a string map, builds a user profile event from
 * that map, and passes the event to the SDK's events manager. The default SDK is read from
 * InitConfigHandler when the object is constructed. @JvmOverloads lets Java callers rely on the
 * defaults.
 */
package be.pellatix.advertising.userprofile

import app.measurement2.Function3 as ParametersTransmitter

import androidx.annotation.Keep

import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import be.pellatix.advertising.userprofile.builder.Builder
import be.pellatix.advertising.userprofile.builder.EventsParameterBuilder
import be.pellatix.advertising.userprofile.builder.UserProfileEventBuilder
import be.pellatix.advertising.userprofile.config.InitConfigHandler

@Keep
open class UserProfileEventsTransmitter @JvmOverloads constructor(
    private val sdk: UserProfileSDK = InitConfigHandler.INSTANCE.userProfileSDK,
    private val userProfileEventBuilder: Builder<Map<String, String>, UserProfileEvent> = UserProfileEventBuilder,
    private val eventsParameterBuilder: Builder<Map<String, Any>, Map<String, String>> = EventsParameterBuilder,
    private val logger: Logger = Logger
) : ParametersTransmitter {
    override fun execute(parameters: Map<String, Any>) {
        // Only IllegalStateException and IllegalArgumentException from building or handling the
        // event are caught, and each is logged as a warning. Any other exception propagates to the
        // caller.
        try {
            val mappedParameters = eventsParameterBuilder.build(parameters)

            val event = userProfileEventBuilder.build(mappedParameters)

            sdk.eventsManager.handleEvent(event)
        } catch (e: IllegalStateException) {
            logger.w("Unable to send event: ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            logger.w("Unable to send event: ${e.localizedMessage}")
        }
    }
}
