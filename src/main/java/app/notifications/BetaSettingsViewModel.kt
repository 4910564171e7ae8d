/*
 * Backs the beta settings screen with a single state flow. It starts with an empty email and both
 * toggles off. A launch in init fills in the flags, then the profile email when the user is logged
 * in, and logs the menu-open event. Button handlers open prefilled mails or the feedback screen
 * through the navigator. Toggle changes go through the updateDnrActive extension, which is why the
 * flag manager, event router, device registry and state are internal.
 */
package app.notifications

import analytics.AnalyticsEvent
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.coroutine3.NetworkMonitor
import app.device.ResourceStrings
import app.featureflags.FeatureFlagResolver
import app.featureflags.FeatureKey
import app.push.DeviceRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.api.AuthManager
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import nl.galrelor.reclamefolderandroid.R

class BetaSettingsViewModel(
    internal val featureFlagManager: FeatureFlagResolver,
    private val navigator: Navigator,
    private val translator: ResourceStrings,
    private val authManager: AuthManager,
    private val profileRepository: NetworkMonitor,
    internal val eventRouter: EventRouter,
    internal val oneSignalWrapper: DeviceRegistry
) : ViewModel() {

    /**
     * These defaults are shown until the init launch replaces them: no email, the beta option
     * hidden and DNR off.
     */
    internal val mutableState = MutableStateFlow(
        BetaSettingsState(
            email = "",
            digitalNativeFolderBetaOptionEnabled = false,
            digitalNativeFoldersEnabled = false
        )
    )

    val state = mutableState

    init {
        viewModelScope.launch {
            // Snapshot taken before the flag lookups suspend
            val current = mutableState.value
            mutableState.value = current.copy(
                digitalNativeFolderBetaOptionEnabled = featureFlagManager.isEnabled(
                    FeatureKey.DIGITAL_NATIVE_FOLDER_BETA_OPTION_RELEASED
                ),
                digitalNativeFoldersEnabled = featureFlagManager.isEnabled()
            )

            val isLoggedIn = authManager.isLoggedIn.value
            // The state is read again here so the flag values just written are kept in the copy.
            val latest = mutableState.value
            // Users who are logged out, or whose profile lookup returns null or has no email, get
            // an empty email.
            val email =
                if (isLoggedIn) profileRepository.getProfile()
                    ?.email.orEmpty()
                else ""

            mutableState.value = latest.copy(email = email)

            // Tracked after the email is set, with source params built for the menu screen.
            eventRouter.trackEvent(
                event = AnalyticsEvent.BETA_MENU_OPTIONS_OPEN,
                params = eventRouter.buildSourceParams(AnalyticsScreen.Menu)
            )
        }
    }

    fun onBackClicked() = navigator.goBack()

    /**
     * Each edit replaces only the email, and onInputValidate reads this value.
     */
    fun onEmailChanged(email: String) {
        mutableState.value = mutableState.value.copy(email = email)
    }

    /** Opens a mail to customer service asking to be taken off the beta list. */
    fun onUnsubscribeEmailClicked() = navigator.openEmail(
        translator.getString2(R.string.beta_options_customer_service_email),
        translator.getString2(R.string.beta_options_unsubscribe_email_subject),
        translator.getString2(R.string.beta_options_unsubscribe_email_body)
    )

    /** Whether the entered email matches the platform email pattern; an empty email gives false. */
    fun onInputValidate(): Boolean = Patterns.EMAIL_ADDRESS.matcher(mutableState.value.email).matches()

    /**
     * Uses the same customer-service address as the unsubscribe mail, with the feedback subject
     * and body.
     */
    fun onFeedbackEmailClicked() = navigator.openEmail(
        translator.getString2(R.string.beta_options_customer_service_email),
        translator.getString2(R.string.beta_options_feedback_email_subject),
        translator.getString2(R.string.beta_options_feedback_email_body)
    )

    fun onFeedbackClicked() = navigator.navigateTo(Destination.Feedback(true))

    fun onFeatureEnableChanged(featureFlag: FeatureKey, isEnabled: Boolean) {
        // Launched in viewModelScope because updateDnrActive is a suspend function, so the work
        // stops if that scope is cancelled.
        viewModelScope.launch { updateDnrActive(featureFlag, isEnabled) }
    }
}
