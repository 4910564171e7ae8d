package app.launch

import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.CoroutineBlock
import app.config2.AsyncStore
import app.coroutine.SuspendBlock
import app.device.CurrentNetwork
import app.device.DeviceInfoProvider2
import app.display.AppSettingsStore
import app.offers.SwitchingFlow
import app.platform.DeviceRegistry
import app.platform.DeviceStateProvider
import app.startup.StartupTask
import com.google.android.gms.internal.ads.cf_2
import database.FlowOperator
import g10.d0_2
import j10.c2_2
import j10.l1_2
import j10.m1_2
import j10.t1_2
import j10.t_2
import j10.y_2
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

    val loading = t_2.c(true)
    val online = t_2.c(initiallyOnline)
    val eventFlow = t_2.b(0, 7, null)
    val events = eventFlow
    val displayState: FlowOperator
    val uiState: l1_2
    val navigating: c2_2
    val deepLink: c2_2
    val pendingDeepLink: c2_2

    companion object {}

    init {
        // These jobs run in viewModelScope, so they are cancelled when the ViewModel is cleared.
        d0_2.A(viewModelScope, null, CoroutineBlock(storage, null, 7), 3)
        d0_2.A(viewModelScope, null, StartupTask(appInitializer, this, navigator, null, 8), 3)
        // Assigned before uiState, which combines it with the other source flows.
        displayState = FlowOperator(SpreadPage.stateFlow, displayPropertiesProvider.properties, DisplayStateTransform(3, null), 3)
        d0_2.A(viewModelScope, null, SuspendBlock(5, this, oneSignalWrapper, null), 3)

        // Throws ClassCastException if a different DeviceStateProvider implementation is passed.
        val deviceInfoProvider = deviceStateProvider as DeviceInfoProvider2
        val manager = deviceInfoProvider.context.getSystemService("connectivity") as ConnectivityManager
        val networkState = deviceInfoProvider.networkState
        // Replace the network state and listen for default network changes
        if (!(networkState.value as CurrentNetwork).connected) {
            // Repeats with a fresh read of the value until the call returns true.
            while (true) {
                val value = networkState.value
                if (networkState.i(value, CurrentNetwork.copyWith(CurrentNetwork(false, null, false, false), null, false, false, 14))) break
            }
            // Registered only when the device starts disconnected; a connected start registers no
            // callback here.
            manager.registerDefaultNetworkCallback(cf_2(deviceInfoProvider, 8))
        }

        val initializationFlow = y_2(
            m1_2(SuspendBlock(appInitializer, null, 6)),
            InitFlowHandler(2, 0, null)
        )

        // Recomputed whenever any of the source flows emits; loading starts true and online starts
        // from initiallyOnline.
        uiState = t_2.z(
            t_2.k(loading, initializationFlow, online, SwitchingFlow(20, networkState, deviceInfoProvider), displayState, UiStateTransform(null)),
            viewModelScope,
            t1_2.c,
            EditCreator(false, true, false, false, true)
        )

        navigating = t_2.c(false)
        // Home is the starting target; null in pendingDeepLink means nothing is waiting.
        deepLink = t_2.c(DeepLink.Home)
        pendingDeepLink = t_2.c(null)

        // Runs for the ViewModel's lifetime and reacts to changes in any of the three flows.
        t_2.y(
            t_2.i(deepLink, pendingDeepLink, navigating, ClassDiscriminator(this, null)),
            viewModelScope
        )
    }
}
