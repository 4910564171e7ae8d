/*
 * Links the SDK's default Cxense user id to each external identifier in a LinkUsers event. The
 * "method" entry and empty values are skipped. Every remaining key/value pair becomes a
 * UserIdentity through CxenseUserIdentifier, and one addUserExternalLink call is made per
 * identity. If the SDK has no default user id, the event is ignored without logging.
 */
package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.cxense.models.CxenseUserIdentifier
import be.pellatix.advertising.userprofile.base.EventHandler
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.LoadCallback
import io.piano.android.cxense.model.UserIdentity

class CxenseLinkUserEventHandler internal constructor(
    private val cxenseSdk: CxenseSdk,
    private val logger: Logger = Logger
) : EventHandler<UserProfileEvent.LinkUsers> {

  override fun handleEvent(event: UserProfileEvent.LinkUsers) {
    (cxenseSdk.defaultUserId ?: return).let { cxUserId ->
      event.parameters
          .filter { it.key != "method" }
          .filter { it.value.isNotEmpty() }
          .map { CxenseUserIdentifier.asUserIdentity(it.value, it.key) }
          .forEach { identity ->
            logger.d("Linking with external user id: $identity")
            // Each link reports through its own callback, and failures are only logged, so one
            // failed link neither stops the rest nor reaches the caller.
            cxenseSdk.addUserExternalLink(cxUserId, identity, object : LoadCallback<UserIdentity> {
              override fun onSuccess(data: UserIdentity) {
                logger.d("User linked successfully")
              }

              override fun onError(throwable: Throwable) {
                logger.e("Unable to link user: ${throwable.message}", throwable)
              }
            })
          }
    }
  }
}
