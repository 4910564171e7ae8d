/*
 * Supplies a 24 dp close glyph that is built once and cached, plus a font-family resolver
 * assembled from a context. The Close getter returns closeIcon when it is set; otherwise it builds
 * the vector, stores it in closeIcon and returns it, so later reads reuse that instance. Because
 * closeIcon is a public var, assigning it changes what Close returns.
 */
package app.util2

import android.content.Context
import android.os.Build
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontFamily

object CloseIcons {
    var closeIcon: ImageVector? = null
    val Close: ImageVector
        get() = closeIcon ?: ImageVector.Builder(
            name = "Filled.Close",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            path(
                fill = SolidColor(androidx.compose.ui.graphics.Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // Twelve points trace one outline of two diagonal bars crossing at the viewport
                // centre (12,12), and close() joins the last point back to the first.
                moveTo(19f, 6.41f)
                lineTo(17.59f, 5f)
                lineTo(12f, 10.59f)
                lineTo(6.41f, 5f)
                lineTo(5f, 6.41f)
                lineTo(10.59f, 12f)
                lineTo(5f, 17.59f)
                lineTo(6.41f, 19f)
                lineTo(12f, 13.41f)
                lineTo(17.59f, 19f)
                lineTo(19f, 17.59f)
                lineTo(13.41f, 12f)
                close()
            }
        }.build().also { closeIcon = it }

    fun createAdapter(context: Context): FontFamily.Resolver {
        val provider = a5.e_2(context)
        // On SDK S and newer the value comes from a5.r0_2.a.a(context); older devices pass 0 to
        // a5.g_2.
        val fontScale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) a5.r0_2.a.a(context) else 0
        val weightAdapter = a5.g_2(fontScale)
        return a5.z_2(provider, weightAdapter)
    }
}
