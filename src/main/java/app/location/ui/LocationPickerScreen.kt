package app.location.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import app.address.form.RangeSelector as DistanceSelector
import kotlin.jvm.internal.Ref
import app.folder5.LocationData
import app.folder5.MapZoomConfig
import nl.galrelor.reclamefolderandroid.R
import permissions.rememberLocationPermissionLauncher

/**
 * Composable screen that shows a map around the current location,
 * a selector for the search distance and a button to locate the user.
 *
 * When [locationState] is `null`, the map is centred on the default coordinates.
 *
 * @param locationState The current location information (or null if not set).
 * @param savedRadius The selected radius for location-based operations, stored in a MutableState.
 * @param onLocateClicked Callback to trigger location retrieval logic.
 * @param onDistanceChanged Callback triggered when the user changes the distance of the region they want.
 */
@Composable
fun LocationPickerScreen(
    locationState: LocationData?,
    savedRadius: MutableState<Int>,
    onLocateClicked: () -> Unit,
    onDistanceChanged: (Int) -> Unit,
) {
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current
    // The locate button and the launcher callback share this same instance, so a flag set by one
    // is seen by the other.
    val hasLocationPermission = remember { Ref.BooleanRef() }
    // Remembered, so the check runs once. Preview inspection mode counts as granted, so previews
    // never ask for permission.
    remember {
        hasLocationPermission.element = isInspectionMode ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }
    // After the permission dialog, the callback runs onLocateClicked and then marks the permission
    // as granted.
    val permissionLauncher = rememberLocationPermissionLauncher(
        FlagSettingAction(onLocateClicked, hasLocationPermission, 0),
    )
    // Overwritten on every composition below. The state mainly gives the camera callbacks a shared
    // zoom to read.
    val zoomLevel = remember { mutableStateOf(12f) }
    // Without a location the map centres on the MapZoomConfig defaults. A location without a
    // postal code is shown at zoom 8.
    val latitude = locationState?.latitude ?: MapZoomConfig.latitude
    val longitude = locationState?.longitude ?: MapZoomConfig.longitude
    val postalCode = locationState?.postalCode
    // Zoom to the saved radius once a postal code is known, otherwise show a wider area
    zoomLevel.value = if (!postalCode.isNullOrBlank()) {
        // The lookup is by radius in metres. A radius with no entry falls back to zoom 12.
        (MapZoomConfig.zoomLevels as Map<*, *>)[savedRadius.value] as Float? ?: 12f
    } else {
        8f
    }
    // init runs only when the camera state is first created. Later moves come from the
    // LaunchedEffect.
    val cameraPositionState = rememberCameraPositionState(
        init = MoveCameraToLocation(latitude, longitude, zoomLevel),
    )
    // Keyed on radius and location, so changing either one re-centres and re-zooms the camera.
    LaunchedEffect(savedRadius.value, locationState) {
        CameraMoveCoroutine(cameraPositionState, latitude, longitude, zoomLevel)
    }
    Box {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
        ) {
            if (locationState != null) {
                // The radius is in metres, as Circle takes it. It is drawn only for a known
                // location, never at the default coordinates.
                Circle(
                    center = LatLng(latitude, longitude),
                    radius = savedRadius.value.toDouble(),
                )
            }
        }
        Column {
            // The local state is updated before onDistanceChanged, so the circle and zoom follow
            // the selection even if the caller ignores it.
            DistanceSelector(
                Modifier.padding(16.dp),
                MapZoomConfig.distanceLabels,
                savedRadius.value,
            ) { distance ->
                savedRadius.value = distance
                onDistanceChanged(distance)
            }
            val locateString = stringResource(R.string.locate)
            // Without permission this launches the request instead of locating.
            Button(
                onClick = LocationPermissionAction(hasLocationPermission, onLocateClicked, permissionLauncher, 0),
                modifier = Modifier
                    .height(38.dp)
                    .padding(end = 12.dp)
                    .align(Alignment.End)
                    .semantics { contentDescription = locateString },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            ) {
                // No description, since the button's semantics already carry the locate text.
                Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
            }
        }
    }
}
