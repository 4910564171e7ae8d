// Stands for the OneSignal 5 SDK (com.onesignal:OneSignal) under a minified name: c_2.a() is the
// SDK's singleton (IOneSignal), each member handing on to com.onesignal.OneSignal.
package tr

import android.content.Context
import com.onesignal.IOneSignal
import com.onesignal.OneSignal

object c_2 {
    @JvmStatic
    fun a(): IOneSignal = Sdk

    private object Sdk : IOneSignal {
        override val sdkVersion get() = OneSignal.sdkVersion
        override val isInitialized get() = OneSignal.isInitialized
        override val user get() = OneSignal.User
        override val session get() = OneSignal.Session
        override val notifications get() = OneSignal.Notifications
        override val location get() = OneSignal.Location
        override val inAppMessages get() = OneSignal.InAppMessages
        override val debug get() = OneSignal.Debug
        override var consentRequired
            get() = OneSignal.consentRequired
            set(value) { OneSignal.consentRequired = value }
        override var consentGiven
            get() = OneSignal.consentGiven
            set(value) { OneSignal.consentGiven = value }
        override var disableGMSMissingPrompt
            get() = OneSignal.disableGMSMissingPrompt
            set(value) { OneSignal.disableGMSMissingPrompt = value }
        /**
         * This stub always returns true and passes a null appId on as an empty string, whereas the
         * SDK's own implementation returns false when no app id is given or cached.
         */
        override fun initWithContext(context: Context, appId: String?): Boolean {
            OneSignal.initWithContext(context, appId ?: "")
            return true
        }
        override fun login(externalId: String, jwtBearerToken: String?) = OneSignal.login(externalId, jwtBearerToken)
        override fun login(externalId: String) = OneSignal.login(externalId)
        override fun logout() = OneSignal.logout()
    }
}
