/*
 * Defines a tag-shaped icon as an extension property on Icons.Filled and exposes it again through
 * TagIcons.tag. The getter builds the ImageVector on first access and stores it in the private
 * tagVector field. Every later call returns that stored instance, so both entry points share one
 * vector.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var tagVector: ImageVector? = null

val androidx.compose.material.icons.Icons.Filled.Tag: ImageVector
    get() {
        if (tagVector != null) {
            return tagVector!!
        }
        // The viewport is 24 wide and 25 tall, matching the default size, so one path unit maps to
        // one dp.
        tagVector = ImageVector.Builder(
            name = "Tag",
            defaultWidth = 24.dp,
            defaultHeight = 25.dp,
            viewportWidth = 24f,
            viewportHeight = 25f,
        ).apply {
            group {
                path(
                    fill = SolidColor(Color(0xFF1C1B1F)),
                    strokeLineMiter = 4f,
                ) {
                    // Outline of the tag, with rounded corners at the bottom near (11.15, 22.5)
                    // and at the left near (2, 13.3), straight diagonal sides, and a squared
                    // top-right corner spanning x 12.8 to 21.975 and y 2.5 to 11.65.
                    moveTo(12.575f, 21.9f)
                    curveTo(12.175f, 22.3f, 11.7f, 22.5f, 11.15f, 22.5f)
                    curveTo(10.6f, 22.5f, 10.125f, 22.3f, 9.725f, 21.9f)
                    lineTo(2.575f, 14.75f)
                    curveTo(2.1917f, 14.3667f, 2.0f, 13.8958f, 2.0f, 13.3375f)
                    curveTo(2.0f, 12.7792f, 2.1917f, 12.3083f, 2.575f, 11.925f)
                    lineTo(11.375f, 3.1f)
                    curveTo(11.5583f, 2.9167f, 11.775f, 2.7708f, 12.025f, 2.6625f)
                    curveTo(12.275f, 2.5542f, 12.5417f, 2.5f, 12.825f, 2.5f)
                    horizontalLineTo(19.975f)
                    curveTo(20.525f, 2.5f, 20.9958f, 2.6958f, 21.3875f, 3.0875f)
                    curveTo(21.7792f, 3.4792f, 21.975f, 3.95f, 21.975f, 4.5f)
                    verticalLineTo(11.65f)
                    curveTo(21.975f, 11.9333f, 21.9208f, 12.2f, 21.8125f, 12.45f)
                    curveTo(21.7042f, 12.7f, 21.5583f, 12.9167f, 21.375f, 13.1f)
                    lineTo(12.575f, 21.9f)
                    close()
                    // A circle of radius 1.5 centred at (17.475, 7.0), traced in the opposite
                    // direction to the outline, so under the default nonzero fill rule it stays
                    // unfilled as the tag's hole.
                    moveTo(17.475f, 8.5f)
                    curveTo(17.8917f, 8.5f, 18.2458f, 8.3542f, 18.5375f, 8.0625f)
                    curveTo(18.8292f, 7.7708f, 18.975f, 7.4167f, 18.975f, 7.0f)
                    curveTo(18.975f, 6.5833f, 18.8292f, 6.2292f, 18.5375f, 5.9375f)
                    curveTo(18.2458f, 5.6458f, 17.8917f, 5.5f, 17.475f, 5.5f)
                    curveTo(17.0583f, 5.5f, 16.7042f, 5.6458f, 16.4125f, 5.9375f)
                    curveTo(16.1208f, 6.2292f, 15.975f, 6.5833f, 15.975f, 7.0f)
                    curveTo(15.975f, 7.4167f, 16.1208f, 7.7708f, 16.4125f, 8.0625f)
                    curveTo(16.7042f, 8.3542f, 17.0583f, 8.5f, 17.475f, 8.5f)
                    close()
                }
            }
        }.build()
        return tagVector!!
    }

/** The tag icon under the name the bottom bar uses. */
object TagIcons {
    val tag: ImageVector get() = androidx.compose.material.icons.Icons.Filled.Tag
}
