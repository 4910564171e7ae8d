package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.analytics.events.SettingKey
import app.config2.AsyncStore
import app.coroutine3.NetworkMonitor
import app.logging2.CacheManager2
import app.newsletter.Newsletter
import app.newsletter.NewsletterRepository
import app.push.DeviceRegistry
import j10.t1_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.alroren.api.AuthManager
import nl.alroren.navigation.routes.Navigator

class NotificationsViewModel(
    internal val storage: AsyncStore,
    private val navigator: Navigator,
    authManager: AuthManager,
    internal val profileRepository: NetworkMonitor,
    internal val notificationsRepository: NewsletterRepository,
    private val notificationService: CacheManager2,
    internal val eventRouter: EventRouter,
    internal val oneSignal: DeviceRegistry
) : ViewModel() {

    private val pushEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(notificationService.areNotificationsEnabled())
    internal val newsletterEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val emailOptInState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val lastError: MutableStateFlow<Any?> = MutableStateFlow(null)
    internal val emailInput: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Changes to emailOptInState and lastError re-run this block but yield an equal view state,
     * which stateIn drops.
     */
    private val combinedState = combine(
        pushEnabledState,
        newsletterEnabledState,
        emailOptInState,
        lastError,
        emailInput
    ) { pushEnabled, newsletterEnabled, _, _, knownEmail ->
        NotificationsViewState(pushEnabled, newsletterEnabled, knownEmail)
    }

    /**
     * Observers see all-false and null until the combined flow first emits.
     */
    val viewStateFlow: StateFlow<NotificationsViewState> = combinedState.stateIn(viewModelScope, t1_2.b, NotificationsViewState(false, false, null))
    /**
     * Starts empty. NewsletterOptInLambda and EmailOptOutLambda skip when it is empty.
     */
    internal var pendingSubscriptions: List<Newsletter> = emptyList()

    internal val newsletterSubscriptions: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    /**
     * Set semantics, so adding an existing key changes nothing.
     */
    fun addSubscription(subscription: String) {
        newsletterSubscriptions.value = newsletterSubscriptions.value + subscription
    }

    companion object {}

    init {
        // The login state is read once at construction, and a null profile leaves emailInput null.
        if (authManager.isLoggedIn.value) viewModelScope.launch { profileRepository.fetchProfile()?.let { emailInput.value = it.email } }
        // Re-reads the push setting, which was already read synchronously for the initial value.
        viewModelScope.launch { pushEnabledState.value = notificationService.areNotificationsEnabled() }
        // newsletterEnabledState follows whether "email" is in the set.
        viewModelScope.launch { newsletterSubscriptions.collectLatest { subscriptions -> newsletterEnabledState.value = "email" in subscriptions } }
    }

    fun onBackClicked() = navigator.goBack()

    /**
     * Flips the shown push setting and tracks the new value; the system setting itself is read
     * again when the screen resumes.
     */
    fun togglePushNotification() {
        val next = !pushEnabledState.value
        eventRouter.trackSettingChanged(SettingKey.NOTIFICATIONS, if (next) "on" else "off")
        pushEnabledState.value = next
    }

    /** Reads the push setting and the newsletter subscriptions again, each in its own coroutine. */
    fun refreshNotificationsSettings() {
        viewModelScope.launch { updatePushNotificationState() }
        viewModelScope.launch { loadSubscriptions() }
    }

    /** Stores and tags the email and subscribes it to the newsletter, in two coroutines. */
    fun onNewsletterSubscribe(email: String) {
        viewModelScope.launch { NewsletterOptInLambda(this@NotificationsViewModel, email)() }
        viewModelScope.launch { EmailOptInLambda(this@NotificationsViewModel, email)() }
    }

    /** Unsubscribes the profile's email and resets the stored opt-in, in two coroutines. */
    fun onNewsletterUnsubscribe() {
        viewModelScope.launch { EmailOptOutLambda(this@NotificationsViewModel)() }
        viewModelScope.launch { EmailOptInResetLambda(this@NotificationsViewModel)() }
    }

    /** "app" follows the push setting in the subscriptions. */
    private fun updatePushNotificationState() {
        val enabled = notificationService.areNotificationsEnabled()
        pushEnabledState.value = enabled
        if (enabled) addSubscription("app") else newsletterSubscriptions.value = newsletterSubscriptions.value - "app"
    }

    /** The newsletters on offer, and "email" when the known email is subscribed to the first. */
    private suspend fun loadSubscriptions() {
        pendingSubscriptions = notificationsRepository.getNewsletters()
        val email = emailInput.value ?: return
        val newsletter = pendingSubscriptions.firstOrNull() ?: return
        if (notificationsRepository.isEmailSubscribed(email, newsletter.id)) addSubscription("email")
    }
}
