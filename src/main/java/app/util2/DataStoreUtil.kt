/*
 * Resolves where a named DataStore file lives under the app's private files directory. It also
 * defines a 24-dp location-pin icon on Icons.Filled that is built on first read and then served
 * from a private cache field.
 */
package app.util2

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import java.io.File

/**
 * Always starts from applicationContext, so any Context yields the same path,
 * filesDir/datastore/<fileName>; nothing is created on disk here.
 */
fun Context.getDataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}

private var _locationOnIcon: ImageVector? = null

val Icons.Filled.LocationOn: ImageVector
    get() {
        if (_locationOnIcon != null) return _locationOnIcon!!

        return ImageVector.Builder(
            name = "Filled.LocationOn",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            // Only a fill is set and stroke stays at its default of none, so the stroke width,
            // join and miter values have no effect on drawing.
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // The pin outline runs from its top at (12, 2) round a radius-7 head down to the
                // point at (12, 22) and back.
                moveTo(12.0f, 2.0f)
                curveTo(8.13f, 2.0f, 5.0f, 5.13f, 5.0f, 9.0f)
                curveToRelative(0.0f, 5.25f, 7.0f, 13.0f, 7.0f, 13.0f)
                reflectiveCurveToRelative(7.0f, -7.75f, 7.0f, -13.0f)
                curveToRelative(0.0f, -3.87f, -3.13f, -7.0f, -7.0f, -7.0f)
                close()
                // This circle of radius 2.5 at (12, 9) is traced opposite to the outer pin, so
                // nonzero filling leaves it as a hole.
                moveTo(12.0f, 11.5f)
                curveToRelative(-1.38f, 0.0f, -2.5f, -1.12f, -2.5f, -2.5f)
                reflectiveCurveToRelative(1.12f, -2.5f, 2.5f, -2.5f)
                reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f)
                reflectiveCurveToRelative(-1.12f, 2.5f, -2.5f, 2.5f)
                close()
            }
        }.build().also { _locationOnIcon = it }
    }
