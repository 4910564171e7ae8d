/*
 * Wraps a receiver object and a case number as a zero-argument function, so one class can stand in
 * for many screen callbacks. Each call to invoke casts the receiver to the type that its case
 * expects, then runs one navigation, state or notification action on it. The receiver's runtime
 * type has to match the case. A mismatch throws ClassCastException when invoke runs, not at
 * construction. Most cases return Unit, while cases 5 and 17 return a value.
 */
package app.category.ui

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.analytics.events.SettingKey
import app.checkout.FolderViewModel
import app.consent.ChannelsViewModel
import app.consent.PrivacyViewModel
import app.logging2.NotificationStatusProvider
import app.notifications.BetaSettingsState
import app.notifications.BetaSettingsViewModel
import app.notifications.DarkModeSettingsViewModel
import app.notifications.EnvironmentViewModel
import app.notifications.NotificationsViewModel
import app.offers.FolderSearchViewModel
import app.offers.SearchData
import app.reader.SpreadPage
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.routes.Destination

// Bound references to screen actions; caseIndex selects which action runs on the receiver.
class MenuActionReference(private val receiver: Any?, private val caseIndex: Int) : Function0<Any?> {
    /**
     * Returns Unit unless a case returns early or throws, and the result is typed Any?, so a
     * caller must know which case yields a real value.
     */
    override fun invoke(): Any? {
        // Any caseIndex not listed below, including negative numbers and numbers above 28, falls
        // to the else branch and is cast to FolderViewModel.
        when (caseIndex) {
            0 -> {
                (receiver as FolderSearchViewModel).locationManager.start()
            }
            1 -> {
                with(receiver as FolderSearchViewModel) {
                    // The cast assumes the current UI state is SearchData. The counter only grows
                    // while the offers report that more can be loaded, so calls made once loading
                    // is exhausted change nothing.
                    if ((uiState.state.value as SearchData).offers.canLoadMore()) {
                        itemCountFlow.value = itemCountFlow.value + 1
                    }
                }
            }
            2 -> {
                with(receiver as FolderSearchViewModel) {
                    // Clears the search text first, then resets loadMoreFlow with a null argument.
                    query.value = ""
                    loadMoreFlow.reset(null)
                }
            }
            // Cases 3 and 4 run the same dismiss call on the receiver.
            3 -> {
                (receiver as SpreadPage).dismiss()
            }
            4 -> {
                (receiver as SpreadPage).dismiss()
            }
            5 -> {
                // Returns whatever data() yields instead of Unit.
                return (receiver as g2.d_2).data()
            }
            6 -> {
                with(receiver as ChannelsViewModel) { navigator.goBack() }
            }
            7 -> {
                (receiver as PrivacyViewModel).navigator.goBack()
            }
            8 -> {
                with(receiver as PrivacyViewModel) { navigator.navigateTo(Destination.PrivacyPolicy) }
            }
            9 -> {
                with(receiver as PrivacyViewModel) { navigator.navigateTo(Destination.Cookies) }
            }
            10 -> {
                with(receiver as PrivacyViewModel) { navigator.navigateTo(Destination.PrivacyRights) }
            }
            11 -> {
                with(receiver as PrivacyViewModel) { navigator.navigateTo(Destination.AppInformation) }
            }
            12 -> {
                // Cases 12, 13 and 14 all go back, just as case 7 does.
                with(receiver as PrivacyViewModel) { navigator.goBack() }
            }
            13 -> {
                with(receiver as PrivacyViewModel) { navigator.goBack() }
            }
            14 -> {
                with(receiver as PrivacyViewModel) { navigator.goBack() }
            }
            15 -> {
                with(receiver as BetaSettingsViewModel) { navigator.goBack() }
            }
            16 -> {
                with(receiver as BetaSettingsViewModel) {
                    // The address, subject and body all come from string resources through
                    // translator. Case 18 differs only in its subject and body keys.
                    navigator.openEmail(
                        translator.getString(R.string.beta_options_customer_service_email),
                        translator.getString(R.string.beta_options_unsubscribe_email_subject),
                        translator.getString(R.string.beta_options_unsubscribe_email_body)
                    )
                }
            }
            17 -> {
                val view = (receiver as BetaSettingsViewModel).mutableState.value as BetaSettingsState
                // Returns a Boolean that is true only when the whole email text in the current
                // state matches the platform email pattern. A partial match gives false.
                return Patterns.EMAIL_ADDRESS.matcher(view.email).matches()
            }
            18 -> {
                with(receiver as BetaSettingsViewModel) {
                    navigator.openEmail(
                        translator.getString(R.string.beta_options_customer_service_email),
                        translator.getString(R.string.beta_options_feedback_email_subject),
                        translator.getString(R.string.beta_options_feedback_email_body)
                    )
                }
            }
            19 -> {
                with(receiver as BetaSettingsViewModel) { navigator.navigateTo(Destination.Feedback(true)) }
            }
            20 -> {
                with(receiver as DarkModeSettingsViewModel) { navigator.goBack() }
            }
            21 -> {
                with(receiver as EnvironmentViewModel) { navigator.goBack() }
            }
            22 -> {
                // Throws instead of returning, so invoke never completes normally for this case.
                throw RuntimeException("Forced crash to test crash reporting")
            }
            23 -> {
                with(receiver as EnvironmentViewModel) { navigator.restart() }
            }
            24 -> {
                with(receiver as EnvironmentViewModel) {
                    // runBlocking holds the calling thread until clearData finishes.
                    runBlocking { clearData() }
                }
            }
            25 -> {
                with(receiver as NotificationsViewModel) { navigator.goBack() }
            }
            26 -> {
                with(receiver as NotificationsViewModel) {
                    (notificationService as NotificationStatusProvider).refresh()
                    val enabled = (notificationService as NotificationStatusProvider).isEnabled()
                    // For example, if the provider reports enabled as true, next is false, "off"
                    // is tracked and pushEnabledState becomes false.
                    val next = !enabled
                    eventRouter.trackSettingChanged(
                        SettingKey.NOTIFICATIONS,
                        if (next) "on" else "off"
                    )
                    pushEnabledState.value = next
                }
            }
            27 -> {
                with(receiver as NotificationsViewModel) {
                    // The two launches start independent coroutines, and nothing makes
                    // loadSubscriptions wait for the push state update.
                    viewModelScope.launch { updatePushNotificationState() }
                    viewModelScope.launch { loadSubscriptions() }
                }
            }
            28 -> {
                with(receiver as NotificationsViewModel) {
                    val enabled = (notificationService as NotificationStatusProvider).isEnabled()
                    // Copies the provider's status into state. It then subscribes to "app" when
                    // the status is on, or removes "app" from newsletterSubscriptions when it is
                    // off.
                    pushEnabledState.value = enabled
                    if (enabled) {
                        subscribe("app")
                    } else {
                        newsletterSubscriptions.value = newsletterSubscriptions.value - "app"
                    }
                }
            }
            else -> {
                with(receiver as FolderViewModel) { fetchFolder() }
            }
        }
        return Unit
    }
}
