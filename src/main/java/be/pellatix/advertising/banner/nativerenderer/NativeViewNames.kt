package be.pellatix.advertising.banner.nativerenderer

import ads.nativerender.NativeAdParams
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nativead.NativeAdRenderer

// The names the native view gives its components' rendering and the Xandr view's native params
// (its click handler factory).

@Composable
fun NativeAdRenderer.Render(modifier: Modifier) = render(modifier)

val NativeAdParams.nativeAdResponse get() = request

val NativeAdParams.adResponseListener get() = config

val NativeAdParams.adUnitId: String? get() = placementId

val NativeAdParams.nativeAdResponseModel get() = model

val NativeAdParams.adConfig get() = tracker
