/*
 * Suspends a caller until consent is settled through a privacy-gate web view, sometimes with a
 * login round trip. collectConsent returns at once when the cache already holds valid consent.
 * Otherwise, collectConsent and resurface capture their continuation and hand it to
 * openPrivacyGate, which gives WebViewActivity a refresh callback and a login callback that both
 * carry that continuation. The refresh callback reloads consent from ConsentCache on the IO
 * dispatcher and resumes the caller. The login callback runs doLogin, then resumes the caller
 * after a valid refresh or reopens the gate. Errors on either path resume the caller with the
 * exception.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConsentService(
    private val integratorId: String,
    private val language: String?,
    private val consentCache: ConsentCache,
    private val consentIdResolver: ConsentIdResolver,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
) {
    /**
     * Logs anything that escapes the launched blocks; exceptions caught inside their try blocks
     * never reach it.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("PRIVACY_GATE_SDK", "failed to refresh consent", throwable)
    }

    /**
     * A login result without an access token counts as cancelled, so the gate is reopened with no
     * token.
     */
    private fun loginWasCancelled(loginResult: PrivacyGateSdkLoginResult) =
        loginResult.accessToken == null

    private fun openPrivacyGate(
        isResurfaced: Boolean,
        activity: Activity,
        language: String?,
        accessToken: String?,
        sdkClientCoroutine: Continuation<Unit>,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean,
    ) {
        // The refresh and login lambdas capture the continuation, so whichever one WebViewActivity
        // invokes decides how the suspended caller continues; null analytics values are sent as
        // empty strings.
        WebViewActivity.start(
            consentIdResolver.consentId,
            integratorId,
            isResurfaced,
            purposeToHighlight,
            darkModeEnabled,
            { refreshConsent(sdkClientCoroutine, accessToken) },
            { startLogin(activity, sdkClientCoroutine, darkModeEnabled) },
            { analyticsEvent, analyticsModel ->
                privacyGateSdkRequiredInterface.onAnalyticsEvent(
                    analyticsEvent,
                    analyticsModel.mapValues { it.value.orEmpty() },
                )
            },
            configService,
            activity,
            language,
            metricsService,
            accessToken,
        )
    }

    private fun refreshConsent(sdkClientCoroutine: Continuation<Unit>, accessToken: String?) {
        // A new scope is created on each call, so this work is not cancelled together with the
        // suspended caller.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            try {
                val refreshedRtoConsent = consentCache.refreshConsent(consentIdResolver.consentId, accessToken)
                // Invalid consent after a refresh is counted and replaced with minimal consent,
                // yet the caller still resumes normally.
                if (!refreshedRtoConsent.hasValidConsent) {
                    metricsService.countError(ErrorMessage.REFRESHED_CONSENT_IS_INVALID_ERROR)
                    consentCache.cacheMinimalConsent()
                }
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "failed to refresh consent", e)
                // return@launch skips the normal resume below, so the continuation is not resumed
                // a second time.
                sdkClientCoroutine.resumeWithException(e)
                return@launch
            }
            sdkClientCoroutine.resume(Unit)
        }
    }

    /**
     * Runs inside startLogin's coroutine, so any exception here reaches that try block and fails
     * the caller.
     */
    private suspend fun refreshConsentAfterLogin(
        loginResult: PrivacyGateSdkLoginResult,
        activity: Activity,
        sdkClientCoroutine: Continuation<Unit>,
        darkModeEnabled: Boolean,
    ) {
        val refreshedRtoConsent = consentCache.refreshConsent(consentIdResolver.consentId, loginResult.accessToken)
        if (refreshedRtoConsent.hasValidConsent) {
            Log.d("PRIVACY_GATE_SDK", "Valid consent found after login")
            sdkClientCoroutine.resume(Unit)
        } else {
            // Reopening the gate with the login token lets its callbacks continue the same
            // continuation.
            Log.d("PRIVACY_GATE_SDK", "Invalid consent after login, opening privacy-gate again")
            openPrivacyGate(
                false,
                activity,
                language,
                loginResult.accessToken,
                sdkClientCoroutine,
                null,
                darkModeEnabled,
            )
        }
    }

    private fun startLogin(activity: Activity, sdkClientCoroutine: Continuation<Unit>, darkModeEnabled: Boolean) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            try {
                val loginResult = privacyGateSdkRequiredInterface.doLogin(activity)
                // A null result and a missing token are treated alike: the gate reopens without an
                // access token and the caller stays suspended.
                if (loginResult == null || loginWasCancelled(loginResult)) {
                    openPrivacyGate(false, activity, language, null, sdkClientCoroutine, null, darkModeEnabled)
                } else {
                    refreshConsentAfterLogin(loginResult, activity, sdkClientCoroutine, darkModeEnabled)
                }
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "failed to login or refresh consent", e)
                sdkClientCoroutine.resumeWithException(e)
            }
        }
    }

    /**
     * Returns without showing any UI when getConsent reports valid consent; otherwise it suspends
     * until a gate callback resumes it. Dark mode falls back to false when the options or their
     * flag are null.
     */
    suspend fun collectConsent(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions?) {
        if (consentCache.getConsent(consentIdResolver.consentId, accessToken).hasValidConsent) return
        suspendCoroutine<Unit> { sdkClientCoroutine ->
            openPrivacyGate(
                false,
                activity,
                language,
                accessToken,
                sdkClientCoroutine,
                null,
                openModalOptions?.darkModeEnabled ?: false,
            )
        }
    }

    /**
     * Unlike collectConsent, always opens the gate, marks it as resurfaced and passes the optional
     * purpose to highlight.
     */
    suspend fun resurface(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions?) {
        suspendCoroutine<Unit> { sdkClientCoroutine ->
            openPrivacyGate(
                true,
                activity,
                language,
                accessToken,
                sdkClientCoroutine,
                openModalOptions?.purposeToHighlight,
                openModalOptions?.darkModeEnabled ?: false,
            )
        }
    }
}
