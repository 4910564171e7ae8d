/*
 * Backs the privacy screen. It loads the stored app version into its state once, sends each click
 * to a navigator destination, builds a data-deletion page address from the device's app set id,
 * and reopens the consent flow through the integrations manager. The network and store work runs
 * in viewModelScope, so it stops when the view model is cleared.
 */
package app.consent

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.events.AdvertisingIdProvider
import app.config2.AsyncStore
import app.privacy.IntegrationsManager
import app.ui2.AnalyticsFieldKeys
import analytics.ContactKeys

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import nl.alroren.api.AuthManager
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator

class PrivacyViewModel(
    private val navigator: Navigator,
    private val keyValueStore: AsyncStore,
    private val integrationsManager: IntegrationsManager,
    private val authManager: AuthManager,
    private val advertisingIdProvider: AdvertisingIdProvider
) : ViewModel() {

    /**
     * Only this class writes the state, and observers read it through state.
     */
    private val mutableState = MutableStateFlow(ConditionsViewState())
    val state: StateFlow<ConditionsViewState> = mutableState

    init {
        viewModelScope.launch {
            val versionKey = AnalyticsFieldKeys.fieldKey(ContactKeys.APP_VERSION)
            // A missing stored value is shown as an empty version.
            val rawValue = keyValueStore.loadString(versionKey)
            // A whole new ConditionsViewState is built here, so the cookie and privacy addresses
            // take their defaults again.
            mutableState.value = ConditionsViewState(
                version = rawValue ?: ""
            )
        }
    }

    // Emits the data deletion request page for this device's app set id.
    fun requestDataDeletion(deletionUrl: MutableStateFlow<String?>) {
        viewModelScope.launch {
            val appSetId = advertisingIdProvider.getAppSetId()
            // tryEmit on a MutableStateFlow never suspends and always sets the value, so the
            // caller's flow gets the address as soon as the id is read.
            deletionUrl.tryEmit("https://privacy.publisher.example/nl/privacy-rights?rtbfId=$appSetId")
        }
    }

    // Reads the page of requestDataDeletion: suspends until its URL is set.
    suspend fun getPrivacyInfoCoroutine(): String? {
        val deletionUrl = MutableStateFlow<String?>(null)
        requestDataDeletion(deletionUrl)
        // The flow starts as null, which filterNotNull skips, so first waits for the address
        // emitted by the launched coroutine and then stops collecting.
        return deletionUrl.filterNotNull().first()
    }

    fun onBackClicked() = navigator.goBack()

    fun onPrivacyStatementClicked() = navigator.navigateTo(Destination.PrivacyPolicy)

    fun onCookieStatementClicked() = navigator.navigateTo(Destination.Cookies)

    fun onPrivacyRightsClicked() = navigator.navigateTo(Destination.PrivacyRights)

    fun onAppVersionClicked() = navigator.navigateTo(Destination.AppInformation)

    // Opens the privacy gate again over the activity, with the signed-in user's token.
    fun onUpdatePrivacySettingsClicked(activity: Activity) {
        viewModelScope.launch {
            // The token is awaited first, and only then is the consent screen resurfaced.
            integrationsManager.resurfaceConsent(activity, authManager.getToken())
        }
    }

    companion object
}
