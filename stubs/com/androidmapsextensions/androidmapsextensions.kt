// Stands for android-maps-extensions (the registry's 2.4.0 is built on the old support library,
// not AndroidX): the extended map over Google Maps' own SupportMapFragment, with markers that
// carry a data object.
package com.androidmapsextensions

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * Wraps the Google Maps map so that markers carry a data object: addMarker records each real
 * marker's wrapper, and the click listener looks up that wrapper to pass it on.
 * getExtendedMapAsync builds the wrapper once per fragment and reuses it.
 */
fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

open class SupportMapFragment : com.google.android.gms.maps.SupportMapFragment() {
    private var extendedMap: GoogleMap? = null

    fun getExtendedMapAsync(callback: OnMapReadyCallback) {
        getMapAsync { map ->
            val extended = extendedMap ?: GoogleMap(map).also { extendedMap = it }
            callback.onMapReady(extended)
        }
    }
}

class GoogleMap(val map: com.google.android.gms.maps.GoogleMap) {
    private val markers = HashMap<com.google.android.gms.maps.model.Marker, Marker>()

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnCameraChangeListener {
        fun onCameraChange(position: CameraPosition)
    }

    fun getCameraPosition(): CameraPosition = map.cameraPosition
    fun getUiSettings(): UiSettings = map.uiSettings
    @Suppress("MissingPermission")
    fun setMyLocationEnabled(enabled: Boolean) { map.isMyLocationEnabled = enabled }
    fun moveCamera(update: CameraUpdate) = map.moveCamera(update)
    fun animateCamera(update: CameraUpdate) = map.animateCamera(update)

    fun addMarker(options: MarkerOptions): Marker {
        val real = map.addMarker(options.real)!!
        return Marker(real, options.data).also { markers[real] = it }
    }

    /** Reported when the camera comes to rest. */
    fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        map.setOnCameraIdleListener(listener?.let { { it.onCameraChange(map.cameraPosition) } })
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        map.setOnMarkerClickListener(listener?.let { l -> { real -> markers[real]?.let(l::onMarkerClick) ?: false } })
    }
}

class MarkerOptions {
    val real = com.google.android.gms.maps.model.MarkerOptions()
    var data: Any? = null
        private set

    fun position(position: LatLng): MarkerOptions = apply { real.position(position) }
    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { real.icon(icon) }
    fun data(data: Any?): MarkerOptions = apply { this.data = data }
}

class Marker(val real: com.google.android.gms.maps.model.Marker, private val data: Any?) {
    fun <T> getData(): T? {
        @Suppress("UNCHECKED_CAST")
        return data as T?
    }

    fun setIcon(icon: BitmapDescriptor?) = real.setIcon(icon)
}
