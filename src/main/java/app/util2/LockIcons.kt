/*
 * Builds and caches a padlock ImageVector, and creates an e7.b_2 from a name, an optional
 * corruption handler and a migrations factory. getLockIcon builds the vector once and reuses the
 * stored one. createDataStoreDelegate makes a new object with a new coroutine scope on each call.
 */
package app.util2

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object LockIcons {
    private var lockIcon: ImageVector? = null
    
    fun getLockIcon(): ImageVector {
        // Cache the ImageVector instance
        return lockIcon ?: ImageVector.Builder(
            name = "Lock",
            defaultWidth = 16.dp,
            defaultHeight = 22.dp,
            viewportWidth = 16f,
            viewportHeight = 22f
        ).apply {
            // The path has two closed contours. One is a rounded body spanning the full width of
            // 16, from y 8.948 to 22. The other is a U-shaped shackle whose legs end at y 9.81,
            // below the body's top edge, so the two overlap and fill as one shape.
            path(
                fill = SolidColor(Color(0xFF1C1B1F)),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(2.63736f, 22f)
                horizontalLineTo(13.3626f)
                curveTo(15.0857f, 22f, 16f, 21.1029f, 16f, 19.3312f)
                verticalLineTo(11.6055f)
                curveTo(16f, 9.8338f, 15.0857f, 8.948f, 13.3626f, 8.948f)
                horizontalLineTo(2.63736f)
                curveTo(0.9143f, 8.948f, 0f, 9.8338f, 0f, 11.6055f)
                verticalLineTo(19.3312f)
                curveTo(0f, 21.1029f, 0.9143f, 22f, 2.6374f, 22f)
                close()
                moveTo(2.05127f, 9.81139f)
                horizontalLineTo(3.91501f)
                verticalLineTo(6.02139f)
                curveTo(3.915f, 3.1957f, 5.8022f, 1.6932f, 7.9941f, 1.6932f)
                curveTo(10.1861f, 1.6932f, 12.0967f, 3.1957f, 12.0967f, 6.0214f)
                verticalLineTo(9.81139f)
                horizontalLineTo(13.9487f)
                verticalLineTo(6.26807f)
                // The shackle's outer arch peaks at y 0 and the inner one at y 1.6932, which
                // leaves a band about 1.69 thick over the top.
                curveTo(13.9487f, 2.052f, 11.0652f, 0f, 7.9941f, 0f)
                curveTo(4.9348f, 0f, 2.0513f, 2.052f, 2.0513f, 6.2681f)
                verticalLineTo(9.81139f)
                close()
            }
        }.build().also { lockIcon = it }
    }

    fun createDataStoreDelegate(
        name: String,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
        produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() }
    ): e7.b_2 {
        // Each call gets its own scope on Dispatchers.IO, and its SupervisorJob keeps one failing
        // child from cancelling the scope's other children. With the defaults there is no
        // corruption handler and the migrations factory returns an empty list.
        return e7.b_2(
            name,
            corruptionHandler,
            produceMigrations,
            CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
    }
}
