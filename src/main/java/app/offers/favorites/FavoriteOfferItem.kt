/*
 * Renders one slot of the favourite offers lazy list: FavoriteOfferItem is called once per index
 * with the item scope, index, composer and change flags, and draws either the header through
 * OffersHeader.render or one offer section. Which slot is the header comes from data.headerIndex,
 * and only when favoriteEnabled is true; every other index is mapped back into data.offers. An
 * offer section is a row with a "#"-prefixed category title, a weighted divider and, while
 * data.isEditing, a bin icon, followed by a no-results text when the offer has no offers and then
 * a row of its offers. Click and row-content lambdas are stored in the composer and rebuilt only
 * when their inputs change.
 */
package app.offers.favorites

import x2.*
import l3.*
import q1.*
import app.header.OffersHeader
import app.layout.VisibilityTracker
import app.folders2.OffersUiState
import app.folders2.OffersWithCategory
import app.folders2.header
import app.folders2.headerIndex
import app.folders2.isEditing
import app.theme.AppTheme
import app.theme.primary
import app.theme.secondary
import app.theme.AppTypography
import app.util2.BinIcon
import script.builtin.x1_2
import app.util2.rc_2
import app.util2.vb
import androidx.compose.foundation.layout.Arrangement
import app.ui4.a0_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui5.d2_2
import nl.galrelor.reclamefolderandroid.R
import androidx.compose.runtime.Composer
import app.layout3.l2_2
import app.layout3.n1_2
import app.layout3.s2_2
import app.color.l0_2
import androidx.compose.ui.Alignment
import app.jobs.w6_2
import app.jobs.x3_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import kotlin.jvm.functions.Function4

/**
 * Holds every input a slot needs, so one instance serves every index; OfferListBuilder passes its
 * VisibilityTracker as navigator, its cache map as map, and its callbacks as onFavorite, onSelect,
 * onRemove, onItemClick and onDelete, with favoriteEnabled set from its hasHeader flag.
 */
class FavoriteOfferItem(
    private val navigator: VisibilityTracker,
    private val map: Map<*, *>,
    private val onFavorite: Function0<Unit>,
    private val onSelect: Function1<Any?, Unit>,
    private val onRemove: Function1<Any?, Unit>,
    private val onItemClick: Function1<Any?, Unit>,
    private val onDelete: Function1<Any?, Unit>,
    private val data: OffersUiState,
    private val favoriteEnabled: Boolean
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?, indexArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        item as LazyItemScope
        val index = indexArg as Int
        val composer = composerArg as Composer
        var flags = flagsArg as Int
        // When the caller left bits 0x30 unset, they are derived from composer.d(index): 32 if it
        // returns true, 16 otherwise, so the test below always has an index bit to read.
        if ((flags and 0x30) == 0) {
            flags = flags or if (composer.d(index)) 32 else 16
        }
        // Skip when nothing relevant changed since the last composition
        val shouldCompose = (flags and 0x91) != 144
        val composerImpl = composer
        // shouldCompose is false only when bits 128 and 16 are set and bit 1 is clear: flags 144
        // gives false, while 145 or 160 gives true; composerImpl.O receives bit 1 and that result,
        // and when it returns false the else branch calls R and draws nothing.
        if (composerImpl.O(flags and 1, shouldCompose)) {
            val headerIndex = data.headerIndex
            // The header slot needs all three conditions: favoriteEnabled, a non-null headerIndex
            // and an exact index match. With favoriteEnabled false, every index is an offer even
            // if headerIndex is set.
            if (favoriteEnabled && headerIndex != null && index == headerIndex) {
                composerImpl.Y(1768848299)
                // The header receives data.header, the map and the onSelect, onRemove and
                // onFavorite callbacks; data.offers is not read on this path.
                OffersHeader.render(data.header, null, map, onSelect, onRemove, onFavorite, null, composerImpl, 0, 66)
                composerImpl.p(false)
            } else {
                composerImpl.Y(1769351181)
                // Items after the header are shifted by one slot
                val offer = data.offers[index - (if (favoriteEnabled && headerIndex != null && index > headerIndex) 1 else 0)]
                val modifier = Modifier.Companion
                // The full-width row is tagged "FAVORITE_OFFER_VIEW" through d2_2.j; the title and
                // the bin icon get their own tags further down.
                val rowModifier = d2_2.j(s2_2.e(modifier, 1.0f), "FAVORITE_OFFER_VIEW")
                val rowPolicy = l2_2.a(Arrangement.a, Alignment.l, composerImpl, 48)
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = l3.a_2.c(rowModifier, composerImpl)
                val nodeFactory = l4.i_2.b
                composerImpl.c0()
                // The branch on composerImpl.S chooses between k(nodeFactory) and m0(); both are
                // followed by the same five j_2 calls, which take the row policy, local map, key
                // hash and materialized modifier computed just above.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                x2.j_2.v(rowPolicy, l4.i_2.f, composerImpl)
                x2.j_2.v(localMap, l4.i_2.e, composerImpl)
                x2.j_2.q(composerImpl, keyHash, l4.i_2.g)
                x2.j_2.t(composerImpl, l4.i_2.h)
                x2.j_2.v(materialized, l4.i_2.d, composerImpl)
                // For a category named Food the title reads "#Food"; its modifier takes the large
                // (16) and small (8) values as padding arguments.
                val title = "#" + offer.category.name
                val small = 8f
                val large = 16f
                val titleModifier = d2_2.j(q1.e_2.y(modifier, 0.0f, large, 0.0f, small, 5), "FAVORITE_OFFER_VIEW_TEXT")
                val textStyle = AppTypography.body
                w6_2.d(title, titleModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 48, 0, 131068)
                val dividerThickness = 1f
                val dividerColor = AppTheme.current(composerImpl).colors.divider
                val dividerModifier = q1.e_2.y(modifier, small, 4f, 0.0f, 0.0f, 12)
                if (!(1.0f > 0.0)) {
                    r1.a_2.a("invalid weight; must be greater than zero")
                }
                // The divider is 1 unit thick, uses the divider colour of the current AppTheme and
                // is given weight 1.0 through n1_2 inside the row.
                x3_2.f(dividerModifier.d0(n1_2(1.0f, true)), dividerThickness, dividerColor, composerImpl, 48, 0)
                val emptyValue = Composer.b
                // The bin icon exists only while data.isEditing; otherwise the else branch just
                // calls Y with its own key, and both branches then reach the same p(false).
                if (data.isEditing) {
                    composerImpl.Y(-1590206262)
                    // The bin icon is built once and cached
                    var binIcon = BinIcon.cached
                    // BinIcon.cached is shared by every row and every instance, so the path
                    // commands below run only while it is null; later rows reuse that vector,
                    // whatever offer they show.
                    if (binIcon == null) {
                        val builder = y3.e_2("Vector", 14f, large, 14.0f, 16.0f, 0L, 0, false, 224)
                        val fill = SolidColor(l0_2.d(4280032031L))
                        // The path is filled with the solid colour from l0_2.d and is shaped by
                        // the r, n, w, j, p and i calls that follow; builder.c() then yields the
                        // vector that is stored in the cache.
                        val path = x1_2(4)
                        path.r(3.75116f, 3.11716f)
                        path.n(5.05938f)
                        path.w(1.8456f)
                        path.j(5.0594f, 1.4823f, 5.3123f, 1.2352f, 5.7026f, 1.2352f)
                        path.n(8.29017f)
                        path.j(8.6804f, 1.2352f, 8.9334f, 1.4823f, 8.9334f, 1.8456f)
                        path.w(3.11716f)
                        path.n(10.2344f)
                        path.w(1.77293f)
                        path.j(10.2344f, 0.6757f, 9.5188f, 0.0f, 8.3624f, 0.0f)
                        path.n(5.62314f)
                        path.j(4.4667f, 0.0f, 3.7512f, 0.6757f, 3.7512f, 1.7729f)
                        path.w(3.11716f)
                        path.i()
                        path.r(0.542076f, 3.98183f)
                        path.n(13.4579f)
                        path.j(13.7543f, 3.9818f, 14.0f, 3.7275f, 14.0f, 3.4296f)
                        path.j(14.0f, 3.1317f, 13.7543f, 2.8847f, 13.4579f, 2.8847f)
                        path.n(0.542076f)
                        path.j(0.253f, 2.8847f, 0.0f, 3.1317f, 0.0f, 3.4296f)
                        path.j(0.0f, 3.7348f, 0.253f, 3.9818f, 0.5421f, 3.9818f)
                        path.i()
                        path.r(12.381f, 3.82924f)
                        path.n(1.62623f)
                        path.p(2.09603f, 14.5976f)
                        path.j(2.1322f, 15.4987f, 2.6742f, 16.0f, 3.5632f, 16.0f)
                        path.n(10.4368f)
                        path.j(11.333f, 16.0f, 11.8751f, 15.4987f, 11.9112f, 14.5976f)
                        path.p(12.381f, 3.82924f)
                        path.i()
                        path.r(4.71245f, 13.9219f)
                        path.j(4.4523f, 13.9219f, 4.2716f, 13.7548f, 4.2643f, 13.4932f)
                        path.p(4.04027f, 5.58038f)
                        path.j(4.033f, 5.3261f, 4.2137f, 5.1517f, 4.4956f, 5.1517f)
                        path.j(4.7486f, 5.1517f, 4.9365f, 5.3188f, 4.9437f, 5.5731f)
                        path.p(5.16056f, 13.4932f)
                        path.j(5.1678f, 13.7475f, 4.9871f, 13.9219f, 4.7124f, 13.9219f)
                        path.i()
                        path.r(7.00362f, 13.9219f)
                        path.j(6.729f, 13.9219f, 6.5338f, 13.7475f, 6.5338f, 13.4932f)
                        path.w(5.58038f)
                        path.j(6.5338f, 5.3261f, 6.729f, 5.1517f, 7.0036f, 5.1517f)
                        path.j(7.2783f, 5.1517f, 7.4662f, 5.3261f, 7.4662f, 5.5804f)
                        path.w(13.4932f)
                        path.j(7.4662f, 13.7475f, 7.2783f, 13.9219f, 7.0036f, 13.9219f)
                        path.i()
                        path.r(9.28755f, 13.9219f)
                        path.j(9.0129f, 13.9219f, 8.8322f, 13.7475f, 8.8395f, 13.4932f)
                        path.p(9.05626f, 5.58038f)
                        path.j(9.0635f, 5.3188f, 9.2514f, 5.1517f, 9.5044f, 5.1517f)
                        path.j(9.779f, 5.1517f, 9.967f, 5.3261f, 9.9597f, 5.5804f)
                        path.p(9.73568f, 13.4932f)
                        path.j(9.7284f, 13.7548f, 9.5478f, 13.9219f, 9.2875f, 13.9219f)
                        path.i()
                        y3.e_2.b(builder, path.b, 0, fill, 1.0f, 0, 1.0f)
                        binIcon = builder.c()
                        BinIcon.cached = binIcon
                    }
                    val binModifier = d2_2.j(q1.e_2.y(modifier, small, 0.0f, 0.0f, 0.0f, 14), "BIN_ICON")
                    val deleteCallback = onDelete
                    // The click lambda is rebuilt only when onDelete or the offer changed, or when
                    // L() returns Composer.b; otherwise the stored one from L() is reused, so each
                    // row keeps a lambda bound to its own offer.
                    val binChanged = composerImpl.f(deleteCallback) or composerImpl.h(offer)
                    var onBinClick = composerImpl.L()
                    if (binChanged || onBinClick === emptyValue) {
                        onBinClick = k3.j_2(16, deleteCallback, offer)
                        composerImpl.j0(onBinClick)
                    }
                    // The icon is tinted with the theme's primary colour and made clickable with
                    // onBinClick through a0_2.c.
                    u2.n1_2.b(
                        binIcon,
                        null,
                        a0_2.c(binModifier, false, null, null, onBinClick as Function0<Unit>, 15),
                        AppTheme.current(composerImpl).colors.primary,
                        composerImpl,
                        48,
                        0
                    )
                } else {
                    composerImpl.Y(-2057264455)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                // An offer with an empty offers list still shows its title row, and the no_results
                // string is shown beneath it instead of the section being skipped.
                if (offer.offers.isEmpty()) {
                    composerImpl.Y(1771091118)
                    val emptyText = vb.e(composerImpl, R.string.no_results)
                    val emptyModifier = q1.e_2.y(s2_2.e(modifier, 1.0f), 0.0f, 0.0f, 0.0f, large, 7)
                    w6_2.d(emptyText, emptyModifier, 0L, 0L, null, 0L, null, i5.y_2(3), 0L, 0, false, 0, 0, textStyle, composerImpl, 48, 0, 130044)
                } else {
                    composerImpl.Y(1764985761)
                }
                composerImpl.p(false)
                val rowFill = s2_2.e(modifier, 1.0f)
                val spacing = Arrangement.g(large)
                // The row content depends on offer, navigator and onItemClick and is rebuilt when
                // any of them changes; otherwise it is reused under the same rule as the bin
                // lambda.
                val rowChanged = composerImpl.h(offer) or composerImpl.h(navigator) or composerImpl.f(onItemClick)
                var rowContent = composerImpl.L()
                if (rowChanged || rowContent === emptyValue) {
                    rowContent = ae.j_2(offer, navigator, onItemClick, 25)
                    composerImpl.j0(rowContent)
                }
                // The offers row fills the full width and spaces its children 16 units apart.
                rc_2.b(rowFill, null, null, spacing, null, null, false, null, rowContent as Function1<Any?, Unit>, composerImpl, 24582, 494)
                composerImpl.p(false)
            }
        } else {
            composerImpl.R()
        }
        return Unit
    }
}
