/*
 * Renders one of three screen bodies inside the given paddingValues, chosen by the kind value
 * fixed at construction: a shopping list with header and items (0), an offer bundle list (1), or a
 * single offer card (2). Each constructor packs its arguments into the same nine shared fields,
 * most typed Any?, and invoke casts them back by kind, so a field's meaning depends on which
 * constructor ran. Each branch first decides from changed and the padding whether to compose, and
 * otherwise calls composerImpl.R(). When it does compose, a branch emits its layout and picks
 * loading, empty or error, or content views from the view state. Callback objects are kept in
 * composer slots so that later compositions reuse them, and kinds 1 and 2 finish with a snackbar
 * fed from viewState.snackBarAction.
 */
package app.listdetails

import app.badge.BadgeContent
import app.bundle.BundleListContent
import app.category2.OfferScreensKt
import app.dnr.OfferViewState
import app.dnr.OfferViewState2
import app.layout.LocalListener
import app.listactions.ListItemActions
import app.address.form.OfferCardKt
import app.offer.OfferScreens
import app.offeractions.OfferClickAction
import app.offeritem.OfferItemKey
import app.shoppinglist.ShoppingListDetailsViewState
import app.support.ComposeFunction3
import app.theme.ColorsKt
import app.ui4.ButtonsKt
import app.util2.ListIcons
import app.util2.OfferLists
import app.util2.VisibleIndicesEffects
import androidx.compose.foundation.layout.Arrangement
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.OfferBundle
import androidx.compose.foundation.layout.PaddingValues
import app.advertising.core.v_2
import app.jobs.b5_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Screen body shared by the shopping list details (kind 0), offer bundle (kind 1) and offer details (kind 2) screens.
class ListDetailsContent : ComposeFunction3<PaddingValues, Composer, Int, Unit> {
    /**
     * Selects the branch in invoke; the three constructors set 0, 1 and 2 in declaration order,
     * and invoke treats every value other than 0 and 1 as kind 2.
     */
    val kind: Int
    /**
     * model holds the ShoppingListDetailsViewState for kind 0, the nullable OfferBundle for kind 1
     * and the nullable Offer for kind 2, while screenState holds onNavigateBack for kind 0 and the
     * view state otherwise; invoke casts both back by kind, so storing another type under a kind
     * throws ClassCastException when it composes.
     */
    val model: Any?
    val screenState: Any?
    val onAction: (Any?) -> Unit
    /**
     * Holds the LocalListener for kind 0 and the snackbar content function for kinds 1 and 2.
     */
    val listener: Any?
    val onItemAction: (Any?) -> Unit
    /**
     * Passed to the list content in kind 0, to the snackbar in kind 1 and to the offer card in
     * kind 2.
     */
    val onDetailAction: (Any?) -> Unit
    /**
     * handler holds onShowAddProductSheet, snackbarHostState or onOpen; hostState holds
     * onShowEditName, listState or snackbarHostState; payload holds onItemChanged,
     * onVisibleItemsChanged or the source string, in kind order 0, 1, 2.
     */
    val handler: Any?
    val hostState: Any?
    val payload: Any?

    constructor(
        state: ShoppingListDetailsViewState,
        onNavigateBack: () -> Unit,
        onAction: (Any?) -> Unit,
        listener: LocalListener,
        onItemAction: (Any?) -> Unit,
        onDetailAction: (Any?) -> Unit,
        onShowAddProductSheet: (Any?) -> Unit,
        onShowEditName: () -> Unit,
        onItemChanged: (Any?, Any?) -> Unit,
    ) {
        // Kind 0 reads onNavigateBack from screenState and the sheet and edit callbacks from
        // handler and hostState, so these assignments and the casts in invoke must stay in step.
        this.kind = 0
        this.model = state
        this.screenState = onNavigateBack
        this.onAction = onAction
        this.listener = listener
        this.onItemAction = onItemAction
        this.onDetailAction = onDetailAction
        this.handler = onShowAddProductSheet
        this.hostState = onShowEditName
        this.payload = onItemChanged
    }

    constructor(
        bundle: OfferBundle?,
        viewState: OfferViewState,
        listState: v_2,
        onAction: (Any?) -> Unit,
        onItemAction: (Any?) -> Unit,
        snackbarHostState: b5_2,
        onDetailAction: (Any?) -> Unit,
        snackbarContent: ComposeFunction3<*, *, *, *>,
        onVisibleItemsChanged: (Any?, Any?) -> Unit,
    ) {
        // Here snackbarHostState goes into handler and listState into hostState, while kind 2 puts
        // snackbarHostState into hostState, so the casts in the two branches differ.
        this.kind = 1
        this.model = bundle
        this.screenState = viewState
        this.hostState = listState
        this.onAction = onAction
        this.onItemAction = onItemAction
        this.handler = snackbarHostState
        this.onDetailAction = onDetailAction
        this.listener = snackbarContent
        this.payload = onVisibleItemsChanged
    }

    constructor(
        offer: Offer?,
        viewState: OfferViewState2,
        snackbarHostState: b5_2,
        onAction: (Any?) -> Unit,
        snackbarContent: ComposeFunction3<*, *, *, *>,
        onItemAction: (Any?) -> Unit,
        onDetailAction: (Any?) -> Unit,
        onOpen: (Any?) -> Unit,
        source: String,
    ) {
        // The source string kept in payload is later captured together with onOpen in the
        // open-click action.
        this.kind = 2
        this.model = offer
        this.screenState = viewState
        this.hostState = snackbarHostState
        this.onAction = onAction
        this.listener = snackbarContent
        this.onItemAction = onItemAction
        this.onDetailAction = onDetailAction
        this.handler = onOpen
        this.payload = source
    }

    /**
     * Each branch runs the same gate on changed and paddingValues before emitting anything.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Shared by all branches: startAlignment for the column layouts of kinds 0 and 2,
        // rectangleShape for background fills, and emptySlot as the marker that slot reads are
        // compared with to decide whether a new object must be built.
        val startAlignment = Alignment.n
        val rectangleShape = s3.l0_2.b
        val emptySlot = Composer.b
        when (kind) {
            0 -> {
                val state = model as ShoppingListDetailsViewState
                val onNavigateBack = screenState as () -> Unit
                val localListener = listener as LocalListener
                val onShowAddProductSheet = handler as (Any?) -> Unit
                val onShowEditName = hostState as () -> Unit
                val onItemChanged = payload as (Any?, Any?) -> Unit
                var dirty = changed
                // The padding is checked only when both bits of mask 6 in changed are clear:
                // f(paddingValues) adds 4 if true and 2 if false, so changed = 0 gives dirty 4 or
                // 2.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as Composer).f(paddingValues)) 4 else 2
                }
                // The gate is false only when masking with 0x13 leaves exactly 18, that is bits 16
                // and 2 set and bit 1 clear: changed = 16 with f false gives dirty 18 and skips,
                // while changed = 0 gives 4 or 2 and composes.
                val shouldCompose = (dirty and 0x13) != 18
                val composerImpl = composer as Composer
                // The composing path runs only when O returns true for the low bit of dirty and
                // the gate; otherwise the else branch calls R() and nothing else in this branch is
                // emitted.
                if (composerImpl.O(dirty and 1, shouldCompose)) {
                    // Chains paddingValues, a 1.0f fraction and the list_details_screen string
                    // onto Modifier, then applies the primary background colour with
                    // rectangleShape.
                    val modifier = k1.o_2.g(
                        m4.d2_2.j(
                            q1.e_2.o(q1.s2_2.d(q1.e_2.t(Modifier.Companion, paddingValues), 1.0f)),
                            "list_details_screen",
                        ),
                        ColorsKt.appColors(composerImpl).background.primary,
                        rectangleShape,
                    )
                    val measurePolicy = q1.x_2.a(Arrangement.c, startAlignment, composerImpl, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = l3.a_2.c(modifier, composerImpl)
                    val nodeFactory = l4.i_2.b
                    // keyHash, localMap and the materialized modifier are read first, then either
                    // k(nodeFactory) or m0() is called depending on S, and five applier calls feed
                    // measurePolicy, localMap, keyHash, the node and the modifier in that order;
                    // every c0() in this method is balanced by a later p(true) in the same branch,
                    // and every Y(...) by a p(false).
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composerImpl)
                    x2.j_2.v(localMap, l4.i_2.e, composerImpl)
                    x2.j_2.q(composerImpl, keyHash, l4.i_2.g)
                    x2.j_2.t(composerImpl, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composerImpl)
                    // The header is emitted before the loading, empty or content choice, so it
                    // appears in all three states.
                    ShoppingListComponents.ShoppingListHeader(state, onNavigateBack, onAction, composerImpl, 0)
                    // ListItemActions is built only when the slot read equals emptySlot, with no
                    // keys compared, so it keeps the onItemChanged captured on the first
                    // composition even if a later instance passes another one.
                    var rememberedActions = composerImpl.L()
                    if (rememberedActions === emptySlot) {
                        rememberedActions = ListItemActions(onItemChanged)
                        composerImpl.j0(rememberedActions)
                    }
                    val itemActions = rememberedActions as ListItemActions
                    // The list counts as empty only when all four collections are empty; a single
                    // checked product is enough to show the content.
                    val listIsEmpty = state.products.isEmpty() && state.offers.isEmpty() &&
                        state.checkedProducts.isEmpty() && state.checkedOffers.isEmpty()
                    // Loading is checked before emptiness, so an empty list that is still loading
                    // shows logoHeader, and the empty-list message appears only once isLoading is
                    // false.
                    if (state.isLoading) {
                        composerImpl.Y(-462834755)
                        ButtonsKt.logoHeader(null, composerImpl, 0, 1)
                        composerImpl.p(false)
                    } else if (listIsEmpty) {
                        composerImpl.Y(-462833425)
                        OfferScreens.MenuItemRow(R.string.empty_list_title, R.string.empty_list_body, ListIcons.listIcon, composerImpl, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-462826550)
                        ShoppingListComponents.ShoppingListContent(
                            state,
                            localListener,
                            itemActions,
                            onItemAction,
                            onDetailAction,
                            onShowAddProductSheet,
                            onShowEditName,
                            composerImpl,
                            4102
                        )
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
            1 -> {
                val bundle = model as OfferBundle?
                val viewState = screenState as OfferViewState
                val listState = hostState as v_2
                val snackbarHostState = handler as b5_2
                val snackbarContent = listener as ComposeFunction3<*, *, *, *>
                val onVisibleItemsChanged = payload as (Any?, Any?) -> Unit
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as Composer).f(paddingValues)) 4 else 2
                }
                val shouldCompose = (dirty and 0x13) != 18
                val composerImpl = composer as Composer
                if (composerImpl.O(dirty and 1, shouldCompose)) {
                    // For a null bundle only the Y/p pair is emitted; otherwise
                    // trackVisibleIndices gets listState, the hash of bundle.products, 0,
                    // b0_2.c(0) and onVisibleItemsChanged.
                    if (bundle == null) {
                        composerImpl.Y(1264779028)
                    } else {
                        composerImpl.Y(1264779029)
                        VisibleIndicesEffects.trackVisibleIndices(
                            listState,
                            bundle.products.hashCode(),
                            0,
                            kotlin.collections.b0_2.c(0),
                            onVisibleItemsChanged,
                            composerImpl,
                            3456
                        )
                    }
                    composerImpl.p(false)
                    // The list is chosen by viewState.offerBundle, not by the bundle argument, and
                    // the two are checked independently; the loading and error views appear only
                    // when viewState.offerBundle is null.
                    if (viewState.offerBundle != null) {
                        composerImpl.Y(1265187206)
                        // Applies the secondary background, then padding built from
                        // paddingValues.d() and paddingValues.a(), with zeros in the other two
                        // slots and mask 5.
                        val listModifier = q1.e_2.y(
                            k1.o_2.g(Modifier.Companion, ColorsKt.appColors(composerImpl).background.secondary, rectangleShape),
                            0.0f,
                            paddingValues.d(),
                            0.0f,
                            paddingValues.a(),
                            5,
                        )
                        // BundleListContent is rebuilt when bundle, onAction or onItemAction
                        // changed or the slot is empty, so the list always captures the current
                        // callbacks; the or operator evaluates all three checks without
                        // short-circuiting.
                        val keysChanged = composerImpl.h(bundle) or composerImpl.f(onAction) or composerImpl.f(onItemAction)
                        var listContent = composerImpl.L()
                        if (keysChanged || listContent === emptySlot) {
                            listContent = BundleListContent(bundle, onAction, onItemAction, 21)
                            composerImpl.j0(listContent)
                        }
                        OfferLists.OfferList(
                            listModifier, listState, null, null, null, null, false, null,
                            listContent as (Any?) -> Unit, composerImpl, 0, 508,
                        )
                        composerImpl.p(false)
                    } else {
                        // With no bundle in the view state, isLoading picks between logoHeader and
                        // LoadErrorState, and both sit in an identical container built from
                        // Arrangement.d, centerHorizontally and flags 54.
                        val isLoading = viewState.isLoading
                        val centerHorizontally = Alignment.o
                        if (isLoading) {
                            composerImpl.Y(1266691543)
                            val boxModifier = q1.s2_2.d(Modifier.Companion, 1.0f)
                            val measurePolicy = q1.x_2.a(Arrangement.d, centerHorizontally, composerImpl, 54)
                            val keyHash = composerImpl.T.hashCode()
                            val localMap = composerImpl.l()
                            val materialized = l3.a_2.c(boxModifier, composerImpl)
                            val nodeFactory = l4.i_2.b
                            composerImpl.c0()
                            if (composerImpl.S) {
                                composerImpl.k(nodeFactory)
                            } else {
                                composerImpl.m0()
                            }
                            x2.j_2.v(measurePolicy, l4.i_2.f, composerImpl)
                            x2.j_2.v(localMap, l4.i_2.e, composerImpl)
                            x2.j_2.q(composerImpl, keyHash, l4.i_2.g)
                            x2.j_2.t(composerImpl, l4.i_2.h)
                            x2.j_2.v(materialized, l4.i_2.d, composerImpl)
                            ButtonsKt.logoHeader(null, composerImpl, 0, 1)
                            composerImpl.p(true)
                            composerImpl.p(false)
                        } else {
                            composerImpl.Y(1266968621)
                            val boxModifier = q1.s2_2.d(Modifier.Companion, 1.0f)
                            val measurePolicy = q1.x_2.a(Arrangement.d, centerHorizontally, composerImpl, 54)
                            val keyHash = composerImpl.T.hashCode()
                            val localMap = composerImpl.l()
                            val materialized = l3.a_2.c(boxModifier, composerImpl)
                            val nodeFactory = l4.i_2.b
                            composerImpl.c0()
                            if (composerImpl.S) {
                                composerImpl.k(nodeFactory)
                            } else {
                                composerImpl.m0()
                            }
                            x2.j_2.v(measurePolicy, l4.i_2.f, composerImpl)
                            x2.j_2.v(localMap, l4.i_2.e, composerImpl)
                            x2.j_2.q(composerImpl, keyHash, l4.i_2.g)
                            x2.j_2.t(composerImpl, l4.i_2.h)
                            x2.j_2.v(materialized, l4.i_2.d, composerImpl)
                            OfferScreens.LoadErrorState(composerImpl, 0)
                            composerImpl.p(true)
                            composerImpl.p(false)
                        }
                    }
                    // The snackbar is emitted after the list or placeholder in every composing
                    // path of kind 1 and receives onDetailAction, whereas kind 2 passes it
                    // onAction.
                    OfferScreensKt.OfferSnackbar(viewState.snackBarAction, snackbarHostState, onDetailAction, snackbarContent, composerImpl, 48)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                val offer = model as Offer?
                val viewState = screenState as OfferViewState2
                val snackbarHostState = hostState as b5_2
                val snackbarContent = listener as ComposeFunction3<*, *, *, *>
                val onOpen = handler as (Any?) -> Unit
                // The kind 2 constructor only stores a String in payload, so this cast matches
                // what it set.
                val source = payload as String
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as Composer).f(paddingValues)) 4 else 2
                }
                val shouldCompose = (dirty and 0x13) != 18
                // Same gate as kind 0, with the low bit kept in forceMask before it is passed to
                // O.
                val forceMask = dirty and 1
                val composerImpl = composer as Composer
                if (composerImpl.O(forceMask, shouldCompose)) {
                    val companion = Modifier.Companion
                    // Chains the primary background in rectangleShape, a 1.0f fraction and padding
                    // from paddingValues.d() and a(), and finally whatever k1.o_2.l returns for
                    // the composer.
                    val modifier = k1.o_2.o(
                        q1.e_2.y(
                            q1.s2_2.d(k1.o_2.g(companion, ColorsKt.appColors(composerImpl).background.primary, rectangleShape), 1.0f),
                            0.0f,
                            paddingValues.d(),
                            0.0f,
                            paddingValues.a(),
                            5,
                        ),
                        k1.o_2.l(composerImpl),
                    )
                    val measurePolicy = q1.x_2.a(Arrangement.c, startAlignment, composerImpl, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = l3.a_2.c(modifier, composerImpl)
                    val nodeFactory = l4.i_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    // The five setters and nodeFactory are kept in locals because the loading and
                    // error rows below reuse them for their own nodes.
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.v(measurePolicy, setMeasurePolicy, composerImpl)
                    val setLocalMap = l4.i_2.e
                    x2.j_2.v(localMap, setLocalMap, composerImpl)
                    val setKeyHash = l4.i_2.g
                    x2.j_2.q(composerImpl, keyHash, setKeyHash)
                    val applyNode = l4.i_2.h
                    x2.j_2.t(composerImpl, applyNode)
                    val setModifier = l4.i_2.d
                    x2.j_2.v(materialized, setModifier, composerImpl)
                    // A non-null offer always shows the card whatever viewState.isLoading says;
                    // the view state only decides the placeholder while offer is null.
                    if (offer != null) {
                        composerImpl.Y(1530104934)
                        // The item key is built from offer.id with a null second argument.
                        val offerKey = OfferItemKey(offer.id, null)
                        val title = offer.title
                        val imageUrl = offer.imageUrl
                        val discountPrice = offer.discountPrice
                        // Prices are divided by 100.0 for display: a discountPrice of 249 becomes
                        // 2.49, and a null price stays null instead of becoming 0.
                        val displayDiscountPrice = if (discountPrice != null) discountPrice / 100.0 else null
                        val originalPrice = offer.originalPrice
                        val displayOriginalPrice = if (originalPrice != null) originalPrice / 100.0 else null
                        val badgeText = offer.badgeText
                        // badge is null when badgeText is null; otherwise BadgeContent wrapping
                        // the text becomes a composable lambda, and a Y/p pair is emitted in both
                        // cases.
                        val badge: ComposableLambda?
                        if (badgeText == null) {
                            composerImpl.Y(-464788225)
                            composerImpl.p(false)
                            badge = null
                        } else {
                            composerImpl.Y(-464788224)
                            badge = f3.f_2.e(1907984309, BadgeContent(badgeText, 3), composerImpl)
                            composerImpl.p(false)
                        }
                        val retailerName = offer.retailerName
                        val description = offer.description
                        val noItems = emptyList<Any?>()
                        val validUntil = offer.validUntil
                        val link = offer.link
                        val onList = offer.isOnList
                        // The toggle action is rebuilt when onItemAction or offer changes or the
                        // slot is empty, and it receives offer for both of its offer arguments.
                        val toggleKeysChanged = composerImpl.f(onItemAction) or composerImpl.h(offer) or composerImpl.h(offer)
                        var toggleAction = composerImpl.L()
                        if (toggleKeysChanged || toggleAction === emptySlot) {
                            toggleAction = OfferClickAction(onItemAction, offer, offer, 17)
                            composerImpl.j0(toggleAction)
                        }
                        val onToggleList = toggleAction as () -> Unit
                        // The secondary action has no keys: it is created once from k1.p1_2(28)
                        // and reused by every later composition.
                        var secondaryAction = composerImpl.L()
                        if (secondaryAction === emptySlot) {
                            secondaryAction = k1.p1_2(28)
                            composerImpl.j0(secondaryAction)
                        }
                        val onSecondaryClick = secondaryAction as () -> Unit
                        // The open action is rebuilt whenever onOpen or source changes, so a new
                        // source string reaches the click handler on the next composition.
                        val openKeysChanged = composerImpl.f(onOpen) or composerImpl.f(source)
                        var openAction = composerImpl.L()
                        if (openKeysChanged || openAction === emptySlot) {
                            openAction = i1.c2_2(23, onOpen, source)
                            composerImpl.j0(openAction)
                        }
                        val onOpenClick = openAction as (Any?) -> Unit
                        // Arguments are positional and must follow OfferCard's parameter order:
                        // the card gets the empty list noItems, the fixed flags false, onList,
                        // false and true, onDetailAction as its second callback and null just
                        // before the secondary click.
                        OfferCardKt.OfferCard(
                            offerKey, title, imageUrl, displayDiscountPrice, displayOriginalPrice, badge, retailerName,
                            description, noItems, validUntil, link, false, onList, false, true,
                            onToggleList, onDetailAction, null, onSecondaryClick, onOpenClick,
                            composerImpl, 100663296, 100687920, 139264
                        )
                        composerImpl.p(false)
                    } else {
                        // With a null offer, isLoading picks between logoHeader and
                        // LoadErrorState, each inside a row node built from Arrangement.a,
                        // centerVertically and flags 48.
                        val isLoading = viewState.isLoading
                        val centerVertically = Alignment.l
                        if (isLoading) {
                            composerImpl.Y(1531832502)
                            val rowModifier = q1.z_2.a(companion, 1.0f)
                            val rowPolicy = q1.l2_2.a(Arrangement.a, centerVertically, composerImpl, 48)
                            val rowKeyHash = composerImpl.T.hashCode()
                            val rowLocalMap = composerImpl.l()
                            val rowMaterialized = l3.a_2.c(rowModifier, composerImpl)
                            composerImpl.c0()
                            if (composerImpl.S) {
                                composerImpl.k(nodeFactory)
                            } else {
                                composerImpl.m0()
                            }
                            x2.j_2.v(rowPolicy, setMeasurePolicy, composerImpl)
                            x2.j_2.v(rowLocalMap, setLocalMap, composerImpl)
                            // In the row blocks this single call takes the keyHash, setKeyHash and
                            // applyNode values that the column blocks pass to q and t separately.
                            i8.d_2.w(rowKeyHash, composerImpl, setKeyHash, composerImpl, applyNode)
                            x2.j_2.v(rowMaterialized, setModifier, composerImpl)
                            ButtonsKt.logoHeader(null, composerImpl, 0, 1)
                            composerImpl.p(true)
                            composerImpl.p(false)
                        } else {
                            composerImpl.Y(1532026252)
                            val rowModifier = q1.z_2.a(companion, 1.0f)
                            val rowPolicy = q1.l2_2.a(Arrangement.a, centerVertically, composerImpl, 48)
                            val rowKeyHash = composerImpl.T.hashCode()
                            val rowLocalMap = composerImpl.l()
                            val rowMaterialized = l3.a_2.c(rowModifier, composerImpl)
                            composerImpl.c0()
                            if (composerImpl.S) {
                                composerImpl.k(nodeFactory)
                            } else {
                                composerImpl.m0()
                            }
                            x2.j_2.v(rowPolicy, setMeasurePolicy, composerImpl)
                            x2.j_2.v(rowLocalMap, setLocalMap, composerImpl)
                            i8.d_2.w(rowKeyHash, composerImpl, setKeyHash, composerImpl, applyNode)
                            x2.j_2.v(rowMaterialized, setModifier, composerImpl)
                            OfferScreens.LoadErrorState(composerImpl, 0)
                            composerImpl.p(true)
                            composerImpl.p(false)
                        }
                    }
                    // After the card or placeholder, one more element is emitted from a 16f
                    // modifier, still inside the column and before the snackbar.
                    q1.e_2.e(q1.s2_2.f(companion, 16f), composerImpl)
                    // This snackbar receives onAction; the p(true) that follows balances the c0()
                    // that opened this branch's column.
                    OfferScreensKt.OfferSnackbar(viewState.snackBarAction, snackbarHostState, onAction, snackbarContent, composerImpl, 48)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
        }
    }

}
