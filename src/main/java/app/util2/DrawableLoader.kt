/*
 * Loads a drawable by resource id, and builds one vector icon that is then cached. loadDrawable
 * first tries getThemedDrawable, which resolves the id through StringCase.getDrawable using either
 * the given context or a ThemeOverlayContext that carries the requested theme. When that route is
 * skipped or fails, it falls back to Resources.getDrawable with the given theme or the context's
 * own theme. The shared flag useFrameworkLoader turns the first route off once a
 * NoClassDefFoundError is seen, and nothing here sets it back. getVakantieIcon builds its
 * ImageVector on the first call and keeps it in cachedVakantieIcon.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.AppContext
import app.theme.ThemeOverlayContext
import app.ui2.StringCase
import kotlin.jvm.Volatile

@Volatile
var useFrameworkLoader = true
/**
 * Null until getVakantieIcon has run once; afterwards it holds the built vector, which later calls
 * return instead of rebuilding it.
 */
var cachedVakantieIcon: ImageVector? = null
/**
 * Prefers the themed route. A NoClassDefFoundError disables that route and falls through to the
 * fallback. A Resources.NotFoundException is swallowed and also falls through, so the plain
 * Resources lookup gets a second attempt. An IllegalStateException is absorbed only when context
 * comes from a different package than appContext.
 */
fun loadDrawable(appContext: Context, context: Context, id: Int, theme: Resources.Theme?): Drawable? {
    try {
        if (useFrameworkLoader) {
            return getThemedDrawable(context, id, theme)
        }
    } catch (e: NoClassDefFoundError) {
        // Control continues to the fallback below on this call as well, not just on later calls.
        useFrameworkLoader = false
    } catch (e: IllegalStateException) {
        // When the package names differ, the drawable comes from context.getDrawable, which styles
        // it with that context's theme and ignores the theme argument.
        if (appContext.getPackageName() != context.getPackageName()) {
            val d = context.getDrawable(id)

            return d
        }
        // For the same package, the exception reaches the caller unchanged.
        throw e
    } catch (e: Resources.NotFoundException) {
    }

    // A null theme is replaced by the context's own theme.
    val t = theme ?: context.getTheme()
    // No handler covers this call, so an id that does not exist ends in the
    // Resources.NotFoundException thrown here.
    val d2 = context.getResources().getDrawable(id, t)
    return d2
}
/**
 * Builds the icon from one filled path the first time it is called, and returns the stored
 * instance on every later call.
 */
fun AppContext.getVakantieIcon(): ImageVector {
    val cached = cachedVakantieIcon
    if (cached != null) return cached
    // The default size is 512 by 512 dp and the viewport is 512.002 units square. All coordinates
    // below are therefore viewport units, at about 1 dp per unit at the default size.
    val built = ImageVector.Builder("Vakantie", 512f.dp, 512f.dp, 512.002f, 512.002f).apply {
        // One path holds every subpath and they all share one fill brush built from the ARGB Long.
        // No stroke brush is passed, so only the fill is drawn.
        path(fill = SolidColor(Color(4283968180L)), strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
            // The ...Relative commands take offsets from the current point, while moveTo and
            // lineTo take absolute coordinates. For example, the arc below ends at x 461.995 -
            // 11.853 = 450.142 and y 95.705 + 9.193 = 104.898.
            moveTo(461.995f, 95.705f)
            arcToRelative(7.5f, 7.5f, 0f, true, false, -11.853f, 9.193f)
            curveToRelative(23.043f, 29.708f, 36.302f, 66.1f, 37.839f, 103.405f)
            lineToRelative(-100.71f, -26.985f)
            curveToRelative(4.205f, -26.688f, 5.862f, -53.797f, 4.912f, -80.689f)
            arcToRelative(422.972f, 422.972f, 0f, false, false, -4.27f, -46.692f)
            arcToRelative(179.314f, 179.314f, 0f, false, true, 39.254f, 26.421f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 9.951f, -11.223f)
            curveToRelative(-19.593f, -17.37f, -42.519f, -30.461f, -67.246f, -38.806f)
            lineToRelative(7.247f, -20.305f)
            arcToRelative(7.5f, 7.5f, 0f, true, false, -14.126f, -5.042f)
            lineToRelative(-7.546f, 21.143f)
            curveToRelative(-84.898f, -21.066f, -173.868f, 17.536f, -216.858f, 94.281f)
            curveToRelative(-0.579f, 1.075f, -1.121f, 2.448f, -1.005f, 4.288f)
            lineToRelative(2.658f, 39.097f)
            arcToRelative(17.502f, 17.502f, 0f, false, false, 12.931f, 15.717f)
            lineToRelative(74.064f, 19.845f)
            curveToRelative(7.112f, 1.908f, 14.867f, -0.895f, 19.056f, -7.146f)
            lineToRelative(9.628f, -14.333f)
            lineToRelative(1.171f, 17.227f)
            arcToRelative(17.502f, 17.502f, 0f, false, false, 12.931f, 15.717f)
            lineToRelative(29.785f, 7.981f)
            lineToRelative(-41.942f, 156.527f)
            lineToRelative(-70.156f, -0.203f)
            horizontalLineToRelative(-0.022f)
            arcToRelative(7.501f, 7.501f, 0f, false, false, -7.5f, 7.479f)
            arcToRelative(7.499f, 7.499f, 0f, false, false, 7.479f, 7.521f)
            lineToRelative(146.879f, 0.425f)
            horizontalLineToRelative(0.073f)
            curveToRelative(7.344f, 0f, 14.5f, -3.005f, 19.642f, -8.252f)
            lineToRelative(52.861f, -53.939f)
            curveToRelative(10.908f, -11.131f, 27.507f, -15.141f, 42.292f, -10.21f)
            lineToRelative(16.076f, 5.358f)
            lineToRelative(-100.237f, 100.93f)
            arcToRelative(22.645f, 22.645f, 0f, false, true, -15.964f, 6.645f)
            lineTo(58.964f, 431.08f)
            curveToRelative(-0.759f, -11.398f, 2.398f, -22.492f, 10.601f, -30.667f)
            curveToRelative(6.807f, -6.784f, 15.838f, -10.516f, 25.441f, -10.516f)
            horizontalLineToRelative(0.124f)
            lineToRelative(57.53f, 0.21f)
            horizontalLineToRelative(0.028f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 0.027f, -15f)
            lineToRelative(-57.533f, -0.21f)
            curveToRelative(-13.697f, -0.052f, -26.525f, 5.242f, -36.206f, 14.892f)
            curveToRelative(-12.195f, 12.156f, -15.012f, 28.829f, -15.012f, 45.791f)
            curveToRelative(0f, 5.79f, 4.71f, 10.5f, 10.5f, 10.5f)
            horizontalLineToRelative(18.037f)
            lineToRelative(-15.515f, 34.097f)
            curveToRelative(-2.509f, 5.515f, -2.594f, 11.521f, -0.715f, 16.825f)
            horizontalLineToRelative(-39.9f)
            curveToRelative(-4.142f, 0f, -7.5f, 3.357f, -7.5f, 7.5f)
            // Mirrors the previous curve's second control point through the current point. That
            // control point sat at 0, -4.143 from the previous curve's end (3.357 - 7.5), so this
            // curve's first control point is at 0, +4.143 from here.
            reflectiveCurveToRelative(3.358f, 7.5f, 7.5f, 7.5f)
            horizontalLineToRelative(461.523f)
            curveToRelative(4.142f, 0f, 7.5f, -3.357f, 7.5f, -7.5f)
            reflectiveCurveToRelative(-3.358f, -7.5f, -7.5f, -7.5f)
            horizontalLineToRelative(-70.41f)
            curveToRelative(1.879f, -5.304f, 1.794f, -11.311f, -0.715f, -16.826f)
            lineToRelative(-23.795f, -52.297f)
            lineToRelative(98.271f, -98.953f)
            curveToRelative(5.439f, -5.393f, 3.071f, -15.024f, -4.131f, -17.359f)
            lineToRelative(-22.957f, -7.652f)
            curveToRelative(-20.188f, -6.728f, -42.855f, -1.257f, -57.749f, 13.941f)
            lineToRelative(-52.861f, 53.939f)
            arcToRelative(12.57f, 12.57f, 0f, false, true, -8.927f, 3.751f)
            horizontalLineToRelative(-0.033f)
            lineToRelative(-61.205f, -0.177f)
            lineToRelative(40.913f, -152.69f)
            lineToRelative(29.79f, 7.982f)
            curveToRelative(7.111f, 1.91f, 14.868f, -0.896f, 19.057f, -7.146f)
            lineToRelative(9.628f, -14.333f)
            lineToRelative(1.171f, 17.227f)
            arcToRelative(17.502f, 17.502f, 0f, false, false, 12.931f, 15.717f)
            lineToRelative(74.063f, 19.845f)
            curveToRelative(7.112f, 1.908f, 14.868f, -0.894f, 19.057f, -7.146f)
            lineToRelative(21.85f, -32.53f)
            curveToRelative(0.645f, -1.043f, 1.275f, -2.374f, 1.274f, -4.213f)
            curveToRelative(0.565f, -44.002f, -14.034f, -87.458f, -41.121f, -122.377f)
            // Ends the outer outline. Each moveTo below starts a separate closed subpath, filled
            // with the same brush under the path's default fill rule.
            close()
            moveTo(77.463f, 497.002f)
            arcToRelative(7.455f, 7.455f, 0f, false, true, -3.104f, -0.676f)
            curveToRelative(-3.764f, -1.713f, -5.433f, -6.171f, -3.719f, -9.938f)
            lineToRelative(18.342f, -40.309f)
            horizontalLineToRelative(16.49f)
            lineToRelative(-21.175f, 46.527f)
            arcToRelative(7.521f, 7.521f, 0f, false, true, -6.834f, 4.396f)
            close()
            moveTo(225.268f, 497.002f)
            lineTo(98.776f, 497.002f)
            lineToRelative(23.175f, -50.922f)
            lineTo(238.91f, 446.08f)
            close()
            moveTo(240.797f, 497.002f)
            lineTo(254.439f, 446.08f)
            horizontalLineToRelative(87.367f)
            lineToRelative(23.175f, 50.922f)
            close()
            moveTo(393.116f, 486.388f)
            curveToRelative(1.713f, 3.768f, 0.045f, 8.226f, -3.734f, 9.944f)
            arcToRelative(7.351f, 7.351f, 0f, false, true, -3.079f, 0.67f)
            arcToRelative(7.545f, 7.545f, 0f, false, true, -6.844f, -4.396f)
            lineToRelative(-21.633f, -47.535f)
            arcToRelative(37.936f, 37.936f, 0f, false, false, 13.639f, -6.267f)
            close()
            moveTo(233.84f, 183.841f)
            arcToRelative(2.5f, 2.5f, 0f, false, true, -2.722f, 1.021f)
            lineToRelative(-74.064f, -19.845f)
            arcToRelative(2.5f, 2.5f, 0f, false, true, -1.847f, -2.245f)
            lineToRelative(-1.946f, -28.628f)
            lineToRelative(96.578f, 25.878f)
            close()
            moveTo(257.205f, 146.466f)
            lineTo(156.574f, 119.502f)
            curveToRelative(36.324f, -57.511f, 101.663f, -89.311f, 168.11f, -83.384f)
            curveToRelative(-11.662f, 12.723f, -22.371f, 26.339f, -31.917f, 40.648f)
            curveToRelative(-14.496f, 21.725f, -26.436f, 45.145f, -35.562f, 69.7f)
            close()
            moveTo(350.69f, 215.151f)
            arcToRelative(2.499f, 2.499f, 0f, false, true, -2.723f, 1.021f)
            lineToRelative(-74.063f, -19.845f)
            arcToRelative(2.5f, 2.5f, 0f, false, true, -1.847f, -2.245f)
            lineToRelative(-1.946f, -28.628f)
            lineToRelative(96.578f, 25.878f)
            close()
            moveTo(372.697f, 177.412f)
            lineTo(271.762f, 150.367f)
            curveToRelative(8.657f, -22.982f, 19.894f, -44.909f, 33.483f, -65.275f)
            curveToRelative(11.042f, -16.549f, 23.711f, -32.128f, 37.661f, -46.392f)
            arcToRelative(176.665f, 176.665f, 0f, false, true, 28.683f, 8.146f)
            curveToRelative(3.071f, 17.934f, 4.965f, 36.181f, 5.605f, 54.313f)
            curveToRelative(0.896f, 25.407f, -0.621f, 51.018f, -4.497f, 76.253f)
            close()
            moveTo(467.539f, 246.461f)
            arcToRelative(2.5f, 2.5f, 0f, false, true, -2.723f, 1.021f)
            lineToRelative(-74.063f, -19.845f)
            arcToRelative(2.499f, 2.499f, 0f, false, true, -1.847f, -2.245f)
            lineToRelative(-1.946f, -28.627f)
            lineToRelative(96.578f, 25.878f)
            close()
        }
    }.build()
    // The icon is stored before returning, so the next call takes the early return above.
    cachedVakantieIcon = built
    return built
}
/**
 * Called only from loadDrawable's first route, which handles any NoClassDefFoundError,
 * IllegalStateException or Resources.NotFoundException thrown from here.
 */
fun getThemedDrawable(context: Context, id: Int, theme: Resources.Theme?): Drawable? {

    if (theme != null) {
        // With a theme, the lookup goes through a wrapper around context, so
        // StringCase.getDrawable sees the requested theme instead of the context's own theme.
        val themeContext = ThemeOverlayContext(context)
        themeContext.overrideTheme = theme
        // The theme and the configuration taken from the theme's Resources are both set on
        // themeContext before the lookup below reads through it.
        themeContext.applyConfiguration(theme.getResources().getConfiguration())
        val drawable = StringCase.getDrawable(themeContext, id)
        return drawable
    } else {
        val drawable2 = StringCase.getDrawable(context, id)
        return drawable2
    }
}
