/*
 * OfferSectionItem supplies per-index content for two lazy lists, with mode picked by its two
 * constructors. Each call casts the scope, index, composer and flags, adds change bits, and then
 * either draws the entry at offers[index] or calls R on the composer. Mode 0 reads a catalog item
 * and hands its id, together with content bound to onClick, to host's track. Mode 1 draws a
 * 72-unit clickable column with an icon and a label for a CategoryData, and highlights the cell
 * equal to the selected host.
 */
package app.offers.favorites

import x2.*
import l3.*
import q1.*
import app.folders2.Offer as CatalogItem
import app.layout.VisibilityTracker
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.primary
import app.theme.secondary
import app.theme.AppTypography
import app.util2.CategoryIcons
import androidx.compose.foundation.layout.Arrangement
import app.ui4.a0_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui5.d2_2
import androidx.compose.runtime.Composer
import app.layout3.s2_2
import app.layout3.x_2
import retailer.model.CategoryData
import app.color.l0_2
import app.jobs.w6_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function4

/**
 * Mode 0 shows a tracked catalog item, mode 1 a selectable category cell.
 */
class OfferSectionItem private constructor(
    private val mode: Int,
    private val offers: List<*>,
    private val onClick: Function1<Any?, Unit>,
    private val host: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Mode 0 constructor: host is a VisibilityTracker.
     */
    constructor(offers: List<*>, host: VisibilityTracker, onClick: Function1<Any?, Unit>) : this(0, offers, onClick, host)
    /**
     * Mode 1 constructor: host is the selected category and may be null, in which case no cell is
     * highlighted.
     */
    constructor(offers: List<*>, onClick: Function1<Any?, Unit>, host: CategoryData?) : this(1, offers, onClick, host)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?, indexArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        when (mode) {
            0 -> {
                val itemScope = item as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                // When bits 6 are unset they are derived from composer.f(itemScope): 4 if it
                // returns true, 2 otherwise. Bits 0x30 are then added from the index in the same
                // way as in FavoriteOfferItem.
                var changed = if ((flags and 6) == 0) {
                    flags or (if (!composer.f(itemScope)) 2 else 4)
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    changed = changed or if (composer.d(index)) 32 else 16
                }
                // This skip test also reads bit 2: 146 (bits 128, 16 and 2 set, bit 1 clear) gives
                // false, while 148, which has 4 instead of 2, gives true.
                val shouldCompose = (changed and 0x93) != 146
                val composerImpl = composer
                if (composerImpl.O(changed and 1, shouldCompose)) {
                    // Every entry must be a CatalogItem; offers is a List<*>, so an element of
                    // another type throws here.
                    val entry = offers[index] as CatalogItem
                    composerImpl.Y(-1525814962)
                    (host as VisibilityTracker).track(
                        entry.id,
                        f3.f_2.e(-2007724340, c50.z_2(2, onClick, entry), composerImpl),
                        composerImpl,
                        560
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            else -> {
                val itemScope = item as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                // host may be null, and the cast to CategoryData? accepts that.
                val selected = host as CategoryData?
                var changed = if ((flags and 6) == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or flags
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    changed = changed or if (composer.d(index)) 32 else 16
                }
                val shouldCompose = (changed and 0x93) != 146
                val composerImpl = composer
                if (composerImpl.O(changed and 1, shouldCompose)) {
                    // Each entry is cast to non-null CategoryData, so a null element or an element
                    // of another type throws.
                    val category = offers[index] as CategoryData
                    composerImpl.Y(1860121995)
                    val modifier = Modifier.Companion
                    // The cell is tagged with the category name and given size 72 through s2_2.s.
                    val tagged = d2_2.j(modifier, category.name)
                    val cellSize = 72f
                    val sized = s2_2.s(tagged, cellSize)
                    // The click lambda is rebuilt when onClick or the category changes, or when
                    // L() returns Composer.b; otherwise the stored lambda is reused.
                    val clickChanged = composerImpl.f(onClick) or composerImpl.h(category)
                    var onCategoryClick = composerImpl.L()
                    val emptyValue = Composer.b
                    if (clickChanged || onCategoryClick === emptyValue) {
                        onCategoryClick = x40.e_2(onClick, category, 0)
                        composerImpl.j0(onCategoryClick)
                    }
                    val clickable = a0_2.c(sized, false, null, null, onCategoryClick as Function0<Unit>, 15)
                    val columnPolicy = x_2.a(Arrangement.c, Alignment.o, composerImpl, 48)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = l3.a_2.c(clickable, composerImpl)
                    val nodeFactory = l4.i_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    x2.j_2.v(columnPolicy, l4.i_2.f, composerImpl)
                    x2.j_2.v(localMap, l4.i_2.e, composerImpl)
                    x2.j_2.q(composerImpl, keyHash, l4.i_2.g)
                    x2.j_2.t(composerImpl, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composerImpl)
                    val icon = CategoryIcons.forName(category.name)
                    // The icon box gets the padding value 4 and size 72, and is then clipped to
                    // y1.g_2.a, the same shape the selected border uses.
                    val iconBox = s2_2.o(q1.e_2.y(modifier, 0.0f, 0.0f, 0.0f, 4f, 7), cellSize)
                    val shape = y1.g_2.a
                    val clipped = p3.f_2.b(iconBox, shape)
                    // The semantics lambda depends on both the category and the selection, so
                    // changing the selected category rebuilds it in every cell.
                    val semanticsChanged = composerImpl.h(category) or composerImpl.h(selected)
                    var semantics = composerImpl.L()
                    if (semanticsChanged || semantics === emptyValue) {
                        semantics = d00.j_2(13, category, selected)
                        composerImpl.j0(semantics)
                    }
                    val withSemantics = t4.u_2.b(clipped, false, semantics as Function1<Any?, Unit>)
                    // Selection is decided with ==, so it follows CategoryData's equals; with host
                    // null no cell matches.
                    val isSelected = category == selected
                    val rectangle = l0_2.b
                    // The selected category gets a border, the others a plain background
                    val decoration = if (isSelected) {
                        // The selected cell gets a 2-unit border in AppColors.accent over the
                        // s3.y_2.c background; every other cell gets only AppColors.background.
                        k1.o_2.h(k1.o_2.g(modifier, s3.y_2.c, rectangle), 2f, AppColors.accent, shape)
                    } else {
                        k1.o_2.g(modifier, AppColors.background, rectangle)
                    }
                    // The icon is drawn with 16 units of padding on top of the decoration and
                    // tinted with AppColors.accent.
                    k1.o_2.d(
                        icon,
                        q1.e_2.u(withSemantics.d0(decoration), 16f),
                        s3.z_2.a(s3.a0_2.Companion, AppColors.accent),
                        composerImpl,
                        48
                    )
                    val label = category.name
                    val labelStyle = AppTypography.label
                    val labelColor: androidx.compose.ui.graphics.Color
                    // The label colour uses the same == test: primary for the selected cell,
                    // secondary for all others.
                    if (category == selected) {
                        composerImpl.Y(-1326438227)
                        labelColor = AppTheme.current(composerImpl).colors.primary
                    } else {
                        composerImpl.Y(-1326437330)
                        labelColor = AppTheme.current(composerImpl).colors.secondary
                    }
                    composerImpl.p(false)
                    w6_2.d(label, null, labelColor, 0L, null, 0L, null, i5.y_2(3), 0L, 2, false, 1, 0, labelStyle, composerImpl, 0, 24960, 109562)
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }
}
