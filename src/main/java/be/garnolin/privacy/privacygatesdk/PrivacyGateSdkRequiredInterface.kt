/*
 * Callbacks the host supplies: analytics events, and a suspending login that may return null.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity

interface PrivacyGateSdkRequiredInterface {
    fun onAnalyticsEvent(eventName: String, eventBody: Map<String,String>)
    suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult?
}
