package app.util2

import androidx.compose.ui.graphics.Color
import app.unit.dp
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.sqlite.SQLiteStatement

/**
 * Groups column-index lookups for SQLiteStatement with one lazily built vector icon. The icon is
 * the only state the object holds.
 */
object CursorHelper {
    // Falls back to the backtick-quoted form of the column name.
    @JvmStatic
    fun SQLiteStatement.findColumnIndex(name: String): Int =
        indexOfColumn(name).takeIf { it >= 0 }
            ?: indexOfColumn("`$name`").takeIf { it >= 0 }
            ?: -1

    /**
     * Scans the statement's columns in order and returns the position of the first one whose name
     * equals the given string exactly. The comparison is case-sensitive. When several columns
     * share a name, the lowest index wins. findColumnIndex calls this up to twice, once for the
     * plain name and once for the backtick-quoted name, so a name that is not found costs two full
     * scans.
     */
    @JvmStatic
    fun SQLiteStatement.indexOfColumn(name: String): Int {
        // The range runs from 0 up to, but not including, getColumnCount(). A statement with no
        // result columns never enters the loop and falls through to -1.
        for (i in 0 until getColumnCount()) {
            // String == compares contents, not identity. For example, "Id" does not match a column
            // named "id".
            if (name == getColumnName(i)) {
                // Returning from inside the loop stops the scan at the first match. For columns
                // [a, b, a], looking up "a" returns 0, not 2.
                return i
            }
        }
        // The -1 sentinel is what findColumnIndex tests with takeIf { it >= 0 } to decide whether
        // to try the quoted form.
        return -1
    }

    @JvmStatic
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
        // For a column stored as `id`, passing "id" still resolves here: the plain lookup gives
        // -1, then the quoted lookup matches. Any index of 0 or more is returned unchanged.
        val index = stmt.findColumnIndex(name)
        // Zero is a valid position, so the test is >= 0 rather than > 0.
        if (index >= 0) {
            return index
        }
        // The full column list is built only on the failure path, so a successful lookup does no
        // extra work. joinToString() uses its default ", " separator. Columns a and b give "a, b",
        // and a statement with no columns gives an empty string.
        val availableColumns =
            (0 until stmt.getColumnCount())
                .map { stmt.getColumnName(it) }
                .joinToString()
        // For a missing name "x" on columns a and b, the message reads: Column 'x' does not exist.
        // Available columns: [a, b].
        throw IllegalArgumentException(
            "Column '$name' does not exist. Available columns: [$availableColumns]",
        )
    }

    /**
     * Stays null until getOverigIcon first builds the vector. From then on it holds that instance,
     * and later calls return it instead of building again.
     */
    private var cachedIcon: ImageVector? = null

    // Built on first use, then served from the cache.
    @JvmStatic
    fun getOverigIcon(): ImageVector {
        // If the icon was already built, it is returned here and the builder below is skipped
        // entirely.
        cachedIcon?.let { return it }

        // Path coordinates below are in viewport units, a 506.516 by 506.516 square. The builder
        // scales that square to the default width and height, so a point at x 253.258 lands at the
        // horizontal middle of the drawn icon.
        return ImageVector.Builder(
            name = "Overig",
            defaultWidth = 512.0.dp,
            defaultHeight = 512.0.dp,
            viewportWidth = 506.516f,
            viewportHeight = 506.516f,
        ).apply {
            // The first path is filled with a solid color. Its subpaths each begin with moveTo and
            // end with close(), which draws a straight edge back to that subpath's starting point.
            addPath(
                pathData = PathBuilder().apply {
                    // Absolute commands (moveTo, lineTo) take viewport coordinates. The Relative
                    // variants add their arguments to the current point. In arcToRelative, the
                    // first two values are the radii, the third is the rotation, the two flags
                    // choose the large arc and the sweep direction, and the last two are the
                    // offset to the arc's end.
                    moveTo(505.696f, 259.505f)
                    arcToRelative(9.595f, 9.595f, 0f, false, false, -8.768f, -5.707f)
                    // Tracing the points: this lineTo lands on (348.682, 253.798). The arc after
                    // it ends at (341.584, 256.94). The two relative lines then reach (300.758,
                    // 301.904) and (259.929, 256.937). The next arc ends at (252.834, 253.797).
                    lineTo(348.682f, 253.798f)
                    arcToRelative(9.611f, 9.611f, 0f, false, false, -7.098f, 3.142f)
                    // The two relative lines have nearly opposite offsets: 40.826 and 40.829
                    // horizontally, 44.964 and 44.967 vertically. So the point returns almost to
                    // the same height it started from.
                    lineToRelative(-40.826f, 44.964f)
                    lineToRelative(-40.829f, -44.967f)
                    arcToRelative(9.608f, 9.608f, 0f, false, false, -7.095f, -3.14f)
                    // This is an absolute lineTo, so it jumps to x 9.587 regardless of the current
                    // point, staying on y 253.797.
                    lineTo(9.587f, 253.797f)
                    // curveToRelative takes two control-point offsets and an end offset, all
                    // measured from the current point. Here the end moves from (9.587, 253.797) to
                    // (0.82, 259.504).
                    curveToRelative(-3.792f, 0f, -7.232f, 2.24f, -8.767f, 5.707f)
                    // A reflective curve takes its first control point as the mirror of the
                    // previous curve's second control point, which keeps the joint smooth. It ends
                    // at (2.488, 269.83), and the following relative line reaches (44.371,
                    // 315.958).
                    reflectiveCurveToRelative(-0.879f, 7.521f, 1.668f, 10.326f)
                    lineToRelative(41.883f, 46.128f)
                    // verticalLineToRelative changes only y. Here it moves down by 149.896 while x
                    // stays fixed.
                    verticalLineToRelative(149.896f)
                    arcToRelative(20.029f, 20.029f, 0f, false, false, 5.923f, 14.274f)
                    arcToRelative(20.024f, 20.024f, 0f, false, false, 14.236f, 5.887f)
                    horizontalLineToRelative(0.052f)
                    // The horizontalLineToRelative(0.052) just before this is a tiny step. This
                    // line then moves 377.45 to the right and 0.929 up.
                    lineToRelative(377.45f, -0.929f)
                    curveToRelative(11.09f, -0.028f, 20.112f, -9.072f, 20.112f, -20.162f)
                    // Absolute coordinates again. This point sits on nearly the same y as the
                    // relative endpoint (315.958) reached on the left side.
                    lineTo(462.144f, 315.959f)
                    lineToRelative(41.882f, -46.128f)
                    arcToRelative(9.591f, 9.591f, 0f, false, false, 1.67f, -10.326f)
                    // close() draws a straight edge from the current point back to (505.696,
                    // 259.505), where this subpath began.
                    close()

                    // A four-sided subpath with two horizontal edges. It starts at (250.438,
                    // 268.797), goes to (283.818, 305.561), then to (55.191, 305.561), and the
                    // relative line ends at (21.811, 268.797). close() then draws the top edge
                    // back to the start.
                    moveTo(250.438f, 268.797f)
                    lineTo(283.818f, 305.561f)
                    lineTo(55.191f, 305.561f)
                    lineToRelative(-33.38f, -36.764f)
                    close()

                    // The step of -0.013 goes to x 64.532. Two small arcs then turn the corner.
                    // After the absolute lineTo, the path runs right by 233.887 to x 293.258 and
                    // down by 149.892 to y 470.453.
                    moveTo(64.545f, 471.015f)
                    horizontalLineToRelative(-0.013f)
                    arcToRelative(5.129f, 5.129f, 0f, false, true, -3.645f, -1.507f)
                    arcToRelative(5.127f, 5.127f, 0f, false, true, -1.516f, -3.654f)
                    // This lineTo is absolute, so it fixes the left edge at x 59.371 whatever the
                    // arcs ended on.
                    lineTo(59.371f, 320.561f)
                    horizontalLineToRelative(233.887f)
                    verticalLineToRelative(149.892f)
                    close()

                    // Tracing the points: (360.554, 470.166) up to (360.554, 418.987), across to
                    // (371.361, 425.83), curving to (384.472, 425.831), then to (395.281,
                    // 418.986), and down to (395.281, 470.166). The two slanted segments differ
                    // only slightly, 10.807/6.843 against 10.809/6.845.
                    moveTo(360.554f, 470.166f)
                    verticalLineToRelative(-51.179f)
                    lineToRelative(10.807f, 6.843f)
                    // The curve's end offset is (13.111, 0.001), so it ends almost level with
                    // where it starts. Its control points dip by about 2.5 units between the two
                    // ends.
                    curveToRelative(3.982f, 2.523f, 9.129f, 2.525f, 13.111f, 0.001f)
                    lineToRelative(10.809f, -6.845f)
                    verticalLineToRelative(51.18f)
                    close()

                    // The curveToRelative and reflectiveCurveToRelative that follow together move
                    // by (0, 15) through (416.37, 313.061), giving a rounded end 7.5 units across.
                    // The horizontal step after them reaches (447.144, 320.561).
                    moveTo(451.324f, 305.561f)
                    lineTo(423.87f, 305.561f)
                    // Each of these control offsets is 7.5, equal to the half-width of the 15-unit
                    // gap being rounded.
                    curveToRelative(-4.143f, 0f, -7.5f, 3.357f, -7.5f, 7.5f)
                    reflectiveCurveToRelative(3.357f, 7.5f, 7.5f, 7.5f)
                    horizontalLineToRelative(23.274f)
                    verticalLineToRelative(144.363f)
                    arcToRelative(5.171f, 5.171f, 0f, false, true, -5.149f, 5.162f)
                    // This line and the vertical, arc and line steps after it trace the inner
                    // outline of this subpath. All of them are relative to the point left by the
                    // previous command, so changing any one offset shifts every later point.
                    lineToRelative(-31.715f, 0.078f)
                    verticalLineToRelative(-56.172f)
                    arcToRelative(12.252f, 12.252f, 0f, false, false, -18.807f, -10.35f)
                    lineToRelative(-13.557f, 8.585f)
                    lineToRelative(-13.557f, -8.585f)
                    arcToRelative(12.253f, 12.253f, 0f, false, false, -18.807f, 10.35f)
                    verticalLineToRelative(56.331f)
                    lineToRelative(-37.296f, 0.092f)
                    // This absolute lineTo ends the chain of relative steps. It pins the outline
                    // to (308.256, 320.561) whatever small drift the relative offsets built up.
                    lineTo(308.256f, 320.561f)
                    horizontalLineToRelative(83.65f)
                    curveToRelative(4.143f, 0f, 7.5f, -3.357f, 7.5f, -7.5f)
                    reflectiveCurveToRelative(-3.357f, -7.5f, -7.5f, -7.5f)
                    horizontalLineToRelative(-74.21f)
                    lineToRelative(33.38f, -36.763f)
                    horizontalLineToRelative(133.625f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF582AB4)),
                strokeLineMiter = 4.0f,
            )

            // The second path uses the same solid color and miter value as the first. It is added
            // after the first, so it is drawn over it.
            addPath(
                pathData = PathBuilder().apply {
                    // Tracing the points: (255.557, 359.767) left to x 218.419, then round by (0,
                    // 15) to y 374.767, right back to x 255.557, curving to (257.2, 376.409), down
                    // 30.228 to 406.637, and curving to (255.557, 408.28). That last point matches
                    // the y of the absolute lineTo that follows.
                    moveTo(255.557f, 359.767f)
                    horizontalLineToRelative(-37.138f)
                    curveToRelative(-4.142f, 0f, -7.5f, 3.357f, -7.5f, 7.5f)
                    reflectiveCurveToRelative(3.358f, 7.5f, 7.5f, 7.5f)
                    horizontalLineToRelative(37.138f)
                    curveToRelative(0.905f, 0f, 1.643f, 0.736f, 1.643f, 1.642f)
                    verticalLineToRelative(30.228f)
                    curveToRelative(0f, 0.905f, -0.737f, 1.643f, -1.643f, 1.643f)
                    // From here the outline crosses to x 97.072 and turns 1.643-unit corners. The
                    // same 1.643 value, or 1.642, appears in each corner curve of this subpath.
                    lineTo(97.072f, 408.28f)
                    arcToRelative(1.645f, 1.645f, 0f, false, true, -1.643f, -1.643f)
                    verticalLineToRelative(-30.228f)
                    curveToRelative(0f, -0.905f, 0.737f, -1.642f, 1.643f, -1.642f)
                    horizontalLineToRelative(89.384f)
                    curveToRelative(4.142f, 0f, 7.5f, -3.357f, 7.5f, -7.5f)
                    reflectiveCurveToRelative(-3.358f, -7.5f, -7.5f, -7.5f)
                    lineTo(97.072f, 359.767f)
                    // This curve and the three commands after it make a larger outline with 16.642
                    // to 16.643-unit corners. It starts from the absolute point (97.072, 359.767).
                    curveToRelative(-9.177f, 0f, -16.643f, 7.466f, -16.643f, 16.642f)
                    verticalLineToRelative(30.228f)
                    curveToRelative(0f, 9.177f, 7.466f, 16.643f, 16.643f, 16.643f)
                    horizontalLineToRelative(158.484f)
                    curveToRelative(9.177f, 0f, 16.643f, -7.466f, 16.643f, -16.643f)
                    verticalLineToRelative(-30.228f)
                    curveToRelative(0f, -9.176f, -7.466f, -16.642f, -16.642f, -16.642f)
                    close()

                    // A subpath built almost entirely from short relative lines of length 9.732 or
                    // 3.718, joined by curves and small arcs. It starts at (211.569, 74.385) and
                    // is closed back there.
                    moveTo(211.569f, 74.385f)
                    lineToRelative(9.732f, 7.071f)
                    curveToRelative(0.545f, 0.396f, 0.771f, 1.093f, 0.563f, 1.732f)
                    lineToRelative(-3.718f, 11.441f)
                    curveToRelative(-2.257f, 6.946f, 0.103f, 14.21f, 6.012f, 18.503f)
                    curveToRelative(5.91f, 4.293f, 13.546f, 4.293f, 19.456f, 0f)
                    lineToRelative(9.732f, -7.071f)
                    arcToRelative(1.546f, 1.546f, 0f, false, true, 1.822f, 0f)
                    lineToRelative(9.732f, 7.071f)
                    curveToRelative(2.954f, 2.146f, 6.341f, 3.22f, 9.727f, 3.22f)
                    curveToRelative(3.387f, 0f, 6.773f, -1.073f, 9.729f, -3.22f)
                    curveToRelative(5.909f, -4.293f, 8.269f, -11.557f, 6.012f, -18.504f)
                    lineToRelative(-3.717f, -11.438f)
                    arcToRelative(1.546f, 1.546f, 0f, false, true, 0.563f, -1.734f)
                    lineToRelative(9.732f, -7.071f)
                    curveToRelative(5.909f, -4.293f, 8.27f, -11.556f, 6.012f, -18.502f)
                    curveToRelative(-2.257f, -6.947f, -8.435f, -11.436f, -15.739f, -11.436f)
                    horizontalLineToRelative(-12.03f)
                    arcToRelative(1.547f, 1.547f, 0f, false, true, -1.474f, -1.072f)
                    lineToRelative(-3.718f, -11.439f)
                    curveToRelative(-2.257f, -6.947f, -8.435f, -11.436f, -15.739f, -11.436f)
                    reflectiveCurveToRelative(-13.482f, 4.488f, -15.739f, 11.435f)
                    lineToRelative(-3.718f, 11.441f)
                    arcToRelative(1.545f, 1.545f, 0f, false, true, -1.474f, 1.071f)
                    horizontalLineToRelative(-12.03f)
                    curveToRelative(-7.305f, 0f, -13.483f, 4.489f, -15.74f, 11.436f)
                    curveToRelative(-2.256f, 6.948f, 0.104f, 14.209f, 6.012f, 18.502f)
                    close()

                    // The subpath that follows the one above is made of the same 9.732 and 3.718
                    // steps, with 16.5-unit arcs. Whether it shows as a hole in the fill depends
                    // on its winding under the path's default fill type.
                    moveTo(219.823f, 60.518f)
                    curveToRelative(0.348f, -1.07f, 1.166f, -1.07f, 1.474f, -1.07f)
                    horizontalLineToRelative(12.03f)
                    arcToRelative(16.507f, 16.507f, 0f, false, false, 15.739f, -11.436f)
                    lineToRelative(3.718f, -11.441f)
                    curveToRelative(0.095f, -0.293f, 0.348f, -1.07f, 1.474f, -1.07f)
                    reflectiveCurveToRelative(1.378f, 0.777f, 1.474f, 1.07f)
                    // A vertical step of 0.001 units. It moves the current point, and so the start
                    // of the next relative line, by that tiny amount.
                    verticalLineToRelative(0.001f)
                    lineToRelative(3.718f, 11.438f)
                    arcToRelative(16.508f, 16.508f, 0f, false, false, 15.739f, 11.438f)
                    horizontalLineToRelative(12.03f)
                    curveToRelative(0.308f, 0f, 1.126f, 0f, 1.474f, 1.07f)
                    reflectiveCurveToRelative(-0.313f, 1.551f, -0.563f, 1.732f)
                    lineToRelative(-9.732f, 7.071f)
                    arcToRelative(16.513f, 16.513f, 0f, false, false, -6.013f, 18.504f)
                    lineToRelative(3.718f, 11.439f)
                    curveToRelative(0.095f, 0.293f, 0.348f, 1.071f, -0.563f, 1.732f)
                    curveToRelative(-0.914f, 0.664f, -1.572f, 0.181f, -1.821f, 0.001f)
                    lineToRelative(-9.732f, -7.071f)
                    arcToRelative(16.518f, 16.518f, 0f, false, false, -9.728f, -3.171f)
                    arcToRelative(16.523f, 16.523f, 0f, false, false, -9.728f, 3.171f)
                    lineToRelative(-9.732f, 7.071f)
                    curveToRelative(-0.249f, 0.181f, -0.911f, 0.661f, -1.822f, -0.001f)
                    curveToRelative(-0.911f, -0.661f, -0.658f, -1.439f, -0.563f, -1.731f)
                    lineToRelative(3.718f, -11.441f)
                    arcToRelative(16.51f, 16.51f, 0f, false, false, -6.012f, -18.503f)
                    lineToRelative(-9.733f, -7.071f)
                    curveToRelative(-0.25f, -0.181f, -0.911f, -0.662f, -0.564f, -1.732f)
                    close()

                    // Here the arcs have radii near 12.91 and the straight steps are around 5.7,
                    // 2.5, 5.1 and 4.1. The subpath starts at (30.46, 184.197).
                    moveTo(30.46f, 184.197f)
                    lineToRelative(5.689f, -0.798f)
                    lineToRelative(2.517f, 5.163f)
                    arcToRelative(12.906f, 12.906f, 0f, false, false, 13.435f, 7.145f)
                    arcToRelative(12.91f, 12.91f, 0f, false, false, 10.947f, -10.57f)
                    lineToRelative(0.998f, -5.656f)
                    lineToRelative(5.688f, -0.799f)
                    arcToRelative(12.912f, 12.912f, 0f, false, false, 10.948f, -10.569f)
                    arcToRelative(12.914f, 12.914f, 0f, false, false, -6.67f, -13.678f)
                    lineToRelative(-5.071f, -2.697f)
                    lineToRelative(0.998f, -5.657f)
                    arcToRelative(12.913f, 12.913f, 0f, false, false, -6.669f, -13.678f)
                    arcToRelative(12.913f, 12.913f, 0f, false, false, -15.069f, 2.117f)
                    lineToRelative(-4.132f, 3.989f)
                    lineToRelative(-5.072f, -2.698f)
                    curveToRelative(-4.966f, -2.64f, -11.022f, -1.79f, -15.069f, 2.117f)
                    reflectiveCurveToRelative(-5.109f, 9.93f, -2.645f, 14.985f)
                    lineToRelative(2.518f, 5.163f)
                    lineToRelative(-4.131f, 3.989f)
                    arcToRelative(12.912f, 12.912f, 0f, false, false, -2.646f, 14.984f)
                    arcToRelative(12.908f, 12.908f, 0f, false, false, 13.436f, 7.148f)
                    close()

                    // The subpath that follows uses the same 12.9-unit arc radii, with steps under
                    // one unit such as 0.4, 0.803 and 0.158. It starts at (35.296, 167.83).
                    moveTo(35.296f, 167.83f)
                    arcToRelative(12.912f, 12.912f, 0f, false, false, 2.644f, -14.984f)
                    lineToRelative(-0.4f, -0.82f)
                    lineToRelative(0.803f, 0.428f)
                    arcToRelative(12.91f, 12.91f, 0f, false, false, 15.071f, -2.115f)
                    lineToRelative(0.656f, -0.633f)
                    lineToRelative(-0.158f, 0.898f)
                    arcToRelative(12.915f, 12.915f, 0f, false, false, 6.669f, 13.678f)
                    lineToRelative(0.803f, 0.427f)
                    lineToRelative(-0.901f, 0.127f)
                    arcToRelative(12.912f, 12.912f, 0f, false, false, -10.947f, 10.57f)
                    lineToRelative(-0.158f, 0.896f)
                    lineToRelative(-0.4f, -0.819f)
                    arcToRelative(12.908f, 12.908f, 0f, false, false, -13.434f, -7.143f)
                    lineToRelative(-0.903f, 0.126f)
                    close()

                    // Starting at (43.04, 89.079), this subpath mixes long curves, arcs of radius
                    // 7.5 and 127 to 142, one absolute lineTo to (50.211, 57.194), and a vertical
                    // step of 28.688 before closing.
                    moveTo(43.04f, 89.079f)
                    lineToRelative(1.328f, 0.287f)
                    curveToRelative(39.453f, 8.53f, 72.86f, 35.615f, 89.362f, 72.454f)
                    lineToRelative(5.974f, 13.335f)
                    curveToRelative(1.657f, 3.699f, 5.208f, 5.918f, 9.051f, 5.918f)
                    curveToRelative(0.956f, 0f, 1.93f, -0.138f, 2.897f, -0.424f)
                    curveToRelative(4.854f, -1.436f, 7.813f, -6.109f, 7.035f, -11.112f)
                    lineToRelative(-1.782f, -11.449f)
                    curveToRelative(-4.604f, -29.585f, -18.148f, -56.527f, -39.167f, -77.915f)
                    arcToRelative(7.502f, 7.502f, 0f, false, false, -10.606f, -0.093f)
                    arcToRelative(7.499f, 7.499f, 0f, false, false, -0.092f, 10.606f)
                    curveToRelative(12.095f, 12.308f, 21.423f, 26.671f, 27.637f, 42.395f)
                    curveToRelative(-19.892f, -28.766f, -50.014f, -49.615f, -84.466f, -57.771f)
                    lineTo(50.211f, 57.194f)
                    arcToRelative(127.004f, 127.004f, 0f, false, true, 33.121f, 14.51f)
                    arcToRelative(7.501f, 7.501f, 0f, false, false, 10.327f, -2.419f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -2.419f, -10.327f)
                    arcToRelative(142.007f, 142.007f, 0f, false, false, -43.938f, -17.95f)
                    arcToRelative(9.878f, 9.878f, 0f, false, false, -8.371f, 1.939f)
                    arcToRelative(9.873f, 9.873f, 0f, false, false, -3.719f, 7.744f)
                    verticalLineToRelative(28.688f)
                    curveToRelative(-0.002f, 4.635f, 3.287f, 8.713f, 7.828f, 9.7f)
                    close()

                    // A closed run made only of arcs. The radii are 7.498 to 7.501, 48.38 and
                    // 63.408, and it starts at (89.793, 192.709).
                    moveTo(89.793f, 192.709f)
                    arcToRelative(7.498f, 7.498f, 0f, false, false, -10.604f, 0.238f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 0.238f, 10.604f)
                    arcToRelative(48.38f, 48.38f, 0f, false, true, 14.688f, 30.063f)
                    arcToRelative(7.501f, 7.501f, 0f, false, false, 14.925f, -1.514f)
                    arcToRelative(63.408f, 63.408f, 0f, false, false, -19.247f, -39.391f)
                    close()

                    // Tracing the points: down 52.003 from (194.938, 183.315) to y 235.318, round
                    // through (202.438, 242.818) to (209.938, 235.318), and back up 52.003. Then a
                    // long curve whose end offset is (-20.594, -80.702), followed by two
                    // 7.5-radius arcs.
                    moveTo(194.938f, 183.315f)
                    verticalLineToRelative(52.003f)
                    curveToRelative(0f, 4.143f, 3.358f, 7.5f, 7.5f, 7.5f)
                    reflectiveCurveToRelative(7.5f, -3.357f, 7.5f, -7.5f)
                    verticalLineToRelative(-52.003f)
                    curveToRelative(0f, -28.116f, -7.122f, -56.022f, -20.594f, -80.702f)
                    arcToRelative(7.499f, 7.499f, 0f, false, false, -10.177f, -2.989f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -2.989f, 10.177f)
                    curveToRelative(12.273f, 22.481f, 18.76f, 47.902f, 18.76f, 73.514f)
                    close()

                    // Starting at (464.446, 138.509), this subpath uses the same 12.9-unit arc
                    // radii and the 5.6 to 5.7 and 2.5-unit steps seen in the subpath at (30.46,
                    // 184.197), with the offsets' signs changed.
                    moveTo(464.446f, 138.509f)
                    lineToRelative(-4.133f, -3.989f)
                    curveToRelative(-4.046f, -3.907f, -10.101f, -4.759f, -15.068f, -2.117f)
                    reflectiveCurveToRelative(-7.647f, 8.138f, -6.67f, 13.679f)
                    lineToRelative(0.998f, 5.657f)
                    lineToRelative(-5.071f, 2.696f)
                    arcToRelative(12.913f, 12.913f, 0f, false, false, -6.669f, 13.678f)
                    arcToRelative(12.912f, 12.912f, 0f, false, false, 10.947f, 10.569f)
                    lineToRelative(5.688f, 0.8f)
                    lineToRelative(0.998f, 5.656f)
                    arcToRelative(12.913f, 12.913f, 0f, false, false, 10.948f, 10.569f)
                    arcToRelative(12.908f, 12.908f, 0f, false, false, 13.434f, -7.145f)
                    lineToRelative(2.518f, -5.163f)
                    lineToRelative(5.688f, 0.798f)
                    arcToRelative(12.916f, 12.916f, 0f, false, false, 13.436f, -7.145f)
                    arcToRelative(12.912f, 12.912f, 0f, false, false, -2.645f, -14.985f)
                    lineToRelative(-4.133f, -3.99f)
                    lineToRelative(2.518f, -5.163f)
                    arcToRelative(12.91f, 12.91f, 0f, false, false, -2.645f, -14.986f)
                    arcToRelative(12.916f, 12.916f, 0f, false, false, -15.068f, -2.115f)
                    close()

                    // An absolute moveTo and lineTo start this subpath at (470.976, 152.027) and
                    // (470.576, 152.847). The relative steps that follow stay under one unit
                    // between the 12.9-unit arcs.
                    moveTo(470.976f, 152.027f)
                    lineTo(470.576f, 152.847f)
                    arcToRelative(12.915f, 12.915f, 0f, false, false, 2.646f, 14.983f)
                    lineToRelative(0.655f, 0.633f)
                    lineToRelative(-0.902f, -0.126f)
                    arcToRelative(12.916f, 12.916f, 0f, false, false, -13.435f, 7.145f)
                    lineToRelative(-0.4f, 0.82f)
                    lineToRelative(-0.157f, -0.896f)
                    arcToRelative(12.91f, 12.91f, 0f, false, false, -10.948f, -10.571f)
                    lineToRelative(-0.902f, -0.127f)
                    lineToRelative(0.806f, -0.428f)
                    arcToRelative(12.913f, 12.913f, 0f, false, false, 6.668f, -13.679f)
                    lineToRelative(-0.158f, -0.897f)
                    lineToRelative(0.654f, 0.632f)
                    arcToRelative(12.911f, 12.911f, 0f, false, false, 15.07f, 2.118f)
                    close()

                    // Starting at (356.863, 180.649), this subpath mirrors the structure of the
                    // one at (43.04, 89.079): long curves, a single absolute lineTo to (473.305,
                    // 50.691), and arcs of radius about 9.87.
                    moveTo(356.863f, 180.649f)
                    curveToRelative(0.968f, 0.286f, 1.942f, 0.424f, 2.898f, 0.424f)
                    curveToRelative(3.842f, 0f, 7.394f, -2.219f, 9.05f, -5.917f)
                    lineToRelative(5.975f, -13.336f)
                    curveToRelative(16.502f, -36.839f, 49.908f, -63.924f, 89.364f, -72.455f)
                    lineToRelative(1.323f, -0.286f)
                    curveToRelative(4.538f, -0.978f, 7.832f, -5.058f, 7.832f, -9.7f)
                    lineTo(473.305f, 50.691f)
                    arcToRelative(9.87f, 9.87f, 0f, false, false, -3.72f, -7.744f)
                    arcToRelative(9.863f, 9.863f, 0f, false, false, -8.373f, -1.938f)
                    curveToRelative(-28.027f, 6.277f, -53.217f, 20.679f, -72.846f, 41.646f)
                    reflectiveCurveToRelative(-32.339f, 47.052f, -36.757f, 75.433f)
                    lineToRelative(-1.781f, 11.448f)
                    curveToRelative(-0.777f, 5.003f, 2.181f, 9.676f, 7.035f, 11.113f)
                    close()

                    // A short subpath of three curves and one vertical step of 18.117, closed back
                    // to (399.318, 92.906).
                    moveTo(399.318f, 92.906f)
                    curveToRelative(16.104f, -17.203f, 36.395f, -29.466f, 58.987f, -35.714f)
                    verticalLineToRelative(18.117f)
                    curveToRelative(-34.445f, 8.152f, -64.561f, 28.997f, -84.455f, 57.754f)
                    curveToRelative(5.843f, -14.774f, 14.434f, -28.37f, 25.468f, -40.157f)
                    close()

                    // Another all-arc run, with radii 63.38, 7.5 and 48.38. It starts at (418.724,
                    // 192.709).
                    moveTo(418.724f, 192.709f)
                    arcToRelative(63.38f, 63.38f, 0f, false, false, -19.245f, 39.391f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 14.924f, 1.514f)
                    arcToRelative(48.38f, 48.38f, 0f, false, true, 14.687f, -30.063f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 0.238f, -10.604f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -10.604f, -0.238f)
                    close()

                    // This subpath starts on y 235.318, the same y the vertical run at (194.938,
                    // 183.315) reaches. Its rounded end uses the same curveToRelative and
                    // reflectiveCurveToRelative pair with 7.5 offsets.
                    moveTo(298.578f, 235.318f)
                    curveToRelative(0f, 4.143f, 3.357f, 7.5f, 7.5f, 7.5f)
                    reflectiveCurveToRelative(7.5f, -3.357f, 7.5f, -7.5f)
                    verticalLineToRelative(-52.003f)
                    curveToRelative(0f, -25.613f, 6.487f, -51.034f, 18.76f, -73.515f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -13.166f, -7.188f)
                    curveToRelative(-13.473f, 24.679f, -20.594f, 52.585f, -20.594f, 80.702f)
                    close()

                    // Tracing the points: down 103.76 to (246.758, 232.856), an arc to (254.258,
                    // 240.356), a curve to (261.758, 232.856), and back up to y 129.096. This
                    // gives a band 15 units wide.
                    moveTo(246.758f, 129.096f)
                    verticalLineToRelative(103.76f)
                    arcToRelative(7.5f, 7.5f, 0f, false, false, 7.5f, 7.5f)
                    curveToRelative(4.143f, 0f, 7.5f, -3.357f, 7.5f, -7.5f)
                    verticalLineToRelative(-103.76f)
                    // The arc's end offset (-15, 0) equals twice its 7.5 radius, so it closes the
                    // top of the band with a half circle back to (246.758, 129.096).
                    arcToRelative(7.5f, 7.5f, 0f, false, false, -15.0f, 0f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF582AB4)),
                strokeLineMiter = 4.0f,
            )
        }.build().also { cachedIcon = it }
    }
}
