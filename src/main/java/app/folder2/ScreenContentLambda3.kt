/*
 * A composable body selected by kind, with eight untyped slots whose meaning differs per kind;
 * each public constructor fixes the kind and places its arguments into the slots. Kind 0 emits a
 * full-width row holding a page-counter box and a clickable all-offers text. It adds a next-folder
 * button, placed through a constraint reference, when the page list has a next folder. Any other
 * kind emits a map node whose properties come from several states, then hands the map value and a
 * content block to x2.j_2.b. Both branches skip emission when the changed bits and composer.A()
 * allow it, and they close their groups in reverse order.
 */
package app.folder2

import x2.*
import l3.*
import q1.*
import folder.FolderControls
import app.util2.vb
import app.ui5.d2_2
import app.ui5.x1_2
import nl.galrelor.reclamefolderandroid.R
import pager.PagerHolder
import pages.PageEntry
import pages.PageList
import pages.PageRange
import app.folder4.SinglePage
import androidx.compose.foundation.layout.Arrangement
import app.layout3.l2_2
import app.layout3.s2_2
import theme.AppTheme
import theme.AppTypography
import app.jobs.w6_2
import snapshot.e1_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ScreenContentLambda3 private constructor(
    val kind: Int,
    val scrollState: Any?,
    val mapData: Any?,
    val mapOptions: e1_2,
    val listState: Any?,
    val onNext: Any?,
    val onBack: Any?,
    val contentSource: Any?,
    val onSelect: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Sets kind 1 and places mapConfig in scrollState and mapValue in mapData. The six states go,
     * in order, to mapOptions, listState, onNext, onBack, contentSource and onSelect.
     */
    constructor(
        mapConfig: hq.y_2,
        flags: Int,
        mapValue: hq.f_2,
        currentState: e1_2,
        paddingState: e1_2,
        emptyState: e1_2,
        settingsState: e1_2,
        propertiesState: e1_2,
        contentState: e1_2,
    ) : this(1, mapConfig, mapValue, currentState, paddingState, emptyState, settingsState, propertiesState, contentState)

    /**
     * Sets kind 0 and reorders its arguments: layoutScope to scrollState, extraAction to mapData,
     * triggerState to mapOptions, onNextFolder to listState, onCounterClick to onNext, pageList to
     * onBack, onShowAll to contentSource and pagerHolder to onSelect. invoke reads them back under
     * those slot names.
     */
    constructor(
        triggerState: e1_2,
        layoutScope: q5.j_2,
        extraAction: Function0<*>,
        pageList: PageList,
        onNextFolder: Function0<*>,
        onShowAll: Function1<*, *>,
        pagerHolder: PagerHolder,
        onCounterClick: Function0<*>,
    ) : this(0, layoutScope, extraAction, triggerState, onNextFolder, onCounterClick, pageList, onShowAll, pagerHolder)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val onShowAll = contentSource as Function1<*, *>
                val onCounterClick = onNext as Function0<*>
                val pagerState = (onSelect as PagerHolder).pagerState
                val layoutScope = scrollState as q5.j_2
                val pageList = onBack as PageList
                // When the low two bits of changed equal 2 and composer.A() is true, only R() runs
                // and no content is emitted.
                if ((changed and 3) == 2 && (composer as Composer).A()) {
                    (composer as Composer).R()
                } else {
                    x2.u_2.a
                    mapOptions.value = Unit
                    // The scope's reference list a.e is cleared and its counter c set to 0, so
                    // references are handed out from index 0 again in this pass.
                    layoutScope.a.e.clear()
                    layoutScope.c = 0
                    val group = composer as Composer
                    group.Y(128251564)
                    // The helper is created once and kept in layoutScope.b, so later passes reuse
                    // its scope and its references list.
                    var helper = layoutScope.b
                    if (helper == null) {
                        helper = q5.i_2(layoutScope)
                        layoutScope.b = helper
                    }
                    val helperScope = helper.a as q5.j_2
                    val references = helperScope.d
                    // The post-increment reads the slot at the old count and creates a missing
                    // reference with the new count. With c at 0, index 0 is tried, and a missing
                    // entry becomes q5.c_2(1).
                    var reference = references.getOrNull(helperScope.c++) as q5.c_2?
                    if (reference == null) {
                        reference = q5.c_2(helperScope.c)
                        references.add(reference)
                    }

                    // Row holding the page counter and the "all offers" text
                    val fillWidth = s2_2.e(Modifier.Companion, 1.0f)
                    val spacing = 8f
                    val paddedModifier = q1.e_2.w(fillWidth, 0.0f, spacing, 1)
                    val arrangement = Arrangement.f
                    val rowPolicy = l2_2.a(arrangement, Alignment.k, group, 6)
                    val rowKeyHash = group.T.hashCode()
                    val rowLocals = group.l()
                    val rowModifier = l3.a_2.c(paddedModifier, group)
                    val rowFactory = l4.i_2.b
                    // Opens the row: group.k receives the factory when group.S is true, otherwise
                    // m0 is called. The policy, locals, key hash and modifier are then written,
                    // and the box below repeats the same steps.
                    group.c0()
                    if (group.S) {
                        group.k(rowFactory)
                    } else {
                        group.m0()
                    }
                    x2.j_2.v(rowPolicy, l4.i_2.f, group)
                    x2.j_2.v(rowLocals, l4.i_2.e, group)
                    x2.j_2.q(group, rowKeyHash, l4.i_2.g)
                    x2.j_2.t(group, l4.i_2.h)
                    x2.j_2.v(rowModifier, l4.i_2.d, group)

                    // The total sums pageCount over all entries; entries of 1, 2 and 2 pages give
                    // 5. It feeds both the counter and the fallback label.
                    val entries = pageList.entries
                    var pageTotal = 0
                    for (entry in entries as List<PageEntry>) {
                        pageTotal += entry.pageCount()
                    }

                    val modifierCompanion = Modifier.Companion
                    val boxModifier = s2_2.v(modifierCompanion, null, 3)
                    val boxPolicy = q1.r_2.d(Alignment.b, false)
                    x2.u_2.a
                    val boxKeyHash = group.T.hashCode()
                    val boxLocals = group.l()
                    val boxMaterialized = l3.a_2.c(boxModifier, group)
                    val boxFactory = l4.i_2.b
                    group.c0()
                    if (group.S) {
                        group.k(boxFactory)
                    } else {
                        group.m0()
                    }
                    x2.j_2.v(boxPolicy, l4.i_2.f, group)
                    x2.j_2.v(boxLocals, l4.i_2.e, group)
                    x2.j_2.q(group, boxKeyHash, l4.i_2.g)
                    x2.j_2.t(group, l4.i_2.h)
                    x2.j_2.v(boxMaterialized, l4.i_2.d, group)

                    // Current page label, or the total page count past the last entry
                    val label: String
                    // An index inside the entries shows that entry: a SinglePage shows its number
                    // and a PageRange shows "start-end", such as "4-5"; any other entry type
                    // throws. An index at or past the end shows the total instead.
                    if (pagerState.b() < entries.size) {
                        val entry = entries[pagerState.b()] as PageEntry
                        label = when (entry) {
                            is SinglePage -> entry.page.number.toString()
                            is PageRange -> "${entry.start.number}-${entry.end.number}"
                            else -> throw sx.p_2(0)
                        }
                    } else {
                        label = pageTotal.toString()
                    }
                    // The click wrapper is kept in the slot and rebuilt only when onCounterClick
                    // changed or the slot still holds the Composer.b marker.
                    val counterChanged = group.f(onCounterClick)
                    var counterClick = group.L()
                    val empty = Composer.b
                    if (counterChanged || counterClick === empty) {
                        counterClick = Composer(0, onCounterClick)
                        group.j0(counterClick)
                    }
                    FolderControls.PageCounter(label, counterClick as () -> Unit, pageTotal, group, 0)
                    group.p(true)

                    val allOffersLabel = vb.e(group, R.string.all_offers)
                    val baseStyle = AppTypography.bodyStyle
                    val textColor = AppTheme.colors(group).text.primary
                    val fontWeight = FontWeight.g
                    val textStyle = w4.a1_2.a(baseStyle, textColor, 0L, fontWeight, null, 0L, null, 0L, null, null, 16744442)
                    val textModifier = q1.e_2.y(s2_2.s(modifierCompanion, 100f), 0.0f, spacing, 16f, 0.0f, 9)
                    // Uses or, not ||, so both change checks run on every pass. The wrapper is
                    // rebuilt when either onShowAll or pageList changed.
                    val clickChanged = group.f(onShowAll) or group.h(pageList)
                    var showAllClick = group.L()
                    if (clickChanged || showAllClick === empty) {
                        showAllClick = az.i_2(onShowAll, false, pageList, 5)
                        group.j0(showAllClick)
                    }
                    val clickableModifier = k1.a0_2.c(textModifier, false, null, null, showAllClick as () -> Unit, 15)
                    // Depends on no input, so it is stored once and read back on later passes.
                    var semanticsBlock = group.L()
                    if (semanticsBlock === empty) {
                        semanticsBlock = Composer.b
                        group.j0(semanticsBlock)
                    }
                    w6_2.d(
                        allOffersLabel,
                        t4.u_2.b(clickableModifier, false, semanticsBlock as Function1<Any?, Unit>),
                        0L, 0L, null, 0L, null, null, 0L, 2, false, 2, 0,
                        textStyle, group, 0, 24960, 110588
                    )
                    group.p(true)

                    // Both branches open a group with their own key, so the first p(false) below
                    // closes either one. The button's modifier is constrained through the
                    // reference taken above and tagged "next_folder_button", and its click is the
                    // onNextFolder callback held in listState.
                    if (pageList.hasNextFolder) {
                        group.Y(129791085)
                        var constrainBlock = group.L()
                        if (constrainBlock === empty) {
                            constrainBlock = Composer.c
                            group.j0(constrainBlock)
                        }
                        val constrain = constrainBlock as Function1<Any?, Any?>
                        FolderControls.NextFolderButton(
                            d2_2.j(q5.h_2(reference, constrain), "next_folder_button"),
                            listState as () -> Unit,
                            group,
                            0,
                            0
                        )
                    } else {
                        group.Y(120608172)
                    }
                    group.p(false)
                    // Closes the group opened with key 128251564 at the start of this branch.
                    group.p(false)
                }
            }

            else -> {
                // The skip check for this kind masks changed with 0xb rather than 3.
                if ((changed and 0xb) == 2 && (composer as Composer).A()) {
                    (composer as Composer).R()
                } else {
                    x2.u_2.a
                    val currentValue = mapOptions.value as hq.f_2?
                    val mapConfig = scrollState as hq.y_2?
                    val padding = (listState as e1_2).value as PaddingValues?
                    // This state may only ever hold null.
                    if ((onNext as e1_2).value != null) {
                        throw ClassCastException()
                    }
                    val settings = (onBack as e1_2).value as hq.b0_2?
                    val properties = (contentSource as e1_2).value as hq.h0_2?
                    val group = composer as Composer
                    group.Z(1201933958)
                    val applier = group.a
                    val map = (applier as hq.x_2).e
                    val density = group.j(x1_2.h) as Density
                    val layoutDirection = group.j(x1_2.n) as LayoutDirection
                    // The node is built from the density and layout direction read through x1_2.h
                    // and x1_2.n. group.k receives it only when group.S is true.
                    val node = hq.j0_2(map, currentValue, mapConfig, density, layoutDirection, 0)
                    group.Z(1886828752)
                    if (applier !is hq.x_2) {
                        x2.j_2.r()
                        throw NullPointerException()
                    }
                    group.W()
                    if (group.S) {
                        group.k(b7.o0_2(node, 12))
                    } else {
                        group.m0()
                    }
                    // Values are written in a fixed order: density, direction and a null first.
                    // Then map slots 15 to 20 get null or false, slot 0 gets null, slots 1 to 3
                    // come from settings, slot 4 gets the padding and slots 5 to 14 get true. The
                    // current value and the config are written last.
                    x2.j_2.x(density, hq.c_2.n, group)
                    x2.j_2.x(layoutDirection, hq.c_2.q, group)
                    x2.j_2.x(null, hq.c_2.r, group)
                    x2.j_2.v(null, hq.k0_2(map, 15), group)
                    // settings must be non-null at this point; a null fails here after the earlier
                    // values are already written.
                    settings!!
                    val disabled = false
                    x2.j_2.v(disabled, hq.k0_2(map, 16), group)
                    x2.j_2.v(disabled, hq.k0_2(map, 17), group)
                    x2.j_2.v(disabled, hq.k0_2(map, 18), group)
                    x2.j_2.v(disabled, hq.k0_2(map, 19), group)
                    x2.j_2.v(null, hq.k0_2(map, 20), group)
                    x2.j_2.v(null, hq.k0_2(map, 0), group)
                    x2.j_2.v(settings.a, hq.k0_2(map, 1), group)
                    x2.j_2.v(settings.b, hq.k0_2(map, 2), group)
                    x2.j_2.v(settings.c, hq.k0_2(map, 3), group)
                    x2.j_2.v(padding, hq.k0_2(map, 4), group)
                    // properties must likewise be non-null here.
                    properties!!
                    val enabled = true
                    x2.j_2.v(enabled, hq.k0_2(map, 5), group)
                    x2.j_2.v(enabled, hq.k0_2(map, 6), group)
                    x2.j_2.v(enabled, hq.k0_2(map, 7), group)
                    x2.j_2.v(enabled, hq.k0_2(map, 8), group)
                    x2.j_2.v(enabled, hq.k0_2(map, 9), group)
                    x2.j_2.v(enabled, hq.k0_2(map, 10), group)
                    x2.j_2.v(enabled, hq.k0_2(map, 11), group)
                    x2.j_2.v(enabled, hq.k0_2(map, 12), group)
                    x2.j_2.v(enabled, hq.k0_2(map, 13), group)
                    x2.j_2.v(enabled, hq.k0_2(map, 14), group)
                    x2.j_2.x(currentValue, hq.c_2.o, group)
                    x2.j_2.x(mapConfig, hq.c_2.p, group)
                    // Closes the node and then the two groups opened with Z, innermost first.
                    group.p(true)
                    group.p(false)
                    group.p(false)
                    // Once the groups are closed, the map value from mapData is provided through
                    // hq.h_2.a, and the content from the state in onSelect is wrapped by f3.f_2.b.
                    x2.j_2.b(
                        arrayOf<q.r_2>(hq.h_2.a.a(mapData as hq.f_2?)),
                        f3.f_2.b(group, -347375148, hq.q_2(onSelect as e1_2, 0)),
                        group,
                        56
                    )
                }
            }
        }
    }
}
