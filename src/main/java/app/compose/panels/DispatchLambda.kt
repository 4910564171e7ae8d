/*
 * DispatchLambda packs many unrelated two-argument callbacks into one function type, and the
 * integer kind picks which branch runs. p1 and p2 are fixed when the instance is built, and arg0
 * and arg1 arrive with each call; every branch casts all four to the types it expects, so a
 * mismatched kind throws ClassCastException. Most branches forward to a composable with arg0 as
 * the Composer and j_2.y(1) as the last argument. Other branches launch a scan job, release locked
 * state before notifying a listener, gather ad debug info, compute grid slot positions, or route
 * snapshot values. Kind 9 builds a kind 10 instance.
 */
package app.compose.panels

import android.view.View
import androidx.lifecycle.x0_2
import androidx.navigation.NavBackStackEntry
import be.pellatix.advertising.banner.config.InitConfig
import cards.CardFooterState
import cards.CardHeaderState
import cards.CardListState
import cards.CardRowState
import cards.CardState
import com.google.android.gms.internal.measurement.f3_2
import components.CardHeaderKt
import components.CardItemKt
import components.CardListKt
import components.StoreItemKt
import details.DetailHeaderKt
import details.DetailsLambda
import details.InfoKt
import details.OfferDetailsKt
import e0.h0_2
import footer.FooterKt
import g10.d0_2
import app.util2.rc_2
import app.ui3.b1_2
import app.ui3.h2_2
import kotlin.Unit
import kotlin.jvm.internal.Ref
import lambdas.ForwardingLambda
import leaflet.LeafletState
import leafletview.LeafletKt
import app.motion.x1_2
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.scaffold.TopAppBarKt
import ads.banner.init.l
import offers.Offer
import p1.a_2
import app.layout3.e2_2
import app.layout3.w_2
import app.layout3.z_2
import retailer.Retailer
import app.folder5.RetailerId
import rows.RowLambda
import rp.r_2
import scan.ScanResultJob
import scan.ScanUiState
import scan.ScanViewModel
import storepage.StorePageKt
import stores.StoreItemState
import stores.StorePageState
import app.compose2.i_2
import u1.e0_2
import u1.f0_2
import u1.m
import u1.y_2
import app.jobs.l3_2
import app.jobs.n0_2
import app.jobs.u1_2
import uistate.DetailState
import uistate.InfoState
import uistate.PanelSheetState
import uistate.TopBarState
import w4.i0_2
import snapshot.j_2
import snapshot.k2_2
import androidx.compose.foundation.layout.Arrangement
import snapshot.p2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import snapshot.w2_2
import snapshot.y1_2
import x2.*
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Kinds 0 to 28 each have a branch, and any other value, negative ones included, runs the final
 * InfoRetailer branch.
 */
class DispatchLambda(
    val kind: Int, val p1: Any?, val p2: Any?
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    // The third argument only tells this constructor apart from the primary one.
    constructor(p1: Any?, p2: Any?, marker: Int, kind: Int) : this(kind, p1, p2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // Branches 9, 14 and 17 return a computed value; every other branch returns Unit.
        when (kind) {
            0 -> {
                val `this` = p1 as ScanViewModel
                val delegate = p2 as RetailerId
                val clientIdValue = arg0 as String
                val sequenceIdValue = arg1 as Int
                // The view model goes through x0_2.i, and a new ScanResultJob is built from the
                // view model, the retailer id and both call arguments; the call's result is
                // discarded.
                d0_2.A(x0_2.i(`this`), null, ScanResultJob(`this`, delegate, clientIdValue, sequenceIdValue, null), 3)
                return Unit
            }

            1 -> {
                p2 as kotlin.jvm.functions.Function0<Unit>
                p1 as kotlin.jvm.functions.Function2<Composer, Int, Unit>

                // arg1 is ignored here, and j_2.y(1) is passed in its place.
                PanelComposables.ActionPanel(p1, p2, arg0 as Composer, j_2.y(1))
                return Unit
            }

            2 -> {
                val `this` = p1 as h0_2
                val listener = p2 as kotlin.jvm.functions.Function2<String, Int, Unit>
                val deviceListChange = arg0 as String
                val activeDeviceType = arg1 as Int
                with(`this`) {
                    // s is tested before it is cleared, so c = 2 and q() run only when s was
                    // non-null on entry; r and s are nulled in every case.
                    synchronized(p) {
                        q?.i(null, null)
                        if (s != null) {
                            c = 2
                            q()
                        }
                        r = null
                        s = null
                    }

                    // The listener runs after the synchronized block ends, so it never holds the
                    // lock on p.
                    listener.invoke(deviceListChange, activeDeviceType)
                }
                return Unit
            }

            3 -> {
                val sheetState = p1 as PanelSheetState
                val contentPadding = p2 as ScanUiState
                PanelComposables.StatePanel(sheetState, contentPadding, arg0 as Composer, j_2.y(1))
                return Unit
            }

            4 -> {
                val `this` = p1 as l
                val slot = p2 as dd.b_2
                val view = arg0 as View
                val action = arg1 as wd.e_2
                with(`this`) {
                    // For a view that is not an i_2, any adContainerDebugView already in slot.h.b
                    // is removed, and nothing is recorded.
                    if (view !is i_2) {
                        val container = slot.h.b
                        container.findViewById<View>(R.id.adContainerDebugView)?.let {
                            container.removeView(it)
                        }
                        return Unit // only ad views get debug info
                    }
                    // a.a() may return null, and then Init Config Version is stored as null.
                    val initConfig: InitConfig? = a.a()
                    val infoMap = mutableMapOf<String, Any?>().apply {
                        // Only wd.d_2 actions add the slot fields; any other action gets just the
                        // two keys added after this block.
                        if (action is wd.d_2) {
                            val creativeId = action.t
                            val adTypeFlags = action.s
                            put("Slot Name", action.c)
                            put("Inventory Code", action.d)
                            put("Sizes", action.e.joinToString(", ", transform = i0_2(14)))
                            // mapOf keeps insertion order, so flags a=true, b=false, c=true yield
                            // "Banner, Video".
                            val enabledAdTypes = mapOf(
                                "Banner" to adTypeFlags.a,
                                "Native" to adTypeFlags.b,
                                "Video" to adTypeFlags.c
                            ).filter { it.value }
                            put("Ad Types", enabledAdTypes.keys.joinToString(", "))
                            put("Renderer Id", action.l.c?.toString())
                            put("Render Config Version", action.a.toString())
                            put("Address", "Not available yet")
                            // When t is null, Creative Id becomes the placeholder text, while
                            // Forced Creative Id is stored as a null value.
                            put("Creative Id", creativeId?.toString() ?: "Not available yet")
                            put("Forced Creative Id", creativeId?.toString())
                        }
                        // The key is put with a null value, so it is present in infoMap even
                        // though it has no value.
                        put("Slot Identifier", null)
                        put("Init Config Version", initConfig?.configVersion)
                    }
                    val key = view as i_2

                    // infoMap is fully built before slot.a() runs and before it is merged into
                    // slot.b.b together with the view as key.
                    slot.a()
                    slot.b.run {
                        b.putAll(infoMap)
                        a.add(key)
                    }
                }
                return Unit
            }

            5 -> {
                p2 as kotlin.jvm.functions.Function0<Unit>
                p1 as CardState

                CardItemKt.CardItem(p1, p2, arg0 as Composer, j_2.y(1))
                return Unit
            }

            6 -> {
                val cardRow = p1 as CardRowState
                val onItemClick = p2 as kotlin.jvm.functions.Function1<Any?, Unit>
                val changed = arg1 as Int
                val composer = arg0 as Composer
                // O gets bit 1 of changed and whether its low two bits differ from 2: changed = 2
                // gives (0, false), and changed = 3 gives (1, true); when O returns false, R is
                // called.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val arrangement = Arrangement.g(24f)
                    val padding = e2_2(16f, 16f, 16f, 16f)
                    // The non-short-circuit or makes both h and f run even when the first already
                    // returned true.
                    val inputsChanged = composer.h(cardRow) or composer.f(onItemClick)
                    var rowContent = composer.L()
                    // The lambda is rebuilt only when cardRow or onItemClick changed, or when L
                    // returned Composer.b. Otherwise the stored instance is reused.
                    if (inputsChanged || rowContent === Composer.b) {
                        rowContent = RowLambda(29, cardRow, onItemClick)
                        composer.j0(rowContent)
                    }
                    rc_2.a(
                        null, null, padding, arrangement, null, null, false, null,
                        rowContent as kotlin.jvm.functions.Function1<Any?, Unit>, composer, 24960, 491
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            7 -> {
                val onToggle = p2 as kotlin.jvm.functions.Function0<Unit>

                CardHeaderKt.CardHeader(
                    p1 as CardHeaderState,
                    onToggle,
                    arg0 as Composer,
                    j_2.y(1)
                )
                return Unit
            }

            8 -> {
                p2 as kotlin.jvm.functions.Function1<*, *>
                val s1 = p1 as CardListState
                val changed = arg1 as Int
                val composer = arg0 as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val items = s1.items
                    // The callback is cached only on p2, and s1.items is read again on every pass.
                    val callbackChanged = composer.f(p2)
                    var itemCallback = composer.L()
                    if (callbackChanged || itemCallback === Composer.b) {
                        itemCallback = ForwardingLambda(p2, 17)
                        composer.j0(itemCallback)
                    }
                    CardListKt.CardList(
                        items,
                        itemCallback as kotlin.jvm.functions.Function1<Any?, Unit>,
                        composer,
                        0
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            9 -> {
                p2 as ComposableLambda
                val state = p1 as b1_2
                val scope = arg0 as h2_2
                val constraints = arg1 as k5.b_2
                // paddingScope pairs the incoming scope with constraints.a and becomes p2 of the
                // kind 10 lambda.
                val paddingScope = w_2(scope, constraints.a)
                // Kind 9 builds a kind 10 instance, so both must stay in step: kind 10 casts p1 to
                // ComposableLambda and p2 to w_2.
                val inner = DispatchLambda(10, p2, paddingScope)
                // The result of state.c is returned. The inner lambda reaches it through f3.e_2
                // and scope.g.
                return state.c(
                    scope,
                    scope.g(Unit, f3.e_2(-431986394, inner, true)),
                    constraints.a
                )
            }

            10 -> {
                val s1 = p1 as ComposableLambda
                val scope = p2 as w_2
                val changed = arg1 as Int
                val composer = arg0 as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The content lambda gets the w_2 scope built in kind 9 and a changed value of
                    // 0.
                    s1.invoke(scope, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }

            11 -> {
                p1 as kotlin.jvm.functions.Function0<Unit>
                val content = p2 as CardFooterState

                FooterKt.Footer(
                    p1,
                    content,
                    arg0 as Composer,
                    j_2.y(1)
                )
                return Unit
            }

            12 -> {
                val entry = p1 as NavBackStackEntry
                val navController = p2 as z_2
                val changed = arg1 as Int
                val composer = arg0 as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The destination must be an s2.c_2. Its a is called with the navigation
                    // value, the entry and the composer.
                    val destination = entry.destination
                    (destination as s2.c_2).a.invoke(navController, entry, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }

            13 -> {
                p2 as StorePageState
                p1 as Retailer

                StorePageKt.StorePage(
                    p1,
                    p2,
                    arg0 as Composer,
                    j_2.y(1)
                )
                return Unit
            }

            14 -> {
                val gridCells = p1 as t1.d_2
                val arrangement = p2 as q1.h_2
                arg0 as Density
                arg1 as k5.b_2

                // Unbounded width is reported through a_2.a. The steps below run only if that call
                // returns.
                if (k5.b_2.h(arg1.a) == Int.MAX_VALUE) {
                    a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }

                val gridWidth = k5.b_2.h(arg1.a)
                // The spacing comes from arrangement.a(), converted through the Density's L.
                // gridCells.a splits gridWidth into one size per slot.
                val slotSizesSums = gridCells.a(
                    arg0,
                    gridWidth,
                    arg0.L(arrangement.a())
                ).toIntArray()
                // One position per slot. arrangement.c fills this array using the LayoutDirection.Ltr
                // direction.
                val outPositions = IntArray(slotSizesSums.size)
                // arrangement.c places the slots within gridWidth and writes one start position
                // per slot into outPositions.
                arrangement.c(
                    arg0,
                    gridWidth,
                    slotSizesSums,
                    LayoutDirection.Ltr,
                    outPositions
                )
                // The slot sizes and their positions are returned together inside f3_2.
                return f3_2(24, slotSizesSums, outPositions)
            }

            15 -> {
                p2 as kotlin.jvm.functions.Function0<Unit>
                p1 as StoreItemState

                StoreItemKt.StoreItem(p1, p2, arg0 as Composer, j_2.y(1))
                return Unit
            }

            16 -> {
                val `this` = p1 as u1.z_2
                val state = p2 as y_2
                val changed = arg1 as Int
                val composer = arg0 as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The provider is fetched again through b on every composition, so items added
                    // or removed since the last pass are visible.
                    val itemProvider = `this`.b.invoke() as u1.a0_2
                    var index = state.c
                    val key = state.a
                    // the cached index is stale when the item moved; look it up by key
                    if (index >= itemProvider.a() || itemProvider.e(index) != key) {
                        index = itemProvider.d(key)
                        if (index != -1) {
                            state.c = index
                        }
                    }
                    if (index != -1) {
                        // Each branch opens a group with its own key, and the single p(false)
                        // after the if closes whichever group was opened.
                        composer.Y(-1664741271)
                        m.d(itemProvider, `this`.a, index, state.a, composer, 0)
                    } else {
                        composer.Y(-1668376610)
                    }
                    composer.p(false)
                    val stateChanged = composer.h(state)
                    var disposeEffect = composer.L()
                    // r_2(state, 7) is rebuilt only when state changed, and j_2.e then registers
                    // it under the item key.
                    if (stateChanged || disposeEffect === Composer.b) {
                        disposeEffect = r_2(state, 7)
                        composer.j0(disposeEffect)
                    }
                    j_2.e(key, disposeEffect as kotlin.jvm.functions.Function1<Any?, Any?>, composer)
                } else {
                    composer.R()
                }
                return Unit
            }

            17 -> {
                p2 as e0_2
                p1 as u1.z_2
                val scope = arg0 as h2_2
                arg1 as k5.b_2
                // p2.a is called with an f0_2 made from p1 and the scope, plus the constraint
                // value, and its result is returned.
                return p2.a(
                    f0_2(p1, scope),
                    arg1.a
                )
            }

            18 -> {
                val content = p1 as ComposableLambda
                val scope = p2 as u1.x0_2
                val changed = arg1 as Int
                val composer = arg0 as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    content.invoke(scope, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }

            19 -> {
                val opener = p2 as ci.u_2

                p1 as u2.w0_2

                p1.a(
                    opener,
                    arg0 as Composer,
                    j_2.y(1)
                )
                return Unit
            }

            20 -> {
                val scope = p2 as l3_2
                p1 as u2.x0_2

                p1.a(scope, arg0 as Composer, j_2.y(1))
                return Unit
            }

            21 -> {
                val shapes = p1 as n0_2
                val content = p2 as kotlin.jvm.functions.Function2<Composer, Int, Unit>
                val changed = arg1 as Int
                val composer = arg0 as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The shapes and the content lambda are passed to u1_2.b together with
                    // u20.i_2.b.
                    u1_2.b(shapes, null, u20.i_2.b, content, composer, 384, 2)
                } else {
                    composer.R()
                }
                return Unit
            }

            22 -> {
                arg0 as Float
                val composable = p2 as m1.k_2
                val left = p1 as Ref.FloatRef

                // With left = 10 and arg0 = 15, delta is 5. If x1_2.a reports 3 consumed, left
                // becomes 13, and a later call with 15 gives a delta of 2.
                val delta = arg0 - left.element
                val consumed = (composable.b as x1_2).a(delta)
                left.element += consumed
                return Unit
            }

            23 -> {
                val intent = p1 as jc.t_2
                val subscription = p2 as w2_2
                val id = arg0 as Int
                // Here p2 names the imported snapshot.p2 type, not this class's property, so
                // values of that type are skipped. k2_2 and y1_2 values go through t_2.d before
                // their own handling, and any other type is ignored.
                when (arg1) {
                    is x2.k_2 -> (intent.f as z2.b_2).b(arg1)
                    !is p2 -> {
                        when (arg1) {
                            is k2_2 -> {
                                x2.t_2.d(subscription, id, arg1)
                                intent.h(arg1)
                            }

                            is y1_2 -> {
                                x2.t_2.d(subscription, id, arg1)
                                arg1.e()
                            }
                        }
                    }
                }
                return Unit
            }

            24 -> {
                p2 as kotlin.jvm.functions.Function0<Unit>
                p1 as LeafletState

                LeafletKt.Leaflet(p1, p2, arg0 as Composer, j_2.y(1))
                return Unit
            }

            25 -> {
                p2 as kotlin.jvm.functions.Function0<Unit>
                p1 as Offer

                OfferDetailsKt.OfferDetails(p1, p2, arg0 as Composer, j_2.y(1))
                return Unit
            }

            26 -> {
                val selected = p1 as String
                val `this` = p2 as DetailState

                DetailHeaderKt.DetailHeader(
                    selected,
                    `this`,
                    arg0 as Composer,
                    j_2.y(1)
                )
                return Unit
            }

            27 -> {
                p2 as TopBarState
                p1 as kotlin.jvm.functions.Function0<Unit>
                val changed = arg1 as Int
                val composer = arg0 as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val callbackChanged = composer.f(p1)
                    var onNavigate = composer.L()
                    if (callbackChanged || onNavigate === Composer.b) {
                        // DetailsLambda is cached only on p1; the title is read from p2 on every
                        // pass.
                        onNavigate = DetailsLambda(0, p1)
                        composer.j0(onNavigate)
                    }
                    TopAppBarKt.TopAppBar(
                        onNavigate as kotlin.jvm.functions.Function0<Unit>,
                        null, p2.title, null, null, null, composer, 0, 58
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            28 -> {
                val `this` = p1 as String
                val state = p2 as InfoState

                InfoKt.InfoTitle(
                    `this`,
                    state,
                    arg0 as Composer,
                    j_2.y(1)
                )
                return Unit
            }

            else -> {
                // Any kind not matched above ends here, so p1 must be a Retailer and p2 an
                // InfoState.
                p2 as InfoState
                p1 as Retailer
                InfoKt.InfoRetailer(
                    p1,
                    p2,
                    arg0 as Composer,
                    j_2.y(1)
                )
                return Unit
            }
        }
    }
}
