/*
 * Reports which lazy list or grid items reach past a threshold from the viewport start, plus which
 * of the given insert positions are among them. Also lazily builds a cached filled icon. Each
 * effect watches layout info through snapshotFlow inside a LaunchedEffect, so the callback runs
 * only when the list of visible indices changes. VisibleIndicesEffects lets callers that hold a
 * raw Composer invoke the list effect.
 */
package app.util2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun ListVisibleIndicesEffect(
    state: LazyListState,
    key: Long,
    threshold: Dp,
    insertPositions: List<Int>,
    onVisibleIndicesChanged: (List<Int>, List<Int>) -> Unit,
) {
    // Nothing is observed in inspection mode (previews).
    if (LocalInspectionMode.current) return
    // Converted to pixels on each composition and truncated; at density 2, 56.dp becomes 112.
    val thresholdPx = with(LocalDensity.current) { threshold.toPx() }.toInt()
    // The block keeps the thresholdPx, insertPositions and callback from the composition that
    // launched it. Only a new state or key restarts it with fresh values.
    LaunchedEffect(state, key) {
        snapshotFlow {
            // An item counts only if its far edge passes thresholdPx. With 112, an item at offset
            // 0 and size 100 ends at 100 and is dropped, while one at offset 50 ends at 150 and is
            // kept.
            state.layoutInfo.visibleItemsInfo
                .filter { it.offset + it.size > thresholdPx }
                .map { it.index }
        }
            .distinctUntilChanged()
            .collect { visibleIndices ->
                onVisibleIndicesChanged(visibleIndices, insertPositions.filter { it in visibleIndices })
            }
    }
}

@Composable
fun GridVisibleIndicesEffect(
    state: LazyGridState,
    key: Long,
    threshold: Dp,
    insertPositions: ArrayList<Int>,
    onVisibleIndicesChanged: (List<Int>, List<Int>) -> Unit,
) {
    // Nothing is observed in inspection mode (previews).
    if (LocalInspectionMode.current) return
    val thresholdPx = with(LocalDensity.current) { threshold.toPx() }.toInt()
    LaunchedEffect(state, key) {
        snapshotFlow {
            // Grid items are measured on the vertical axis only, using the y offset and the
            // height.
            state.layoutInfo.visibleItemsInfo
                .filter { it.offset.y + it.size.height > thresholdPx }
                .map { it.index }
        }
            .distinctUntilChanged()
            .collect { visibleIndices ->
                onVisibleIndicesChanged(visibleIndices, insertPositions.filter { it in visibleIndices })
            }
    }
}

/**
 * Cache for buildIcon; it is separate from the cache in ResponseParsing because each is private to
 * its file.
 */
private var imageVector: ImageVector? = null

val buildIcon: ImageVector
    get() {
        var value = imageVector
        if (value != null) return value

        value = ImageVector.Builder(
            name = "Filled.Build",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // One filled black path in a 24 by 24 viewport; later reads of buildIcon return the
            // instance stored below.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(22.7f, 19f)
                lineToRelative(-9.1f, -9.1f)
                curveToRelative(0.9f, -2.3f, 0.4f, -5f, -1.5f, -6.9f)
                curveToRelative(-2f, -2f, -5f, -2.4f, -7.4f, -1.3f)
                lineTo(9f, 6f)
                lineTo(6f, 9f)
                lineTo(1.6f, 4.7f)
                curveTo(0.4f, 7.1f, 0.9f, 10.1f, 2.9f, 12.1f)
                curveToRelative(1.9f, 1.9f, 4.6f, 2.4f, 6.9f, 1.5f)
                lineToRelative(9.1f, 9.1f)
                curveToRelative(0.4f, 0.4f, 1f, 0.4f, 1.4f, 0f)
                lineToRelative(2.3f, -2.3f)
                curveToRelative(0.5f, -0.4f, 0.5f, -1.1f, 0.1f, -1.4f)
                close()
            }
        }.build()

        imageVector = value
        return value
    }

/** [ListVisibleIndicesEffect] for decompiled callers that hand over their composer and $changed flags. */
object VisibleIndicesEffects {
    @JvmStatic
    fun trackVisibleIndices(
        state: LazyListState,
        key: Int,
        threshold: Int,
        insertPositions: List<Int>,
        onVisibleIndicesChanged: Function2<*, *, *>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val callback = onVisibleIndicesChanged as (List<Int>, List<Int>) -> Unit
        // The raw Int key and threshold become a Long key and a Dp value, so a threshold of 56
        // means 56.dp.
        val effect: @Composable () -> Unit = {
            ListVisibleIndicesEffect(state, key.toLong(), threshold.dp, insertPositions, callback)
        }
        // Invokes the composable lambda directly with the caller's composer and 0 as its change
        // flags, so the effect joins the caller's composition.
        @Suppress("UNCHECKED_CAST")
        (effect as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
