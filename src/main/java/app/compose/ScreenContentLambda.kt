/*
 * Packs sixteen callback bodies into one two-argument function object: selectors 0 to 14 each have
 * a branch, and every other value falls to a final branch. The object holds a selector and four
 * captured values. invoke casts those values and its two arguments to whatever types the chosen
 * branch needs. Most branches treat p1 as a Compose Composer and p2 as an Int of change bits, then
 * build UI in place or forward to a screen function. Branches 13 and 14 instead read zip
 * extra-field data, taking p1 as a header id and p2 as a length, and store what they read in
 * Ref.ObjectRef holders.
 */
package app.compose

import be.pellatix.advertising.banner.nativerenderer.Color
import java.io.IOException
import kotlin.jvm.internal.Ref
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.scaffold.ActionItem
import nl.alroren.navigation.scaffold.TopAppBarKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3
import okio.BufferedSource

/**
 * Merged callback bodies; [selector] picks which one runs.
 */
class ScreenContentLambda(
    @JvmField val selector: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the captured values first and the selector last, drops ignored, and forwards to the
     * primary constructor; for example (a, b, c, d, 0, 3) builds the same object as
     * ScreenContentLambda(3, a, b, c, d).
     */
    constructor(
        captured1: Any?,
        captured2: Any?,
        captured3: Any?,
        captured4: Any?,
        ignored: Int,
        selector: Int,
    ) : this(selector, captured1, captured2, captured3, captured4)

    /**
     * Runs the branch chosen by selector. Casts to generic types such as Map<*, *> or Function1<*,
     * *> are unchecked, but a captured value of the wrong class still throws ClassCastException at
     * its cast. Branches that forward to a screen function never read p2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // selector is a val set at construction, so a given instance runs the same branch on every
        // call.
        when (selector) {
            0 -> {
                val pageState = captured1 as app.folder4.RelatedFoldersPageState
                val visibilityTracker = captured2
                // The images map is not inspected here; it is handed to RelatedFolders as it was
                // captured.
                val folderImages = captured3 as Map<*, *>
                val navigator = captured4
                val composer = p1 as Composer
                val changed = p2 as Int
                // The second argument to O is true unless the two lowest bits of changed equal 2:
                // changed 2 or 6 gives false, while 0, 1 or 3 gives true. When O returns false,
                // the branch does no layout and only calls R.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifierCompanion = Modifier.Companion
                    // The measure policy, the hash of composer.T, the result of l() and the
                    // materialized modifier are all gathered before c0, then written by the five
                    // j_2 calls after the S check.
                    val columnPolicy = q1.x_2.a(Arrangement.c, Alignment.n, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifierCompanion, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    // Exactly one of k(factory) or m0() runs, chosen by composer.S.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    // The values above pair with fixed l4.i_2 fields: policy with f, local map
                    // with e, key hash with g, then h alone, then the materialized modifier with
                    // d. Branch 5, and the column in branch 11, repeat this pairing.
                    x2.j_2.v(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    x2.j_2.q(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    val relatedFolders = pageState.relatedFolders
                    val fillWidth = q1.s2_2.e(modifierCompanion, 1.0f)

                    // The position callback depends only on visibilityTracker, and it is wrapped
                    // as CapturedFunction1 with selector value 6.
                    val trackerChanged = composer.h(visibilityTracker)
                    var onPositioned = composer.L()
                    // A callback is built only when navigator (here, the tracker) changed or L()
                    // returned the Composer.b marker. Otherwise the stored instance is reused, so
                    // identical inputs give the same callback object.
                    if (trackerChanged || onPositioned === Composer.b) {
                        onPositioned = app.callbacks.CapturedFunction1(visibilityTracker, 6)
                        composer.j0(onPositioned)
                    }
                    // The list modifier is built inside out: full width first, then the tracker
                    // callback through j4.h0_2.n, then q1.e_2.y with the literals shown.
                    val listModifier = q1.e_2.y(
                        j4.h0_2.n(fillWidth, onPositioned as Function1<*, *>),
                        0.0f,
                        16f,
                        0.0f,
                        0.0f,
                        13,
                    )

                    // The next four callbacks each depend on navigator alone, each with its own h
                    // check and its own stored object, so a new navigator rebuilds all four. They
                    // differ only in wrapper class and in the selector values 7, 8, 5 and 2.
                    val navigatorChanged = composer.h(navigator)
                    var onFolderClick = composer.L()
                    if (navigatorChanged || onFolderClick === Composer.b) {
                        onFolderClick = app.callbacks.CapturedFunction1(navigator, 7)
                        composer.j0(onFolderClick)
                    }
                    val navigatorChanged1 = composer.h(navigator)
                    var onFolderShown = composer.L()
                    if (navigatorChanged1 || onFolderShown === Composer.b) {
                        onFolderShown = app.callbacks.CapturedFunction1(navigator, 8)
                        composer.j0(onFolderShown)
                    }
                    val navigatorChanged2 = composer.h(navigator)
                    var onShowAll = composer.L()
                    if (navigatorChanged2 || onShowAll === Composer.b) {
                        onShowAll = app.callbacks.CapturedFunction0(navigator, 5)
                        composer.j0(onShowAll)
                    }
                    val navigatorChanged3 = composer.h(navigator)
                    var onNavigate = composer.L()
                    if (navigatorChanged3 || onNavigate === Composer.b) {
                        onNavigate = app.folders.CapturedFunction2(navigator, 2)
                        composer.j0(onNavigate)
                    }
                    // The four navigator callbacks are cast, in order, to Function1, Function1,
                    // Function0 and Function2; a wrapper whose class does not implement that
                    // interface fails its cast.
                    app.ui2.RelatedFoldersKt.RelatedFolders(
                        relatedFolders,
                        listModifier,
                        folderImages,
                        onFolderClick as Function1<*, *>,
                        onFolderShown as Function1<*, *>,
                        onShowAll as Function0<*>,
                        onNavigate as Function2<*, *, *>,
                        composer,
                        0,
                        0,
                    )
                    // SectionTitle is called after RelatedFolders, with the related_folders_title
                    // string resource and null as its second argument.
                    app.ui6.Components.SectionTitle(
                        nl.galrelor.reclamefolderandroid.R.string.related_folders_title,
                        null,
                        composer,
                        0,
                    )
                    // p(true) is called once, after both children, matching the single c0 call in
                    // this branch.
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
            // Forwards the four captured values, cast in order, with p1 as the Composer and
            // x2.j_2.y(1) as the last argument.
            1 -> {
                app.ads.compose.SearchContent.Content(
                    captured1 as app.offers.EmptyNewSearchData,
                    captured2 as Function1<*, *>,
                    captured3 as Function1<*, *>,
                    captured4 as Function2<*, *, *>,
                    p1 as Composer,
                    x2.j_2.y(1),
                )
            }
            2 -> {
                val modifier = captured1 as Modifier
                val control = captured2 as app.nativead.VideoPlayPauseControl
                val playbackState = captured3 as x2.e1_2
                val buttonState = captured4 as x2.e1_2
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Button colors come from Color.transparent passed through gk.na_2.a and then
                    // u2.w_2.a, and contentPadding is zero on all four sides.
                    val colors = u2.w_2.a(gk.na_2.a(Color.transparent, composer), composer)
                    val noPadding = 0f
                    val contentPadding = q1.e2_2(noPadding, noPadding, noPadding, noPadding)
                    val playPause = control.playPause
                    // The padding from playPause.padding is applied to the captured modifier
                    // first, each side converted with toFloat.
                    val paddedModifier = q1.e_2.x(
                        modifier,
                        playPause.padding.left.toFloat(),
                        playPause.padding.top.toFloat(),
                        playPause.padding.right.toFloat(),
                        playPause.padding.bottom.toFloat(),
                    )
                    val heightModifier = playPause.size?.height?.let {
                        q1.s2_2.f(Modifier.Companion, it.toDouble().toFloat())
                    } ?: Modifier.Companion
                    val withHeight = paddedModifier.d0(heightModifier)
                    val widthModifier = playPause.size?.width?.let {
                        q1.s2_2.s(Modifier.Companion, it.toDouble().toFloat())
                    } ?: Modifier.Companion
                    // The chain order is padding, then height, then width, then m4.d2_2.j with the
                    // label "Play/Pause button".
                    val buttonModifier = m4.d2_2.j(withHeight.d0(widthModifier), "Play/Pause button")

                    // Only control is checked for change. playbackState and buttonState are
                    // captured into the CapturedAction when it is built, and that action is kept
                    // as long as control's check reports no change.
                    val controlChanged = composer.h(control)
                    var onClick = composer.L()
                    if (controlChanged || onClick === Composer.b) {
                        onClick = net.jalvovia.CapturedAction(control, playbackState, buttonState, 9)
                        composer.j0(onClick)
                    }
                    // The button body is PlayPauseButtonContent over the same control, modifier
                    // and two states, wrapped by f3.f_2.e together with the click handler,
                    // modifier, colors and zero padding.
                    u2.x3_2.b(
                        onClick as Function0<*>,
                        buttonModifier,
                        false,
                        null,
                        colors,
                        null,
                        null,
                        contentPadding,
                        f3.f_2.e(
                            135769092,
                            app.nativead.PlayPauseButtonContent(control, modifier, playbackState, buttonState),
                            composer,
                        ),
                        composer,
                        818085888,
                        332,
                    )
                } else {
                    composer.R()
                }
            }
            3 -> {
                val details = captured1 as app.folder4.FolderDetailsViewData
                val onFavoriteToggle = captured2
                val onShare = captured3
                val onBack = captured4 as () -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // When hideTopBar is true, only Y with its own key runs before the shared
                    // p(false), so TopAppBar is not called.
                    if (!details.hideTopBar) {
                        composer.Y(-318291968)
                        val title = details.title
                        val subtitle = details.subtitle
                        // actions is assigned on both paths: a favourite plus a share icon, or an
                        // empty list when hideActions is true.
                        val actions: List<ActionItem>
                        if (!details.hideActions) {
                            composer.Y(-318104573)
                            val isFavorite = details.isFavorite
                            // The favourite callback depends on both onFavoriteToggle and details.
                            // The Boolean or does not short-circuit, so both checks run on every
                            // pass, unlike ||.
                            val favoriteChanged = composer.f(onFavoriteToggle) or composer.h(details)
                            var onFavoriteClick = composer.L()
                            if (favoriteChanged || onFavoriteClick === Composer.b) {
                                onFavoriteClick = app.folder2.FavoriteClick(onFavoriteToggle as Function1<*, *>, details, 0)
                                composer.j0(onFavoriteClick)
                            }
                            // isFavorite is read during this pass and passed to
                            // ActionItem.Favorite, while the stored FavoriteClick holds details
                            // itself.
                            val favorite = ActionItem.Favorite(isFavorite, onFavoriteClick as () -> Unit)
                            val shareIcon = gk.c1_2.a()
                            val shareLabel = gk.vb.e(composer, nl.galrelor.reclamefolderandroid.R.string.share)
                            val shareChanged = composer.f(onShare)
                            var onShareClick = composer.L()
                            if (shareChanged || onShareClick === Composer.b) {
                                // CallbackWrapper takes its selector 8 first and onShare second,
                                // the reverse of the argument order used by the other wrappers
                                // here.
                                onShareClick = net.jalvovia.CallbackWrapper(8, onShare)
                                composer.j0(onShareClick)
                            }
                            // The favourite action comes first in the list and the share icon
                            // second.
                            actions = listOf<ActionItem>(
                                favorite,
                                ActionItem.Icon(shareIcon, shareLabel, onShareClick as () -> Unit),
                            )
                            composer.p(false)
                        } else {
                            // This path calls Y with its own key and then p(false) at once,
                            // matching the structure of the path with actions.
                            composer.Y(959578956)
                            composer.p(false)
                            actions = emptyList()
                        }
                        // onBack goes first, then actions, title and subtitle, with two nulls and
                        // the ints 0 and 48 as literals.
                        TopAppBarKt.TopAppBar(onBack, actions, title, subtitle, null, null, composer, 0, 48)
                    } else {
                        composer.Y(-322506015)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
            }
            4 -> {
                // Forwards the three nullable strings and the view model, cast in order, with p1
                // as the Composer.
                app.category.ui.TagOffersScreenKt.OffersTagScreen(
                    captured1 as String?,
                    captured2 as String?,
                    captured3 as String?,
                    captured4 as app.offers.TagOffersViewModel,
                    p1 as Composer,
                    x2.j_2.y(1),
                )
            }
            5 -> {
                val modifier = captured1 as Modifier
                val layoutState = captured2 as x2.e1_2
                val content = captured3 as ComposableLambda
                val holder = captured4 as app.compose.state.ContentStateHolder
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Unlike the other branches, the stored StateUpdater and ValueSupplier are
                    // built only when L() returns Composer.b, with no h or f check. The
                    // layoutState they hold is therefore the one present when each was built.
                    var onPositioned = composer.L()
                    if (onPositioned === Composer.b) {
                        onPositioned = app.nativead.StateUpdater(layoutState, 6)
                        composer.j0(onPositioned)
                    }
                    val positionedModifier = j4.h0_2.n(modifier, onPositioned as Function1<*, *>)
                    val measurePolicy = q1.r_2.d(Alignment.b, true)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(positionedModifier, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    x2.j_2.q(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    // content is invoked with composer and 0 inside this block before
                    // holder.ShowContent is called, so the caller's content is emitted first.
                    content.invoke(composer, 0)
                    var onShow = composer.L()
                    if (onShow === Composer.b) {
                        onShow = app.nativead.ValueSupplier(layoutState, 3)
                        composer.j0(onShow)
                    }
                    // ShowContent receives the ValueSupplier over layoutState and the literal 6.
                    holder.ShowContent(onShow as Function0<*>, composer, 6)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
            6 -> {
                val homeViewState = captured1 as app.checkout.HomeViewState
                val onUpgrade = captured2 as Function0<*>
                val onDismiss = captured3
                val onDismissWinActie = captured4 as Function1<*, *>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val showDialogs = homeViewState.showDialogs
                    // Only onDismiss is wrapped, in a stored DismissAction rebuilt when
                    // f(onDismiss) reports true. onUpgrade and onDismissWinActie are passed on as
                    // given.
                    val dismissChanged = composer.f(onDismiss)
                    var onDismissAction = composer.L()
                    if (dismissChanged || onDismissAction === Composer.b) {
                        onDismissAction = app.home.DismissAction(onDismiss, 0)
                        composer.j0(onDismissAction)
                    }
                    WinActieHelpers.InvokeWinActieDialogs(
                        showDialogs,
                        onUpgrade,
                        onDismissAction as Function0<*>,
                        onDismissWinActie,
                        composer,
                        0,
                    )
                } else {
                    composer.R()
                }
            }
            7 -> {
                // Forwards two nullable strings and two callbacks, cast in order, with p1 as the
                // Composer.
                app.home.WinActieScreensKt.UpgradeViaPlay(
                    captured1 as String?,
                    captured2 as String?,
                    captured3 as Function1<*, *>,
                    captured4 as Function0<*>,
                    p1 as Composer,
                    x2.j_2.y(1),
                )
            }
            8 -> {
                // Forwards the WinActieState and three callbacks, cast in order, with p1 as the
                // Composer.
                app.home.WinActieScreensKt.DismissWinActieIcon(
                    captured1 as app.checkout.WinActieState,
                    captured2 as Function0<*>,
                    captured3 as Function1<*, *>,
                    captured4 as Function1<*, *>,
                    p1 as Composer,
                    x2.j_2.y(1),
                )
            }
            9 -> {
                val onCheckedChange = captured1
                val toggleState = captured2 as x2.e1_2
                val firstLinkedState = captured3
                val secondLinkedState = captured4
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // toggleState.value must be a Boolean or this cast throws. The value read here
                    // is what the control shows as checked.
                    val checked = toggleState.value as Boolean
                    val callbackChanged = composer.f(onCheckedChange)
                    var onToggle = composer.L()
                    // The CheckedChangeAction holds the callback, the toggle state and both linked
                    // states, but only onCheckedChange is checked for change. The linked states it
                    // holds are those present when it was built.
                    if (callbackChanged || onToggle === Composer.b) {
                        val action = app.callbacks2.CheckedChangeAction(5, onCheckedChange, toggleState, firstLinkedState, secondLinkedState)
                        composer.j0(action)
                        onToggle = action
                    }
                    u2.m0_2.a(checked, onToggle as Function1<*, *>, null, false, null, composer, 0, 60)
                } else {
                    composer.R()
                }
            }
            10 -> {
                // Forwards the location data, state, and two callbacks, with x2.j_2.y(49) as the
                // last argument rather than y(1).
                app.location.ui.AisleRefinementScreenKt.AisleRefinementContent(
                    captured1 as app.folder5.LocationData,
                    captured2 as x2.e1_2,
                    captured3 as Function0<*>,
                    captured4 as Function1<*, *>,
                    p1 as Composer,
                    x2.j_2.y(49),
                )
            }
            11 -> {
                val state = captured1
                val lazyState = captured2 as LazyListState
                val onWatchOffers = captured3
                val onToggleSheet = captured4 as Function0<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifierCompanion = Modifier.Companion
                    val fillWidth = q1.s2_2.e(modifierCompanion, 1.0f)
                    val backgroundColor = app.theme.AppTheme.current(composer).colors.background
                    val rectangle = s3.l0_2.b
                    // The column gets full width plus the theme background with shape s3.l0_2.b,
                    // and the list inside gets the same background and shape again.
                    val columnModifier = k1.o_2.g(fillWidth, backgroundColor, rectangle)
                    val columnPolicy = q1.x_2.a(Arrangement.c, Alignment.n, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(columnModifier, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    // The l4.i_2 setters are kept in locals so the row block below can reuse them
                    // along with the same factory.
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.v(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = l4.i_2.e
                    x2.j_2.v(localMap, setLocalMap, composer)
                    val setKeyHash = l4.i_2.g
                    x2.j_2.q(composer, compositeKeyHash, setKeyHash)
                    val applyKeyHash = l4.i_2.h
                    x2.j_2.t(composer, applyKeyHash)
                    val setModifier = l4.i_2.d
                    x2.j_2.v(materialized, setModifier, composer)
                    // state must be a LoadState.Loaded whose result is an AisleFilterState; any
                    // other LoadState subtype, or another result type, throws ClassCastException
                    // here.
                    val result = (state as LoadState.Loaded<*>).result as app.dnr.AisleFilterState
                    val listBackground = k1.o_2.g(
                        modifierCompanion,
                        app.theme.AppTheme.current(composer).colors.background,
                        rectangle,
                    )
                    val weight = 1.0
                    if (!(weight > 0.0)) {
                        r1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The list modifier is the background modifier with q1.n1_2(1.0f, true)
                    // chained on, then full width.
                    val listModifier = q1.s2_2.e(listBackground.d0(q1.n1_2(1.0f, true)), 1.0f)
                    // listContent is rebuilt when result, state or onWatchOffers reports a change;
                    // because or does not short-circuit, all three checks run on every pass.
                    val contentChanged = composer.h(result) or composer.h(state) or composer.f(onWatchOffers)
                    var listContent = composer.L()
                    if (contentChanged || listContent === Composer.b) {
                        listContent = app.action.LazyListContent(result, state, onWatchOffers, 20)
                        composer.j0(listContent)
                    }
                    gk.rc_2.a(
                        listModifier,
                        lazyState,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        listContent as Function1<*, *>,
                        composer,
                        0,
                        508,
                    )
                    // The row follows the list inside the same column, at full width, with 16f and
                    // 8f passed to q1.e_2.v.
                    val rowModifier = q1.e_2.v(q1.s2_2.e(modifierCompanion, 1.0f), 16f, 8f)
                    val rowPolicy = q1.l2_2.a(Arrangement.d, Alignment.k, composer, 6)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowMaterialized = l3.a_2.c(rowModifier, composer)
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(rowPolicy, setMeasurePolicy, composer)
                    x2.j_2.v(rowLocalMap, setLocalMap, composer)
                    // i8.d_2.w takes the row key hash and both key-hash setters in one call, where
                    // the column used q and t separately.
                    i8.d_2.w(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    x2.j_2.v(rowMaterialized, setModifier, composer)
                    if (!(weight > 0.0)) {
                        r1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val buttonWeight = q1.n1_2(1.0f, true)
                    // The label formats watch_offers with result.offerCount as its only argument,
                    // and the button calls onToggleSheet rather than onWatchOffers.
                    app.ui6.Components.PrimaryButton(
                        gk.vb.d(
                            nl.galrelor.reclamefolderandroid.R.string.watch_offers,
                            arrayOf<Any?>(result.offerCount),
                            composer,
                        ),
                        buttonWeight,
                        null,
                        false,
                        onToggleSheet,
                        composer,
                        0,
                        12,
                    )
                    // The two p(true) calls match the two c0 calls made in this branch.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
            12 -> {
                // Forwards the view state, scaffold value, and two callbacks, with x2.j_2.y(49) as
                // the last argument.
                app.category2.OffersScaffoldHostKt.OfferListScaffoldContent(
                    captured1 as app.folder5.OfferListContentViewState,
                    captured2 as u2.b5_2,
                    captured3 as Function1<*, *>,
                    captured4 as Function3,
                    p1 as Composer,
                    x2.j_2.y(49),
                )
            }
            13 -> {
                val source = captured1 as s70.m
                val modifiedRef = captured2 as Ref.ObjectRef<Any?>
                val accessedRef = captured3 as Ref.ObjectRef<Any?>
                val createdRef = captured4 as Ref.ObjectRef<Any?>
                // p1 is an extra-field header id and p2 its data length. Any id other than 21589
                // leaves the refs untouched and reads nothing.
                val headerId = p1 as Int
                val dataSize = p2 as Long
                // 0x5455: extended timestamp extra field
                if (headerId == 21589) {
                    // requiredSize starts at 1 for the flags byte; a modified time raises it to 5,
                    // and an accessed time adds 4. For flags 7 the need is 1 + 4 + 4 + 4 = 13
                    // bytes, and for flags 2 it is 5.
                    var requiredSize = 1L
                    // This check runs before the flags byte is read, so a zero-length record
                    // throws without consuming input.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Only the three low bits of the flags byte are tested; sign extension from
                    // toInt does not affect them, and the other bits are ignored.
                    val flags = source.readByte().toInt()
                    val hasModified = (flags and 1) == 1
                    val hasAccessed = (flags and 2) == 2
                    val hasCreated = (flags and 4) == 4
                    if (hasModified) {
                        requiredSize = 5L
                    }
                    if (hasAccessed) {
                        requiredSize += 4L
                    }
                    // The created time is counted only in this comparison and is never added to
                    // requiredSize.
                    if (dataSize < (if (hasCreated) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Values are read in the fixed order modified, accessed, created, one A0 call
                    // per set bit. Bytes past those are not read in this branch.
                    if (hasModified) {
                        modifiedRef.element = source.A0()
                    }
                    if (hasAccessed) {
                        accessedRef.element = source.A0()
                    }
                    if (hasCreated) {
                        createdRef.element = source.A0()
                    }
                }
            }
            14 -> {
                val modifiedRef = captured1 as Ref.ObjectRef<Any?>
                val source = captured2 as BufferedSource
                val accessedRef = captured3 as Ref.ObjectRef<Any?>
                val createdRef = captured4 as Ref.ObjectRef<Any?>
                val tag = p1 as Int
                // p1 is an NTFS attribute tag and p2 its size. Tags other than 1 are ignored and
                // leave the refs untouched.
                val size = p2 as Long
                // NTFS attribute tag 0x0001 holds three 8-byte file times
                if (tag == 1) {
                    // A non-null modifiedRef is taken as a repeat of tag 1 and throws, so the
                    // caller's refs must start out null for the first tag 1 to be accepted.
                    if (modifiedRef.element != null) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    // Only a size of exactly 24 is accepted; 16 or 32 both throw before anything
                    // is read.
                    if (size != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    // The three values are read in the order modified, accessed, created, one p()
                    // call each.
                    modifiedRef.element = source.p()
                    accessedRef.element = source.p()
                    createdRef.element = source.p()
                }
            }
            else -> {
                // Any selector outside 0 to 14, including negative values, reaches this branch,
                // which forwards its four captured values with p1 as the Composer.
                app.categories.ui.CategoriesScreenKt.CategoryRefinementBottomSheetScaffold(
                    captured1 as LoadState<*>,
                    captured2 as Function0<*>,
                    captured3 as Function1<*, *>,
                    captured4 as Function0<*>,
                    p1 as Composer,
                    x2.j_2.y(1),
                )
            }
        }
        // Every branch that does not throw ends here, so the result is Unit whichever branch ran.
        return Unit
    }
}
