package app.ads3

import android.content.res.Resources

/**
 * The screen the observer measures against: [secondary] is the screen height in pixels, read once
 * from [source]. AdVisibilityObserver names it as the R8-merged Dispatcher of kind 22 over a
 * TypedWrapper2 of kind 7 (both library copies); these are their parts that it reads.
 */
class ScreenInfo(source: ScreenHeight) {
    val secondary: Lazy<Number> = lazy(source)
}

/** Reads the screen height in pixels from the system's display metrics. */
class ScreenHeight(@Suppress("unused") private val kind: Int) : () -> Number {
    override fun invoke(): Number = Resources.getSystem().displayMetrics.heightPixels
}
