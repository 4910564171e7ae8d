/*
 * Sends in-app message triggers, user tags and click listeners to the object returned by
 * tr.c_2.a(), using its inAppMessages and user members. The suspending methods call K on the
 * shared job before they touch that object, while setTrigger calls it directly.
 */
package app.core

import app.build.BuildInfo
import app.push.DeviceRegistry
import g10.d0_2
import kotlinx.coroutines.CompletableJob
import g10.K

class OneSignalManager(val info: BuildInfo) : DeviceRegistry, push.OneSignalWrapper {
    val scope: CompletableJob = d0_2.b()

    suspend fun setupClickListener(handler: Function1<String?, Unit>) {
        scope.K()
        tr.c_2.a().inAppMessages.addClickListener(ActionClickListener(handler))
    }

    /**
     * A null value removes the trigger instead of setting it, so a caller clears a trigger by
     * passing null.
     */
    override fun setTrigger(key: String, value: String?) {
        if (value != null) {
            y80.a_2.a.o("OneSignal add trigger $key: $value")
            tr.c_2.a().inAppMessages.addTrigger(key, value)
        } else {
            y80.a_2.a.o("OneSignal remove trigger $key")
            tr.c_2.a().inAppMessages.removeTrigger(key)
        }
    }

    suspend fun removeTag2(key: String) {
        y80.a_2.a.o("OneSignal remove tag $key")

        scope.K()
        tr.c_2.a().user.removeTag(key)
    }

    override suspend fun setTag(key: String, value: String) {
        y80.a_2.a.o("OneSignal set tag $key: $value")

        scope.K()
        tr.c_2.a().user.addTag(key, value)
    }

    /** The gate the SDK calls wait on; the app initializer completes it once the SDK is set up and logged in. */
    val initialized: CompletableJob get() = scope

    /**
     * Delegates to removeTag2, which writes the message and removes the tag.
     */
    override suspend fun deleteTag(key: String) = removeTag2(key)
}
