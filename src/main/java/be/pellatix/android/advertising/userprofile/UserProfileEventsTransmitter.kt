/*
 * Android adapter that implements the imported Function3 interface under an executor alias and
 * passes each execute call unchanged to the core transmitter.
 */
package be.pellatix.android.advertising.userprofile

import app.measurement2.Function3 as UserProfileEventsExecutor
import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
open class UserProfileEventsTransmitter(
    private val userProfileEventsTransmitter: be.pellatix.advertising.userprofile.UserProfileEventsTransmitter =
        be.pellatix.advertising.userprofile.UserProfileEventsTransmitter()
) : UserProfileEventsExecutor {

    override fun execute(parameters: Map<String, *>) {
        return userProfileEventsTransmitter.execute(parameters)
    }
}
