/*
 * Serves as a one-argument callback for Compose hooks such as value changes, layout positioning,
 * drawing, graphics layers and semantics. Its `kind` picks what to do with the argument: store it,
 * or a value derived from it, in `state`; read `state` to drive drawing, scaling or a semantics
 * flag; or call a function kept in `state`. Every branch except kind 20 assumes `state` is
 * non-null and throws on null. Kind 9 returns a `Float`; every other branch returns `Unit`.
 */
package app.nativead

import coordinates.LayoutExtensions
import androidx.compose.runtime.MutableState
import drag.PackedOffset
import drawing.DrawScopeHolder
import geometry.Region
import androidx.compose.ui.graphics.GraphicsLayerScope
import graphics.TransformOrigins
import androidx.compose.ui.layout.LayoutCoordinates
import logging.LogUtil
import nl.alroren.feature.priderel.BarcodeWidgetConfigurationActivity
import app.layout.lookahead.DrawWrapper
import params.DeviceParamKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import coil3.compose.AsyncImagePainter
import app.semantics.SemanticsUtil
import app.util.StringHelpers
import app.ui.gesture.ZoomInfo

class StateUpdater(@JvmField val state: MutableState<Any?>?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val v = p1 as Boolean
                state!!.value = v
                return Unit
            }
            1 -> {
                p1 as Boolean
                // The Boolean argument is cast but its value is ignored, so kind 1 always writes
                // `true`.
                state!!.value = true
                return Unit
            }
            2 -> {
                val wrapper = p1 as DrawScopeHolder
                // Drawing happens only while `state` holds `true`; the state must hold a `Boolean`
                // for the cast to succeed.
                if (state!!.value as Boolean) {
                    (wrapper as DrawWrapper).draw()
                }
                return Unit
            }
            3 -> {
                val scale = p1 as Float
                // A scale of 1.0 stores `false` and 1.5 stores `true`; only values strictly above
                // 1 count.
                state!!.value = scale > 1f
                return Unit
            }
            4 -> {
                val event = p1 as LayoutCoordinates?
                state!!.value = event
                return Unit
            }
            5 -> {
                val size = p1 as LayoutCoordinates?
                state!!.value = size
                return Unit
            }
            6 -> {
                val size = p1 as LayoutCoordinates?
                state!!.value = size
                return Unit
            }
            7 -> {
                val v = p1 as String
                // Every space and comma becomes a dot; for example, "1 234,5" is stored as
                // "1.234.5".
                val clean = v.replace(" ", ".").replace(",", ".")
                state!!.value = clean
                return Unit
            }
            8 -> {
                val key = p1 as DeviceParamKey
                state!!.value = key
                return Unit
            }
            9 -> {
                // This is the only branch with a non-`Unit` result: the function held in `state`
                // must return a `Number`, which is converted to `Float`.
                val s = p1 as Float
                // The state holds the mapping function applied to the value
                return ((state!!.value as (Any?) -> Any?)(s) as Number).toFloat()
            }
            10 -> {
                val v = p1 as String
                @Suppress("UNUSED_VARIABLE")
                val default = BarcodeWidgetConfigurationActivity.DEFAULT_VALUE
                state!!.value = v
                return Unit
            }
            11 -> {
                val v = p1 as Boolean
                state!!.value = v
                return Unit
            }
            12 -> {
                val v = p1 as LayoutCoordinates?
                state!!.value = v
                return Unit
            }
            13 -> {
                val id = p1 as String?
                LogUtil.tree.debug(StringHelpers.concat("onAdLoaded: creativeId=", id))
                state!!.value = id
                return Unit
            }
            14 -> {
                val scope = p1 as SemanticsPropertyReceiver
                // The semantics flag mirrors the `Boolean` currently held in `state`.
                SemanticsUtil.setFlag(scope, state!!.value as Boolean)
                return Unit
            }
            15 -> {
                val error = p1 as AsyncImagePainter.State.Error
                LogUtil.tree.error("Failed to load image: ${error.result.cause}")
                // A failed image load logs the cause and resets the state to `false`.
                state!!.value = false
                return Unit
            }
            16 -> {
                val event = p1 as LayoutCoordinates
                // Repack the measured size (high and low 32 bits) into the zoom state
                val offset = ((event.packedSize() shr 32).toInt().toLong() shl 32) or
                    ((event.packedSize() and 0xFFFFFFFFL).toInt().toLong() and 0xFFFFFFFFL)
                state!!.value = (state!!.value as ZoomInfo).copy(contentSize = offset)
                return Unit
            }
            17 -> {
                val scope = p1 as GraphicsLayerScope
                val zoom = (state!!.value as ZoomInfo).zoom
                // With the transform origin at (0, 0), scaling grows right and down from the
                // top-left corner.
                scope.setTransformOrigin(TransformOrigins.create(0f, 0f))
                scope.setScaleX(zoom)
                scope.setScaleY(zoom)
                if (zoom > 1f) {
                    val pan = (state!!.value as ZoomInfo).pan
                    // The high 32 bits hold the X pan and the low 32 bits the Y pan, each as float
                    // bits. For example, zoom 2 with an X pan of 10 gives a translation of -20.
                    val panX = (pan ushr 32).toInt()
                    val panY = (pan and 0xFFFFFFFFL).toInt()
                    scope.setTranslationX(-Float.fromBits(panX) * zoom)
                    scope.setTranslationY(-Float.fromBits(panY) * zoom)
                }
                return Unit
            }
            18 -> {
                val event = p1 as LayoutCoordinates
                // The state receives the bounds computed from the coordinates, not the coordinates
                // themselves.
                state!!.value = LayoutExtensions.boundsOf(event)
                return Unit
            }
            19 -> {
                val offset = p1 as PackedOffset
                // `selectedValue` is stored when `selected` is true, `defaultValue` otherwise.
                val result = if (offset.selected) offset.selectedValue else offset.defaultValue
                state!!.value = result
                return Unit
            }
            20 -> {
                val value = p1 as List<*>?
                if (state != null) {
                    state.value = value
                }
                return Unit
            }
            else -> {
                // Every `kind` above 20, or below 0, calls the function held in `state` with the
                // region and discards its result.
                val size = p1 as Region?
                (state!!.value as (Any?) -> Any?)(size)
                return Unit
            }
        }
    }
}
