/*
 * Renders an information row: a decorative icon beside a column with a bold heading and a body
 * text underneath. ComplaintInformationTitle and QuestionInformationTitle both call
 * ComplaintInformationContent with a heading resource and a flag that picks the body: the
 * complaint text with one bold word in the middle, or the plain question text. The icon is read
 * from the shared field FolderOrderByFactory.icon. Only when that field is null is the vector
 * built by buildLightBulb, which then stores it there, so later compositions reuse the same
 * vector.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.util2.FolderOrderByFactory
import app.util2.StringResolver
import nl.galrelor.reclamefolderandroid.R
import app.theme.AppShapes
import app.theme.currentTheme

object ComplaintInfoUi {
    @Composable
    fun ComplaintInformationTitle() {
        // Passes true, so the body under the heading is the three-part styled complaint text
        // rather than the plain question text.
        ComplaintInformationContent(R.string.complaint_information_title, true)
    }

    @Composable
    fun ComplaintInformationContent(
        titleRes: Int,
        isTitle: Boolean = false
    ) {
        // isTitle never changes the heading, which always comes from titleRes; it only selects the
        // body. True joins complaint_information_text, a space, the bold not string, a space and
        // complaint_information_text_2, each span styled from bodyText. False wraps
        // question_information_text without any spans.
        val annotatedString =
            if (isTitle) {
                buildAnnotatedString {
                    withStyle(style = AppShapes.bodyText.toSpanStyle()) {
                        append(StringResolver.resolve(R.string.complaint_information_text))
                        append(" ")
                    }
                    // Only this middle span is bold; the spaces on either side sit in the plain
                    // spans, so they keep regular weight.
                    withStyle(style = AppShapes.bodyText.copy(fontWeight = FontWeight.Bold).toSpanStyle()) {
                        append(StringResolver.resolve(R.string.not))
                    }
                    withStyle(style = AppShapes.bodyText.toSpanStyle()) {
                        append(" ")
                        append(StringResolver.resolve(R.string.complaint_information_text_2))
                    }
                }
            } else {
                AnnotatedString(StringResolver.resolve(R.string.question_information_text))
            }

        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            // If FolderOrderByFactory.icon is already set, that vector is shown, whatever code set
            // it; otherwise the light bulb is built here.
            Icon(
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically).padding(end = 4.dp),
                tint = currentTheme().colors.iconTint,
                imageVector = FolderOrderByFactory.icon ?: buildLightBulb()
            )
            // fillMaxWidth takes the rest of the Row after the icon, and horizontal centering
            // places the heading and body in the middle of that space.
            Column(
                modifier = Modifier.fillMaxWidth(1f).align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = StringResolver.resolve(titleRes),
                    style = AppShapes.titleText.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(modifier = Modifier.size(24.dp))
                // bodyText applies to the whole text; spans inside annotatedString override it
                // where they set their own weight.
                Text(text = annotatedString, style = AppShapes.bodyText)
            }
        }
    }

    @Composable
    fun QuestionInformationTitle() {
        // Passes false, so the body is only the plain question text.
        ComplaintInformationContent(R.string.question_information_title,false)
    }

    // Builds the light bulb icon and caches it for later calls
    private fun buildLightBulb(): ImageVector {
        // Viewport and default size are both 38, so one path unit maps to one dp.
        val builder = ImageVector.Builder(
            name = "LightBulb",
            defaultWidth = 38f.dp,
            defaultHeight = 38f.dp,
            viewportWidth = 38f,
            viewportHeight = 38f,
            autoMirror = false
        )

        // One empty list serves as every group's clip path, so no group clips what it holds.
        val nodes = emptyList<PathNode>()

        // The values after the name are rotation, pivot x and y, scale x and y, and translation x
        // and y, which together make an identity transform. Three groups are opened before the
        // first path, and each clearGroup below closes the innermost one.
        builder.addGroup(
            name = "",
            0.0f,
            0.0f,
            0.0f,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            nodes
        )

        builder.addGroup(
            name = "",
            0.0f,
            0.0f,
            0.0f,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            nodes
        )

        builder.addGroup(
            name = "",
            0.0f,
            0.0f,
            0.0f,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            nodes
        )

        builder.addPath(
            pathData = PathBuilder().apply {
                // Narrow band from y 27.1 to 28.9, just below the large upper shape.
                moveTo(13.5371f, 27.075f)
                curveTo(13.6163f, 27.7083f, 13.6954f, 28.2625f, 13.6954f, 28.8958f)
                horizontalLineTo(24.3038f)
                curveTo(24.3038f, 28.2625f, 24.3829f, 27.6291f, 24.4621f, 27.075f)
                horizontalLineTo(13.5371f)
                close()
            }.nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color(4280032031)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1f
        )

        // Closes the group around the first path, leaving two open; the next addGroup brings the
        // count back to three.
        builder.clearGroup()

        builder.addGroup(
            name = "",
            0.0f,
            0.0f,
            0.0f,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            nodes
        )

        builder.addPath(
            pathData = PathBuilder().apply {
                // Bottom cap: a rectangle from y 30.5 to 34.0 with a rounded tip that reaches y
                // 37.6.
                moveTo(13.6953f, 30.4791f)
                verticalLineTo(33.25f)
                curveTo(13.6953f, 33.725f, 14.012f, 34.0416f, 14.487f, 34.0416f)
                horizontalLineTo(14.7245f)
                curveTo(15.1203f, 36.0208f, 16.9411f, 37.6041f, 18.9995f, 37.6041f)
                curveTo(21.137f, 37.6041f, 22.8786f, 36.1f, 23.2745f, 34.0416f)
                horizontalLineTo(23.512f)
                curveTo(23.987f, 34.0416f, 24.3036f, 33.725f, 24.3036f, 33.25f)
                verticalLineTo(30.4791f)
                horizontalLineTo(13.6953f)
                close()
            }.nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color(4280032031)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1f
        )

        builder.clearGroup()

        builder.addGroup(
            name = "",
            0.0f,
            0.0f,
            0.0f,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            nodes
        )

        builder.addPath(
            pathData = PathBuilder().apply {
                // Largest shape, spanning y 0.4 to 25.4. Its flat lower edge ends just above the
                // narrow band.
                moveTo(18.3657f, 0.395803f)
                curveTo(12.7449f, 0.7125f, 8.074f, 5.1458f, 7.4407f, 10.7666f)
                curveTo(7.124f, 13.9333f, 8.074f, 17.0208f, 10.0532f, 19.3958f)
                curveTo(11.5574f, 21.2166f, 12.6657f, 23.275f, 13.2199f, 25.4125f)
                horizontalLineTo(24.7782f)
                curveTo(25.3324f, 23.275f, 26.4407f, 21.1375f, 27.9449f, 19.3166f)
                curveTo(29.6865f, 17.2583f, 30.6365f, 14.6458f, 30.6365f, 11.9541f)
                curveTo(30.6365f, 5.3833f, 25.0157f, 0.0791f, 18.3657f, 0.3958f)
                close()
            }.nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color(4280032031)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1f
        )

        // These three calls close the three groups still open, so every path sits three identity
        // groups deep under the root.
        builder.clearGroup()
        builder.clearGroup()
        builder.clearGroup()

        // The vector is written to FolderOrderByFactory.icon before it is returned, so later
        // compositions find it there and skip this builder.
        return builder.build().also {
            FolderOrderByFactory.icon = it
        }
    }
}
