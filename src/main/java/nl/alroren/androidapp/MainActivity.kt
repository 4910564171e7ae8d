/*
 * Hosts the app's single Compose UI and turns incoming intents into state it reads. handleIntent
 * runs for the launch intent and for every new intent: it completes OAuth callbacks, reports
 * ad-campaign attribution, and publishes a parsed link into deepLink. onResume refreshes the
 * force-update flag, the shared device type and the dark-mode flag. The content set in onCreate
 * collects these flows and passes them to AppTheme and AppRoot, so later changes recompose the UI.
 */
package nl.alroren.androidapp

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import app.launch.ActivityStartHandler
import app.theme.AppTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.config2.ErrorHandler
import app.device.DeviceTypeProvider as BoundsProvider
import m20.DeviceType
import nl.alroren.androidapp.navigation.DeepLink
import nl.alroren.androidapp.navigation.parseDeepLink
import nl.alroren.api.AuthManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.featureflags.RemoteConfigSource
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter

class MainActivity : ComponentActivity(), KoinComponent {

    /**
     * Null means there is no link to open; the content collects this flow and hands each value to
     * AppRoot.
     */
    internal val deepLink = MutableStateFlow<DeepLink?>(null)

    private val remoteConfig: RemoteConfigSource by inject()
    /**
     * Starts at false; the content compares it with true, so a null value also counts as no forced
     * update.
     */
    private val forceUpdate = MutableStateFlow<Boolean?>(false)

    /**
     * Lazy, so the activity is fully constructed before it is passed in.
     */
    private val activityStartHandler by lazy { ActivityStartHandler(this, 1) }


    private fun handleIntent(intent: Intent?) {
        // Check the custom "universallink" extra first, then fall back to the data URI.
        val uri = intent?.getStringExtra("universallink")?.toUri()
            ?: intent?.data

        // Clearing the value drops any link left over from an earlier intent.
        if (uri == null) {
            deepLink.value = null
            return
        }

        // OAuth login callback
        if (uri.host == "oauth") {
            // If either parameter is missing, the method returns at once and leaves the current
            // deep link as it was.
            val code = uri.getQueryParameter("code") ?: return
            val state = uri.getQueryParameter("state") ?: return
            val authManager: AuthManager = get()
            get<ErrorHandler>().launchCatching("login callback failed") {
                authManager.authCodeGrantCallback(code, state)
            }
            // An OAuth callback is never parsed as a deep link, so deepLink keeps its old value.
            return
        }

        // Extract UTM/campaign attribution from the link's query parameters.
        val utmSource = uri.getQueryParameter("utm_source") ?: uri.getQueryParameter("media_source")
        val utmMedium = uri.getQueryParameter("utm_medium")
        val utmCampaign = uri.getQueryParameter("utm_campaign") ?: uri.getQueryParameter("campaign")
        val eventRouter: EventRouter = get()
        // The event fires only if at least one of the three values is present. For example,
        // ?utm_campaign=spring reports source "direct", medium "" and campaign "spring".
        if (utmCampaign != null || utmSource != null || utmMedium != null) {
            eventRouter.openedFromAd(
                utmSource = utmSource ?: "direct",
                utmMedium = utmMedium ?: "",
                utmCampaign = utmCampaign ?: ""
            )
        }

        // Only utm_medium=push counts as Push; any other medium, or none, counts as External.
        val analyticsScreen = if (utmMedium == "push")
            AnalyticsScreen.Push
        else
            AnalyticsScreen.External

        val parsed = parseDeepLink(uri, analyticsScreen)
        deepLink.value = parsed
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        // Limiting this to a fresh start means that recreating the activity with saved state does
        // not handle the launching intent a second time, so it does not send its attribution event
        // again or emit its link again.
        if (savedInstanceState == null) handleIntent(intent)
        val eventRouter: EventRouter = get()

        // Because this runs in lifecycleScope, the call is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            activityStartHandler.onActivityCreated(this@MainActivity)
        }
        lifecycle.addObserver(eventRouter)

        // Makes this activity available to Koin definitions.
        loadKoinModules(module { single<ComponentActivity> { this@MainActivity } })

        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val layoutState: DeviceType by BoundsProvider.deviceType.collectAsState()
            val currentDeepLink by deepLink.collectAsStateWithLifecycle()
            val mustUpdate by forceUpdate.collectAsStateWithLifecycle()
            val isDarkMode by BoundsProvider.darkMode.collectAsState()

            AppTheme(layoutState = layoutState) {
                AppRoot(deepLink = currentDeepLink, forceUpdate = mustUpdate == true, darkMode = isDarkMode)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so a changed remote value applies after the user returns to the
        // app.
        forceUpdate.value = remoteConfig.getBoolean("force_update")

        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        val bounds = windowMetrics.bounds
        val density = resources.displayMetrics.density
        // Converts pixels to dp. For example, 1600px at density 2.0 is 800dp: TABLET_PORTRAIT in
        // portrait, but MOBILE in landscape because 800 is below 1000.
        val windowSize = DpSize((bounds.width() / density).dp, (bounds.height() / density).dp)
        val configuration = resources.configuration

        // A window counts as a tablet from 1000dp wide in landscape or above 600dp wide in portrait.
        val isLandscape = windowSize.width >= 1000.dp && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isTablet = windowSize.width > 600.dp && configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Since only one orientation holds at a time, this yields TABLET_PORTRAIT only for
        // portrait windows wider than 600dp, TABLET_LANDSCAPE for landscape windows from 1000dp
        // wide, and MOBILE for all other windows.
        BoundsProvider.deviceType.value = if ((isLandscape || isTablet) && isPortrait) {
            DeviceType.TABLET_PORTRAIT
        } else if (!isLandscape) {
            DeviceType.MOBILE
        } else {
            DeviceType.TABLET_LANDSCAPE
        }

        // Only MOBILE locks the orientation, so a phone-sized window stays in portrait.
        if (BoundsProvider.deviceType.value == DeviceType.MOBILE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Masking uiMode keeps only its night-mode bits, so the comparison is unaffected by the
        // other bits.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        BoundsProvider.darkMode.value = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
