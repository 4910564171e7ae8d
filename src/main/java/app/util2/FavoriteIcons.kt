/*
 * Builds and caches a 24 by 24 outlined heart as a Compose ImageVector. It also shifts a text
 * range so it still covers the same characters after a span of text is deleted. The icon is built
 * on the first read of outlinedFavoriteBorder and kept in a private field, which later reads
 * return. The range helper is a pure function that returns a new TextRange and shares no state
 * with the icon.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp

object FavoriteIcons {
    /**
     * Null until outlinedFavoriteBorder is first read; after that it holds the built vector.
     */
    private var favoriteBorderIcon: ImageVector? = null

    val outlinedFavoriteBorder: ImageVector
        get() {
            if (favoriteBorderIcon != null) {
                return favoriteBorderIcon!!
            }
            // The viewport and the default size are both 24, so one path unit maps to one dp.
            favoriteBorderIcon = ImageVector.Builder(
                name = "Outlined.FavoriteBorder",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                // The path holds two closed contours: the outer edge of the heart and its inner
                // edge. The inner one runs the other way round, so under the NonZero rule only the
                // band between them is filled and the middle stays empty, which gives the outline
                // look.
                path(
                    fill = SolidColor(Color.Black),
                    stroke = null,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(
                        x = 16.5f,
                        y = 3.0f
                    )
                    // Starting from (16.5, 3), this segment ends at (12, 5.09), the notch between
                    // the two lobes.
                    curveToRelative(
                        dx1 = -1.74f,
                        dy1 = 0.0f,
                        dx2 = -3.41f,
                        dy2 = 0.81f,
                        dx3 = -4.5f,
                        dy3 = 2.09f
                    )
                    curveTo(
                        x1 = 10.91f,
                        y1 = 3.81f,
                        x2 = 9.24f,
                        y2 = 3.0f,
                        x3 = 7.5f,
                        y3 = 3.0f
                    )
                    curveTo(
                        x1 = 4.42f,
                        y1 = 3.0f,
                        x2 = 2.0f,
                        y2 = 5.42f,
                        x3 = 2.0f,
                        y3 = 8.5f
                    )
                    // From (2, 8.5) this segment ends at (10.55, 20.04). The next two steps reach
                    // the bottom tip at (12, 21.35) and then (13.45, 20.03).
                    curveToRelative(
                        dx1 = 0.0f,
                        dy1 = 3.78f,
                        dx2 = 3.4f,
                        dy2 = 6.86f,
                        dx3 = 8.55f,
                        dy3 = 11.54f
                    )
                    lineTo(
                        x = 12.0f,
                        y = 21.35f
                    )
                    lineToRelative(
                        dx = 1.45f,
                        dy = -1.32f
                    )
                    curveTo(
                        x1 = 18.6f,
                        y1 = 15.36f,
                        x2 = 22.0f,
                        y2 = 12.28f,
                        x3 = 22.0f,
                        y3 = 8.5f
                    )
                    curveTo(
                        x1 = 22.0f,
                        y1 = 5.42f,
                        x2 = 19.58f,
                        y2 = 3.0f,
                        x3 = 16.5f,
                        y3 = 3.0f
                    )
                    close()
                    // The inner contour starts at (12.1, 18.55). The next two relative steps go to
                    // (12, 18.65) and back up to (11.9, 18.55), forming a small tip inside the
                    // outer one.
                    moveTo(
                        x = 12.1f,
                        y = 18.55f
                    )
                    lineToRelative(
                        dx = -0.1f,
                        dy = 0.1f
                    )
                    lineToRelative(
                        dx = -0.1f,
                        dy = -0.1f
                    )
                    curveTo(
                        x1 = 7.14f,
                        y1 = 14.24f,
                        x2 = 4.0f,
                        y2 = 11.39f,
                        x3 = 4.0f,
                        y3 = 8.5f
                    )
                    curveTo(
                        x1 = 4.0f,
                        y1 = 6.5f,
                        x2 = 5.5f,
                        y2 = 5.0f,
                        x3 = 7.5f,
                        y3 = 5.0f
                    )
                    // From (7.5, 5) this segment ends at (11.07, 7.36). The flat 1.87 step then
                    // reaches (12.94, 7.36), which forms the underside of the notch.
                    curveToRelative(
                        dx1 = 1.54f,
                        dy1 = 0.0f,
                        dx2 = 3.04f,
                        dy2 = 0.99f,
                        dx3 = 3.57f,
                        dy3 = 2.36f
                    )
                    horizontalLineToRelative(1.87f)
                    curveTo(
                        x1 = 13.46f,
                        y1 = 5.99f,
                        x2 = 14.96f,
                        y2 = 5.0f,
                        x3 = 16.5f,
                        y3 = 5.0f
                    )
                    curveToRelative(
                        dx1 = 2.0f,
                        dy1 = 0.0f,
                        dx2 = 3.5f,
                        dy2 = 1.5f,
                        dx3 = 3.5f,
                        dy3 = 3.5f
                    )
                    // From (20, 8.5) this segment returns to (12.1, 18.55), where the inner
                    // contour started, before close.
                    curveToRelative(
                        dx1 = 0.0f,
                        dy1 = 2.89f,
                        dx2 = -3.14f,
                        dy2 = 5.74f,
                        dx3 = -7.9f,
                        dy3 = 10.05f
                    )
                    close()
                }
            }.build()

            return favoriteBorderIcon!!
        }
}

/**
 * Moves [range] so that it stays valid after the text in [deleted] has been removed.
 */
fun adjustRangeAfterDeletion(range: TextRange, deleted: TextRange): TextRange {
    var start = range.start
    var end = range.end
    // The ranges overlap only when each starts before the other ends. A deletion that just touches
    // the range end, such as [10, 12) against [5, 10), skips this block and leaves the range
    // unchanged. The non-short-circuit and evaluates both sides, but each side only compares
    // fields.
    if ((deleted.start < range.end) and (range.start < deleted.end)) {
        // Worked cases on range [5, 10): deleting [4, 12) gives [4, 4) and deleting [6, 8) gives
        // [5, 8). Deleting [3, 7) gives [3, 6), since the three surviving characters 7..9 move to
        // start at 3. Deleting [7, 12) gives [5, 7).
        if ((deleted.start <= range.start) and (range.end <= deleted.end)) {
            // the whole range was deleted
            start = deleted.start
            // An empty range inside the deletion also lands here: [5, 5) with [3, 7) deleted
            // becomes [3, 3).
            end = start
        } else if ((range.start <= deleted.start) and (deleted.end <= range.end)) {
            // the deleted text lies inside the range
            end -= deleted.length
        } else if (start in deleted.start until deleted.end) {
            // the deleted text covers the start of the range
            start = deleted.start
            end -= deleted.length
        } else {
            // the deleted text covers the end of the range
            end = deleted.start
        }
    } else if (end > deleted.start) {
        // the deleted text lies before the range
        start -= deleted.length
        // This test uses end, so a deletion that ends exactly at the range start still shifts the
        // range: [3, 5) deleted from [5, 10) gives [3, 8).
        end -= deleted.length
    }
    return TextRange(start, end)
}
