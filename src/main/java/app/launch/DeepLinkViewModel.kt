package app.launch

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import app.analytics.events.AnalyticsScreen
import app.core.OneSignalManager
import app.device.CurrentNetwork
import nl.alroren.androidapp.navigation.parseDeepLink
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AsyncStore
import app.device.DeviceInfoProvider2
import app.device.DeviceStateProvider
import app.notifications.DarkModeSetting
import app.notifications.DarkModeSettingSource as AppSettingsStore
import app.push.DeviceRegistry
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.BottomNavScreen
import nl.alroren.navigation.scaffold.AppUiController
import nl.alroren.androidapp.navigation.DeepLink
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.splash.AppInitializer

class DeepLinkViewModel(
    initiallyOnline: Boolean,
    appInitializer: AppInitializer,
    deviceStateProvider: DeviceStateProvider,
    displayPropertiesProvider: AppSettingsStore,
    storage: AsyncStore,
    oneSignalWrapper: DeviceRegistry,
    navigator: Navigator
) : ViewModel() {

    val loading = MutableStateFlow(true)
    val online = MutableStateFlow(initiallyOnline)
    val eventFlow = MutableSharedFlow<Any>(0, 7)
    val events = eventFlow
    val displayState: StateFlow<Boolean>
    val uiState: StateFlow<LaunchState>
    /** True once the splash is done, so links can be followed. */
    val navigating = MutableStateFlow(false)
    val deepLink: MutableStateFlow<DeepLink?>
    /** The controller of the shown graph; null until [onUiControllerReady]. */
    val pendingDeepLink = MutableStateFlow<AppUiController?>(null)

    /** The system's dark mode as the activity last saw it (SpreadPage.stateFlow in the decompiled form). */
    val systemDarkMode = MutableStateFlow(false)
    /** The remote force_update flag as the activity last read it. */
    val forceUpdate = MutableStateFlow(false)
    private val splashFinished = MutableStateFlow(false)
    /** Bottom-bar selections that deep links ask for; [observe] hands them to the controller. */
    val bottomNavEvents = MutableSharedFlow<Pair<BottomNavScreen, Array<Pair<String, Any?>>>>(0, 7)

    val state: StateFlow<LaunchState> get() = uiState

    companion object {
        private const val DARK_MODE_KEY = "top-level:dark-mode-setting"
    }

    init {
        // These jobs run in viewModelScope, so they are cancelled when the ViewModel is cleared.
        // The stored dark-mode choice (true dark, false light, absent system) is published once,
        // and every later choice is stored the same way.
        viewModelScope.launch {
            displayPropertiesProvider.publish(when (storage.fetchValue(DARK_MODE_KEY)) {
                true -> DarkModeSetting.DARK
                false -> DarkModeSetting.LIGHT
                else -> DarkModeSetting.SYSTEM
            })
            displayPropertiesProvider.state.drop(1).collect { setting ->
                storage.edit {
                    if (setting == DarkModeSetting.SYSTEM) remove(DARK_MODE_KEY)
                    else putBoolean(DARK_MODE_KEY, setting == DarkModeSetting.DARK)
                }
            }
        }
        // A new session (the app opened again after a pause) starts over at Home.
        viewModelScope.launch {
            appInitializer.sessionResetFlow.collect { navigator.resetNavigation() }
        }
        // Assigned before uiState, which combines it with the other source flows: the chosen mode,
        // or the system's for SYSTEM.
        displayState = combine(systemDarkMode, displayPropertiesProvider.state) { systemDark, setting ->
            setting == DarkModeSetting.DARK || (setting == DarkModeSetting.SYSTEM && systemDark)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // Links that a push message carries open here once the push SDK is set up.
        viewModelScope.launch {
            (oneSignalWrapper as OneSignalManager).setupClickListener { url ->
                url?.let { parseDeepLink(Uri.parse(it), AnalyticsScreen.Push) }?.let(::handleLink)
            }
        }

        // Throws ClassCastException if a different DeviceStateProvider implementation is passed.
        val deviceInfoProvider = deviceStateProvider as DeviceInfoProvider2
        val manager = deviceInfoProvider.context.getSystemService("connectivity") as ConnectivityManager
        val networkState = deviceInfoProvider.networkState
        // Replace the network state and listen for default network changes, once per provider.
        if (!networkState.value.isListening) {
            // Repeats with a fresh read of the value until the call returns true.
            while (true) {
                val value = networkState.value
                if (networkState.compareAndSet(value, CurrentNetwork(false, null, false, false).copy(isListening = true))) break
            }
            manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    networkState.value = networkState.value.copy(isAvailable = true)
                }
                override fun onLost(network: Network) {
                    networkState.value = networkState.value.copy(isAvailable = false, networkCapabilities = null)
                }
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    networkState.value = networkState.value.copy(networkCapabilities = capabilities)
                }
                override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                    networkState.value = networkState.value.copy(isBlocked = blocked)
                }
            })
        }
        // Online means available, listened to, not blocked, with internet and validated capabilities over
        // Wi-Fi, VPN, cellular or ethernet; the warning follows each later network state.
        networkState.drop(1).onEach { state ->
            val capabilities = state.networkCapabilities
            online.value = state.isAvailable && state.isListening && !state.isBlocked && capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_CELLULAR,
                    NetworkCapabilities.TRANSPORT_ETHERNET).any(capabilities::hasTransport)
        }.launchIn(viewModelScope)

        // Emits true only once the app initializer is done.
        val initializationFlow = flow { appInitializer.awaitDone(); emit(true) }.onStart { emit(false) }

        // Recomputed whenever any of the source flows emits; loading starts true and online starts
        // from initiallyOnline.
        uiState = combine(
            combine(loading, initializationFlow, online) { loading, initialized, online -> Triple(loading, initialized, online) },
            displayState, splashFinished, forceUpdate,
        ) { (loading, initialized, online), dark, splashDone, force ->
            LaunchState(
                contentVisible = initialized && !loading,
                splashVisible = !splashDone,
                updatePromptVisible = force && splashDone,
                theme = dark,
                contentEnabled = online,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, LaunchState(false, true, false, false, true))
        viewModelScope.launch { appInitializer.awaitDone(); loading.value = false }

        // Home is the starting target; a link is followed once the splash is done and the graph's
        // controller is known.
        deepLink = MutableStateFlow(DeepLink.Home)

        // Runs for the ViewModel's lifetime and reacts to changes in any of the three flows.
        combine(deepLink, pendingDeepLink, navigating) { link, controller, ready ->
            DeepLinkNavigationLambda(this)(link, controller, ready)
        }.launchIn(viewModelScope)
    }

    /** Hands the bottom-bar selections that links ask for to [appUiController] while [lifecycleOwner] lives. */
    suspend fun observe(appUiController: AppUiController, lifecycleOwner: LifecycleOwner) {
        bottomNavEvents.collect { (screen, args) ->
            appUiController.onNavBarSelectionChanged(screen, lifecycleOwner,
                *args.map { it.first to it.second.toString() }.toTypedArray())
        }
    }

    fun handleLink(link: DeepLink) {
        deepLink.value = link
    }

    fun onSplashFinished() {
        splashFinished.value = true
        navigating.value = true
    }

    /** The user chose to update; the prompt stays, since the update is forced. */
    fun onUpdateForced() {
        eventFlow.tryEmit("forced_update")
    }

    fun onUiControllerReady(appUiController: AppUiController) {
        appUiController.onGraphReady()
        pendingDeepLink.value = appUiController
    }
}
