/*
 * Builds one vector image from three filled paths in a single colour and hands it out through a
 * lazily cached property. The first read of bouwmarktIcon runs the builder and stores the result
 * in cachedIcon, and later reads return that same instance, so they skip the building work. Every
 * path fills with the non-zero rule and has no stroke, so the stroke settings passed with each
 * path have no visible effect. The 512 dp default size maps onto a 512.483 unit viewport, so one
 * viewport unit is drawn at about 0.99906 dp.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * As a Kotlin object, this holds a single cachedIcon for the whole process.
 */
object BouwmarktIcon {
    /**
     * Null until the first read of bouwmarktIcon; only the getter below writes it.
     */
    private var cachedIcon: ImageVector? = null

    /**
     * The first access does the whole build; callers may keep the returned ImageVector because the
     * getter never replaces it afterwards.
     */
    val bouwmarktIcon: ImageVector
        get() {
            // Return cached icon if already created
            cachedIcon?.let { return it }

            // Create new icon and cache it
            return ImageVector.Builder(
                name = "Bouwmarkt",
                defaultWidth = 512.dp,
                defaultHeight = 512.dp,
                viewportWidth = 512.483f,
                viewportHeight = 512.483f
            ).apply {
                // The first path is one closed subpath made of two straight edges joined by arcs;
                // the top byte FF of the colour makes the fill opaque.
                path(
                    fill = SolidColor(Color(0xFF582AB4)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Traced from (156.037, 356.444): the arc ends at (145.431, 356.444), the line
                    // at (82.619, 419.256), the next arc at (93.225, 429.863) and the following
                    // line at (156.037, 367.052); the last arc climbs 10.608 back to the start, so
                    // close() adds no visible edge.
                    moveTo(156.037f, 356.444f)
                    // arcToRelative takes the x and y radius, the rotation, the large-arc flag,
                    // the sweep flag and the end offset, as in SVG; the rotation has no effect
                    // here because both radii are equal.
                    arcToRelative(7.501f, 7.501f, 0f, false, false, -10.606f, 0f)
                    lineToRelative(-62.812f, 62.812f)
                    // The end offset (10.606, 10.607) is about 15.000 long, twice the 7.5 radius,
                    // so this arc is a half circle; if a radius were below half the chord it would
                    // be enlarged so the arc still reaches its end point.
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 10.606f, 10.607f)
                    lineToRelative(62.812f, -62.811f)
                    arcToRelative(7.502f, 7.502f, 0f, false, false, 0f, -10.608f)
                    close()
                }
                // The second path is a large outline followed by further subpaths, each opened by
                // a moveTo after a close().
                path(
                    fill = SolidColor(Color(0xFF582AB4)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // An absolute start point. Each relative command below adds its offsets to the
                    // current point, so changing one command shifts every later relative point
                    // until the next absolute command.
                    moveTo(486.022f, 357.663f)
                    // curveToRelative gives both control points and the end point as offsets from
                    // the current point; here the end lands at (413.119, 331.594).
                    curveToRelative(-19.447f, -19.446f, -45.824f, -28.831f, -72.903f, -26.069f)
                    // From (413.119, 331.594) this reaches (319.870, 238.344), and then the
                    // absolute lineTo jumps straight to (442.103, 116.11).
                    lineToRelative(-93.249f, -93.25f)
                    lineTo(442.103f, 116.11f)
                    // Tiny arcs like this 0.77 one round off a corner; the true sweep flag bends
                    // it the opposite way to the false-flag arcs around it.
                    arcToRelative(0.77f, 0.77f, 0f, false, true, 0.286f, -0.183f)
                    lineToRelative(27.107f, -9.9f)
                    arcToRelative(24.151f, 24.151f, 0f, false, false, 12.385f, -10.228f)
                    lineToRelative(25.482f, -42.473f)
                    arcToRelative(24.04f, 24.04f, 0f, false, false, -3.619f, -29.409f)
                    lineTo(486.886f, 7.059f)
                    arcToRelative(24.043f, 24.043f, 0f, false, false, -29.409f, -3.62f)
                    lineToRelative(-42.012f, 25.207f)
                    arcToRelative(24.02f, 24.02f, 0f, false, false, -10.661f, 13.69f)
                    lineToRelative(-8.414f, 27.893f)
                    arcToRelative(0.766f, 0.766f, 0f, false, true, -0.196f, 0.326f)
                    lineTo(274.138f, 192.612f)
                    lineToRelative(-93.333f, -93.333f)
                    curveToRelative(2.73f, -27.105f, -6.626f, -53.46f, -25.985f, -72.818f)
                    curveToRelative(-21.317f, -21.316f, -51.73f, -30.56f, -81.355f, -24.722f)
                    // The absolute arcTo fixes its end at (61.356, 12.67) wherever the commands
                    // before it ended, so a change to an earlier relative offset does not carry
                    // past this point.
                    arcTo(15.821f, 15.821f, 0f, false, false, 61.356f, 12.67f)
                    arcToRelative(15.727f, 15.727f, 0f, false, false, 3.937f, 15.727f)
                    lineToRelative(40.179f, 40.179f)
                    curveToRelative(0.21f, 0.21f, 0.282f, 0.515f, 0.188f, 0.796f)
                    lineToRelative(-8.781f, 26.345f)
                    arcToRelative(0.78f, 0.78f, 0f, false, true, -0.492f, 0.492f)
                    lineToRelative(-26.344f, 8.78f)
                    arcToRelative(0.773f, 0.773f, 0f, false, true, -0.796f, -0.189f)
                    lineToRelative(-40.18f, -40.177f)
                    arcToRelative(15.738f, 15.738f, 0f, false, false, -15.737f, -3.938f)
                    arcToRelative(15.795f, 15.795f, 0f, false, false, -10.915f, 12.08f)
                    curveToRelative(-5.849f, 29.635f, 3.391f, 60.058f, 24.715f, 81.384f)
                    curveToRelative(19.446f, 19.446f, 45.835f, 28.837f, 72.903f, 26.069f)
                    lineToRelative(63.978f, 63.979f)
                    lineToRelative(-1.216f, 1.216f)
                    curveToRelative(-6.043f, 6.044f, -6.043f, 15.877f, 0f, 21.921f)
                    lineToRelative(1.299f, 1.299f)
                    lineToRelative(-20.664f, 2.952f)
                    arcToRelative(24.201f, 24.201f, 0f, false, false, -13.61f, 6.804f)
                    lineTo(12.369f, 395.84f)
                    arcToRelative(23.903f, 23.903f, 0f, false, false, -7.046f, 17.011f)
                    curveToRelative(0f, 3.97f, 0.958f, 7.792f, 2.759f, 11.206f)
                    curveToRelative(-11.797f, 15.46f, -10.646f, 37.705f, 3.476f, 51.828f)
                    lineToRelative(25.039f, 25.038f)
                    curveToRelative(7.455f, 7.454f, 17.366f, 11.56f, 27.909f, 11.56f)
                    curveToRelative(8.764f, 0f, 17.087f, -2.846f, 23.929f, -8.085f)
                    arcToRelative(24.087f, 24.087f, 0f, false, false, 11.195f, 2.749f)
                    curveToRelative(6.161f, 0f, 12.322f, -2.345f, 17.012f, -7.034f)
                    lineToRelative(117.45f, -117.45f)
                    arcToRelative(24.215f, 24.215f, 0f, false, false, 6.805f, -13.61f)
                    lineToRelative(2.952f, -20.665f)
                    lineToRelative(1.298f, 1.298f)
                    arcToRelative(15.4f, 15.4f, 0f, false, false, 10.961f, 4.541f)
                    curveToRelative(4.14f, 0f, 8.034f, -1.613f, 10.961f, -4.54f)
                    lineToRelative(1.216f, -1.216f)
                    lineToRelative(64.063f, 64.062f)
                    curveToRelative(-2.73f, 27.105f, 6.625f, 53.459f, 25.984f, 72.817f)
                    arcToRelative(90.129f, 90.129f, 0f, false, false, 63.796f, 26.44f)
                    curveToRelative(5.833f, 0f, 11.712f, -0.564f, 17.561f, -1.717f)
                    arcToRelative(15.82f, 15.82f, 0f, false, false, 12.107f, -10.93f)
                    arcToRelative(15.73f, 15.73f, 0f, false, false, -3.936f, -15.729f)
                    lineToRelative(-40.177f, -40.176f)
                    arcToRelative(0.777f, 0.777f, 0f, false, true, -0.189f, -0.799f)
                    lineToRelative(8.781f, -26.343f)
                    arcToRelative(0.783f, 0.783f, 0f, false, true, 0.493f, -0.493f)
                    lineToRelative(26.343f, -8.781f)
                    arcToRelative(0.771f, 0.771f, 0f, false, true, 0.797f, 0.189f)
                    lineToRelative(40.177f, 40.177f)
                    arcToRelative(15.742f, 15.742f, 0f, false, false, 15.738f, 3.938f)
                    arcToRelative(15.795f, 15.795f, 0f, false, false, 10.915f, -12.079f)
                    curveToRelative(5.848f, -29.634f, -3.392f, -60.058f, -24.716f, -81.384f)
                    // Draws a straight edge back to (486.022, 357.663), the start of this subpath,
                    // and ends it.
                    close()
                    // This opens a new subpath in the same path. Under NonZero fill, an enclosed
                    // subpath shows as a hole only when it winds opposite to the outline around
                    // it, so reversing its command order could fill it in.
                    moveTo(406.802f, 81.163f)
                    arcToRelative(15.845f, 15.845f, 0f, false, false, 3.951f, -6.604f)
                    lineToRelative(8.413f, -27.891f)
                    arcToRelative(9.048f, 9.048f, 0f, false, true, 4.018f, -5.159f)
                    lineToRelative(42.011f, -25.207f)
                    arcToRelative(9.063f, 9.063f, 0f, false, true, 11.085f, 1.365f)
                    lineToRelative(16.858f, 16.858f)
                    arcToRelative(9.06f, 9.06f, 0f, false, true, 1.364f, 11.085f)
                    lineToRelative(-25.483f, 42.473f)
                    arcToRelative(9.096f, 9.096f, 0f, false, true, -4.668f, 3.854f)
                    lineToRelative(-27.107f, 9.9f)
                    arcToRelative(15.897f, 15.897f, 0f, false, false, -5.747f, 3.665f)
                    lineTo(250.254f, 286.746f)
                    lineToRelative(-24.518f, -24.518f)
                    lineToRelative(53.67f, -53.67f)
                    lineToRelative(0.037f, -0.034f)
                    lineToRelative(0.034f, -0.038f)
                    close()
                    moveTo(108.054f, 167.026f)
                    arcToRelative(7.508f, 7.508f, 0f, false, false, -6.37f, -2.12f)
                    curveToRelative(-23.662f, 3.4f, -46.969f, -4.386f, -63.947f, -21.363f)
                    curveToRelative(-17.781f, -17.782f, -25.484f, -43.155f, -20.606f, -67.873f)
                    curveToRelative(0.029f, -0.147f, 0.097f, -0.491f, 0.565f, -0.634f)
                    curveToRelative(0.438f, -0.132f, 0.66f, 0.088f, 0.765f, 0.194f)
                    lineToRelative(40.177f, 40.176f)
                    arcToRelative(15.689f, 15.689f, 0f, false, false, 16.147f, 3.813f)
                    lineToRelative(26.344f, -8.78f)
                    arcToRelative(15.857f, 15.857f, 0f, false, false, 9.979f, -9.979f)
                    lineToRelative(8.781f, -26.344f)
                    curveToRelative(1.902f, -5.707f, 0.442f, -11.895f, -3.812f, -16.147f)
                    lineToRelative(-40.178f, -40.18f)
                    curveToRelative(-0.113f, -0.113f, -0.324f, -0.323f, -0.193f, -0.752f)
                    curveToRelative(0.146f, -0.479f, 0.518f, -0.554f, 0.659f, -0.581f)
                    curveToRelative(24.708f, -4.863f, 50.074f, 2.837f, 67.849f, 20.612f)
                    curveToRelative(16.89f, 16.889f, 24.647f, 40.173f, 21.282f, 63.88f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 2.123f, 6.357f)
                    lineToRelative(95.913f, 95.914f)
                    lineToRelative(-48.402f, 48.402f)
                    lineToRelative(-18.309f, -18.309f)
                    curveToRelative(-2.928f, -2.928f, -6.82f, -4.541f, -10.961f, -4.541f)
                    // reflectiveCurveToRelative takes only the second control point and the end;
                    // its first control point mirrors the previous curve's second control point
                    // about the current point. The curve above ended (4.141, 0) past its second
                    // control point, so this one's first control point sits at (-4.141, 0) from
                    // here.
                    reflectiveCurveToRelative(-8.033f, 1.613f, -10.96f, 4.54f)
                    lineToRelative(-0.28f, 0.28f)
                    close()
                    // Each moveTo from here on opens another closed subpath that shares this
                    // path's fill settings.
                    moveTo(122.013f, 320.217f)
                    curveToRelative(3.532f, 3.532f, 3.532f, 9.279f, 0f, 12.811f)
                    lineTo(59.202f, 395.84f)
                    arcToRelative(8.995f, 8.995f, 0f, false, true, -6.405f, 2.652f)
                    arcToRelative(8.995f, 8.995f, 0f, false, true, -6.405f, -2.653f)
                    curveToRelative(-1.711f, -1.71f, -2.653f, -3.984f, -2.653f, -6.404f)
                    // The curve above had its second control point (0, 2.42) from its end, so the
                    // mirrored first control point of this curve is at (0, -2.42).
                    reflectiveCurveToRelative(0.942f, -4.694f, 2.653f, -6.404f)
                    lineToRelative(0.005f, -0.005f)
                    lineToRelative(62.812f, -62.812f)
                    curveToRelative(3.532f, -3.529f, 9.275f, -3.524f, 12.804f, 0.003f)
                    close()
                    moveTo(47.203f, 490.316f)
                    lineTo(22.165f, 465.279f)
                    curveToRelative(-7.987f, -7.987f, -9.287f, -20.168f, -3.901f, -29.521f)
                    lineToRelative(58.465f, 58.465f)
                    arcToRelative(24.323f, 24.323f, 0f, false, true, -12.223f, 3.26f)
                    arcToRelative(24.308f, 24.308f, 0f, false, true, -17.303f, -7.167f)
                    close()
                    // An absolute move, so this subpath's position does not depend on where the
                    // previous subpath ended.
                    moveTo(93.225f, 489.505f)
                    lineTo(22.976f, 419.255f)
                    arcToRelative(8.993f, 8.993f, 0f, false, true, -2.653f, -6.404f)
                    curveToRelative(0f, -2.419f, 0.942f, -4.693f, 2.653f, -6.404f)
                    lineToRelative(7.65f, -7.65f)
                    arcToRelative(24.016f, 24.016f, 0f, false, false, 5.16f, 7.649f)
                    curveToRelative(4.544f, 4.545f, 10.586f, 7.047f, 17.012f, 7.047f)
                    reflectiveCurveToRelative(12.468f, -2.502f, 17.012f, -7.046f)
                    lineToRelative(62.812f, -62.813f)
                    curveToRelative(9.379f, -9.38f, 9.379f, -24.643f, 0f, -34.023f)
                    arcToRelative(23.908f, 23.908f, 0f, false, false, -7.666f, -5.142f)
                    lineToRelative(14.071f, -14.072f)
                    lineToRelative(83.059f, 83.059f)
                    lineToRelative(-14.056f, 14.054f)
                    arcToRelative(24.016f, 24.016f, 0f, false, false, -5.16f, -7.649f)
                    arcToRelative(23.896f, 23.896f, 0f, false, false, -17.012f, -7.047f)
                    curveToRelative(-6.426f, 0f, -12.468f, 2.502f, -17.011f, 7.046f)
                    lineToRelative(-62.812f, 62.812f)
                    arcToRelative(23.9f, 23.9f, 0f, false, false, -7.046f, 17.012f)
                    curveToRelative(0f, 6.427f, 2.502f, 12.468f, 7.046f, 17.011f)
                    arcToRelative(24.023f, 24.023f, 0f, false, false, 7.65f, 5.161f)
                    lineToRelative(-7.649f, 7.649f)
                    curveToRelative(-3.533f, 3.534f, -9.279f, 3.533f, -12.811f, 0f)
                    close()
                    moveTo(123.046f, 468.742f)
                    arcToRelative(8.995f, 8.995f, 0f, false, true, -6.405f, -2.653f)
                    arcToRelative(8.993f, 8.993f, 0f, false, true, -2.653f, -6.404f)
                    curveToRelative(0f, -2.419f, 0.942f, -4.694f, 2.653f, -6.404f)
                    lineToRelative(62.812f, -62.813f)
                    curveToRelative(1.711f, -1.711f, 3.985f, -2.652f, 6.404f, -2.652f)
                    reflectiveCurveToRelative(4.694f, 0.941f, 6.405f, 2.653f)
                    arcToRelative(8.993f, 8.993f, 0f, false, true, 2.653f, 6.404f)
                    arcToRelative(8.997f, 8.997f, 0f, false, true, -2.653f, 6.404f)
                    lineToRelative(-62.811f, 62.812f)
                    verticalLineToRelative(0.001f)
                    arcToRelative(9.0f, 9.0f, 0f, false, true, -6.405f, 2.652f)
                    close()
                    // This subpath uses only absolute lineTo points, so each corner can be edited
                    // without moving the others.
                    moveTo(227.387f, 357.546f)
                    lineTo(154.936f, 285.094f)
                    lineTo(177.352f, 281.891f)
                    lineTo(230.59f, 335.129f)
                    close()
                    moveTo(256.108f, 339.226f)
                    arcToRelative(0.471f, 0.471f, 0f, false, true, -0.353f, -0.147f)
                    lineToRelative(-0.001f, -0.001f)
                    lineToRelative(-82.352f, -82.352f)
                    arcToRelative(0.5f, 0.5f, 0f, false, true, 0f, -0.706f)
                    lineToRelative(12.104f, -12.104f)
                    curveToRelative(0.036f, -0.036f, 0.146f, -0.146f, 0.352f, -0.146f)
                    curveToRelative(0.207f, 0f, 0.316f, 0.11f, 0.354f, 0.148f)
                    lineToRelative(82.352f, 82.351f)
                    arcToRelative(0.5f, 0.5f, 0f, false, true, 0f, 0.706f)
                    lineTo(256.46f, 339.08f)
                    curveToRelative(-0.036f, 0.036f, -0.146f, 0.146f, -0.352f, 0.146f)
                    close()
                    // This is the last subpath of the second path; its close() returns to (496.02,
                    // 436.143).
                    moveTo(496.02f, 436.143f)
                    arcToRelative(0.747f, 0.747f, 0f, false, true, -0.564f, 0.632f)
                    curveToRelative(-0.432f, 0.133f, -0.659f, -0.088f, -0.765f, -0.194f)
                    lineToRelative(-40.177f, -40.177f)
                    curveToRelative(-4.254f, -4.252f, -10.44f, -5.714f, -16.148f, -3.812f)
                    lineToRelative(-26.343f, 8.781f)
                    arcToRelative(15.855f, 15.855f, 0f, false, false, -9.979f, 9.979f)
                    lineToRelative(-8.781f, 26.344f)
                    arcToRelative(15.697f, 15.697f, 0f, false, false, 3.812f, 16.147f)
                    lineToRelative(40.179f, 40.177f)
                    curveToRelative(0.113f, 0.113f, 0.324f, 0.324f, 0.193f, 0.754f)
                    arcToRelative(0.786f, 0.786f, 0f, false, true, -0.657f, 0.581f)
                    curveToRelative(-24.712f, 4.865f, -50.076f, -2.838f, -67.851f, -20.613f)
                    curveToRelative(-16.89f, -16.89f, -24.647f, -40.173f, -21.281f, -63.88f)
                    arcToRelative(7.503f, 7.503f, 0f, false, false, -2.122f, -6.357f)
                    lineToRelative(-66.644f, -66.643f)
                    lineToRelative(0.279f, -0.279f)
                    curveToRelative(6.043f, -6.044f, 6.043f, -15.877f, 0f, -21.921f)
                    lineToRelative(-18.31f, -18.31f)
                    lineToRelative(48.402f, -48.402f)
                    lineToRelative(95.835f, 95.835f)
                    arcToRelative(7.507f, 7.507f, 0f, false, false, 6.371f, 2.12f)
                    curveToRelative(23.657f, -3.403f, 46.968f, 4.385f, 63.946f, 21.363f)
                    curveToRelative(17.781f, 17.783f, 25.484f, 43.156f, 20.605f, 67.875f)
                    close()
                }
                // The third path holds two separate closed subpaths, each made of two straight
                // segments with rounded ends, like the first path.
                path(
                    fill = SolidColor(Color(0xFF582AB4)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // As the first command of a new path, a relative move is measured from the
                    // origin, so it acts like moveTo(135.538, 123.159).
                    moveToRelative(135.538f, 123.159f)
                    // From (135.538, 123.159) the line reaches (123.83, 134.867), the arc reaches
                    // (134.436, 145.474) and the next line reaches (146.144, 133.766); the final
                    // arc of (-10.606, -10.607) lands exactly on the start.
                    lineToRelative(-11.708f, 11.708f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 10.606f, 10.607f)
                    lineToRelative(11.708f, -11.708f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -10.606f, -10.607f)
                    close()
                    // An absolute move, independent of where the previous subpath ended.
                    moveTo(378.717f, 366.336f)
                    lineToRelative(-11.709f, 11.708f)
                    // Two arcs of radius 7.5 and 7.477 round this end; their offsets (5.303,
                    // 12.804) and (5.303, -2.196) add up to (10.606, 10.608).
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 5.303f, 12.804f)
                    arcToRelative(7.477f, 7.477f, 0f, false, false, 5.303f, -2.196f)
                    lineToRelative(11.709f, -11.708f)
                    arcToRelative(7.498f, 7.498f, 0f, false, false, 0.001f, -10.606f)
                    // This curve ends at (378.717, 366.336), the start of the subpath, so close()
                    // adds no extra edge.
                    curveToRelative(-2.931f, -2.929f, -7.68f, -2.93f, -10.607f, -0.002f)
                    close()
                }
            }.build().also { cachedIcon = it }
        }
}
