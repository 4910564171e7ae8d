/*
 * Builds one 512 by 512 vector image out of two filled paths and caches it in a file-level
 * variable, so every read of the extension property after the first returns the same ImageVector.
 * The getter checks the cache. On a miss it feeds both paths to ImageVector.Builder, calls
 * build(), stores the result and returns it. The first path draws a ring near the top right
 * corner. The second gathers every other closed shape on the canvas into one node list. All
 * coordinates and the colour are fixed constants, so the result never depends on the receiver.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.icons.AppContext

// Built once on first access, then reused.
private var _sport: ImageVector? = null

/**
 * Any AppContext receiver gets the same image, because the getter reads only the file-level cache
 * and the constants below.
 */
val AppContext.Sport: ImageVector
    get() {
        // Fast path: the shown code never sets _sport back to null, so once filled it is returned
        // as is and the path nodes are not rebuilt.
        if (_sport != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level var after a
            // null check, as it could change between the check and the read; right after the check
            // it holds a non-null value.
            return _sport!!
        }
        // The viewport equals the default size, 512 units over 512 dp, so one path unit is one dp
        // at default size and any other display size scales all coordinates by the same factor.
        val imageVector = ImageVector.Builder(
            name = "Sport",
            defaultWidth = (512f).dp,
            defaultHeight = (512f).dp,
            viewportWidth = 512f,
            viewportHeight = 512f,
        ).run {
            // Both paths use the same opaque fill (alpha byte 0xFF) and no stroke, so only filled
            // areas show. With the builder's default nonzero fill rule, a subpath wound opposite
            // to the one around it leaves its area unfilled.
            addPath(
                pathData = PathBuilder().apply {
                    // Outer circle of radius 71.63 around (392.243, 119.717): it starts at the top
                    // point, 119.717 - 71.63 = 48.087, and four quarter curves run left, down,
                    // right and back up to the start.
                    moveTo(392.243f, 48.087f)
                    curveToRelative(- 39.497f, 0.0f, -71.63f, 32.133f, -71.63f, 71.63f)
                    curveToRelative(0.0f, 39.497f, 32.133f, 71.63f, 71.63f, 71.63f)
                    curveToRelative(39.497f, 0.0f, 71.63f, -32.133f, 71.63f, -71.63f)
                    curveToRelative(0.0f, -39.496f, -32.133f, -71.63f, -71.63f, -71.63f)
                    close()
                    // Inner circle of radius 56.603 with the same centre, starting at the bottom
                    // point (119.717 + 56.603 = 176.32). Each reflective curve mirrors the
                    // previous control point, so one full curve plus three short ones closes it.
                    // It runs in the opposite direction from the outer circle, so the nonzero rule
                    // leaves a ring 71.63 - 56.603 = 15.027 units wide.
                    moveTo(392.243f, 176.32f)
                    curveToRelative(-31.211f, 0.0f, -56.603f, -25.392f, -56.603f, -56.603f)
                    reflectiveCurveToRelative(25.392f, -56.603f, 56.603f, -56.603f)
                    reflectiveCurveToRelative(56.603f, 25.392f, 56.603f, 56.603f)
                    reflectiveCurveToRelative(-25.392f, 56.603f, -56.603f, 56.603f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF582AB4)),
                stroke = null
            )
            // Every remaining shape goes in this one node list, so they share one fill and one
            // winding rule. A subpath's direction relative to the outline around it decides
            // whether it is filled or left empty.
            addPath(
                pathData = PathBuilder().apply {
                    // First of eleven small capsules inside the ring, in columns at x 361.187,
                    // 393.245 and 425.303 (32.058 apart) and rows about 24.04 apart (88.16 +
                    // 24.044 = 112.204). Each starts at the top of its right cap, goes 1.002 left,
                    // arcs down across a full 15.028 diameter, goes 1.002 right and closes with a
                    // rounded right cap.
                    moveTo(361.187f, 88.16f)
                    horizontalLineToRelative(-1.002f)
                    // The endpoint lies exactly one diameter (2 × 7.514 = 15.028) below the start,
                    // so the arc is a half circle about the midpoint.
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    // Right cap: a control offset of 4.151 on a radius of 7.514 is a ratio of
                    // about 0.552, the usual cubic approximation of a quarter circle, and the
                    // reflective curve completes the other quarter.
                    curveToRelative(4.151f, 0.0f, 7.514f, -3.364f, 7.514f, -7.514f)
                    reflectiveCurveToRelative(-3.363f, -7.514f, -7.514f, -7.514f)
                    close()
                    moveTo(393.245f, 88.16f)
                    horizontalLineToRelative(-1.002f)
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    curveToRelative(4.151f, 0.0f, 7.514f, -3.364f, 7.514f, -7.514f)
                    reflectiveCurveToRelative(-3.363f, -7.514f, -7.514f, -7.514f)
                    close()
                    moveTo(425.303f, 88.16f)
                    horizontalLineToRelative(-1.002f)
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    curveToRelative(4.151f, 0.0f, 7.514f, -3.364f, 7.514f, -7.514f)
                    reflectiveCurveToRelative(-3.363f, -7.514f, -7.514f, -7.514f)
                    close()
                    // Top capsule of the middle column. Here the right cap is made of two quarter
                    // arcs of radius 7.513 instead of cubic curves, which gives nearly the same
                    // outline.
                    moveTo(393.245f, 64.116f)
                    horizontalLineToRelative(-1.002f)
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    // The arc ends 7.514 right and 7.514 up, which is about a quarter turn around
                    // a point 7.514 below the start.
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 7.514f, -7.514f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.514f, -7.514f)
                    close()
                    moveTo(361.187f, 112.204f)
                    horizontalLineToRelative(-1.002f)
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    curveToRelative(4.151f, 0.0f, 7.514f, -3.364f, 7.514f, -7.514f)
                    reflectiveCurveToRelative(-3.363f, -7.514f, -7.514f, -7.514f)
                    close()
                    moveTo(393.245f, 112.204f)
                    horizontalLineToRelative(-1.002f)
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    curveToRelative(4.151f, 0.0f, 7.514f, -3.364f, 7.514f, -7.514f)
                    reflectiveCurveToRelative(-3.363f, -7.514f, -7.514f, -7.514f)
                    close()
                    moveTo(425.303f, 112.204f)
                    horizontalLineToRelative(-1.002f)
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    curveToRelative(4.151f, 0.0f, 7.514f, -3.364f, 7.514f, -7.514f)
                    reflectiveCurveToRelative(-3.363f, -7.514f, -7.514f, -7.514f)
                    close()
                    moveTo(361.187f, 136.247f)
                    horizontalLineToRelative(-1.002f)
                    // The large-arc flag is false here but true in the rows above. For a half
                    // circle whose endpoints are a diameter apart both flags pick the same arc, so
                    // the capsules match.
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 7.514f, -7.514f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.514f, -7.514f)
                    close()
                    moveTo(393.245f, 136.247f)
                    horizontalLineToRelative(-1.002f)
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 7.514f, -7.514f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.514f, -7.514f)
                    close()
                    moveTo(425.303f, 136.247f)
                    horizontalLineToRelative(-1.002f)
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 7.514f, -7.514f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.514f, -7.514f)
                    close()
                    moveTo(393.245f, 160.291f)
                    horizontalLineToRelative(-1.002f)
                    arcToRelative(7.514f, 7.514f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 0.0f, 15.028f)
                    horizontalLineToRelative(1.002f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 7.514f, -7.514f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.514f, -7.514f)
                    close()
                    // Outline of the large shape in the lower right, starting at (506.571,
                    // 441.665). It is traced from relative curves, several wide arcs of radius
                    // about 78.7, and a ladder of notches along a 45-degree diagonal.
                    moveTo(506.571f, 441.665f)
                    curveToRelative(- 6.114f, -32.552f, -20.473f, -78.429f, -54.165f, -112.122f)
                    curveToRelative(- 10.545f, -10.545f, -22.971f, -19.894f, -36.929f, -27.787f)
                    // The arc ends 7.397 left and 13.08 down, rounding the end of a short arm of
                    // radius 7.513.
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -7.397f, 13.08f)
                    curveToRelative(12.776f, 7.225f, 24.115f, 15.749f, 33.699f, 25.333f)
                    curveToRelative(24.703f, 24.702f, 38.386f, 56.973f, 45.942f, 86.333f)
                    // Wide arc of radius 78.725. It comes back later in the same outline at 78.702
                    // and in the next subpaths at 78.854 and 78.697.
                    arcToRelative(78.725f, 78.725f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -34.242f, 16.529f)
                    // Each notch on the diagonal steps along it, goes out 6.022 at a right angle,
                    // turns back through a small arc ending 10.626 by 10.625 away, then returns
                    // 6.021. The diagonal stretches between notches are 23.632, 17.71, 17.709 and
                    // 23.633 units long.
                    lineToRelative(-23.632f, -23.632f)
                    lineToRelative(6.022f, -6.022f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -10.626f, -10.625f)
                    lineToRelative(-6.021f, 6.021f)
                    lineToRelative(-17.71f, -17.709f)
                    lineToRelative(6.021f, -6.021f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -10.626f, -10.625f)
                    lineToRelative(-6.021f, 6.021f)
                    lineToRelative(-17.709f, -17.709f)
                    lineToRelative(6.021f, -6.021f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -10.626f, -10.625f)
                    lineToRelative(-6.021f, 6.021f)
                    lineToRelative(-23.633f, -23.633f)
                    arcToRelative(78.702f, 78.702f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 16.547f, -34.323f)
                    curveToRelative(9.047f, 2.328f, 18.366f, 5.236f, 27.656f, 8.88f)
                    arcToRelative(7.515f, 7.515f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 5.489f, -13.99f)
                    // Absolute curveTo ends at (277.272, 270.112), and the relative commands after
                    // it measure from that point.
                    curveTo(333.857f, 267.555f, 279.559f, 270.0f, 277.272f, 270.112f)
                    arcToRelative(7.512f, 7.512f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.127f, 7.128f)
                    curveToRelative(-0.057f, 1.127f, -1.308f, 28.003f, 5.266f, 63.01f)
                    curveToRelative(6.114f, 32.552f, 20.473f, 78.429f, 54.166f, 112.122f)
                    curveToRelative(33.694f, 33.694f, 79.57f, 48.053f, 112.122f, 54.166f)
                    curveToRelative(24.97f, 4.69f, 45.801f, 5.397f, 56.104f, 5.397f)
                    curveToRelative(2.617f, 0.0f, 5.559f, 0.27f, 8.146f, -0.297f)
                    curveToRelative(3.27f, -0.716f, 5.722f, -3.62f, 5.89f, -6.962f)
                    curveToRelative(0.055f, -1.126f, 1.306f, -28.002f, -5.268f, -63.011f)
                    close()
                    // Closed region whose start (285.069, 285.025) lies inside the outline above.
                    // Its winding against that outline decides under the nonzero rule whether it
                    // shows as a hole.
                    moveTo(285.069f, 285.025f)
                    curveToRelative(10.405f, 0.059f, 31.303f, 0.903f, 55.743f, 5.781f)
                    curveToRelative(- 2.535f, 12.372f, -8.557f, 23.585f, -17.58f, 32.606f)
                    curveToRelative(- 8.922f, 8.923f, -20.035f, 14.936f, -32.286f, 17.513f)
                    curveToRelative(- 4.92f, -24.52f, -5.799f, -45.481f, -5.877f, -55.9f)
                    close()
                    // Second region inside the same outline. Its diagonal mirrors the notch ladder
                    // above, with tabs spaced 23.634, 17.709, 17.709 and 23.632 apart.
                    moveTo(340.201f, 441.744f)
                    curveToRelative(- 24.658f, -24.656f, -38.336f, -56.856f, -45.902f, -86.173f)
                    arcToRelative(78.854f, 78.854f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 33.99f, -16.477f)
                    lineToRelative(23.634f, 23.634f)
                    lineToRelative(-6.021f, 6.021f)
                    // The arc ends 10.625 straight down, and the curve that follows closes each
                    // tab back 10.626 to the right.
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 10.625f)
                    curveToRelative(2.895f, 2.894f, 7.731f, 2.894f, 10.626f, 0.0f)
                    lineToRelative(6.021f, -6.021f)
                    lineToRelative(17.709f, 17.709f)
                    lineToRelative(-6.021f, 6.021f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 10.625f)
                    curveToRelative(2.895f, 2.894f, 7.731f, 2.894f, 10.626f, 0.0f)
                    lineToRelative(6.021f, -6.021f)
                    lineToRelative(17.709f, 17.709f)
                    lineToRelative(-6.021f, 6.021f)
                    arcToRelative(7.513f, 7.513f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 10.625f)
                    curveToRelative(2.895f, 2.895f, 7.731f, 2.894f, 10.626f, 0.0f)
                    lineToRelative(6.021f, -6.021f)
                    lineToRelative(23.632f, 23.632f)
                    arcToRelative(78.697f, 78.697f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -16.481f, 34.025f)
                    curveToRelative(- 29.298f, -7.562f, -61.481f, -21.246f, -86.169f, -45.934f)
                    close()
                    // Third inner region, in the corner near (491, 497). It is bounded by curves
                    // about 55.7 units long on each outer side.
                    moveTo(441.022f, 491.034f)
                    curveToRelative(2.568f, -12.261f, 8.564f, -23.367f, 17.515f, -32.319f)
                    curveToRelative(9.0f, -9.0f, 20.186f, -15.018f, 32.528f, -17.563f)
                    curveToRelative(4.892f, 24.446f, 5.766f, 45.334f, 5.845f, 55.733f)
                    curveToRelative(- 10.426f, -0.071f, -31.377f, -0.935f, -55.888f, -5.851f)
                    close()
                    // Circle of radius 71.63, the same radius as the top-right ring, around
                    // (119.749, 392.212). It starts at its top point, 392.212 - 71.63 = 320.582.
                    moveTo(119.749f, 320.582f)
                    curveToRelative(- 39.497f, 0.0f, -71.63f, 32.133f, -71.63f, 71.63f)
                    reflectiveCurveToRelative(32.133f, 71.63f, 71.63f, 71.63f)
                    reflectiveCurveToRelative(71.63f, -32.133f, 71.63f, -71.63f)
                    reflectiveCurveToRelative(-32.133f, -71.63f, -71.63f, -71.63f)
                    close()
                    // Left lobe inside that circle. It mirrors the lobe at 212 about x = 119.749
                    // (119.749 - 77.823 = 41.926 = 161.675 - 119.749).
                    moveTo(77.823f, 430.199f)
                    curveToRelative(- 9.115f, -10.051f, -14.677f, -23.381f, -14.677f, -37.987f)
                    arcToRelative(56.243f, 56.243f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.972f, -28.922f)
                    curveToRelative(10.757f, 9.19f, 17.073f, 22.672f, 17.073f, 36.937f)
                    curveToRelative(0.001f, 10.982f, -3.654f, 21.444f, -10.368f, 29.972f)
                    close()
                    // Middle region between the two lobes. Its bottom point sits 448.814 - 392.212
                    // = 56.602 below the centre, matching the lobes' arc radius of about 56.25.
                    moveTo(119.749f, 448.814f)
                    curveToRelative(- 11.197f, 0.0f, -21.636f, -3.282f, -30.431f, -8.914f)
                    curveToRelative(9.003f, -11.241f, 13.901f, -25.11f, 13.901f, -39.674f)
                    curveToRelative(0.0f, -18.86f, -8.409f, -36.691f, -22.737f, -48.724f)
                    curveToRelative(10.186f, -9.829f, 24.029f, -15.893f, 39.267f, -15.893f)
                    reflectiveCurveToRelative(29.081f, 6.064f, 39.267f, 15.893f)
                    curveToRelative(- 14.328f, 12.034f, -22.737f, 29.864f, -22.737f, 48.724f)
                    curveToRelative(0.0f, 14.564f, 4.898f, 28.433f, 13.901f, 39.675f)
                    arcToRelative(56.25f, 56.25f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -30.431f, 8.913f)
                    close()
                    // Right lobe, the mirror image of the left one: its curves carry the same
                    // offsets with the x signs flipped.
                    moveTo(161.675f, 430.198f)
                    curveToRelative(- 6.714f, -8.529f, -10.369f, -18.989f, -10.369f, -29.971f)
                    curveToRelative(0.0f, -14.264f, 6.316f, -27.747f, 17.073f, -36.937f)
                    arcToRelative(56.246f, 56.246f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.972f, 28.922f)
                    curveToRelative(0.001f, 14.605f, -5.56f, 27.935f, -14.676f, 37.986f)
                    close()
                    // Largest circle: radius 135.746 around (135.778, 135.746), started at the top
                    // (135.778, 0). It is closed by an absolute reflective curve back to that
                    // exact start.
                    moveTo(135.778f, 0.0f)
                    curveTo(60.927f, 0.0f, 0.032f, 60.896f, 0.032f, 135.746f)
                    reflectiveCurveToRelative(60.896f, 135.746f, 135.746f, 135.746f)
                    reflectiveCurveToRelative(135.746f, -60.896f, 135.746f, -135.746f)
                    reflectiveCurveTo(210.629f, 0.0f, 135.778f, 0.0f)
                    close()
                    // Small right-edge piece. It mirrors the one at 266 about x = 135.778 (246.886
                    // - 135.778 = 111.108 = 135.778 - 24.67).
                    moveTo(246.886f, 88.552f)
                    arcToRelative(119.699f, 119.699f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 6.541f, 20.086f)
                    lineToRelative(-9.971f, -7.877f)
                    lineToRelative(3.43f, -12.209f)
                    close()
                    // Upper-right piece, bounded by straight edges of about 28 to 50 units and one
                    // long curve that follows the big circle's rim.
                    moveTo(236.66f, 69.524f)
                    arcToRelative(7.598f, 7.598f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.234f, 0.697f)
                    lineToRelative(-7.704f, 27.426f)
                    lineToRelative(-43.309f, 14.072f)
                    lineToRelative(-42.12f, -28.081f)
                    lineTo(143.293f, 35.579f)
                    lineToRelative(24.394f, -16.263f)
                    curveToRelative(28.626f, 7.853f, 53.032f, 26.005f, 68.973f, 50.208f)
                    close()
                    // Central piece, made of straight edges with short curves of under half a unit
                    // rounding its corners.
                    moveTo(174.772f, 124.186f)
                    lineTo(162.454f, 167.309f)
                    arcToRelative(7.457f, 7.457f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.418f, 0.996f)
                    horizontalLineToRelative(-48.514f)
                    arcToRelative(7.48f, 7.48f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.418f, -0.996f)
                    lineToRelative(-12.32f, -43.123f)
                    curveToRelative(0.153f, -0.315f, 0.297f, -0.636f, 0.408f, -0.979f)
                    curveToRelative(0.102f, -0.316f, 0.175f, -0.632f, 0.234f, -0.95f)
                    lineToRelative(38.353f, -25.569f)
                    lineToRelative(38.353f, 25.569f)
                    curveToRelative(0.059f, 0.318f, 0.132f, 0.634f, 0.234f, 0.95f)
                    curveToRelative(0.109f, 0.343f, 0.253f, 0.665f, 0.406f, 0.979f)
                    close()
                    // Top piece, a small wedge 10.55 units to each side of x = 135.779. Its arc of
                    // radius 121.91 follows the rim.
                    moveTo(135.779f, 15.027f)
                    curveToRelative(3.554f, 0.0f, 7.072f, 0.163f, 10.55f, 0.467f)
                    lineToRelative(-10.55f, 7.034f)
                    lineToRelative(-10.55f, -7.034f)
                    arcToRelative(121.91f, 121.91f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 10.55f, -0.467f)
                    close()
                    // Upper-left piece, mirroring the upper-right one; its straight edges repeat
                    // 43.31, 42.12 and 48.06 unit runs.
                    moveTo(103.925f, 19.301f)
                    curveToRelative(0.202f, 0.167f, 0.414f, 0.328f, 0.637f, 0.477f)
                    lineToRelative(23.702f, 15.801f)
                    verticalLineToRelative(48.06f)
                    lineToRelative(-42.12f, 28.081f)
                    lineToRelative(-43.31f, -14.073f)
                    lineToRelative(-7.911f, -28.164f)
                    curveToRelative(15.952f, -24.198f, 40.368f, -42.341f, 69.002f, -50.182f)
                    close()
                    moveTo(24.67f, 88.552f)
                    lineToRelative(3.43f, 12.208f)
                    lineToRelative(-9.971f, 7.877f)
                    arcToRelative(119.72f, 119.72f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 6.541f, -20.085f)
                    close()
                    // Left piece. Its edges of 43.501 and 51.2 units match those of the right
                    // piece at 301.
                    moveTo(15.058f, 135.746f)
                    arcToRelative(123.6f, 123.6f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.14f, -5.726f)
                    curveToRelative(0.215f, -0.137f, 0.436f, -0.261f, 0.64f, -0.423f)
                    lineToRelative(22.352f, -17.659f)
                    lineToRelative(43.501f, 14.134f)
                    lineToRelative(14.629f, 51.2f)
                    lineToRelative(-25.498f, 35.095f)
                    lineToRelative(-29.212f, -1.178f)
                    curveToRelative(- 16.603f, -20.682f, -26.552f, -46.92f, -26.552f, -75.443f)
                    close()
                    // Lower-left notch. It mirrors the one at 296 about x = 135.778 (135.778 -
                    // 56.642 = 79.136, 214.913 - 135.778 = 79.135).
                    moveTo(56.642f, 226.835f)
                    lineTo(69.229f, 227.343f)
                    lineTo(73.614f, 239.193f)
                    arcToRelative(121.53f, 121.53f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -16.972f, -12.358f)
                    close()
                    // Bottom piece, with a 50.573-unit top edge between two 27.512-unit slanted
                    // edges.
                    moveTo(178.402f, 248.686f)
                    curveToRelative(- 13.261f, 5.021f, -27.626f, 7.779f, -42.625f, 7.779f)
                    curveToRelative(- 15.017f, 0.0f, -29.4f, -2.765f, -42.676f, -7.799f)
                    arcToRelative(7.446f, 7.446f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.233f, -0.75f)
                    lineTo(82.98f, 221.2f)
                    lineToRelative(27.512f, -37.867f)
                    horizontalLineToRelative(50.573f)
                    lineToRelative(27.512f, 37.867f)
                    lineToRelative(-10.175f, 27.486f)
                    close()
                    moveTo(197.941f, 239.193f)
                    lineTo(202.326f, 227.343f)
                    lineTo(214.913f, 226.836f)
                    arcToRelative(121.442f, 121.442f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -16.972f, 12.357f)
                    close()
                    moveTo(229.915f, 211.226f)
                    arcToRelative(7.44f, 7.44f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.717f, -0.007f)
                    lineToRelative(-28.464f, 1.148f)
                    lineToRelative(-25.498f, -35.095f)
                    lineToRelative(14.629f, -51.2f)
                    lineToRelative(43.501f, -14.134f)
                    lineToRelative(22.996f, 18.168f)
                    curveToRelative(0.086f, 1.869f, 0.136f, 3.749f, 0.136f, 5.64f)
                    curveToRelative(- 0.001f, 28.54f, -9.962f, 54.794f, -26.583f, 75.48f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF582AB4)),
                stroke = null
            )
            // build() turns the two added paths into the ImageVector, which run returns as the
            // value of imageVector.
            build()
        }

        // Storing before returning is what lets every later access take the fast path at the top
        // of the getter.
        _sport = imageVector
        return imageVector
    }
