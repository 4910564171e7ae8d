/*
 * Lays out the item for one end of the stored selection, with [isStart] picking which end. It
 * remembers a model and a sink for that end and works out a vertical position from the text line
 * that holds that end's offset. It then hands both, together with a pointer modifier that tracks
 * drags against the model, to offerLayout.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.contextmenu.trackDragGestures
import app.navigation3.OfferModel
import app.navigation3.PageSinkImpl
import app.navigation3.PreferenceStore
import app.style.OfferStyle
import app.textlayout.TextRangeUtils
import app.textlayout.layoutParagraph

@Composable
fun OfferItem(
    isStart: Boolean,
    style: OfferStyle,
    preferenceStore: PreferenceStore,
) {
    // Both objects are rebuilt when isStart or preferenceStore changes. pointerInput is keyed on
    // offerModel, so its gesture loop restarts along with them.
    val offerModel = remember(isStart, preferenceStore) { OfferModel(preferenceStore, isStart) }
    val pageSink = remember(isStart, preferenceStore) { PageSinkImpl(preferenceStore, isStart) }

    val pagerState = preferenceStore.p()
    val selection = pagerState.b
    val selectionEmpty = TextRangeUtils.isCollapsed(selection)
    // The selection packs the start offset in the high 32 bits and the end offset in the low 32 bits
    val nodeOffset = (if (isStart) selection shr 32 else selection and 0xffffffffL).toInt()
    var position = 0f
    val layout = preferenceStore.d
    val layoutResult = layout?.layoutResult()

    if (layoutResult != null) {
        val result = layoutResult.a
        // position stays 0 when there is no layout result, when the offset is negative or when the
        // text is empty.
        if (nodeOffset >= 0) {
            val text = result.a
            val nodeCount = text.a.b.length
            if (nodeCount != 0) {
                val layout2 = result.b
                var nodeIndex = layout2.lineForOffset(nodeOffset)
                val maxLine = minOf(layout2.lines, layout2.count) - 1
                
                // Keeps the line index no higher than the last line that both counts allow.
                nodeIndex = minOf(nodeIndex, maxLine)
                if (nodeOffset <= (layout2.endOffset(nodeIndex, false))) {
                    layout2.ensureLine(nodeIndex)
                    val line = layout2.lineList[layoutParagraph(nodeIndex, layout2.lineList)]
                    val paragraph = line.paragraph
                    val paragraphIndex = nodeIndex - line.start
                    val metrics = paragraph.metrics
                    // Line top minus line bottom, which is the line's height negated: a top of 40
                    // and a bottom of 64 give -24.
                    position = metrics.lineTop(paragraphIndex) - metrics.lineBottom(paragraphIndex)
                }
            }
        }
    }

    val pointerModifier = Modifier.pointerInput(offerModel) {
        trackDragGestures(offerModel)
    }

    offerLayout(
        pageSink,
        isStart,
        style,
        selectionEmpty,
        0L,
        position,
        pointerModifier
    )
}
