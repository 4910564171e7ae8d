/*
 * Builds the location settings screen in Compose. The route function gets a LocationViewModel from
 * Koin, keyed on the edit-mode flag, and collects its location state. It passes that state to the
 * stateless content function, along with callbacks that forward to view-model methods. The content
 * function derives the postal code and a starting radius, keeps a snackbar host and a coroutine
 * scope, and hands everything to a Scaffold whose body is the form. User actions go back up
 * through the callbacks, and new view-model state recomposes the screen.
 */
package app.location3

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.common.SaveLocationHandler
import app.location2.LocationViewData
import app.location2.LocationViewModel
import com.google.android.gms.location.LocationServices
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class LocationSettingsScreen(val value: Any, val tag: Int)

@Composable
fun LocationSettingsContent(locationViewData: LocationViewData, onSaveButtonClicked: SaveLocationHandler, onLocateClicked: (Boolean) -> Unit, onBackClicked: () -> Unit, onDistanceChanged: (Int) -> Unit, onCheckPostalCode: (String) -> Boolean, onPickLocation: () -> Unit) {
    /**
     * A null location or postal code gives an empty string. The radius state below is remembered
     * without a key, so it takes its value only from the first composition's location; later
     * changes to locationViewData do not reset it.
     */
    val postalCode = locationViewData.location?.postalCode ?: ""
    // Raio padrão de 2000 quando nenhuma localização foi definida.
    val radius = remember { mutableIntStateOf(locationViewData.location?.radius ?: 2000) }
    /**
     * The snackbar host state and scope are remembered so they survive recomposition, and both are
     * handed to the form.
     */
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = { LocationSettingsTopBar(onBackClicked = onBackClicked) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { paddingValues ->
            LocationSettingsForm(
                paddingValues = paddingValues,
                locationViewData = locationViewData,
                postalCode = postalCode,
                radius = radius,
                scope = scope,
                onSaveButtonClicked = onSaveButtonClicked,
                onCheckPostalCode = onCheckPostalCode,
                onLocateClicked = onLocateClicked,
                onDistanceChanged = onDistanceChanged,
                snackbarHostState = snackbarHostState,
                onPickLocation = onPickLocation,
            )
        },
    )
}

/**
 * By default the view model comes from Koin with inEditMode as its parameter; a caller may pass
 * its own instance instead.
 */
@Composable
fun LocationSettingsRoute(inEditMode: Boolean, viewModel: LocationViewModel = koinViewModel(parameters = { parametersOf(inEditMode) })) {
    // collectAsState recomposes this function each time the view model's location state emits.
    val locationState by viewModel.locationState.collectAsState()
    val context = LocalContext.current
    // The fused location client is fetched here and passed to onLocateClicked together with the
    // permission result.
    val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    val value = locationState
    // These method references are remembered per view model so they keep the same identity across
    // recompositions. The save and locate lambdas below are not remembered and are created anew
    // each time.
    val onBackClicked = remember(viewModel) { viewModel::onBackClicked }
    val onDistanceChanged = remember(viewModel) { viewModel::onDistancePreferenceChanged }
    val checkPostalCode = remember(viewModel) { viewModel::checkPostalCode }
    val onEditLocation = remember(viewModel) { viewModel::onEditLocation }
    LocationSettingsContent(
        locationViewData = value,
        onSaveButtonClicked = SaveLocationHandler { viewModel.onSaveButtonClicked(it) },
        onLocateClicked = { granted -> viewModel.onLocateClicked(granted, fusedClient) },
        onBackClicked = onBackClicked,
        onDistanceChanged = onDistanceChanged,
        onCheckPostalCode = checkPostalCode,
        onPickLocation = onEditLocation,
    )
}
