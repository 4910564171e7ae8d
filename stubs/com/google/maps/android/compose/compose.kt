// Stands for Google maps-compose (com.google.maps.android:maps-compose), which the registry serves but Maven
// cannot read (its POM imports androidx.compose:compose-bom, which the registry lacks). Called members only:
// CameraPositionState (position), rememberCameraPositionState(init), GoogleMap(modifier, cameraPositionState,
// content) and Circle(center, radius). The map is the served play-services-maps MapView; camera and circles
// are handed to its GoogleMap once that is ready (without Play services it never is, and the view stays empty).
package com.google.maps.android.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

/** The camera of a map: setting [position] moves the map there. */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

private val LocalMap = staticCompositionLocalOf<com.google.android.gms.maps.GoogleMap?> { null }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    content: @Composable () -> Unit = {},
) {
    var map by remember { mutableStateOf<com.google.android.gms.maps.GoogleMap?>(null) }
    AndroidView(
        factory = { context -> MapView(context).apply { onCreate(Bundle()); getMapAsync { map = it } } },
        modifier = modifier,
    )
    LaunchedEffect(map, cameraPositionState) {
        val ready = map ?: return@LaunchedEffect
        snapshotFlow { cameraPositionState.position }.collect {
            ready.moveCamera(CameraUpdateFactory.newCameraPosition(it))
        }
    }
    CompositionLocalProvider(LocalMap provides map, content = content)
}

@Composable
fun Circle(center: LatLng, radius: Double = 0.0) {
    val map = LocalMap.current
    DisposableEffect(map, center, radius) {
        val circle = map?.addCircle(CircleOptions().center(center).radius(radius))
        onDispose { circle?.remove() }
    }
}
