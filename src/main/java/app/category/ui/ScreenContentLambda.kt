/*
 * Draws one of several screen bodies from a single three-argument function object, choosing the
 * body by an integer kind set by whichever public constructor built it. The private constructor
 * keeps the kind plus seven untyped slots. Each public constructor places its typed arguments into
 * those slots in a fixed order, and invoke casts them back by the same order, so the two sides
 * must be changed together. Inside invoke, each branch builds layout nodes through the Composer
 * and reuses values it read back from impl.L(). A value is rebuilt and passed to impl.j0 only when
 * an input check reports a change or the value read back is the Composer.b sentinel.
 */
package app.category.ui

import components.CommonComposables
import components.DialogControl
import components.ImageViews
import components.OfferHeader
import app.format.PriceFormatter
import app.util2.p0_2
import app.util2.rc_2
import app.util2.vb
import app.util2.w0_2
import app.ui2.s9_2
import app.animation.c2_2
import app.style.a0_2
import images.ImagePainters
import app.ui3.h0_2
import java.net.URL
import kotlin.collections.c0_2
import listing.ListingState
import app.loyalty.cards.PrideRelState
import app.ui5.d2_2
import nl.galrelor.reclamefolderandroid.R
import offerdetail.OfferDetailState
import paging.PagingEffects
import androidx.compose.foundation.layout.Arrangement
import app.layout3.e2_2
import app.layout3.l2_2
import app.layout3.p2
import app.layout3.s2_2
import app.layout3.x_2
import retailer.LocationGroup
import retailer.RetailerDetailsState
import app.advertising.core.y_2
import app.color.l0_2
import theme.AppColors
import theme.AppTheme
import theme.AppTypography
import tracking.ContainerPositionTracker
import app.jobs.n1_2
import app.jobs.w6_2
import widgets.CommonWidgets
import snapshot.e1_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.functions.Function3

/**
 * Composable content lambda shared by several screens; [kind] selects which content is drawn
 * and how the captured values are read.
 */
class ScreenContentLambda private constructor(
    val kind: Int,
    val subject: Any?,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val quinary: Any?,
    val senary: Any?
) : Function3 {

    /**
     * Builds the retailer-details body with kind 5. invoke has no branch for 5, so it reaches the
     * else branch, which also handles any kind other than 0 to 4. The arguments fill subject
     * through senary in the order they are declared, so onPositionsChanged lands in senary.
     */
    constructor(
        state: RetailerDetailsState,
        onLocationsClick: Function0<*>,
        onSectionEvent: Function2<*, *, *>,
        onLocationClick: Function1<*, *>,
        onSecondaryLocationAction: Function1<*, *>,
        onTertiaryLocationAction: Function1<*, *>,
        onPositionsChanged: Function2<*, *, *>
    ) : this(
        5,
        state,
        onLocationsClick,
        onSectionEvent,
        onLocationClick,
        onSecondaryLocationAction,
        onTertiaryLocationAction,
        onPositionsChanged
    )

    /**
     * The meaning of scopeArg depends on kind: it is PaddingValues for kinds 0, 1 and 5 and
     * DialogControl for kind 4, and kinds 2 and 3 ignore it. flagsArg is an Int bit set that gates
     * whether a body is emitted. Every path, including the early exit in the else branch, returns
     * Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        // These locals are set up once for all branches: rectangleShape is used by kinds 0 and 2,
        // and startAlignment by the column policies. shopName stays at its initial value unless
        // kind 3 finds an offer with a non-null shopName.
        val rectangleShape = l0_2.b
        var shopName = ""
        val startAlignment = Alignment.n
        // This sentinel is compared by identity with each value read from impl.L(). A match counts
        // the same as a changed input, so the cached value is built fresh.
        val empty = Composer.b
        when (kind) {
            0 -> {
                val state = subject as ListingState
                val onLoadMore = primary as Function0<*>
                val onVisibleItemsChanged = secondary as Function2<*, *, *>
                // selectedId is read from senary because the kind 0 constructor stores its fourth
                // parameter in the last slot.
                val selectedId = senary as String?
                val onItemClick = tertiary as Function1<*, *>
                val onItemSecondaryClick = quaternary as Function1<*, *>
                val onItemTertiaryClick = quinary as Function1<*, *>
                val contentPadding = scopeArg as PaddingValues
                val composer = composerArg as Composer
                var flags = flagsArg as Int
                // The padding bits are filled in only when neither bit 2 nor bit 4 is set yet. For
                // example, with flags 0, the result becomes 4 if impl.f(contentPadding) is true
                // and 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as Composer).f(contentPadding)) 4 else 2)
                }
                // shouldCompose is false only when, after masking with 0x13, exactly bits 16 and 2
                // remain. For example, flags 18 gives 18 and so false, flags 19 gives 19 and so
                // true, and flags 4 gives 0 and so true.
                val shouldCompose = (flags and 0x13) != 18
                val impl = composer as Composer
                if (impl.O(flags and 1, shouldCompose)) {
                    val listState = y_2.a(impl)
                    // The same listState is passed to the paging effect, the visible-items call
                    // and the list at 131, so all three see one scroll position.
                    PagingEffects.loadMoreEffect(listState, state.items, 2, onLoadMore, impl, 448, 0)
                    // The item list's hashCode is passed as a key, so the value handed over
                    // changes whenever the items hash differently.
                    p0_2.a(
                        listState,
                        state.items.hashCode(),
                        0,
                        c0_2.j(arrayOf(0, 1)),
                        onVisibleItemsChanged,
                        impl,
                        3456
                    )
                    // The content padding is applied first, and then the screen background colour
                    // is applied with the rectangle shape.
                    val listModifier = k1.o_2.g(
                        q1.e_2.t(Modifier.Companion, contentPadding),
                        AppTheme.colors(impl).backgrounds.screen,
                        rectangleShape
                    )
                    // Using `or` rather than `||` means all five checks run on every pass, even
                    // after one has already returned true.
                    val invalid = impl.h(state) or impl.f(selectedId) or impl.f(onItemClick) or
                        impl.f(onItemSecondaryClick) or impl.f(onItemTertiaryClick)
                    var listContent = impl.L()
                    if (invalid || listContent === empty) {
                        // The item content lambda captures the state, the selected id and all
                        // three item callbacks, so a change to any of them must rebuild it.
                        listContent = a40.a_2(state, onItemSecondaryClick, onItemTertiaryClick, selectedId, onItemClick)
                        impl.j0(listContent)
                    }
                    // Only the modifier, the scroll state and the item content are supplied here;
                    // every other parameter is passed as null or false.
                    rc_2.a(
                        listModifier, listState, null, null, null, null, false, null,
                        listContent as Function1<*, *>, impl, 0, 508
                    )
                } else {
                    impl.R()
                }
                return Unit
            }
            1 -> {
                val state = subject as PrideRelState
                // sortOptions comes from secondary and selectedSort from senary, which matches the
                // slot order of the kind 1 constructor.
                val sortOptions = secondary as java.util.ArrayList<*>
                val selectedSort = senary as e1_2
                val onAddCardClick = primary as Function0<*>
                val onCardClick = tertiary as Function1<*, *>
                val onSecondaryClick = quaternary as Function0<*>
                val onTertiaryClick = quinary as Function0<*>
                val contentPadding = scopeArg as PaddingValues
                val composer = composerArg as Composer
                var flags = flagsArg as Int
                // This is the same padding-bit fill and 0x13 test as kind 0, with the same worked
                // values.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as Composer).f(contentPadding)) 4 else 2)
                }
                val shouldCompose = (flags and 0x13) != 18
                val impl = composer as Composer
                if (impl.O(flags and 1, shouldCompose)) {
                    val modifierCompanion = Modifier.Companion
                    // The padding is applied first, and then d2_2.j receives the literal
                    // "loyalty_cards_screen".
                    val screenModifier = d2_2.j(q1.e_2.t(modifierCompanion, contentPadding), "loyalty_cards_screen")
                    // Each layout node in this file follows the same sequence: compute the policy,
                    // key hash, locals and materialized modifier; call impl.c0(); then call
                    // impl.k(nodeFactory) when impl.S is true and impl.m0() otherwise. After that,
                    // the five values are handed to x2.j_2 in this fixed order.
                    val columnPolicy = x_2.a(Arrangement.c, startAlignment, impl, 0)
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.l()
                    val materializedModifier = l3.a_2.c(screenModifier, impl)
                    val nodeFactory = l4.i_2.b
                    impl.c0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.m0()
                    }
                    x2.j_2.v(columnPolicy, l4.i_2.f, impl)
                    x2.j_2.v(localMap, l4.i_2.e, impl)
                    x2.j_2.q(impl, keyHash, l4.i_2.g)
                    x2.j_2.t(impl, l4.i_2.h)
                    x2.j_2.v(materializedModifier, l4.i_2.d, impl)
                    val isLoading = state.isLoading
                    val notice = state.notice
                    // The title receives state.isLoading, so it is given the loading flag directly
                    // rather than being hidden while loading.
                    CommonWidgets.screenTitle(R.string.loyalty_cards_title, isLoading, true, null, impl, 24576, 38)
                    // Each branch calls impl.Y with its own integer, and both paths then reach the
                    // single impl.p(false) at 187. As a result, every pass makes exactly one Y and
                    // one p call here.
                    if (notice.isVisible) {
                        impl.Y(1013901436)
                        CommonComposables.noticeCard(
                            384, 0, vb.e(impl, R.string.loyalty_cards_title), notice.message,
                            q1.e_2.w(modifierCompanion, 16f, 0f, 2), impl
                        )
                    } else {
                        impl.Y(1010676909)
                    }
                    impl.p(false)
                    // The subtitle appears only when there are no cards. The other branch reuses
                    // the integer 1010676909, the same one the hidden notice branch uses.
                    if (state.cards.isEmpty()) {
                        impl.Y(171263144)
                        CommonWidgets.subtitle(R.string.loyalty_cards_subtitle, true, false, impl, 48, 4)
                    } else {
                        impl.Y(1010676909)
                    }
                    impl.p(false)
                    // The sort handler captures selectedSort and state, so it is rebuilt when
                    // either of them changes.
                    val sortInvalid = impl.f(selectedSort) or impl.h(state)
                    var onSortSelected = impl.L()
                    if (sortInvalid || onSortSelected === empty) {
                        onSortSelected = c2_2(28, selectedSort, state)
                        impl.j0(onSortSelected)
                    }
                    // The remembered handler is passed together with the full sortOptions list.
                    CommonComposables.optionRow(0, 0, 3, sortOptions, onSortSelected as Function1<*, *>, null, impl)
                    val vertical = 24f
                    val horizontal = 16f
                    // The list padding receives 16 and 24 alternately, in the order horizontal,
                    // vertical, horizontal, vertical.
                    val listPadding = e2_2(horizontal, vertical, horizontal, vertical)
                    val spacing = Arrangement.g(8f)
                    // Six inputs feed the card list content. A change in any one of them rebuilds
                    // it through c50.i_2, whose final argument here is 1. The retailer branch uses
                    // the same factory with a final argument of 3.
                    val listInvalid = impl.f(onAddCardClick) or impl.f(selectedSort) or impl.f(onCardClick) or
                        impl.h(state) or impl.f(onSecondaryClick) or impl.f(onTertiaryClick)
                    var listContent = impl.L()
                    if (listInvalid || listContent === empty) {
                        val content = c50.i_2(
                            selectedSort, onAddCardClick, onCardClick, state, onSecondaryClick, onTertiaryClick, 1
                        )
                        impl.j0(content)
                        listContent = content
                    }
                    rc_2.a(
                        null, null, listPadding, spacing, null, null, false, null,
                        listContent as Function1<*, *>, impl, 24576, 491
                    )
                    // The column's children end with impl.p(true), matching the impl.c0() made for
                    // this column at 164.
                    impl.p(true)
                } else {
                    impl.R()
                }
                return Unit
            }
            2 -> {
                // Kind 2 draws a single product-style card. Only subtitle is non-null, so every
                // other input needs its own null handling.
                val trailingIcon = subject as ImageVector?
                val imageUrl = primary as URL?
                val title = senary as String?
                val subtitle = secondary as String
                val subtitlePrefix = tertiary as String?
                val price = quaternary as Double?
                val secondaryPrice = quinary as Double?
                val composer = composerArg as Composer
                val flags = flagsArg as Int
                // Kind 2 has no padding argument, so this test uses 0x11. It is false only when
                // bit 16 is set and bit 1 is clear; for example, flags 16 gives false and flags 17
                // gives true.
                val shouldCompose = (flags and 0x11) != 16
                val impl = composer as Composer
                if (impl.O(flags and 1, shouldCompose)) {
                    val modifierCompanion = Modifier.Companion
                    val rowModifier = s2_2.d(modifierCompanion, 1f)
                    val rowArrangement = Arrangement.f
                    val alignTop = Alignment.k
                    // This is the outer row, and its policy is built from Arrangement.f and
                    // Alignment.k.
                    val rowPolicy = l2_2.a(rowArrangement, alignTop, impl, 6)
                    val rowKeyHash = impl.T.hashCode()
                    val rowLocals = impl.l()
                    val rowMaterialized = l3.a_2.c(rowModifier, impl)
                    val nodeFactory = l4.i_2.b
                    impl.c0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.m0()
                    }
                    // These setter values are kept in locals because the nested box, column and
                    // price-row nodes below reuse them.
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.v(rowPolicy, setMeasurePolicy, impl)
                    val setLocals = l4.i_2.e
                    x2.j_2.v(rowLocals, setLocals, impl)
                    val setKeyHash = l4.i_2.g
                    x2.j_2.q(impl, rowKeyHash, setKeyHash)
                    val applyKeyHash = l4.i_2.h
                    x2.j_2.t(impl, applyKeyHash)
                    val setModifier = l4.i_2.d
                    x2.j_2.v(rowMaterialized, setModifier, impl)
                    // The image box stacks four modifiers: s2_2.c, the p3.f_2.b call with the 8
                    // value, the image background colour with the rectangle shape, and then 16 of
                    // padding through q1.e_2.u.
                    val imageBoxBase = s2_2.c(modifierCompanion, 1f)
                    val smallSpacing = 8f
                    val imageBackground = k1.o_2.g(
                        p3.f_2.b(imageBoxBase, y1.g_2.c(smallSpacing)),
                        AppColors.imageBackground,
                        rectangleShape
                    )
                    val largeSpacing = 16f
                    val boxModifier = q1.e_2.u(imageBackground, largeSpacing)
                    val boxPolicy = q1.r_2.d(Alignment.b, false)
                    val boxKeyHash = impl.T.hashCode()
                    val boxLocals = impl.l()
                    val boxMaterialized = l3.a_2.c(boxModifier, impl)
                    impl.c0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.m0()
                    }
                    x2.j_2.v(boxPolicy, setMeasurePolicy, impl)
                    x2.j_2.v(boxLocals, setLocals, impl)
                    // i8.d_2.w receives the box key hash along with both key-hash setter values.
                    // The outer row instead passes these separately to x2.j_2.q and x2.j_2.t.
                    i8.d_2.w(boxKeyHash, impl, setKeyHash, impl, applyKeyHash)
                    x2.j_2.v(boxMaterialized, setModifier, impl)
                    // The same 64 value sizes both the painter request and the image modifier.
                    val imageSize = 64f
                    ImageViews.image(
                        ImagePainters.rememberImagePainter(imageUrl, imageSize, impl, 48, 0),
                        s2_2.o(modifierCompanion, imageSize), null, null, false, true, impl, 196656, 92
                    )
                    // This closes the image box node before the text column starts.
                    impl.p(true)
                    val rowScope = p2.a
                    val centerVertically = Alignment.l
                    // The text column is aligned by centerVertically within the row, passed 1f
                    // through rowScope.b, and then given the 16 spacing.
                    val columnModifier = q1.e_2.u(
                        rowScope.b(rowScope.a(modifierCompanion, centerVertically), 1f),
                        largeSpacing
                    )
                    val columnPolicy = x_2.a(Arrangement.c, startAlignment, impl, 0)
                    val columnKeyHash = impl.T.hashCode()
                    val columnLocals = impl.l()
                    val columnMaterialized = l3.a_2.c(columnModifier, impl)
                    impl.c0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.m0()
                    }
                    x2.j_2.v(columnPolicy, setMeasurePolicy, impl)
                    x2.j_2.v(columnLocals, setLocals, impl)
                    i8.d_2.w(columnKeyHash, impl, setKeyHash, impl, applyKeyHash)
                    x2.j_2.v(columnMaterialized, setModifier, impl)
                    // A null title is drawn as an empty string rather than skipped, so the title
                    // text call is always made.
                    val titleText = title ?: ""
                    val titleStyle = AppTypography.cardTitle
                    val titleColor = AppTheme.colors(impl).text.primary
                    val boldWeight = a0_2.d
                    // The title is emphasized only when there is no subtitle line.
                    val titleWeight = if (subtitle.length == 0) boldWeight else null
                    w6_2.d(
                        titleText, null, titleColor, 0L, null, 0L, titleWeight, null, 0L, 2, false, 2, 0,
                        titleStyle, impl, 0, 24960, 110074
                    )
                    // When the subtitle is absent, the whole subtitle line is skipped. Both
                    // branches still reach the impl.p(false) at 337.
                    if (subtitle.length > 0) {
                        impl.Y(655448284)
                        // The first argument is the prefix followed by " - " when the prefix is
                        // non-blank, and empty otherwise. For example, a prefix of "Brand" gives
                        // "Brand - ", while a null or "  " prefix gives an empty first part.
                        val subtitleText = i8.d_2.j(
                            if (subtitlePrefix != null && !subtitlePrefix.isBlank()) subtitlePrefix + " - " else "",
                            subtitle
                        )
                        val subtitleStyle = AppTypography.cardSubtitle
                        w6_2.d(
                            subtitleText, null, AppTheme.colors(impl).text.secondary, 0L, null, 0L, null, null, 0L,
                            0, false, 0, 0, subtitleStyle, impl, 0, 0, 131066
                        )
                    } else {
                        impl.Y(651701965)
                    }
                    impl.p(false)
                    // The price row is a nested row built from Arrangement.a and the top
                    // alignment, with no extra modifier.
                    val priceRowPolicy = l2_2.a(Arrangement.a, alignTop, impl, 0)
                    val priceRowKeyHash = impl.T.hashCode()
                    val priceRowLocals = impl.l()
                    val priceRowMaterialized = l3.a_2.c(modifierCompanion, impl)
                    impl.c0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.m0()
                    }
                    x2.j_2.v(priceRowPolicy, setMeasurePolicy, impl)
                    x2.j_2.v(priceRowLocals, setLocals, impl)
                    i8.d_2.w(priceRowKeyHash, impl, setKeyHash, impl, applyKeyHash)
                    x2.j_2.v(priceRowMaterialized, setModifier, impl)
                    // A null price still produces the Y call, with a key that differs from the
                    // present case by one, so both cases make the same number of calls.
                    if (price == null) {
                        impl.Y(2020350933)
                    } else {
                        impl.Y(2020350934)
                        // The main price is formatted by PriceFormatter and drawn in the accent
                        // text colour.
                        val priceText = PriceFormatter.format(price)
                        val priceStyle = AppTypography.price
                        val priceColor = AppTheme.colors(impl).text.accent
                        w6_2.d(
                            priceText, rowScope.c(modifierCompanion), priceColor, 0L, null, 0L, null, null, 0L, 0,
                            false, 1, 0, priceStyle, impl, 0, 24576, 114680
                        )
                    }
                    impl.p(false)
                    // Unlike the main price, each branch here calls impl.p(false) itself, but
                    // every path still makes one Y and one p call.
                    if (secondaryPrice == null) {
                        impl.Y(2020767635)
                        impl.p(false)
                    } else {
                        impl.Y(2020767636)
                        val secondaryPriceText = PriceFormatter.format(secondaryPrice)
                        val secondaryPriceStyle = AppTypography.secondaryPrice
                        // The secondary price receives 8 as the first spacing value passed to
                        // q1.e_2.y and is drawn in bold in the secondary text colour.
                        val secondaryPriceModifier =
                            rowScope.c(q1.e_2.y(modifierCompanion, smallSpacing, 0f, 0f, 0f, 14))
                        w6_2.d(
                            secondaryPriceText, secondaryPriceModifier, AppTheme.colors(impl).text.secondary, 0L,
                            null, 0L, boldWeight, null, 0L, 2, false, 1, 0, secondaryPriceStyle, impl,
                            805306368, 24960, 110072
                        )
                        impl.p(false)
                    }
                    // The first impl.p(true) closes the price row and the second closes the text
                    // column.
                    impl.p(true)
                    impl.p(true)
                    // The trailing icon is optional. When present, it is centred vertically and
                    // tinted with the accent colour, using the 8 and 16 spacing values.
                    if (trailingIcon == null) {
                        impl.Y(-946476830)
                    } else {
                        impl.Y(-946476829)
                        n1_2.b(
                            trailingIcon,
                            null,
                            q1.e_2.y(rowScope.a(modifierCompanion, centerVertically), smallSpacing, 0f, largeSpacing, 0f, 10),
                            AppTheme.colors(impl).text.accent,
                            impl,
                            48,
                            0
                        )
                    }
                    impl.p(false)
                    // This closes the outer row opened at the start of kind 2.
                    impl.p(true)
                } else {
                    impl.R()
                }
                return Unit
            }
            3 -> {
                // Kind 3 reads onSecondaryAction from secondary and onTertiaryAction from senary,
                // following the slot order of its constructor.
                val state = subject as OfferDetailState
                val onPrimaryAction = primary as Function0<*>
                val onItemAction = tertiary as Function1<*, *>
                val onSecondaryAction = secondary as Function0<*>
                val onTertiaryAction = senary as Function0<*>
                val onLinkAction = quaternary as Function1<*, *>
                val onShowAllOffers = quinary as Function1<*, *>
                val composer = composerArg as Composer
                val flags = flagsArg as Int
                val shouldCompose = (flags and 0x11) != 16
                val impl = composer as Composer
                if (impl.O(flags and 1, shouldCompose)) {
                    // Every field is read through ?., so the header is still drawn, with nulls,
                    // when the offer itself is null.
                    val offer = state.offer
                    OfferHeader.offerHeader(
                        offer?.title, offer?.subtitle, offer?.imageUrl,
                        offer?.price, offer?.oldPrice, null, offer?.shopName,
                        offer?.shopLogo, offer?.validFrom, offer?.validUntil,
                        offer?.description, state.primaryState, state.secondaryState, state.tertiaryState, false,
                        onPrimaryAction, onItemAction, onSecondaryAction, onTertiaryAction, onLinkAction,
                        impl, 0, 0, 16416
                    )
                    // shopName is replaced only when both the offer and its shopName are non-null;
                    // otherwise it keeps its initial value.
                    if (offer != null) {
                        val offerShopName = offer.shopName
                        if (offerShopName != null) {
                            shopName = offerShopName
                        }
                    }
                    // The shop name is substituted into the more_in_shop string resource as its
                    // single format argument.
                    val moreInShop = vb.d(R.string.more_in_shop, arrayOf<Any>(shopName), impl)
                    val allOffersLabel = vb.e(impl, R.string.all_offers)
                    val horizontal = 16f
                    val headerModifier = q1.e_2.y(Modifier.Companion, horizontal, 0f, horizontal, 0f, 10)
                    val actionIcon = s9_2.a()
                    // The all-offers handler captures onShowAllOffers and the offer, so it is
                    // rebuilt when either changes, including when the offer goes from null to
                    // present.
                    val invalid = impl.f(onShowAllOffers) or impl.h(offer)
                    var onAllOffersClick = impl.L()
                    if (invalid || onAllOffersClick === empty) {
                        onAllOffersClick = k3.j_2(22, onShowAllOffers, offer)
                        impl.j0(onAllOffersClick)
                    }
                    // The section header combines the formatted title, the all_offers label and
                    // the icon from s9_2.a() with the remembered click handler.
                    CommonWidgets.sectionHeader(
                        moreInShop, headerModifier, allOffersLabel, actionIcon, null, false,
                        onAllOffersClick as Function0<*>, impl, 48, 48
                    )
                } else {
                    impl.R()
                }
                return Unit
            }
            4 -> {
                // Kind 4 receives a DialogControl as scopeArg and, unlike the other kinds, reads
                // no flags and skips the impl.O gate.
                val onSend = tertiary as Function1<*, *>
                val message = senary as String?
                val recipient = subject as String?
                val onSent = primary as Function0<*>
                val onCancel = secondary as Function0<*>
                val firstField = quaternary as e1_2
                val secondField = quinary as e1_2
                val dialogControl = scopeArg as DialogControl
                val composer = composerArg as Composer
                val impl = composer as Composer
                // The send handler is rebuilt when any of these six inputs changes. firstField and
                // secondField are passed into it, but they are not part of this check.
                val invalid = impl.f(onSend) or impl.f(message) or impl.f(recipient) or impl.f(onSent) or
                    impl.h(dialogControl) or impl.f(onCancel)
                var onSendClick = impl.L()
                if (invalid || onSendClick === empty) {
                    // u40.a_2 receives all eight values, including the dialog control, so the
                    // action it builds has everything it needs both to send and to cancel.
                    val sendAction = u40.a_2(onSend, message, recipient, onSent, dialogControl, onCancel, firstField, secondField)
                    impl.j0(sendAction)
                    onSendClick = sendAction
                }
                // The button is labelled from R.string.send and runs the remembered send handler
                // when clicked.
                CommonWidgets.primaryButton(R.string.send, null, null, false, onSendClick as Function0<*>, impl, 0, 14)
                return Unit
            }
            else -> {
                // This branch handles kind 5 and any other kind not listed above.
                val state = subject as RetailerDetailsState
                val onLocationsClick = primary as Function0<*>
                val onSectionEvent = secondary as Function2<*, *, *>
                val onLocationClick = tertiary as Function1<*, *>
                val onSecondaryLocationAction = quaternary as Function1<*, *>
                val onTertiaryLocationAction = quinary as Function1<*, *>
                val onPositionsChanged = senary as Function2<*, *, *>
                val padding = scopeArg as PaddingValues
                val composer = composerArg as Composer
                var flags = flagsArg as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as Composer).f(padding)) 4 else 2)
                }
                val shouldCompose = (flags and 0x13) != 18
                val impl = composer as Composer
                if (impl.O(flags and 1, shouldCompose)) {
                    val title = state.title
                    // Without a title there is nothing to show unless details are still loading.
                    if ((title == null || title.isBlank()) && !state.isLoading) {
                        // The not-found path calls impl.p(false) before returning, so its Y and p
                        // calls stay paired even though the column below is never opened.
                        impl.Y(174650844)
                        CommonComposables.notFoundState(impl, 0)
                        impl.p(false)
                        return Unit
                    }
                    // On the normal path, Y and p are called back to back with their own key,
                    // keeping the call count equal to the not-found path.
                    impl.Y(169793826)
                    impl.p(false)
                    // padding.d() and padding.a() are passed as the two nonzero spacing values,
                    // with zeros in the other two positions, after d2_2.j receives
                    // "retailer_details_screen".
                    val screenModifier = q1.e_2.y(
                        d2_2.j(Modifier.Companion, "retailer_details_screen"), 0f, padding.d(), 0f, padding.a(), 5
                    )
                    val columnPolicy = x_2.a(Arrangement.c, startAlignment, impl, 0)
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.l()
                    val materializedModifier = l3.a_2.c(screenModifier, impl)
                    val nodeFactory = l4.i_2.b
                    impl.c0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.m0()
                    }
                    x2.j_2.v(columnPolicy, l4.i_2.f, impl)
                    x2.j_2.v(localMap, l4.i_2.e, impl)
                    x2.j_2.q(impl, keyHash, l4.i_2.g)
                    x2.j_2.t(impl, l4.i_2.h)
                    x2.j_2.v(materializedModifier, l4.i_2.d, impl)
                    // The location count is converted to text before it reaches the header, which
                    // also receives the loading flag and onLocationsClick.
                    val locationCount = state.locationCount.toString()
                    val isLoading = state.isLoading
                    CommonWidgets.countHeader(
                        locationCount, R.string.locations, w0_2.b(), isLoading, true, onLocationsClick, impl, 24576, 0
                    )
                    // Unlike the other cached values, this one has no input check. The tracker
                    // therefore keeps the onPositionsChanged it was first built with for as long
                    // as it remains cached.
                    var rememberedTracker = impl.L()
                    if (rememberedTracker === empty) {
                        rememberedTracker = ContainerPositionTracker(onPositionsChanged)
                        impl.j0(rememberedTracker)
                    }
                    val positionTracker = rememberedTracker as ContainerPositionTracker
                    // A null locations collection is treated the same as an empty one.
                    val locations = state.locations as Collection<*>?
                    val groups = state.locationGroups
                    // Empty state only when no locations exist and every group is empty and settled.
                    if ((locations == null || locations.isEmpty()) && groups != null &&
                        (groups as Iterable<*>).all {
                            val group = it as LocationGroup
                            group.locations.isEmpty() && !group.isLoading
                        }
                    ) {
                        impl.Y(1779203207)
                        CommonComposables.noLocationsState(impl, 0)
                        impl.p(false)
                    } else {
                        impl.Y(1779293510)
                        val modifierCompanion = Modifier.Companion
                        // The positioning callback depends only on the tracker, so a new tracker
                        // instance is the only thing that rebuilds it.
                        val trackerChanged = impl.h(positionTracker)
                        var onPositioned = impl.L()
                        if (trackerChanged || onPositioned === empty) {
                            // x40.g_2 is given the tracker and the name and signature of
                            // ContainerPositionTracker.onContainerPositioned, taking layout
                            // coordinates, and the result is used as a one-argument function.
                            onPositioned = x40.g_2(
                                1, positionTracker, ContainerPositionTracker::class.java, "onContainerPositioned",
                                "onContainerPositioned(Landroidx/compose/ui/layout/LayoutCoordinates;)V", 0, 22
                            )
                            impl.j0(onPositioned)
                        }
                        // The positioning callback is attached to the list modifier through
                        // h0_2.n.
                        val listModifier = h0_2.n(modifierCompanion, onPositioned as Function1<*, *>)
                        // The list content depends on the state, the section callback, the tracker
                        // and the three location callbacks. A change in any of them rebuilds it.
                        val listInvalid = impl.h(state) or impl.f(onSectionEvent) or impl.f(onLocationClick) or
                            impl.h(positionTracker) or impl.f(onSecondaryLocationAction) or
                            impl.f(onTertiaryLocationAction)
                        var listContent = impl.L()
                        if (listInvalid || listContent === empty) {
                            // This uses the same factory as kind 1, but with final argument 3 and
                            // the retailer inputs.
                            listContent = c50.i_2(
                                state, onSectionEvent, onLocationClick, positionTracker,
                                onSecondaryLocationAction, onTertiaryLocationAction, 3
                            )
                            impl.j0(listContent)
                        }
                        rc_2.a(
                            listModifier, null, null, null, null, null, false, null,
                            listContent as Function1<*, *>, impl, 0, 510
                        )
                        // This closes the group opened by impl.Y(1779293510) on the list path; the
                        // empty path closes its own group at 542.
                        impl.p(false)
                    }
                    // This closes the column node opened at 509.
                    impl.p(true)
                } else {
                    impl.R()
                }
                return Unit
            }
        }
    }

    /**
     * Builds the listing body with kind 0. selectedId is declared fourth but stored in senary, and
     * the three item callbacks fill tertiary through quinary.
     */
    constructor(
        state: ListingState,
        onLoadMore: Function0<*>,
        onVisibleItemsChanged: Function2<*, *, *>,
        selectedId: String?,
        onItemClick: Function1<*, *>,
        onItemSecondaryClick: Function1<*, *>,
        onItemTertiaryClick: Function1<*, *>
    ) : this(
        0,
        state,
        onLoadMore,
        onVisibleItemsChanged,
        onItemClick,
        onItemSecondaryClick,
        onItemTertiaryClick,
        selectedId
    )

    /**
     * Builds the send-dialog body with kind 4. recipient goes into subject, onSend into tertiary
     * and message into senary, which matches the casts in that branch.
     */
    constructor(
        onSend: Function1<*, *>,
        message: String?,
        recipient: String?,
        onSent: Function0<*>,
        onCancel: Function0<*>,
        firstField: e1_2,
        secondField: e1_2
    ) : this(
        4,
        recipient,
        onSent,
        onCancel,
        onSend,
        firstField,
        secondField,
        message
    )

    /**
     * Builds the card-list body with kind 1. onAddCardClick goes into primary, sortOptions into
     * secondary and selectedSort into senary.
     */
    constructor(
        state: PrideRelState,
        sortOptions: java.util.ArrayList<*>,
        selectedSort: e1_2,
        onAddCardClick: Function0<*>,
        onCardClick: Function1<*, *>,
        onSecondaryClick: Function0<*>,
        onTertiaryClick: Function0<*>
    ) : this(
        1,
        state,
        onAddCardClick,
        sortOptions,
        onCardClick,
        onSecondaryClick,
        onTertiaryClick,
        selectedSort
    )

    /**
     * Builds the offer-detail body with kind 3. onItemAction and onSecondaryAction are swapped
     * relative to the parameter order, and onTertiaryAction goes into senary.
     */
    constructor(
        state: OfferDetailState,
        onPrimaryAction: Function0<*>,
        onItemAction: Function1<*, *>,
        onSecondaryAction: Function0<*>,
        onTertiaryAction: Function0<*>,
        onLinkAction: Function1<*, *>,
        onShowAllOffers: Function1<*, *>
    ) : this(
        3,
        state,
        onPrimaryAction,
        onSecondaryAction,
        onItemAction,
        onLinkAction,
        onShowAllOffers,
        onTertiaryAction
    )

    /**
     * Builds the single-card body with kind 2. The icon goes into subject, subtitle into secondary
     * and title into senary, which is the slot the title cast reads from.
     */
    constructor(
        trailingIcon: ImageVector?,
        imageUrl: URL?,
        title: String?,
        subtitle: String,
        subtitlePrefix: String?,
        price: Double?,
        secondaryPrice: Double?
    ) : this(
        2,
        trailingIcon,
        imageUrl,
        subtitle,
        subtitlePrefix,
        price,
        secondaryPrice,
        title
    )
}
