/*
 * Composes the location settings screen: a title bar, then a form that either edits a postal code
 * or shows the saved location, followed by a radius selector and a locate button. A postal code is
 * saved through SaveLocationHandler, and a false result launches a snackbar in the given scope.
 * The radius lives in the caller's MutableIntState, which the selector writes before calling
 * onDistanceChanged. The locate button checks the location permissions itself and asks for them
 * through an activity-result launcher when neither is granted.
 */
package app.location3

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.address.form.RangeSelector
import app.address.form.SavedLocationCard
import app.common.SaveLocationHandler
import app.folder5.MapZoomConfig
import app.location.ui.PostalCodeScreen
import app.location2.LocationViewData
import components.AppButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R

/** The location settings' title bar with its back button. */
@Composable
fun LocationSettingsTopBar(onBackClicked: () -> Unit) {
    TopAppBar(onBackClick = onBackClicked, title = stringResource(R.string.menu_item_my_location))
}

/**
 * The postal code field while editing (or with no location), else the saved location with a
 * button to change it; below them the radius and the button that locates the device. A postal
 * code without a location shows a snackbar.
 */
@Composable
fun LocationSettingsForm(
    paddingValues: PaddingValues,
    locationViewData: LocationViewData,
    postalCode: String,
    radius: MutableIntState,
    scope: CoroutineScope,
    onSaveButtonClicked: SaveLocationHandler,
    onCheckPostalCode: (String) -> Boolean,
    onLocateClicked: (Boolean) -> Unit,
    onDistanceChanged: (Int) -> Unit,
    snackbarHostState: SnackbarHostState,
    onPickLocation: () -> Unit,
) {
    val context = LocalContext.current
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the coroutine that shows the snackbar.
    val notFound = stringResource(R.string.postal_code_not_found)
    // The permission answer goes on to the view model: either permission is enough to locate.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onLocateClicked(result.values.any { it })
    }
    val location = locationViewData.location
    Column(modifier = Modifier.padding(paddingValues)) {
        // Edit mode wins over a saved location; with no saved location the postal code field is
        // the only choice.
        if (locationViewData.inEditMode || location == null) {
            PostalCodeScreen(postalCode, radius.intValue, { code, _ ->
                if (!onSaveButtonClicked.save(code)) {
                    // A false result from save means the code gave no location, so the user is
                    // told with the snackbar.
                    scope.launch { snackbarHostState.showSnackbar(notFound) }
                }
            }, onCheckPostalCode)
        } else {
            SavedLocationCard(Modifier.padding(16.dp), location, onPickLocation)
        }
        // The selector reads its value from radius, so writing radius first keeps the shown range
        // in step before the callback runs.
        RangeSelector(Modifier.padding(horizontal = 16.dp), MapZoomConfig.distanceLabels, radius.intValue) { distance ->
            radius.intValue = distance
            onDistanceChanged(distance)
        }
        AppButton(R.string.locate, Modifier.padding(16.dp)) {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // Either permission already granted is enough to skip the prompt and locate right
            // away.
            if (permissions.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
                onLocateClicked(true)
            } else {
                // The launcher's callback passes on whether any of the two permissions was
                // granted.
                permissionLauncher.launch(permissions)
            }
        }
    }
}
