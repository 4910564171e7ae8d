/*
 * Works out the target size and scale factor for an image, and lazily builds a two-path vector
 * icon named Speelgoed. resolveDimension turns each side of a coil Size into a pixel count or a
 * sentinel. packScaledSize resolves both sides, clamps real pixel counts to maxSize and packs
 * width and height into one Long. The caller unpacks that Long and passes the targets to
 * computeFitScale, which divides them by the original size and picks one ratio by the Scale
 * ordinal. The sentinels are chosen so that the ratio built from one always loses that pick
 * against a side with a real, non-negative target.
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
import kotlin.math.max
import kotlin.math.min
import vf.a
import vf.b
import vf.c
import coil3.size.Dimension
import coil3.size.Scale
import coil3.size.Size

/**
 * Returns the fixed value when the dimension is Dimension.Pixels. Otherwise it returns a sentinel chosen so
 * that computeFitScale ignores that side.
 */
fun resolveDimension(dimension: Dimension, fitMode: Scale): Int = when (dimension) {
    is Dimension.Pixels -> dimension.a
    else -> when (fitMode.ordinal) {
        // Ordinal 0 pairs with max in computeFitScale. Int.MIN_VALUE divided by a positive
        // original size is a huge negative ratio, so max takes the other side's ratio whenever
        // that side has a real, non-negative target.
        0 -> Int.MIN_VALUE
        // Ordinal 1 pairs with min. Int.MAX_VALUE divided by a positive original size is a huge
        // ratio, so min takes the other side's ratio.
        1 -> Int.MAX_VALUE
        else -> throw NoWhenBranchMatchedException()
    }
}

// Packs the width into the upper and the height into the lower 32 bits.
fun packScaledSize(
    width: Int,
    height: Int,
    size: Size,
    fitMode: Scale,
    maxSize: Size,
): Long {
    // When size equals Size.c, the caller's width and height pass through unchanged.
    var resolvedWidth = width
    var resolvedHeight = height
    // When size differs, both sides are taken from it, replacing the passed width and height even
    // if a side resolves to a sentinel.
    if (size != Size.c) {
        resolvedWidth = resolveDimension(size.a, fitMode)
        resolvedHeight = resolveDimension(size.b, fitMode)
    }
    // A side of maxSize limits the result only when it is Dimension.Pixels. Any other kind of
    // dimension leaves the resolved value untouched.
    val maxWidth = maxSize.a
    val maxHeight = maxSize.b
    // Sentinels are skipped so clamping never turns an unconstrained side into a real size, which
    // would change the ratio computeFitScale picks. Example: 800 with a Pixels limit of 600
    // becomes 600, while Int.MAX_VALUE stays as it is.
    if (maxWidth is Dimension.Pixels && resolvedWidth != Int.MIN_VALUE && resolvedWidth != Int.MAX_VALUE) {
        if (resolvedWidth > maxWidth.a) {
            resolvedWidth = maxWidth.a
        }
    }
    // Same clamp for the height, with the same sentinel exemption.
    if (maxHeight is Dimension.Pixels && resolvedHeight != Int.MIN_VALUE && resolvedHeight != Int.MAX_VALUE) {
        if (resolvedHeight > maxHeight.a) {
            resolvedHeight = maxHeight.a
        }
    }
    // The height is masked to its low 32 bits so that a negative value such as Int.MIN_VALUE does
    // not fill the upper half with sign bits and corrupt the width. Example: width 3 and height 2
    // give 0x0000000300000002. Reading back, shr 32 gives the width and toInt of the low half
    // restores the height, including its sign.
    return (resolvedHeight.toLong() and 0xffffffffL) or (resolvedWidth.toLong() shl 32)
}

/**
 * Returns the factor to multiply the original size by. Ordinal 0 takes the larger of the two
 * target-to-original ratios, so the result covers both targets. Ordinal 1 takes the smaller, so
 * the result fits inside both. Example: for 200×100 into 100×100 the ratios are 0.5 and 1.0, so
 * ordinal 0 gives 1.0 (200×100) and ordinal 1 gives 0.5 (100×50). A zero original side makes the
 * floating-point division give Infinity or NaN instead of throwing.
 */
fun computeFitScale(
    origWidth: Int,
    origHeight: Int,
    resolvedWidth: Int,
    resolvedHeight: Int,
    fitMode: Scale,
): Double {
    // Converting to Double before dividing keeps the fraction. Integer division would turn 100 /
    // 200 into 0.
    val scaleToFitWidth = resolvedWidth.toDouble() / origWidth
    val scaleToFitHeight = resolvedHeight.toDouble() / origHeight
    return when (fitMode.ordinal) {
        0 -> max(scaleToFitWidth, scaleToFitHeight)
        1 -> min(scaleToFitWidth, scaleToFitHeight)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Null until getSpeelgoedIcon first builds the icon, then reused by every later call.
 */
private var cachedSpeelgoedIcon: ImageVector? = null

/**
 * Builds the 512-unit icon on the first call and stores it through also, so later calls return the
 * cached instance. Both paths use the same solid fill and the nonzero fill rule. Under that rule
 * an inner subpath shows as a hole only where it winds opposite to the shape around it, so
 * reversing a subpath's direction can change what is drawn.
 */
fun getSpeelgoedIcon(): ImageVector {
    val cached = cachedSpeelgoedIcon
    if (cached != null) return cached
    return ImageVector.Builder(
        name = "Speelgoed",
        defaultWidth = 512.0.dp,
        defaultHeight = 512.0.dp,
        viewportWidth = 512f,
        viewportHeight = 512f
    ).apply {
        // Each path call adds a separately filled shape. The strokeLine settings have no visible
        // effect because stroke is null.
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
            // Four closed subpaths of the same form start at x 380.37, 408.96, 437.549 and
            // 466.138, about 28.59 apart. Each goes up a 30.811-unit edge, arcs 15.03 units left,
            // comes back down and arcs back to the start, giving a bar with rounded ends.
            moveTo(380.37f, 281.402f)
            verticalLineToRelative(-30.811f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, -15.03f, 0f)
            verticalLineToRelative(30.811f)
            arcToRelative(7.515f, 7.515f, 0f, isMoreThanHalf = true, isPositiveArc = false, 15.03f, 0f)
            close()
            moveTo(408.96f, 281.402f)
            verticalLineToRelative(-30.811f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, -15.03f, 0f)
            verticalLineToRelative(30.811f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, 15.03f, 0f)
            close()
            moveTo(437.549f, 281.402f)
            verticalLineToRelative(-30.811f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, -15.03f, 0f)
            verticalLineToRelative(30.811f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, 15.03f, 0f)
            close()
            moveTo(466.138f, 281.402f)
            verticalLineToRelative(-30.811f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, -15.03f, 0f)
            verticalLineToRelative(30.811f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, 15.03f, 0f)
            close()
        }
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
            // This outline is built mostly from relative commands, so each segment starts where
            // the previous one ended. Changing one segment shifts every later point until close()
            // returns to the start.
            moveTo(475.927f, 205.259f)
            horizontalLineToRelative(-7.566f)
            verticalLineToRelative(-28.082f)
            curveToRelative(24.954f, -5.684f, 43.64f, -28.037f, 43.64f, -54.688f)
            curveToRelative(0f, -30.934f, -25.166f, -56.1f, -56.1f, -56.1f)
            horizontalLineToRelative(-72.506f)
            arcToRelative(7.515f, 7.515f, 0f, isMoreThanHalf = false, isPositiveArc = false, -7.515f, 7.515f)
            verticalLineToRelative(13.951f)
            horizontalLineToRelative(-24.147f)
            curveToRelative(-11.613f, -17.642f, -31.414f, -28.429f, -52.694f, -28.429f)
            horizontalLineToRelative(-33.26f)
            lineTo(265.779f, 56.56f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, -7.515f, -7.515f)
            horizontalLineToRelative(-36.987f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, -7.515f, 7.515f)
            verticalLineToRelative(2.866f)
            horizontalLineToRelative(-85.626f)
            curveToRelative(-10.195f, 0f, -20.325f, 2.492f, -29.297f, 7.206f)
            arcToRelative(7.514f, 7.514f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.157f, 10.147f)
            arcToRelative(7.512f, 7.512f, 0f, isMoreThanHalf = false, isPositiveArc = false, 10.147f, 3.157f)
            curveToRelative(6.922f, -3.637f, 14.428f, -5.481f, 22.307f, -5.481f)
            horizontalLineToRelative(85.626f)
            verticalLineToRelative(96.069f)
            horizontalLineToRelative(-85.626f)
            curveToRelative(-26.486f, 0f, -48.034f, -21.548f, -48.034f, -48.035f)
            arcToRelative(47.956f, 47.956f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.815f, -24.68f)
            arcToRelative(7.515f, 7.515f, 0f, isMoreThanHalf = false, isPositiveArc = false, -12.886f, -7.736f)
            arcToRelative(62.985f, 62.985f, 0f, isMoreThanHalf = false, isPositiveArc = false, -8.959f, 32.416f)
            curveToRelative(0f, 34.773f, 28.29f, 63.064f, 63.064f, 63.064f)
            horizontalLineToRelative(68.447f)
            verticalLineToRelative(19.706f)
            horizontalLineToRelative(-12.31f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, -7.515f, 7.515f)
            verticalLineToRelative(5.286f)
            horizontalLineToRelative(-28.334f)
            curveToRelative(-3.438f, -7.542f, -11.044f, -12.801f, -19.859f, -12.801f)
            lineTo(91.574f, 205.259f)
            curveToRelative(-8.816f, 0f, -16.422f, 5.259f, -19.86f, 12.801f)
            horizontalLineToRelative(-31.31f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, -7.515f, 7.515f)
            verticalLineToRelative(2.663f)
            horizontalLineToRelative(-6.165f)
            // This curveTo is absolute and ends at (0, 254.962). The relative commands that follow
            // continue from that point.
            curveTo(11.988f, 228.238f, 0f, 240.226f, 0f, 254.962f)
            verticalLineToRelative(22.069f)
            curveToRelative(0f, 14.736f, 11.988f, 26.724f, 26.724f, 26.724f)
            horizontalLineToRelative(6.165f)
            verticalLineToRelative(2.663f)
            arcToRelative(7.515f, 7.515f, 0f, isMoreThanHalf = false, isPositiveArc = false, 7.515f, 7.515f)
            horizontalLineToRelative(31.311f)
            curveToRelative(3.438f, 7.542f, 11.044f, 12.801f, 19.86f, 12.801f)
            horizontalLineToRelative(36.991f)
            curveToRelative(8.815f, 0f, 16.421f, -5.259f, 19.859f, -12.801f)
            horizontalLineToRelative(28.334f)
            verticalLineToRelative(5.286f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, 7.515f, 7.515f)
            horizontalLineToRelative(37.004f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -15.03f)
            horizontalLineToRelative(-29.489f)
            verticalLineToRelative(-91.415f)
            horizontalLineToRelative(149.498f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -15.03f)
            horizontalLineToRelative(-58.328f)
            verticalLineToRelative(-19.706f)
            horizontalLineToRelative(16.08f)
            curveToRelative(21.281f, 0f, 41.081f, -10.787f, 52.694f, -28.429f)
            horizontalLineToRelative(24.147f)
            verticalLineToRelative(13.951f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, 7.515f, 7.515f)
            horizontalLineToRelative(24.831f)
            verticalLineToRelative(26.67f)
            horizontalLineToRelative(-36.881f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 15.03f)
            horizontalLineToRelative(104.582f)
            curveToRelative(11.604f, 0f, 21.044f, 9.44f, 21.044f, 21.044f)
            verticalLineToRelative(49.327f)
            curveToRelative(0f, 11.604f, -9.44f, 21.044f, -21.044f, 21.044f)
            lineTo(251.336f, 311.705f)
            arcToRelative(7.515f, 7.515f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, 15.03f)
            horizontalLineToRelative(29.577f)
            lineToRelative(8.209f, 31.182f)
            curveToRelative(6.055f, 22.999f, 26.895f, 39.063f, 50.678f, 39.063f)
            horizontalLineToRelative(44.043f)
            lineToRelative(11.533f, 45.118f)
            arcToRelative(27.713f, 27.713f, 0f, isMoreThanHalf = false, isPositiveArc = false, 26.864f, 20.861f)
            horizontalLineToRelative(36.921f)
            curveToRelative(8.627f, 0f, 16.609f, -3.908f, 21.9f, -10.721f)
            curveToRelative(5.291f, -6.814f, 7.1f, -15.515f, 4.963f, -23.873f)
            lineToRelative(-25.978f, -101.629f)
            horizontalLineToRelative(15.881f)
            curveToRelative(19.891f, 0f, 36.073f, -16.182f, 36.073f, -36.073f)
            verticalLineToRelative(-49.327f)
            curveToRelative(0f, -19.895f, -16.182f, -36.077f, -36.073f, -36.077f)
            close()
            // moveTo starts a new subpath at absolute coordinates, so each inner shape from here
            // on is placed independently of edits made to the outline above.
            moveTo(26.724f, 288.725f)
            curveToRelative(-6.449f, 0f, -11.695f, -5.246f, -11.695f, -11.695f)
            verticalLineToRelative(-22.069f)
            curveToRelative(0f, -6.449f, 5.246f, -11.695f, 11.695f, -11.695f)
            horizontalLineToRelative(6.165f)
            verticalLineToRelative(45.458f)
            horizontalLineToRelative(-6.165f)
            close()
            moveTo(47.918f, 233.089f)
            horizontalLineToRelative(21.838f)
            verticalLineToRelative(65.814f)
            lineTo(47.918f, 298.903f)
            close()
            moveTo(128.565f, 311.704f)
            lineTo(91.574f, 311.704f)
            arcToRelative(6.797f, 6.797f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.789f, -6.789f)
            verticalLineToRelative(-77.838f)
            arcToRelative(6.797f, 6.797f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.789f, -6.789f)
            horizontalLineToRelative(36.991f)
            arcToRelative(6.797f, 6.797f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.789f, 6.789f)
            verticalLineToRelative(77.838f)
            arcToRelative(6.797f, 6.797f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.789f, 6.789f)
            close()
            moveTo(150.383f, 298.903f)
            verticalLineToRelative(-65.814f)
            horizontalLineToRelative(26.375f)
            verticalLineToRelative(65.814f)
            close()
            moveTo(496.971f, 122.489f)
            curveToRelative(0f, 22.646f, -18.424f, 41.07f, -41.07f, 41.07f)
            horizontalLineToRelative(-32.646f)
            lineTo(423.255f, 81.418f)
            lineTo(455.9f, 81.418f)
            curveToRelative(22.647f, 0f, 41.071f, 18.424f, 41.071f, 41.071f)
            close()
            moveTo(228.792f, 64.073f)
            horizontalLineToRelative(21.957f)
            verticalLineToRelative(107.182f)
            horizontalLineToRelative(-21.957f)
            close()
            moveTo(211.612f, 205.259f)
            verticalLineToRelative(-18.974f)
            horizontalLineToRelative(56.317f)
            verticalLineToRelative(18.974f)
            close()
            moveTo(347.514f, 142.094f)
            arcToRelative(7.514f, 7.514f, 0f, isMoreThanHalf = false, isPositiveArc = false, -6.555f, 3.84f)
            curveToRelative(-8.504f, 15.167f, -24.567f, 24.589f, -41.921f, 24.589f)
            horizontalLineToRelative(-33.26f)
            lineTo(265.778f, 74.454f)
            horizontalLineToRelative(33.26f)
            curveToRelative(17.354f, 0f, 33.417f, 9.422f, 41.921f, 24.59f)
            arcToRelative(7.516f, 7.516f, 0f, isMoreThanHalf = false, isPositiveArc = false, 6.555f, 3.84f)
            horizontalLineToRelative(28.366f)
            verticalLineToRelative(39.211f)
            horizontalLineToRelative(-28.366f)
            close()
            moveTo(390.909f, 81.418f)
            horizontalLineToRelative(17.316f)
            verticalLineToRelative(82.141f)
            horizontalLineToRelative(-17.316f)
            close()
            moveTo(423.254f, 205.259f)
            verticalLineToRelative(-26.67f)
            horizontalLineToRelative(30.076f)
            verticalLineToRelative(26.67f)
            close()
            moveTo(365.887f, 326.733f)
            lineTo(371.711f, 349.518f)
            lineTo(345.53f, 349.518f)
            curveToRelative(-2.105f, 0f, -4.052f, -0.953f, -5.343f, -2.615f)
            // reflectiveCurveToRelative uses the mirror of the previous curve's second control
            // point as its first control point, so reshaping the curve before it also reshapes
            // this one.
            reflectiveCurveToRelative(-1.733f, -3.785f, -1.212f, -5.824f)
            lineToRelative(3.661f, -14.345f)
            horizontalLineToRelative(23.251f)
            close()
            moveTo(339.799f, 381.948f)
            curveToRelative(-16.962f, 0f, -31.825f, -11.456f, -36.144f, -27.861f)
            lineToRelative(-7.202f, -27.355f)
            horizontalLineToRelative(30.671f)
            lineToRelative(-2.713f, 10.628f)
            curveToRelative(-1.677f, 6.569f, -0.253f, 13.407f, 3.906f, 18.761f)
            reflectiveCurveToRelative(10.433f, 8.425f, 17.213f, 8.425f)
            horizontalLineToRelative(30.023f)
            lineToRelative(4.448f, 17.401f)
            horizontalLineToRelative(-40.202f)
            close()
            moveTo(471.462f, 432.084f)
            curveToRelative(0.978f, 3.828f, 0.15f, 7.813f, -2.273f, 10.933f)
            reflectiveCurveToRelative(-6.078f, 4.91f, -10.029f, 4.91f)
            horizontalLineToRelative(-36.92f)
            arcToRelative(12.69f, 12.69f, 0f, isMoreThanHalf = false, isPositiveArc = true, -12.302f, -9.553f)
            lineTo(383.74f, 335.885f)
            lineToRelative(-2.339f, -9.152f)
            horizontalLineToRelative(63.133f)
            close()
        }
    }.build().also { cachedSpeelgoedIcon = it }
}
