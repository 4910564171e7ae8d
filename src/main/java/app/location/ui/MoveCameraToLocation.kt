/*
 * Function object that sets a camera to fixed coordinates, used as the initial setup of a
 * remembered camera state.
 */
package app.location.ui

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class MoveCameraToLocation(
    val latitude: Double,
    val longitude: Double,
    val zoomLevel: MutableState<Float>,
) : (CameraPositionState) -> Unit {
    override fun invoke(cameraPositionState: CameraPositionState): Unit {
        // Zoom is read from the state when this is invoked, not when it is constructed.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            LatLng(this.latitude, this.longitude),
            this.zoomLevel.value,
        )
    }
}
