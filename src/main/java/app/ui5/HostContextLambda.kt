/*
 * Runs one of three host-view tasks, chosen by kind. Kind 0 measures the window. It walks the
 * view's context down to an Activity, InputMethodService or Application, and if one is found it
 * asks a window metrics calculator picked by SDK level. Otherwise it falls back to the
 * configuration's dp screen size, and both paths give an AnalyticsState of a packed pixel size and
 * a dp size. Kind 1 re-posts the last motion event for hover actions, and other kinds hand off to
 * handleDeferredUpdate.
 */
package app.ui5

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.SystemClock
import app.geometry.WindowMetricsApi30
import app.geometry.WindowMetricsApi34
import app.geometry.WindowMetricsLegacy
import app.ui2.DensityFactory
import app.ui2.DpSizes
import app.ui2.SizeConversions
import app.window.WindowMetricsDefaults
import kotlin.jvm.internal.Lambda

class HostContextLambda(
    @JvmField val host: ComposeHostView,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val hostContext = host.context
            var context: Context? = hostContext
            // Unwrap until an Activity, InputMethodService or Application is reached
            while (true) {
                var foundContext = false
                if (context is ContextWrapper) {
                    // All three stop types are themselves ContextWrappers, so this check must come
                    // before unwrapping; a wrapper with a null base, or a context that is not a
                    // ContextWrapper, ends the walk with null.
                    if (context !is Activity && context !is InputMethodService && context !is Application) {
                        val baseContext = context.baseContext
                        if (baseContext != null) {
                            context = baseContext
                            continue
                        }
                    } else {
                        foundContext = true
                    }
                }
                context = if (foundContext) context else null
                break
            }

            if (context != null) {
                val decorator = WindowMetricsDefaults.current
                val sdk = Build.VERSION.SDK_INT
                // API 34 and up, 30 to 33, and below 30 each get their own calculator.
                val calculator = if (sdk >= 34) WindowMetricsApi34 else if (sdk >= 30) WindowMetricsApi30 else WindowMetricsLegacy
                val metrics = calculator.computeMetrics(context as ContextWrapper, decorator.options)
                val width = metrics.bounds().width()
                // Packed size: width in the high 32 bits, height in the low 32 bits
                val widthEnd = (metrics.bounds().height().toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32)

                val density = DensityFactory.fromContext(context)
                val sizePx = density.toDpSize(SizeConversions.toSize(widthEnd))

                AnalyticsState(widthEnd, sizePx)
            } else {
                val configuration = hostContext.resources.configuration
                val density = DensityFactory.fromContext(hostContext)
                val size = DpSizes.of(configuration.screenWidthDp, configuration.screenHeightDp)

                val widthHeight = density.toPxSize(size)
                // toPxSize returns two packed Float bit patterns, width high and height low; they
                // are unpacked, truncated to Int and repacked as Ints in the same layout as the
                // branch above.
                val width = Float.fromBits((widthHeight shr 32).toInt()).toInt()
                val height = Float.fromBits((widthHeight and 0xFFFFFFFFL).toInt()).toInt()

                val widthEnd = (height.toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32)

                AnalyticsState(widthEnd, size)
            }
        }
        1 -> {
            host.lastMotionEvent?.let { motionEvent ->
                val action = motionEvent.actionMasked
                // Actions 7 and 9 are MotionEvent hover move and hover enter, and only these
                // record the time and post the resend runnable.
                if (action == 7 || action == 9) {
                    host.lastMotionEventTime = SystemClock.uptimeMillis()
                    host.post(host.resendMotionEventRunnable)
                }
            }
            Unit
        }
        else -> ComposeHostView.handleDeferredUpdate(host)
    }

}
