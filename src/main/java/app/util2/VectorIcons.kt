/*
 * Wraps two ImageSource constructors behind named factories and builds one lazily cached
 * ImageVector from four filled paths on a 512 by 512 viewport. The factories only forward their
 * arguments. marketplaceIcon builds the vector on its first read, stores it in icon, and returns
 * that stored object for as long as icon stays non-null.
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
import coil3.decode.ImageSource
import okio.FileSystem
import okio.Path

/**
 * Image source factories and vector icons built from SVG-style path data.
 */
object VectorIcons {

    /**
     * Cache slot for marketplaceIcon; it is a public var, so any non-null value assigned here is
     * what marketplaceIcon returns, and setting it back to null makes the next read rebuild the
     * vector.
     */
    var icon: ImageVector? = null

    /**
     * Passes all four arguments straight to the ImageSource constructor; key and handle default to
     * null.
     */
    fun fileSource(
        path: Path,
        fileSystem: FileSystem,
        key: String? = null,
        handle: hf.g_2? = null
    ): ImageSource = gf.s_2(path, fileSystem, key, handle)

    /**
     * Unlike fileSource, this passes null as the third argument itself, so callers cannot supply
     * it.
     */
    fun streamSource(source: s70.m, fileSystem: FileSystem): ImageSource = gf.v_2(source, fileSystem, null)

    /** Supermarket icon. Cached after first build. */
    val marketplaceIcon: ImageVector
        get() {
            // Cache check: once built, the getter skips the builder entirely.
            icon?.let { return it }
            // A 512 dp default size over a 512-unit viewport maps one path unit to one dp at
            // default size, so a coordinate such as 471.285 lands 471.285 dp from the left edge.
            val built = ImageVector.Builder(
                name = "Supermarkt", defaultWidth = 512.0.dp, defaultHeight = 512.0.dp,
                viewportWidth = 512f, viewportHeight = 512f
            ).apply {
                // All four paths share this opaque fill and the NonZero rule; no stroke brush is
                // passed, so only the fill draws and the stroke cap, join and miter settings have
                // no visible effect.
                path(
                    fill = SolidColor(Color(0xFF582AB4)),
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // A capsule: from (239.968, 106.357) right to x 256, then a 7.5-radius arc
                    // whose 15-unit chord is a full diameter makes a semicircular end at y 91.357;
                    // it goes 16.032 left and takes a second semicircle back down to the start, so
                    // the shape is 16.032 long and 15 thick.
                    moveTo(239.968f, 106.357f)
                    horizontalLineTo(256f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 0f, -15f)
                    horizontalLineToRelative(-16.032f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 0f, 15f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF582AB4)),
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Main outline, starting at (504.5, 171.594) and going left 33.215 to x
                    // 471.285; each later moveTo opens a further contour in the same path, and
                    // under NonZero that contour stays filled or becomes a hole depending on its
                    // winding relative to the shapes around it.
                    moveTo(504.5f, 171.594f)
                    horizontalLineToRelative(-33.215f)
                    lineToRelative(7.254f, -20.226f)
                    curveToRelative(3.568f, -9.948f, 3.048f, -20.689f, -1.464f, -30.246f)
                    arcToRelative(39.604f, 39.604f, 0f, false, false, -7.345f, -10.636f)
                    lineToRelative(24.173f, -27.293f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -11.229f, -9.945f)
                    lineToRelative(-17.111f, 19.32f)
                    lineToRelative(17.973f, -50.116f)
                    arcToRelative(7.5f, 7.5f, 0f, true, false, -14.119f, -5.063f)
                    lineToRelative(-17.973f, 50.116f)
                    lineToRelative(-0.933f, -25.791f)
                    curveToRelative(-0.15f, -4.14f, -3.647f, -7.379f, -7.766f, -7.224f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -7.224f, 7.766f)
                    lineToRelative(1.319f, 36.455f)
                    curveToRelative(-11.778f, 1.355f, -22.591f, 7.981f, -29.048f, 18.272f)
                    lineTo(407.792f, 105.5f)
                    arcToRelative(23.378f, 23.378f, 0f, false, false, -6.893f, -16.64f)
                    lineToRelative(-6.641f, -6.641f)
                    arcToRelative(8.477f, 8.477f, 0f, false, true, -2.499f, -6.033f)
                    lineTo(391.759f, 50.76f)
                    curveToRelative(0f, -8.556f, -6.961f, -15.516f, -15.517f, -15.516f)
                    lineTo(360.21f, 35.244f)
                    curveToRelative(-8.556f, 0f, -15.516f, 6.96f, -15.516f, 15.516f)
                    verticalLineToRelative(25.424f)
                    arcToRelative(8.473f, 8.473f, 0f, false, true, -2.499f, 6.033f)
                    lineToRelative(-6.641f, 6.641f)
                    arcToRelative(24.016f, 24.016f, 0f, false, false, -2.171f, 2.499f)
                    horizontalLineToRelative(-37.819f)
                    // lineTo(295.564, 66.793) followed by an arc of (-7.5, -7.5) rounds a corner,
                    // ending at (288.064, 59.293), whose y the next lineTo keeps while running
                    // left to x 212.47.
                    lineTo(295.564f, 66.793f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -7.5f, -7.5f)
                    lineTo(212.47f, 59.293f)
                    lineToRelative(-7.04f, -37.628f)
                    lineToRelative(-0.021f, -0.11f)
                    curveTo(203.304f, 11.168f, 193.748f, 3.99f, 183.19f, 4.856f)
                    curveToRelative(-11.499f, 0.944f, -20.086f, 11.067f, -19.143f, 22.565f)
                    lineToRelative(2.901f, 35.356f)
                    curveToRelative(-1.373f, 3.439f, -4.43f, 11.547f, -7.243f, 22.116f)
                    lineToRelative(-12.084f, -25.678f)
                    curveToRelative(-4.512f, -9.589f, -15.495f, -14.292f, -25.549f, -10.941f)
                    curveToRelative(-10.945f, 3.649f, -16.881f, 15.521f, -13.233f, 26.467f)
                    lineToRelative(11.217f, 33.652f)
                    curveToRelative(-1.082f, 7.636f, -4.419f, 36.395f, 2.017f, 63.201f)
                    // Back at y 171.594, the starting height, this absolute lineTo lands at x
                    // 85.278; the outline then runs up-left to (70.483, 132.9) and curves to (7.5,
                    // 107.465).
                    lineTo(85.278f, 171.594f)
                    lineTo(70.483f, 132.9f)
                    curveToRelative(-5.816f, -15.213f, -20.667f, -25.435f, -36.955f, -25.435f)
                    lineTo(7.5f, 107.465f)
                    // A 7.5-radius semicircle down to (7.5, 122.465) rounds the far-left end, and
                    // the 26.028 step right reaches x 33.528, keeping the 15-unit band width used
                    // throughout the icon.
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 0f, 15f)
                    horizontalLineToRelative(26.028f)
                    curveToRelative(10.112f, 0f, 19.333f, 6.346f, 22.944f, 15.792f)
                    lineToRelative(22.809f, 59.653f)
                    arcToRelative(7.503f, 7.503f, 0f, false, false, 7.007f, 4.823f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 7.004f, -10.181f)
                    lineToRelative(-2.278f, -5.958f)
                    // Two absolute points give a vertical edge at x 497 from y 186.594 to 304.54;
                    // the returning edge at x 512 lies 15 units further right.
                    lineTo(497f, 186.594f)
                    lineTo(497f, 304.54f)
                    curveToRelative(0f, 16.162f, -12.071f, 30.034f, -28.078f, 32.268f)
                    lineToRelative(-259.614f, 36.225f)
                    curveToRelative(-26.274f, 3.669f, -51.245f, -11.08f, -60.72f, -35.861f)
                    lineToRelative(-43.079f, -112.667f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -14.011f, 5.357f)
                    lineToRelative(43.079f, 112.667f)
                    curveToRelative(4.998f, 13.071f, 13.406f, 23.929f, 23.917f, 31.817f)
                    lineToRelative(-22.732f, 54.557f)
                    arcToRelative(39.618f, 39.618f, 0f, false, false, -8.02f, -0.818f)
                    curveToRelative(-21.816f, 0f, -39.564f, 17.749f, -39.564f, 39.564f)
                    reflectiveCurveToRelative(17.749f, 39.564f, 39.564f, 39.564f)
                    curveToRelative(19.252f, 0f, 35.327f, -13.824f, 38.843f, -32.064f)
                    horizontalLineToRelative(241.722f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 0f, -15f)
                    lineTo(166.584f, 460.149f)
                    curveToRelative(-2.041f, -10.589f, -8.312f, -19.687f, -16.985f, -25.458f)
                    lineToRelative(21.917f, -52.6f)
                    arcToRelative(71.31f, 71.31f, 0f, false, false, 29.774f, 6.5f)
                    curveToRelative(3.332f, 0f, 6.706f, -0.231f, 10.092f, -0.703f)
                    lineToRelative(259.614f, -36.225f)
                    // Absolute curve to (512, 304.54), then up to y 179.094; the final arc of
                    // (-7.5, -7.5) lands exactly on the start (504.5, 171.594) before close().
                    curveTo(494.372f, 348.402f, 512f, 328.143f, 512f, 304.54f)
                    lineTo(512f, 179.094f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -7.5f, -7.5f)
                    close()
                    // The remaining contours of this path begin here, the first around (449.589,
                    // 114.889), followed by small boxes and tabs.
                    moveTo(449.589f, 114.889f)
                    curveToRelative(6.176f, 2.215f, 11.121f, 6.703f, 13.921f, 12.636f)
                    arcToRelative(24.447f, 24.447f, 0f, false, true, 2.343f, 11.326f)
                    lineToRelative(-6.933f, -2.487f)
                    curveToRelative(-3.9f, -1.399f, -8.193f, 0.629f, -9.591f, 4.528f)
                    reflectiveCurveToRelative(0.629f, 8.193f, 4.528f, 9.591f)
                    lineToRelative(8.032f, 2.88f)
                    lineToRelative(-6.538f, 18.23f)
                    horizontalLineToRelative(-47.559f)
                    verticalLineToRelative(-12.92f)
                    lineToRelative(5.146f, -14.349f)
                    lineToRelative(8.032f, 2.88f)
                    curveToRelative(0.836f, 0.3f, 1.691f, 0.442f, 2.531f, 0.442f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 2.532f, -14.561f)
                    lineToRelative(-8.032f, -2.88f)
                    lineToRelative(0.174f, -0.486f)
                    curveToRelative(4.572f, -12.749f, 18.666f, -19.402f, 31.414f, -14.83f)
                    close()
                    // Small box with slightly rounded top corners spanning x 359.693 to 376.758
                    // (17.065 wide) and y 50.244 to 67.309, the bottom being 50.76 + 16.549.
                    moveTo(360.209f, 50.244f)
                    horizontalLineToRelative(16.032f)
                    curveToRelative(0.285f, 0f, 0.517f, 0.231f, 0.517f, 0.516f)
                    verticalLineToRelative(16.549f)
                    horizontalLineToRelative(-17.065f)
                    lineTo(359.693f, 50.76f)
                    curveToRelative(0f, -0.285f, 0.232f, -0.516f, 0.516f, -0.516f)
                    close()
                    moveTo(346.16f, 99.465f)
                    lineToRelative(6.641f, -6.641f)
                    arcToRelative(23.39f, 23.39f, 0f, false, false, 6.085f, -10.515f)
                    horizontalLineToRelative(18.679f)
                    arcToRelative(23.395f, 23.395f, 0f, false, false, 6.085f, 10.515f)
                    lineToRelative(6.641f, 6.641f)
                    arcToRelative(8.479f, 8.479f, 0f, false, true, 2.499f, 6.033f)
                    verticalLineToRelative(66.096f)
                    horizontalLineToRelative(-17.065f)
                    verticalLineToRelative(-24.64f)
                    curveToRelative(0f, -12.976f, -10.557f, -23.532f, -23.532f, -23.532f)
                    horizontalLineToRelative(-8.532f)
                    verticalLineToRelative(-17.924f)
                    curveToRelative(0f, -2.279f, 0.888f, -4.422f, 2.499f, -6.033f)
                    close()
                    moveTo(343.661f, 138.422f)
                    horizontalLineToRelative(8.532f)
                    curveToRelative(4.705f, 0f, 8.532f, 3.828f, 8.532f, 8.532f)
                    verticalLineToRelative(24.64f)
                    horizontalLineToRelative(-17.064f)
                    close()
                    // Rectangle 33.097 wide (x 295.564 to 328.661) and 65.237 tall, whose bottom,
                    // 106.357 + 65.237 = 171.594, sits at the outline's starting height.
                    moveTo(328.661f, 106.357f)
                    verticalLineToRelative(65.237f)
                    horizontalLineToRelative(-33.097f)
                    verticalLineToRelative(-65.237f)
                    close()
                    // This box (y 138.422 to 171.594) and the next (y 74.293 to 123.422) share x
                    // 215.403 to 280.564; the 15-unit gap between them is 138.422 minus 123.422.
                    moveTo(215.403f, 138.422f)
                    horizontalLineToRelative(65.161f)
                    verticalLineToRelative(33.172f)
                    horizontalLineToRelative(-65.161f)
                    close()
                    moveTo(280.564f, 74.293f)
                    verticalLineToRelative(49.129f)
                    horizontalLineToRelative(-65.161f)
                    lineTo(215.403f, 74.293f)
                    close()
                    // Two small tabs follow, each made of short lines capped at both ends by arcs
                    // of radius about 5.9.
                    moveTo(184.417f, 19.806f)
                    arcToRelative(5.92f, 5.92f, 0f, false, true, 6.281f, 4.683f)
                    lineToRelative(2.225f, 11.892f)
                    lineToRelative(-12.904f, 2.253f)
                    lineToRelative(-1.021f, -12.439f)
                    arcToRelative(5.93f, 5.93f, 0f, false, true, 5.419f, -6.389f)
                    close()
                    moveTo(126.816f, 62.505f)
                    arcToRelative(5.924f, 5.924f, 0f, false, true, 7.233f, 3.098f)
                    lineToRelative(5.134f, 10.909f)
                    lineToRelative(-12.167f, 5.327f)
                    lineToRelative(-3.947f, -11.841f)
                    arcToRelative(5.932f, 5.932f, 0f, false, true, 3.747f, -7.493f)
                    close()
                    moveTo(135.14f, 108.965f)
                    arcToRelative(7.496f, 7.496f, 0f, false, false, -0.283f, -3.604f)
                    lineToRelative(-3.077f, -9.232f)
                    lineToRelative(13.793f, -6.04f)
                    lineToRelative(28.302f, 60.142f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 13.572f, -6.386f)
                    lineToRelative(-17.151f, -36.447f)
                    curveToRelative(3.258f, -21.792f, 11.091f, -40.3f, 11.169f, -40.484f)
                    arcToRelative(7.498f, 7.498f, 0f, false, false, 0.582f, -3.568f)
                    lineToRelative(-0.796f, -9.698f)
                    lineToRelative(14.431f, -2.52f)
                    lineToRelative(4.721f, 25.237f)
                    verticalLineToRelative(95.231f)
                    horizontalLineToRelative(-62.834f)
                    curveToRelative(-7.947f, -28.297f, -2.488f, -62.275f, -2.429f, -62.631f)
                    close()
                    // Inner circle of radius 24.564 centred at (127.742, 467.651); it starts at
                    // the bottom, 492.215 = 467.651 + 24.564, and uses the same 0.551 control
                    // ratio (13.545 / 24.564).
                    moveTo(127.742f, 492.215f)
                    curveToRelative(-13.545f, 0f, -24.564f, -11.02f, -24.564f, -24.564f)
                    reflectiveCurveToRelative(11.02f, -24.564f, 24.564f, -24.564f)
                    reflectiveCurveToRelative(24.565f, 11.02f, 24.565f, 24.564f)
                    reflectiveCurveToRelative(-11.02f, 24.564f, -24.565f, 24.564f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF582AB4)),
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Small disc at the left circle's centre: a 0.081 step, a curve and its
                    // reflection reach the far side at (127.822, 475.15), and a semicircle on a
                    // 15-unit chord closes it, giving a filled spot 15 across.
                    moveTo(127.822f, 460.15f)
                    horizontalLineToRelative(-0.081f)
                    curveToRelative(-4.142f, 0f, -7.459f, 3.358f, -7.459f, 7.5f)
                    reflectiveCurveToRelative(3.398f, 7.5f, 7.54f, 7.5f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 0f, -15f)
                    close()
                    // Outer circle of radius 39.564 centred at (472.436, 467.65), traced from the
                    // top at y 428.086 toward the left.
                    moveTo(472.436f, 428.086f)
                    curveToRelative(-21.816f, 0f, -39.564f, 17.749f, -39.564f, 39.564f)
                    reflectiveCurveToRelative(17.749f, 39.564f, 39.564f, 39.564f)
                    reflectiveCurveTo(512f, 489.466f, 512f, 467.65f)
                    reflectiveCurveToRelative(-17.749f, -39.564f, -39.564f, -39.564f)
                    close()
                    // Inner circle of radius 24.564 on the same centre, traced from the bottom
                    // toward the left, which is the opposite turn to the outer one; under NonZero
                    // the windings cancel inside, leaving a ring 39.564 minus 24.564 = 15 wide.
                    moveTo(472.436f, 492.215f)
                    curveToRelative(-13.545f, 0f, -24.564f, -11.02f, -24.564f, -24.564f)
                    reflectiveCurveToRelative(11.02f, -24.564f, 24.564f, -24.564f)
                    reflectiveCurveTo(497f, 454.105f, 497f, 467.65f)
                    reflectiveCurveToRelative(-11.02f, 24.565f, -24.564f, 24.565f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF582AB4)),
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Disc 15 across at the right circle's centre, built the same way as the left
                    // one.
                    moveTo(472.516f, 460.15f)
                    horizontalLineToRelative(-0.08f)
                    curveToRelative(-4.142f, 0f, -7.46f, 3.358f, -7.46f, 7.5f)
                    reflectiveCurveToRelative(3.398f, 7.5f, 7.54f, 7.5f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 0f, -15f)
                    close()
                    // Five bars follow, each 15 thick with semicircular 7.5-radius ends; this
                    // first one slants, rising 137.617 units while shifting 37.768 left.
                    moveTo(198.354f, 356.277f)
                    curveToRelative(0.657f, 0f, 1.325f, -0.087f, 1.989f, -0.27f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 5.248f, -9.217f)
                    lineToRelative(-37.768f, -137.617f)
                    curveToRelative(-1.096f, -3.995f, -5.226f, -6.346f, -9.217f, -5.248f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -5.248f, 9.217f)
                    lineToRelative(37.768f, 137.617f)
                    arcToRelative(7.502f, 7.502f, 0f, false, false, 7.228f, 5.518f)
                    close()
                    // Vertical bar spanning x 399.804 to 414.804: it goes up from y 320.464 to
                    // 211.158, across a 15-wide arc at the top, 109.305 back down, and across a
                    // 15-wide arc at the bottom.
                    moveTo(414.804f, 320.464f)
                    verticalLineTo(211.158f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -15f, 0f)
                    verticalLineToRelative(109.305f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 15f, 0.001f)
                    close()
                    moveTo(251.054f, 349.906f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 7.407f, -8.73f)
                    lineTo(236.66f, 209.929f)
                    curveToRelative(-0.679f, -4.086f, -4.541f, -6.854f, -8.627f, -6.169f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -6.169f, 8.627f)
                    lineToRelative(21.802f, 131.247f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 7.388f, 6.272f)
                    close()
                    // Same construction at x 348.702 to 363.702, 116.017 tall, since 211.158 +
                    // 116.017 = 327.175.
                    moveTo(363.702f, 327.175f)
                    verticalLineTo(211.158f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -15f, 0f)
                    verticalLineToRelative(116.017f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 15f, 0f)
                    close()
                    // Slanted bar whose lower end is near (305.074, 342.367); it rises 123.709
                    // units while shifting 7.147 left.
                    moveTo(305.074f, 342.367f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 7.494f, -7.933f)
                    lineToRelative(-7.147f, -123.709f)
                    curveToRelative(-0.238f, -4.136f, -3.793f, -7.299f, -7.92f, -7.055f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -7.055f, 7.92f)
                    lineToRelative(7.147f, 123.709f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 7.481f, 7.068f)
                    close()
                    // Last vertical bar, spanning x 448.903 to 463.903 and 100.487 tall, topping
                    // out at 211.134 rather than the 211.158 of the other two.
                    moveTo(463.903f, 311.621f)
                    verticalLineTo(211.134f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -15f, 0f)
                    verticalLineToRelative(100.487f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 15f, 0f)
                    close()
                }
            }.build()
            // Stored before returning, so later reads take the early return at the top of the
            // getter instead of rebuilding.
            icon = built
            return built
        }
}
