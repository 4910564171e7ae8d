package app.privacy

import android.app.Activity
import app.logging.Logger2
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface

/**
 * What the privacy gate SDK asks of the app: its analytics events go to the log, and no login
 * takes place. These are the members of the R8-merged PrivacyGateSdkBridge.kt that the SDK calls
 * (its other bodies are library callbacks).
 */
internal class PrivacyGateSdkBridge : PrivacyGateSdkRequiredInterface {
    override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        Logger2.instance.debug("onAnalyticsEvent: $eventName $eventBody")
    }

    /**
     * Always returns a result holding null; no login takes place.
     */
    override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult {
        Logger2.instance.info("doLogin called")
        return PrivacyGateSdkLoginResult(null)
    }
}
