/*
 * Looks up cursor columns by name, retrying with the name wrapped in backticks, and offers a
 * variant that throws with the list of available columns instead of returning -1. It also defines
 * a 512-dp vector icon on Icons.Filled. The icon is built from four paths in one opaque colour the
 * first time the property is read, then cached in a private file-level field for every later read.
 * getColumnIndexOrThrow sits on top of findColumnIndex, and the icon code uses neither.
 */
package app.util2

import android.database.Cursor
import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Tries the exact name first, then the same name in backticks, and returns the first index that is
 * zero or more; for name "id" it asks for "id" and then "`id`". Returns -1 when both lookups miss,
 * since Cursor.getColumnIndex reports a missing column as -1.
 */
fun findColumnIndex(c: Cursor, name: String): Int {
    var index = c.getColumnIndex(name)
    if (index >= 0) return index

    // A column present under both spellings resolves to the plain one, because that lookup runs
    // first.
    index = c.getColumnIndex("`$name`")
    if (index >= 0) return index

    return -1
}

/**
 * Runs the same search as findColumnIndex, but a miss becomes an IllegalArgumentException naming
 * the column and listing what the cursor has, e.g. "column 'age' does not exist. Available
 * columns: id, name".
 */
fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    val index = findColumnIndex(c, name)
    if (index >= 0) return index

    // The names are only for the message, so any exception while reading them is logged and
    // replaced with "unknown". The caller still gets the IllegalArgumentException about the
    // missing column.
    val availableColumns = try {
        c.columnNames.joinToString()
    } catch (e: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: " +
            availableColumns)
}

/**
 * Holds the built icon after the first read of Icons.Filled.Drogisterij and is null until then.
 */
private var _drogisterijIcon: ImageVector? = null

val Icons.Filled.Drogisterij: ImageVector
    get() {
        // On a cache hit, later reads return the same ImageVector instance instead of rebuilding
        // all four paths.
        if (_drogisterijIcon != null) return _drogisterijIcon!!

        // Viewport and default size are both 512, so one path unit maps to one dp at default size,
        // and every coordinate below lies in the 0..512 space.
        return ImageVector.Builder(
            name = "Drogisterij",
            defaultWidth = 512.dp,
            defaultHeight = 512.dp,
            viewportWidth = 512f,
            viewportHeight = 512f
        ).apply {
            // The first path is one outer outline followed by further closed subpaths, each opened
            // by its own moveTo. All of them share this fill under the default nonzero fill rule.
            path(fill = SolidColor(Color(0xFF582AB4)), fillAlpha = 1.0f, strokeAlpha = 1.0f) {
                moveTo(162.136f, 43.989f)
                lineTo(186.1f, 65.972f)
                curveToRelative(4.546f, 4.45f, 14.243f, 5.215f, 19.768f, -0.852f)
                lineToRelative(10.821f, -11.795f)
                curveToRelative(5.214f, -5.685f, 4.832f, -14.553f, -0.853f, -19.768f)
                lineTo(185.565f, 5.788f)
                arcTo(21.932f, 21.932f, 0f, false, false, 170.697f, 0.0f)
                lineTo(46.431f, 0.0f)
                curveTo(38.716f, 0.0f, 32.44f, 6.276f, 32.44f, 13.991f)
                verticalLineToRelative(16.006f)
                curveToRelative(0.0f, 7.715f, 6.276f, 13.991f, 13.991f, 13.991f)
                horizontalLineToRelative(22.321f)
                verticalLineToRelative(43.88f)
                lineTo(58.145f, 87.868f)
                curveToRelative(-14.174f, 0.0f, -25.706f, 11.531f, -25.706f, 25.706f)
                verticalLineToRelative(25.14f)
                curveToRelative(-11.565f, 2.831f, -20.175f, 13.277f, -20.175f, 25.703f)
                verticalLineToRelative(126.797f)
                // An arc of radius 7.5 moving by (7.5, 7.5) is a quarter circle that rounds this
                // corner; radius 7.5 recurs through the icon for corners and caps.
                arcToRelative(7.5f, 7.5f, 0f, false, false, 7.5f, 7.5f)
                horizontalLineToRelative(139.704f)
                verticalLineToRelative(186.821f)
                curveToRelative(0.0f, 6.321f, -5.143f, 11.464f, -11.464f, 11.464f)
                lineTo(38.728f, 496.999f)
                curveToRelative(-6.321f, 0.0f, -11.464f, -5.143f, -11.464f, -11.464f)
                lineTo(27.264f, 326.572f)
                // An arc of radius 7.5 across a 15-unit horizontal span is a half circle, which
                // caps this edge between x 27.264 and 12.264.
                arcToRelative(7.5f, 7.5f, 0f, false, false, -15.0f, 0.0f)
                verticalLineToRelative(158.964f)
                curveToRelative(0.0f, 14.592f, 11.872f, 26.464f, 26.464f, 26.464f)
                horizontalLineToRelative(109.275f)
                curveToRelative(14.592f, 0.0f, 26.464f, -11.872f, 26.464f, -26.464f)
                lineTo(174.467f, 164.417f)
                curveToRelative(0.0f, -12.426f, -8.611f, -22.873f, -20.177f, -25.703f)
                verticalLineToRelative(-25.14f)
                curveToRelative(0.0f, -14.174f, -11.531f, -25.706f, -25.706f, -25.706f)
                horizontalLineToRelative(-10.607f)
                verticalLineToRelative(-43.88f)
                horizontalLineToRelative(44.159f)
                close()
                // This subpath is an axis-aligned rectangle from (27.264, 242.67) to (159.467,
                // 283.715).
                moveTo(159.467f, 283.715f)
                lineTo(27.264f, 283.715f)
                lineTo(27.264f, 242.67f)
                horizontalLineToRelative(132.204f)
                verticalLineToRelative(41.045f)
                close()
                moveTo(146.79f, 152.958f)
                curveToRelative(5.544f, -0.537f, 12.55f, 4.115f, 12.677f, 11.459f)
                verticalLineToRelative(63.252f)
                lineTo(27.264f, 227.669f)
                verticalLineToRelative(-63.252f)
                curveToRelative(-0.056f, -5.456f, 5.43f, -12.126f, 12.675f, -11.459f)
                close()
                moveTo(128.584f, 102.869f)
                curveToRelative(5.903f, 0.0f, 10.706f, 4.803f, 10.706f, 10.706f)
                verticalLineToRelative(24.379f)
                lineTo(47.439f, 137.954f)
                verticalLineToRelative(-24.379f)
                curveToRelative(0.0f, -5.903f, 4.803f, -10.706f, 10.706f, -10.706f)
                close()
                moveTo(83.751f, 87.869f)
                verticalLineToRelative(-43.88f)
                horizontalLineToRelative(19.226f)
                verticalLineToRelative(43.88f)
                close()
                moveTo(47.439f, 28.989f)
                lineTo(47.439f, 15.0f)
                horizontalLineToRelative(123.257f)
                curveToRelative(1.755f, 0.0f, 3.434f, 0.653f, 4.728f, 1.84f)
                lineToRelative(29.528f, 27.088f)
                lineToRelative(-9.457f, 10.308f)
                lineToRelative(-25.371f, -23.274f)
                arcToRelative(7.498f, 7.498f, 0f, false, false, -5.07f, -1.973f)
                close()
            }

            // The second path, in the same colour, is an outer outline followed by three inner
            // subpaths, each opened by one of the moveTo calls below.
            path(fill = SolidColor(Color(0xFF582AB4)), fillAlpha = 1.0f, strokeAlpha = 1.0f) {
                moveTo(477.196f, 460.074f)
                horizontalLineToRelative(-13.343f)
                curveToRelative(1.548f, -2.88f, 3.372f, -8.388f, 3.302f, -13.89f)
                curveToRelative(0.0f, -34.444f, -28.022f, -62.466f, -62.467f, -62.466f)
                lineTo(285.552f, 383.718f)
                curveToRelative(-34.444f, 0.0f, -62.467f, 28.022f, -62.467f, 62.466f)
                verticalLineToRelative(0.661f)
                arcToRelative(28.04f, 28.04f, 0f, false, false, 3.302f, 13.229f)
                horizontalLineToRelative(-20.883f)
                lineTo(205.504f, 217.382f)
                curveToRelative(0.0f, -6.321f, 5.143f, -11.464f, 11.464f, -11.464f)
                horizontalLineToRelative(109.275f)
                curveToRelative(6.321f, 0.0f, 11.464f, 5.143f, 11.464f, 11.464f)
                verticalLineToRelative(140.863f)
                // A half circle of radius 7.5 across 15 units rounds the bottom of this vertical
                // edge before the outline climbs back to y 217.382 at x 352.707.
                arcToRelative(7.5f, 7.5f, 0f, false, false, 15.0f, 0.0f)
                lineTo(352.707f, 217.382f)
                curveToRelative(0.0f, -11.987f, -8.014f, -22.133f, -18.964f, -25.375f)
                verticalLineToRelative(-17.39f)
                curveToRelative(0.0f, -11.617f, -9.452f, -21.069f, -21.069f, -21.069f)
                horizontalLineToRelative(-82.138f)
                curveToRelative(-11.617f, 0.0f, -21.069f, 9.452f, -21.069f, 21.069f)
                verticalLineToRelative(17.39f)
                curveToRelative(-10.95f, 3.242f, -18.964f, 13.387f, -18.964f, 25.375f)
                lineTo(190.503f, 489.34f)
                curveToRelative(0.0f, 12.429f, 10.111f, 22.54f, 22.54f, 22.54f)
                horizontalLineToRelative(264.152f)
                curveToRelative(12.429f, 0.0f, 22.54f, -10.111f, 22.54f, -22.54f)
                verticalLineToRelative(-6.727f)
                curveToRelative(0.001f, -12.428f, -10.11f, -22.539f, -22.539f, -22.539f)
                close()
                moveTo(224.468f, 174.617f)
                arcToRelative(6.076f, 6.076f, 0f, false, true, 6.069f, -6.069f)
                horizontalLineToRelative(82.138f)
                arcToRelative(6.076f, 6.076f, 0f, false, true, 6.069f, 6.069f)
                verticalLineToRelative(16.301f)
                horizontalLineToRelative(-94.275f)
                verticalLineToRelative(-16.301f)
                close()
                moveTo(238.085f, 446.184f)
                curveToRelative(0.0f, -26.173f, 21.293f, -47.466f, 47.467f, -47.466f)
                horizontalLineToRelative(119.136f)
                curveToRelative(26.173f, 0.0f, 47.467f, 21.293f, 47.467f, 47.466f)
                curveToRelative(0.414f, 6.59f, -5.522f, 13.891f, -13.229f, 13.89f)
                lineTo(251.314f, 460.074f)
                curveToRelative(-7.295f, 0.0f, -13.229f, -5.935f, -13.229f, -13.229f)
                close()
                moveTo(484.736f, 489.341f)
                curveToRelative(0.0f, 4.158f, -3.382f, 7.54f, -7.54f, 7.54f)
                lineTo(213.044f, 496.881f)
                curveToRelative(-4.158f, 0.0f, -7.54f, -3.382f, -7.54f, -7.54f)
                verticalLineToRelative(-6.727f)
                curveToRelative(0.0f, -4.158f, 3.382f, -7.54f, 7.54f, -7.54f)
                horizontalLineToRelative(264.152f)
                curveToRelative(4.158f, 0.0f, 7.54f, 3.382f, 7.54f, 7.54f)
                close()
            }

            // The third path is a short diagonal bar whose ends are rounded by radius-7.5 arcs.
            path(fill = SolidColor(Color(0xFF582AB4)), fillAlpha = 1.0f, strokeAlpha = 1.0f) {
                moveTo(259.772f, 303.047f)
                curveToRelative(1.464f, 1.465f, 3.384f, 2.197f, 5.303f, 2.197f)
                // reflectiveCurveToRelative mirrors the previous curve's second control point to
                // get its own first one, so the two segments join without a kink.
                reflectiveCurveToRelative(3.839f, -0.732f, 5.303f, -2.197f)
                lineToRelative(13.06f, -13.059f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, 0.0f, -10.606f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, -10.606f, 0.0f)
                lineToRelative(-13.06f, 13.059f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, 0.0f, 10.606f)
                close()
            }

            // The fourth path holds a ring, a small plus sign with rounded arm tips, and a larger
            // plus sign with an inner outline.
            path(fill = SolidColor(Color(0xFF582AB4)), fillAlpha = 1.0f, strokeAlpha = 1.0f) {
                // The outer circle has radius 51.424 and centre (271.606, 291.215), and is drawn
                // from its left point through bottom, right and top as four curves.
                moveTo(220.182f, 291.215f)
                curveToRelative(0.0f, 28.355f, 23.069f, 51.424f, 51.424f, 51.424f)
                reflectiveCurveToRelative(51.424f, -23.069f, 51.424f, -51.424f)
                reflectiveCurveToRelative(-23.069f, -51.424f, -51.424f, -51.424f)
                reflectiveCurveToRelative(-51.424f, 23.068f, -51.424f, 51.424f)
                close()
                // The inner circle has radius 36.424 on the same centre and is traced from its
                // right point through the bottom, opposite to the outer one. Nonzero filling
                // therefore leaves it empty, and the shape shows as a ring.
                moveTo(308.029f, 291.215f)
                curveToRelative(0.0f, 20.084f, -16.34f, 36.424f, -36.424f, 36.424f)
                reflectiveCurveToRelative(-36.424f, -16.34f, -36.424f, -36.424f)
                reflectiveCurveToRelative(16.34f, -36.424f, 36.424f, -36.424f)
                reflectiveCurveToRelative(36.424f, 16.339f, 36.424f, 36.424f)
                close()

                // This plus sign is centred at (469.432, 23.146) with arms 15 wide, and each
                // 7.5-radius half-circle arc rounds the tip of one arm.
                moveTo(453.786f, 30.646f)
                horizontalLineToRelative(8.146f)
                verticalLineToRelative(8.146f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, 15.0f, 0.0f)
                verticalLineToRelative(-8.146f)
                horizontalLineToRelative(8.146f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, 0.0f, -15.0f)
                horizontalLineToRelative(-8.146f)
                lineTo(476.932f, 7.5f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, -15.0f, 0.0f)
                verticalLineToRelative(8.146f)
                horizontalLineToRelative(-8.146f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, 0.0f, 15.0f)
                close()

                // The larger plus sign's arm tips are rounded with 21.235-radius curves, and the
                // next subpath traces a thinner outline inside it.
                moveTo(341.832f, 112.121f)
                horizontalLineToRelative(9.446f)
                verticalLineToRelative(9.446f)
                curveToRelative(0.0f, 11.709f, 9.526f, 21.235f, 21.235f, 21.235f)
                reflectiveCurveToRelative(21.235f, -9.526f, 21.235f, -21.235f)
                verticalLineToRelative(-9.446f)
                horizontalLineToRelative(9.446f)
                curveToRelative(11.709f, 0.0f, 21.235f, -9.526f, 21.235f, -21.235f)
                reflectiveCurveToRelative(-9.526f, -21.235f, -21.235f, -21.235f)
                horizontalLineToRelative(-9.446f)
                verticalLineToRelative(-9.446f)
                curveToRelative(0.0f, -11.709f, -9.526f, -21.235f, -21.235f, -21.235f)
                reflectiveCurveToRelative(-21.235f, 9.526f, -21.235f, 21.235f)
                verticalLineToRelative(9.446f)
                horizontalLineToRelative(-9.446f)
                curveToRelative(-11.709f, 0.0f, -21.235f, 9.526f, -21.235f, 21.235f)
                reflectiveCurveToRelative(9.526f, 21.235f, 21.235f, 21.235f)
                close()
                // The inner outline has tips rounded to radius 6.235 and inside corners rounded by
                // 7.5-radius quarter arcs.
                moveTo(341.832f, 84.651f)
                horizontalLineToRelative(16.946f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, 7.5f, -7.5f)
                lineTo(366.278f, 60.206f)
                curveToRelative(0.0f, -3.438f, 2.797f, -6.235f, 6.235f, -6.235f)
                reflectiveCurveToRelative(6.235f, 2.797f, 6.235f, 6.235f)
                verticalLineToRelative(16.946f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, 7.5f, 7.5f)
                horizontalLineToRelative(16.946f)
                curveToRelative(3.438f, 0.0f, 6.235f, 2.797f, 6.235f, 6.235f)
                reflectiveCurveToRelative(-2.797f, 6.235f, -6.235f, 6.235f)
                horizontalLineToRelative(-16.946f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, -7.5f, 7.5f)
                verticalLineToRelative(16.946f)
                curveToRelative(0.0f, 3.438f, -2.797f, 6.235f, -6.235f, 6.235f)
                reflectiveCurveToRelative(-6.235f, -2.797f, -6.235f, -6.235f)
                verticalLineToRelative(-16.946f)
                arcToRelative(7.5f, 7.5f, 0f, false, false, -7.5f, -7.5f)
                horizontalLineToRelative(-16.946f)
                curveToRelative(-3.438f, 0.0f, -6.235f, -2.797f, -6.235f, -6.235f)
                reflectiveCurveToRelative(2.797f, -6.236f, 6.235f, -6.236f)
                close()
            }
        }.build().also { _drogisterijIcon = it }
    }
