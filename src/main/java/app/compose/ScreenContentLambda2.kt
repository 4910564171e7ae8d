/*
 * Runs one of four unrelated jobs picked by kind: setting an item's combined semantics text,
 * filling a lazy list with header, rows and footer, a placement loop over placeables, and filling
 * a results list. The six slots are untyped and invoke casts them per kind, so the slot order must
 * match what each branch expects.
 */
package app.compose

import app.base3.TextValue
import app.category2.EntryItemContent
import app.entries.EntrySettings
import app.folder6.FolderViewData
import app.lists.ListHeaderLambda
import app.overview.OverviewState
import app.results.ResultsState
import app.sections.SectionHeaders
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ScreenContentLambda2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Builds kind 0, moving data to the sixth slot behind the labels, prefix and heading.
     */
    constructor(
        label: String?,
        data: FolderViewData,
        firstLabel: String?,
        secondLabel: String?,
        labelPrefix: String?,
        heading: String?,
    ) : this(label, firstLabel, secondLabel, labelPrefix, heading, data, 0)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val label = first as String?
                val data = sixth as FolderViewData
                var firstLabel = second as String?
                var secondLabel = third as String?
                val labelPrefix = fourth as String?
                val heading = fifth as String?
                val receiver = p1 as SemanticsPropertyReceiver
                // Label "3" with labelPrefix "Items" gives "Items 3". A null prefix prints as
                // "null 3", and a null label gives an empty string.
                val labelText = if (label == null) "" else "$labelPrefix $label"
                // A shown but null label still prints as "null" below.
                if (!data.showFirstLabel) {
                    firstLabel = ""
                }
                if (!data.showSecondLabel) {
                    secondLabel = ""
                }
                val name = data.folder.title
                // With no folder title the receiver is left untouched. Heading "Folder", title
                // "Home", a null label and both labels hidden give "Folder Home" plus three
                // trailing spaces.
                if (name != null) {
                    // One combined text replaces the semantics of the whole item.
                    val text = TextValue("$heading $name $labelText $firstLabel $secondLabel")
                    receiver.c(t4.a0_2.B, listOf(text))
                    t4.c0_2.f(receiver, 0)
                }
            }

            1 -> {
                val itemsState: x2.k3_2 = first as x2.e1_2
                val onHeaderClick = second as Function0<*>
                val onItemClick = third as Function1<*, *>
                val overview = fourth as OverviewState
                val onFooterFirst = fifth as Function0<*>
                val onFooterSecond = sixth as Function0<*>
                val scope = p1 as LazyListScope
                // These three calls run in this order, so ListHeaderLambda content reaches the
                // scope before the rows and SectionContentLambda content after them.
                LazyListScope.e(scope, null, f3.e_2(1438740544, ListHeaderLambda(5, onHeaderClick), true), 3)
                // itemsState.value is read on each run and must be a List, else the cast throws
                // ClassCastException.
                val items = itemsState.value as List<*>
                scope.f(items.size, null, ItemKeyProvider(10, items), f3.e_2(802480018, RetailerPageComposable(items, onItemClick, 3), true))
                LazyListScope.e(scope, null, f3.e_2(-1906491607, SectionContentLambda(overview, onFooterFirst, onFooterSecond, 9), true), 3)
            }

            2 -> {
                val placeables = first as Array<j4.r1_2?>
                val measurables = second as List<*>
                val measureScope: j4.z_2 = third as j4.d1_2
                val width = fourth as Ref.IntRef
                val height = fifth as Ref.IntRef
                val measurePolicy = sixth as q1.t_2
                val placementScope = p1 as j4.q1_2
                // Walks placeables and measurables in parallel by index. measurables must be at
                // least as long, and a null placeable throws NullPointerException at the cast.
                var index = 0
                for (placeable in placeables) {
                    // width and height are read through their IntRefs here, so the values used are
                    // those held at placement time.
                    q1.r_2.b(
                        placementScope,
                        placeable as j4.r1_2,
                        measurables[index] as j4.a1_2,
                        measureScope.layoutDirection,
                        width.element,
                        height.element,
                        measurePolicy.a,
                    )
                    index++
                }
            }

            else -> {
                val state = first as ResultsState
                val sectionAction = second as Function2<*, *, *>
                val sectionToggle = third as Function1<*, *>
                val settings = fourth as EntrySettings
                val entryAction = fifth as Function1<*, *>
                val entryToggle = sixth as Function1<*, *>
                val scope = p1 as LazyListScope
                // Null or empty highlights skip both the pinned header and the
                // SectionContentLambda block.
                val highlights = state.highlights as Collection<*>?
                if (highlights != null && !highlights.isEmpty()) {
                    LazyListScope.e(scope, null, SectionHeaders.pinnedHeader, 3)
                    LazyListScope.e(scope, null, f3.e_2(-1480446337, SectionContentLambda(state, sectionAction, sectionToggle, 15), true), 3)
                }
                val entries = state.entries
                // Null entries add no rows; an empty list passes a size of 0.
                if (entries != null) {
                    scope.f(entries.size, null, ItemKeyProvider(25, entries), f3.e_2(2039820996, EntryItemContent(entries, settings, entryAction, entryToggle), true))
                }
            }
        }
    }
}
