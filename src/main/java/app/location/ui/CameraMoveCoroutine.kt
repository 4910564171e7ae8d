/*
 * Sets a map camera to the given coordinates in one assignment, with bearing and tilt reset to
 * their defaults.
 */
package app.location.ui

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal suspend fun CameraMoveCoroutine(
    cameraPositionState: CameraPositionState,
    latitude: Double,
    longitude: Double,
    zoomLevel: MutableState<Float>,
) {
    // Zoom is read from the state when this runs, so a new zoom value is picked up.
    cameraPositionState.position = CameraPosition.fromLatLngZoom(
        LatLng(latitude, longitude),
        zoomLevel.value,
    )
}
