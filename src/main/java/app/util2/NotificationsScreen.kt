/*
 * Renders the notifications settings screen and supplies a cached vector icon. NotificationsScreen
 * gets a NotificationsViewModel from Koin, collects its view-state flow and forwards its handlers
 * to NotificationsScreenContent, which takes only the state value and lambdas and holds no view
 * model reference. The content composable watches the lifecycle so that each resume asks for a
 * settings refresh, and lays out a top bar plus a settings body in a Scaffold. The booksMusicFilms
 * extension builds its ImageVector from two filled paths on the first call and keeps it in a
 * file-level field for every later call.
 */
package app.util2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.icons.AppContext
import app.notifications.NotificationsViewModel
import app.notifications.NotificationsViewState
import org.koin.androidx.compose.koinViewModel

/**
 * The default argument resolves the view model through koinViewModel, so a caller may pass its own
 * instance instead.
 */
@Composable
fun NotificationsScreen(
    viewModel: NotificationsViewModel = koinViewModel()
) {
    // collectAsState().value is read during composition, so each new emission from viewStateFlow
    // recomposes this call with the latest state. The handlers are bound method references, so
    // every user action goes straight to the view model.
    NotificationsScreenContent(
        viewState = viewModel.viewStateFlow.collectAsState().value,
        onBackClicked = viewModel::onBackClicked,
        onNotificationsToggled = viewModel::togglePushNotification,
        onNewsletterUnsubscribe = viewModel::onNewsletterUnsubscribe,
        onNewsletterSubscribe = viewModel::onNewsletterSubscribe,
        refreshNotificationsSettings = viewModel::refreshNotificationsSettings)
}

/**
 * Apart from reading the lifecycle, this holds no state of its own: viewState is only passed down,
 * and every action leaves through the callbacks.
 */
@Composable
fun NotificationsScreenContent(
    viewState: NotificationsViewState,
    onBackClicked: () -> Unit,
    onNotificationsToggled: () -> Unit,
    onNewsletterUnsubscribe: () -> Unit,
    onNewsletterSubscribe: (String) -> Unit,
    refreshNotificationsSettings: () -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // currentStateFlow is a StateFlow, so collectAsState starts from the current state and
    // recomposes on every transition, which changes the key of the LaunchedEffect below.
    val lifecycleState by lifecycle.currentStateFlow.collectAsState()
    // Reload the settings whenever the screen comes back to the foreground
    LaunchedEffect(lifecycleState) {
        // The effect restarts on every key change, including CREATED and STARTED, so this check
        // limits the refresh to RESUMED. A first composition while already resumed refreshes once,
        // and each return from the background refreshes again.
        if (lifecycleState == Lifecycle.State.RESUMED) {
            refreshNotificationsSettings()
        }
    }

    // Scaffold hands its inner PaddingValues to the content slot as it, and they are forwarded as
    // paddingValues. Inside onNewsletterSubscribe the lambda's own it is the String argument,
    // which shadows the padding.
    Scaffold(
        topBar = {
            NotificationsTopBar(
                onBackClicked = { onBackClicked() }
            )
        },
        content = {
            NotificationsSettingsContent(
                viewState = viewState,
                paddingValues = it,
                onNotificationsToggled = { onNotificationsToggled() },
                onNewsletterSubscribe = { onNewsletterSubscribe(it) },
                onNewsletterUnsubscribe = { onNewsletterUnsubscribe() }
            )
        }
    )
}

/**
 * Null until the first call to booksMusicFilms builds the icon. As a top-level var it is shared by
 * every AppContext receiver.
 */
internal var _booksMusicFilms: ImageVector? = null

/**
 * Every call after the first returns the same ImageVector instance instead of rebuilding the
 * paths.
 */
fun AppContext.booksMusicFilms(): ImageVector {
    _booksMusicFilms?.let { return it }
    // Default size is 512 by 512 dp over a viewport of almost the same numbers, so one viewport
    // unit maps to about one dp at the default size.
    _booksMusicFilms = ImageVector.Builder(
        name = "Boeken-muziek-films",
        defaultWidth = 512.dp,
        defaultHeight = 512.dp,
        viewportWidth = 512.001f,
        viewportHeight = 512f
    ).apply {
        // Stroke width 0 with NonZero fill means only filled areas show; the path holds several
        // closed subpaths, each begun by moveTo.
        path(
            fill = SolidColor(Color(0xFF582AB4)),
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            // Bar from x 289.44 to 443.38 and y 233.137 to 248.137, whose 7.5-radius arcs and
            // curves give it rounded ends 15 units tall. The next three subpaths repeat it about
            // 40.19 units lower each time, at 273.328, 313.516 and 353.707.
            moveTo(443.379f, 233.137f)
            lineTo(289.44f, 233.137f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, -7.5f, 7.5f)
            curveToRelative(0f, 4.144f, 3.356f, 7.5f, 7.5f, 7.5f)
            lineTo(443.38f, 248.137f)
            curveToRelative(4.144f, 0f, 7.5f, -3.356f, 7.5f, -7.5f)
            curveToRelative(0f, -4.14f, -3.36f, -7.5f, -7.5f, -7.5f)
            close()
            moveTo(443.379f, 273.328f)
            lineTo(289.44f, 273.328f)
            arcToRelative(7.497f, 7.497f, 0f, false, false, -7.5f, 7.5f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 7.5f, 7.5f)
            lineTo(443.38f, 288.328f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 7.5f, -7.5f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, -7.5f, -7.5f)
            close()
            moveTo(443.379f, 313.516f)
            lineTo(289.44f, 313.516f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, -7.5f, 7.5f)
            curveToRelative(0f, 4.144f, 3.356f, 7.5f, 7.5f, 7.5f)
            lineTo(443.38f, 328.516f)
            curveToRelative(4.144f, 0f, 7.5f, -3.356f, 7.5f, -7.5f)
            curveToRelative(0f, -4.141f, -3.36f, -7.5f, -7.5f, -7.5f)
            close()
            moveTo(443.379f, 353.707f)
            lineTo(289.44f, 353.707f)
            // Each end here is one large-arc half circle of radius 7.5 spanning the 15 units,
            // rather than a pair of quarter arcs.
            arcToRelative(7.5f, 7.5f, 0f, true, false, 0f, 15f)
            lineTo(443.38f, 368.707f)
            arcToRelative(7.5f, 7.5f, 0f, true, false, 0f, -15f)
            close()
            // Thin curved band: it sweeps right along two cubic curves, turns through a 7.5-radius
            // cap, sweeps back and closes at the start.
            moveTo(95.047f, 143.926f)
            curveToRelative(9.652f, -1.215f, 19.254f, -1.828f, 28.543f, -1.828f)
            curveToRelative(51.36f, 0f, 85.36f, 17.898f, 101.055f, 28.562f)
            arcToRelative(7.495f, 7.495f, 0f, false, false, 10.418f, -1.984f)
            arcToRelative(7.505f, 7.505f, 0f, false, false, -1.989f, -10.422f)
            curveToRelative(-17.117f, -11.633f, -54.11f, -31.156f, -109.484f, -31.156f)
            curveToRelative(-9.91f, 0f, -20.14f, 0.656f, -30.41f, 1.945f)
            curveToRelative(-4.11f, 0.516f, -7.024f, 4.266f, -6.508f, 8.375f)
            reflectiveCurveToRelative(4.254f, 7.023f, 8.375f, 6.508f)
            close()
            // Same outline as the previous subpath, shifted down 49.187 units, with its right cap
            // split into three arcs.
            moveTo(95.047f, 193.113f)
            curveToRelative(9.652f, -1.215f, 19.254f, -1.828f, 28.543f, -1.828f)
            curveToRelative(51.36f, 0f, 85.36f, 17.895f, 101.055f, 28.563f)
            arcToRelative(7.447f, 7.447f, 0f, false, false, 4.207f, 1.297f)
            arcToRelative(7.491f, 7.491f, 0f, false, false, 6.21f, -3.282f)
            arcToRelative(7.503f, 7.503f, 0f, false, false, -1.988f, -10.422f)
            curveToRelative(-17.117f, -11.636f, -54.11f, -31.156f, -109.484f, -31.156f)
            curveToRelative(-9.91f, 0f, -20.14f, 0.653f, -30.41f, 1.942f)
            curveToRelative(-4.11f, 0.52f, -7.024f, 4.27f, -6.508f, 8.378f)
            reflectiveCurveToRelative(4.254f, 7.024f, 8.375f, 6.508f)
            close()
            moveTo(228.852f, 270.332f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 4.223f, -13.703f)
            curveToRelative(-17.122f, -11.637f, -54.11f, -31.156f, -109.485f, -31.156f)
            curveToRelative(-9.91f, 0f, -20.145f, 0.652f, -30.41f, 1.941f)
            arcToRelative(7.499f, 7.499f, 0f, false, false, -6.508f, 8.379f)
            arcToRelative(7.49f, 7.49f, 0f, false, false, 8.375f, 6.504f)
            curveToRelative(9.652f, -1.211f, 19.254f, -1.824f, 28.543f, -1.824f)
            curveToRelative(51.36f, 0f, 85.36f, 17.894f, 101.055f, 28.562f)
            arcToRelative(7.438f, 7.438f, 0f, false, false, 4.207f, 1.297f)
            close()
            moveTo(233.074f, 305.816f)
            curveToRelative(-13.75f, -9.347f, -43.34f, -25.675f, -87.015f, -30.046f)
            arcToRelative(7.488f, 7.488f, 0f, false, false, -8.207f, 6.714f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 6.714f, 8.211f)
            curveToRelative(40.375f, 4.04f, 67.5f, 18.98f, 80.079f, 27.528f)
            arcToRelative(7.438f, 7.438f, 0f, false, false, 4.207f, 1.297f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 4.223f, -13.703f)
            close()
            // Short band from (109.969, 275.059) whose long edges are arcs of radius about 250 and
            // 238, so they are almost straight.
            moveTo(109.969f, 275.059f)
            arcToRelative(249.61f, 249.61f, 0f, false, false, -16.79f, 1.543f)
            arcToRelative(7.501f, 7.501f, 0f, false, false, 1.867f, 14.883f)
            arcToRelative(237.83f, 237.83f, 0f, false, true, 15.79f, -1.454f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 7.055f, -7.922f)
            curveToRelative(-0.239f, -4.132f, -3.79f, -7.304f, -7.922f, -7.05f)
            close()
            // Rounded frame with corner radius 10.774, spanning x 281.941 to 450.878 and y 141.762
            // to 203.133, around an inner gap 31.37 tall. Its bottom edge is broken between x
            // 320.543 and 340.44, where the outline turns inward through 7.5-radius caps.
            moveTo(440.105f, 141.762f)
            horizontalLineToRelative(-147.39f)
            curveToRelative(-5.942f, 0f, -10.774f, 4.832f, -10.774f, 10.773f)
            verticalLineToRelative(39.828f)
            curveToRelative(0f, 5.938f, 4.832f, 10.77f, 10.774f, 10.77f)
            horizontalLineToRelative(20.328f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 7.5f, -7.5f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, -7.5f, -7.5f)
            horizontalLineToRelative(-16.102f)
            verticalLineToRelative(-31.371f)
            lineTo(435.88f, 156.762f)
            verticalLineToRelative(31.37f)
            lineTo(347.94f, 188.132f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, -7.5f, 7.5f)
            arcToRelative(7.5f, 7.5f, 0f, false, false, 7.5f, 7.5f)
            horizontalLineToRelative(92.164f)
            curveToRelative(5.942f, 0f, 10.774f, -4.831f, 10.774f, -10.769f)
            verticalLineToRelative(-39.828f)
            curveToRelative(0f, -5.941f, -4.832f, -10.773f, -10.774f, -10.773f)
            close()
            // This moveTo after close starts an empty subpath that adds no area.
            moveTo(440.105f, 141.762f)
        }
        // Second path with the same fill and stroke settings; it is drawn after the first, so it
        // paints over it where the two overlap.
        path(
            fill = SolidColor(Color(0xFF582AB4)),
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            // Outer outline: below y 136.75 it spans the full width from 0 to 512 with
            // 12.164-radius corners, and between x 215.02 and 296.98 a tab drops to about y 461.65
            // through the 19.26-radius arcs.
            moveTo(499.836f, 136.75f)
            lineTo(484.32f, 136.75f)
            lineTo(484.32f, 109.383f)
            curveToRelative(0f, -8.133f, -6.617f, -14.75f, -14.75f, -14.75f)
            lineTo(258.79f, 94.633f)
            curveToRelative(-5.716f, -4.742f, -21.84f, -16.938f, -47.642f, -27.278f)
            curveTo(181.766f, 55.582f, 133.59f, 44.07f, 70.961f, 56.098f)
            curveTo(64.305f, 57.375f, 59.473f, 63.223f, 59.473f, 70.0f)
            verticalLineToRelative(24.633f)
            horizontalLineToRelative(-20.0f)
            curveToRelative(-6.504f, 0f, -11.793f, 5.293f, -11.793f, 11.793f)
            lineTo(27.68f, 136.75f)
            lineTo(12.164f, 136.75f)
            curveTo(5.457f, 136.75f, 0f, 142.207f, 0f, 148.914f)
            verticalLineToRelative(291.164f)
            curveToRelative(0f, 6.707f, 5.457f, 12.168f, 12.164f, 12.168f)
            horizontalLineToRelative(199.512f)
            curveToRelative(1.312f, 0f, 2.562f, 0.625f, 3.344f, 1.68f)
            arcToRelative(19.259f, 19.259f, 0f, false, false, 15.378f, 7.726f)
            horizontalLineToRelative(51.204f)
            curveToRelative(6.027f, 0f, 11.777f, -2.89f, 15.378f, -7.726f)
            arcToRelative(4.19f, 4.19f, 0f, false, true, 3.344f, -1.68f)
            horizontalLineToRelative(199.512f)
            curveToRelative(6.707f, 0f, 12.164f, -5.46f, 12.164f, -12.168f)
            lineTo(512.0f, 148.914f)
            curveToRelative(0f, -6.707f, -5.457f, -12.164f, -12.164f, -12.164f)
            close()
            // Inner rectangle from x 263.5 to 469.32 and y 109.633 to 411.102. It runs rightward
            // along its top edge while the outer outline runs leftward, so under NonZero the
            // winding numbers cancel and it shows as an opening in the outer shape.
            moveTo(263.5f, 109.633f)
            horizontalLineToRelative(205.82f)
            verticalLineToRelative(301.469f)
            lineTo(263.5f, 411.102f)
            close()
            moveTo(74.473f, 70.699f)
            curveToRelative(58.367f, -11.058f, 103.113f, -0.515f, 130.41f, 10.305f)
            curveToRelative(23.21f, 9.203f, 38.113f, 20.16f, 43.617f, 24.601f)
            lineTo(248.5f, 403.45f)
            curveToRelative(-19.777f, -13.43f, -62.332f, -36.031f, -124.758f, -36.031f)
            curveToRelative(-15.25f, 0f, -31.695f, 1.352f, -49.27f, 4.512f)
            close()
            moveTo(42.68f, 109.633f)
            horizontalLineToRelative(16.793f)
            verticalLineToRelative(263.324f)
            curveToRelative(0f, 4.211f, 1.855f, 8.176f, 5.093f, 10.875f)
            arcToRelative(14.074f, 14.074f, 0f, false, false, 11.575f, 3.04f)
            curveToRelative(57.836f, -10.61f, 102.168f, 0.007f, 129.171f, 10.784f)
            curveToRelative(11.094f, 4.43f, 20.208f, 9.192f, 27.297f, 13.442f)
            lineTo(42.68f, 411.098f)
            close()
            // U-shaped region along the bottom and sides, wound the same way as the inner
            // rectangle. It therefore also cancels against the outer outline, leaving a 15-unit
            // rim at x 0 to 15, x 497 to 512 and y 437.246 to 452.246.
            moveTo(497.0f, 437.246f)
            lineTo(300.324f, 437.246f)
            arcToRelative(19.26f, 19.26f, 0f, false, false, -15.379f, 7.723f)
            arcToRelative(4.183f, 4.183f, 0f, false, true, -3.343f, 1.683f)
            horizontalLineToRelative(-51.204f)
            arcToRelative(4.185f, 4.185f, 0f, false, true, -3.343f, -1.68f)
            arcToRelative(19.253f, 19.253f, 0f, false, false, -15.38f, -7.726f)
            lineTo(15.0f, 437.246f)
            lineTo(15.0f, 151.75f)
            horizontalLineToRelative(12.68f)
            verticalLineToRelative(262.559f)
            curveToRelative(0f, 6.5f, 5.293f, 11.793f, 11.793f, 11.793f)
            lineTo(469.57f, 426.102f)
            curveToRelative(8.133f, 0f, 14.75f, -6.618f, 14.75f, -14.754f)
            lineTo(484.32f, 151.75f)
            lineTo(497.0f, 151.75f)
            close()
            // This moveTo after close starts an empty subpath that adds no area.
            moveTo(497.0f, 437.246f)
        }
    }.build()
    // The assignment above has just completed, so the !! cannot fail here; this is the same
    // instance that the early return hands out on later calls.
    return _booksMusicFilms!!
}
