package nl.alroren.navigation.splash

import app.di2.ContextualInitializer
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AsyncStore
import common.Logger2
import config.AppConfig
import app.analytics.events.AdvertisingIdProvider
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlin.time.Duration.Companion.seconds
import nl.alroren.api.AuthManager
import nl.alroren.api.AlrorenApi
import nl.alroren.api.SplashTipsQuery
import nl.alroren.api.UrlLoader
import nl.alroren.navigation.routes.Navigator
import app.logging2.AdEvent2
import app.logging2.CacheManager2
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import util.runSuspend

/**
 * Runs the splash and onboarding sequence: it waits for the cookie wall, runs a one-time data
 * migration if needed, then walks the onboarding steps stored as boolean flags, and finally shows
 * a Splash state built from banner data, a tip and countdown progress. Each UI callback stores its
 * flag and re-runs propagateState to move on.
 */
class SplashViewModel(
    private val keyValueStore: AsyncStore,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val authManager: AuthManager,
    private val exceptionLogger: Logger2,
    private val alrorenApi: AlrorenApi,
    private val urlLoader: UrlLoader,
    private val clock: Clock,
    private val appInitializer: AppInitializer,
    private val eventRouter: EventRouter,
    private val notificationService: CacheManager2,
    private val appConfig: AppConfig,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Becomes true once appInitializer.awaitCookieWall returns. propagateState checks it first,
     * and the migration coroutine collects it to re-evaluate the state.
     */
    private val cookieWallDoneFlow = MutableStateFlow(false)
    /**
     * Countdown progress from 0 towards 1, written by onBannerLoaded and reset to 0 on every
     * session reset. It feeds the Splash state through combine.
     */
    private val timerFlow = MutableStateFlow(0f)
    /**
     * Null until loadSplashData returns. A failed load yields fallback data, not null.
     */
    private val bannerDataFlow = MutableStateFlow<BannerData?>(null)
    /**
     * One random tip text, or null when the query gives no data or no tips.
     */
    private val tipsFlow = MutableStateFlow<String?>(null)

    private val _state = MutableStateFlow<SplashState>(SplashState.Empty)
    val state: StateFlow<SplashState> = _state

    /**
     * Resolved from the Koin global context on first access, so Koin must be running before a
     * callback touches it.
     */
    val navigator: Navigator by lazy { GlobalContext.get().get<Navigator>() }

    private var migrationJob: Job? = null
    private var needsMigration = false

    init {
        viewModelScope.launch {
            appInitializer.awaitCookieWall()
            cookieWallDoneFlow.value = true
        }

        viewModelScope.launch(ioDispatcher) {
            bannerDataFlow.value = loadSplashData()
        }

        viewModelScope.launch {
            val data = alrorenApi.query(SplashTipsQuery()).dataOrNull
            tipsFlow.value = data?.tipsNTricks?.randomOrNull()?.text
        }

        // Migration, which shows the Migration state, finishes before appInitializer.start and
        // before any onboarding step is chosen. A StateFlow collector first receives the current
        // value, so propagateState runs again right away and after every cookie-wall change.
        viewModelScope.launch {
            needsMigration = isFlagFalse(KEY_MIGRATION_DONE)
            if (needsMigration) {
                migrateData()
            }

            appInitializer.start()
            // Launched as a child because its collect never returns and would otherwise block the
            // state propagation below.
            viewModelScope.launch { logScreenName() }

            propagateState()
            cookieWallDoneFlow.collect { propagateState() }
        }

        viewModelScope.launch {
            appInitializer.sessionResetFlow.collect {
                timerFlow.value = 0f
            }
        }
    }

    /**
     * Anything other than a stored true, including a missing key, counts as false. For example, a
     * fresh install has no KEY_MIGRATION_DONE, so migration runs.
     */
    private suspend fun isFlagFalse(key: String): Boolean {
        return keyValueStore.fetchValue(key) != true
    }

    /**
     * This is a blocking load, so it runs on ioDispatcher. Any exception from loading or parsing
     * is logged and replaced by a placeholder BannerData.
     */
    private fun loadSplashData(): BannerData {
        return try {
            val jsonString = urlLoader.loadString(BANNER_INFO_URL)
            // Throws for text that is not a JSON object, and the catch below handles it.
            JSONObject(jsonString)
            Json.decodeFromString<BannerData>(jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
            exceptionLogger.logError(
                e,
                "Failed to load splash data from $BANNER_INFO_URL",
            )
            BannerData("", null, 0, null)
        }
    }

    /**
     * Distinct by class, so Splash updates that only change progress, tip or banner log no new
     * screen view. Finished and Empty map to null and log nothing.
     */
    private suspend fun logScreenName() {
        state
            .distinctUntilChanged { old, new -> old.javaClass == new.javaClass }
            .collect { state ->
                val name = when (state) {
                    is SplashState.OnboardingAccount -> "OnboardingAccount"
                    SplashState.OnboardingCookieConsent -> "OnboardingCookieWall"
                    SplashState.OnboardingTrackingConsent -> "OnboardingTargeting"
                    SplashState.OnboardingNotification -> "OnboardingNotifications"
                    SplashState.Migration -> "Migration"
                    is SplashState.Splash -> "Splash"
                    SplashState.Finished -> null
                    SplashState.Empty -> null
                }

                if (name != null) {
                    (eventRouter as AnalyticsTracker).onScreenChanged(name, false)
                }
            }
    }

    private suspend fun migrateData() {
        y80.a_2.a.o("====== starting data migration ======")
        _state.value = SplashState.Migration

        // The attempted flag is written before the work starts, so it stays set even if the
        // migration does not complete.
        keyValueStore.edit { putBoolean(KEY_MIGRATION_ATTEMPTED, true) }
        needsMigration = false

        // keep the migration screen visible for at least MIGRATION_DURATION
        val end = clock.now() + MIGRATION_DURATION
        // KEY_MIGRATION_DONE is written only after appInitializer.migrateData in this block.
        runSuspend {
            appInitializer.migrateData()
            keyValueStore.edit { putBoolean(KEY_MIGRATION_DONE, true) }
        }
        y80.a_2.a.k("migration done")
        // Waits out the rest of the minimum. For example, if migration took 0.5 s, this waits
        // about 1.5 s. When the remainder is zero or negative, delay returns at once.
        delay(end - clock.now())

        propagateState()
    }

    /**
     * The gates are checked in order: cookie wall, tracking consent, notification permission,
     * account prompt. The first unmet gate becomes the state. Example: the cookie wall is done and
     * the tracking flag is stored but the notification flag is not, so the state is
     * OnboardingNotification.
     */
    private suspend fun propagateState() {
        if (!cookieWallDoneFlow.value) {
            _state.value = SplashState.OnboardingCookieConsent
            return
        }

        if (isFlagFalse(KEY_SEEN_TRACKING_CONSENT)) {
            _state.value = SplashState.OnboardingTrackingConsent
            return
        }

        if (isFlagFalse(KEY_SEEN_NOTIFICATION_PERMISSION)) {
            _state.value = SplashState.OnboardingNotification
            return
        }

        if (isFlagFalse(KEY_SEEN_ACCOUNT_PROMPT)) {
            _state.value = SplashState.OnboardingAccount
            return
        }

        showSplash()
    }

    /**
     * The flag is stored before propagateState runs, so the check sees it and advances to the next
     * step.
     */
    private fun setOnboardingFlag(flag: String) {
        viewModelScope.launch {
            keyValueStore.edit { putBoolean(flag, true) }
            propagateState()
        }
    }

    /**
     * All three inputs are StateFlows and always hold a value, so combine emits a Splash state at
     * once. Its banner stays null until loading completes, and it updates on every change after
     * that.
     */
    private fun showSplash() {
        appConfig.run {
            combine(
                bannerDataFlow,
                tipsFlow,
                timerFlow
            ) { bannerData, tip, timeRemainingSeconds ->
                SplashState.Splash(bannerData, tip, timeRemainingSeconds)
            }.onEach {
                _state.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Choosing login opens the login URI and registers a listener. The flag is set only after a
     * successful login, so a failed login leaves the account prompt in place. Declining sets the
     * flag at once.
     */
    fun onAccountPrompt(isLoginDesired: Boolean) {
        if (isLoginDesired) {
            navigator.openInBrowser(authManager.getLoginUri())
            authManager.addLoginListener { isLoginSuccessful ->
                if (isLoginSuccessful) {
                    setOnboardingFlag(KEY_SEEN_ACCOUNT_PROMPT)
                }
            }
        } else {
            setOnboardingFlag(KEY_SEEN_ACCOUNT_PROMPT)
        }
    }

    fun onBannerLoaded(bannerId: Int?, success: Boolean) {
        val tracker = eventRouter as AnalyticsTracker
        tracker.trackEvent(
            AnalyticsEvent.SPLASH_BANNER_LOADED,
            mapOf(
                AnalyticsParam.SPLASH_BANNER_ID to bannerId?.toString().orEmpty(),
                AnalyticsParam.SPLASH_BANNER_LOADED to success.toString(),
            ) + tracker.screenSourceParams(AnalyticsScreen.Loading),
        )

        // A failed banner load finishes at once. Otherwise the countdown runs for SPLASH_DURATION
        // and then finishes.
        viewModelScope.launch {
            if (!success) {
                _state.value = SplashState.Finished
                return@launch
            }

            val start = clock.now()
            val end = start + SPLASH_DURATION
            while (clock.now() < end) {
                val total = SPLASH_DURATION.inWholeMilliseconds.toFloat()
                // Example: at 1500 ms elapsed, progress is 1500 / 3000 = 0.5.
                val progress = (clock.now() - start).inWholeMilliseconds.toFloat() / total
                timerFlow.value = progress
                delay(33) // check 30 times per second
                // stop when the clock does not advance
                if (clock.now() == start && SPLASH_DURATION > 0.seconds) {
                    break
                }
            }
            _state.value = SplashState.Finished
        }
    }

    /**
     * The flag is set first. With consent, the "app" topic is subscribed. Without consent, below
     * API 33, where notifications need no runtime permission, the refusal is applied through
     * disableNotifications.
     */
    fun onNotificationPermission(hasConsent: Boolean) {
        setOnboardingFlag(KEY_SEEN_NOTIFICATION_PERMISSION)

        if (hasConsent) {
            (eventRouter as AnalyticsTracker).setSubscribedTopics(setOf("app"))
        } else if (Build.VERSION.SDK_INT < 33) {
            (notificationService as AdEvent2).disableNotifications()
        }
    }

    fun onOpenBannerLink(data: SplashState.Splash) {
        val tracker = eventRouter as AnalyticsTracker
        // With no banner data, the reported id falls back to "0".
        tracker.trackEvent(
            AnalyticsEvent.SPLASH_BANNER_CLICKED,
            mapOf(
                AnalyticsParam.SPLASH_BANNER_ID to (data.bannerData?.bannerId ?: 0).toString(),
            ) + tracker.screenSourceParams(AnalyticsScreen.Loading),
        )
        // Nothing opens when there is no banner data or no deeplink.
        data.bannerData?.deeplinkUrl?.let {
            navigator.openInBrowser(it)
        }
    }

    fun onTrackingConsent(hasConsent: Boolean) {
        (advertisingIdProvider as ContextualInitializer).initialized = hasConsent
        setOnboardingFlag(KEY_SEEN_TRACKING_CONSENT)
    }

    companion object {
        /**
         * Keys in keyValueStore that hold true once the step is done. A missing key means the step
         * is still pending.
         */
        const val KEY_SEEN_TRACKING_CONSENT = "onboarding:tracking_consent"
        const val KEY_SEEN_NOTIFICATION_PERMISSION = "onboarding:notification"
        const val KEY_SEEN_ACCOUNT_PROMPT = "onboarding:account"
        const val KEY_MIGRATION_DONE = "onboarding:migration-done"
        const val KEY_MIGRATION_ATTEMPTED = "onboarding:migration-attempted"

        /**
         * Length of the countdown in onBannerLoaded.
         */
        private val SPLASH_DURATION = 3.seconds
        /**
         * Minimum time the Migration state stays visible.
         */
        private val MIGRATION_DURATION = 2.seconds

        // The "bannerInfoUrl" setting (a Koin property) points it at another host.
        private val BANNER_INFO_URL get() = GlobalContext.getOrNull()?.getProperty<String>("bannerInfoUrl") ?: "https://banners.splash.example/metadata-splashscreen.json"
    }
}
