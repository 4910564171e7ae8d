/*
 * Drives the giveaway dialog by mapping repository status to screen state: Enabled becomes SignUp,
 * Navigation2 becomes Confirmation and anything else Idle. Signing up tracks an analytics event
 * and hands the email to the repository. The repository's move to Navigation2 then comes back here
 * as Confirmation.
 */
package app.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Navigator

class GiveawayViewModel(
    private val navigator: Navigator,
    private val repository: app.checkout.GiveawayRepository,
    private val eventRouter: EventRouter,
) : ViewModel() {

    /**
     * Idle until the repository status is first collected.
     */
    private val mutableState = MutableStateFlow<OfferFolderAction>(Idle)
    val state: StateFlow<OfferFolderAction> = mutableState

    init {
        viewModelScope.launch {
            repository.status.collect { state ->
                    mutableState.value = when (state) {
                        is Enabled -> SignUp(state.config)
                        is Navigation2 -> Confirmation(state.config)
                        else -> Idle
                    }
            }
        }
    }

    fun onClose() = navigator.goBack()

    fun onOpenLink(url: String) = navigator.openInBrowser(url)

    /**
     * The submission is tracked before the email is stored, so it is recorded whatever the store
     * later does. Only the sign-up state carries the config the email is submitted with.
     */
    fun onSignUp(email: String) {
        // A sign-up outside the SignUp state returns without tracking or submitting.
        val config = (state.value as? SignUp)?.config ?: return
        eventRouter.trackScreenEvent(
            AnalyticsScreen.giveAwayDialog,
            AnalyticsEvent.WIN_ACTIE_SUBMITTED,
            mapOf(AnalyticsParam.ITEM_TYPE to (config.onesignalTag ?: "")),
        )
        // Runs in viewModelScope, so clearing the view model can cancel a submit still in
        // progress.
        viewModelScope.launch { repository.submitEmail(email, config) }
    }
}
