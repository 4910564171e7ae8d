/*
 * Turns one Function3 object into any of sixteen composable bodies. The constructor stores three
 * captured values and an integer kind, and invoke switches on kind. It casts the captures and the
 * call's arguments to the types that case expects, then emits UI through the Composer passed as
 * p2. Kinds 0 to 14 have their own case, and every other kind falls through to the shopping-list
 * rows branch. Most cases gate their drawing on composer.O using bits of the Int in p3 and call
 * composer.R when it returns false, while cases 0, 2, 6 and 8 draw unconditionally. Callback
 * objects are built only when a change check on their inputs returns true or composer.L() returns
 * the empty value, and each new object is passed to j0.
 */
package app.compose

import actions.CallbackLambda
import android.os.Build
import backnavigation.BackPressLambda
import app.callbacks.ReferenceAction
import categories.CategoryOverviewContent
import clicks.CloseClickLambda
import components.Components
import components.ContentDescriptionLambda
import components.DialogControl
import app.address.form.ScreenState
import components.TabLabelLambda
import app.consent.AppInfoViewState
import filters.FilterSelectLambda
import app.folders.FunctionRefAdapter
import inspection.Inspector
import kotlin.jvm.internal.Ref
import lambdas.ClickLambda
import lambdas.MenuItemClickLambda
import listcontent.ShoppingListContentKt
import listcontent.ShoppingListRowsKt
import listoptions.OptionSelectLambda
import app.loyalty.cards.PrideRelState
import menu.MenuOption
import menuitems.MenuItemTextLambda
import app.nativead.LeadformContainer
import app.nativead.VideoCountdownContent
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.loading.LoadState
import app.notifications.BetaSettingsState
import app.notifications.NotificationsViewState
import app.offers.SearchAisleViewState
import app.compose.panels.ActionLambda
import panels.PanelActionLambda
import app.folder4.FolderNavigator
import app.folder4.RelatedFoldersPageState
import app.address.form.SemanticsLambda
import settings.ChangeEmailAction
import settings.SettingToggleLambda
import sheets.SheetLayoutState
import sheets.TabSemanticsLambda
import app.shoppinglist.AddProductOrOfferToListState
import shoppinglists.ShoppingListScreens
import tabs.TabClickLambda
import theme.AppTextStyles
import theme.AppTheme
import ui.CommonUi
import ui.Lists
import app.login.WebViewState
import widgets.BetaIntroKt
import widgets.CloseIconKt
import widgets.DigitalFoldersToggleKt
import widgets.ScrollingListKt
import widgets.SwitchSettingKt
import x2.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

/**
 * Dispatches the lambda body selected by [kind]. Each case is the body
 * of one lambda.
 */
@Suppress("UNCHECKED_CAST", "KotlinConstantConditions", "ktlint")
class ComposeLambdaDispatcher(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int,
) : Function3 {

    /**
     * Secondary constructor that takes the captures in a different order, with the Map first, and
     * always produces kind 12. The a3_2 goes to arg1, the Function1 to arg2 and the Map to arg3,
     * which is the order the casts in case 12 expect.
     */
    constructor(arg3: Map<*, *>, arg1: x2.a3_2, arg2: Function1<*, *>) : this(arg1, arg2, arg3, 12)

    /**
     * p2 is cast to Composer in every case. p1 is read only where a case needs an Inspector,
     * PaddingValues or DialogControl, and p3 only in cases that gate on O. Passing arguments of
     * other types makes the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // These three values are read for every kind even though each is used only by some cases.
        // rectangleShape is used by cases 12 and 13, start by cases 4, 5 and 13, and empty is
        // compared against the value composer.L() returns before a callback is built.
        val rectangleShape: s3.h1_2 = s3.l0_2.b
        val start: Alignment.Horizontal = Alignment.n
        val empty: x2.z0_2 = Composer.b
        // Each kind assumes fixed types for arg1 to arg3. A mismatch between the constructor call
        // and the case is only detected here, as a ClassCastException from the first failing cast.
        when (kind) {
            // Related folders page. It builds a single tab whose content lambda captures the
            // section, the Inspector from p1, the Map and the navigator, then hands FolderPager
            // the folders, the title, that tab and seven callbacks built over the navigator.
            0 -> {
                val section = arg1 as RelatedFoldersPageState
                val navigator = arg2 as FolderNavigator
                val screen = arg3 as Map<*, *>
                val inspector = p1 as Inspector
                val composer = p2 as Composer
                val folders = section.folders
                val modifier = q1.s2_2.d(Modifier.Companion, 1.0f)
                val tabs = listOf(
                    ContentTab(
                        0,
                        f3.f_2.e(1543546726, RelatedFoldersTabLambda(0, section, inspector, screen, navigator), composer),
                    ),
                )
                val title = section.title
                // Each of the seven callbacks below follows the same rule. It is rebuilt and
                // passed to j0 only when composer.h(navigator) returns true or composer.L()
                // returned the empty value; otherwise the object L returned is used as is.
                val selectChanged = composer.h(navigator)
                var onSelect = composer.L()
                if (selectChanged || onSelect === empty) {
                    onSelect = ActionLambda(navigator, 9)
                    composer.j0(onSelect)
                }
                val moveChanged = composer.h(navigator)
                var onMove = composer.L()
                if (moveChanged || onMove === empty) {
                    onMove = FunctionRefAdapter(navigator, 3)
                    composer.j0(onMove)
                }
                val openChanged = composer.h(navigator)
                var onOpen = composer.L()
                if (openChanged || onOpen === empty) {
                    onOpen = ActionLambda(navigator, 10)
                    composer.j0(onOpen)
                }
                val pageChanged = composer.h(navigator)
                var onPageChange = composer.L()
                if (pageChanged || onPageChange === empty) {
                    onPageChange = FunctionRefAdapter(navigator, 4)
                    composer.j0(onPageChange)
                }
                val shareChanged = composer.h(navigator)
                var onShare = composer.L()
                if (shareChanged || onShare === empty) {
                    onShare = ActionLambda(navigator, 11)
                    composer.j0(onShare)
                }
                val itemContentChanged = composer.h(navigator)
                var itemContent = composer.L()
                if (itemContentChanged || itemContent === empty) {
                    itemContent = NavigatorItemLambda(navigator)
                    composer.j0(itemContent)
                }
                val closeChanged = composer.h(navigator)
                var onClose = composer.L()
                if (closeChanged || onClose === empty) {
                    onClose = PanelActionLambda(navigator, 6)
                    composer.j0(onClose)
                }
                // The casts fix each callback's arity: onSelect, onOpen and onShare as Function1,
                // onMove and onPageChange as Function2, itemContent as Function3 and onClose as
                // Function0. Nulls and 0.0f fill the remaining slots.
                FolderPagerKt.FolderPager(
                    folders, modifier, title, tabs, null, null, 0.0f,
                    onSelect as Function1<*, *>, onMove as Function2<*, *, *>, null, null, null,
                    onOpen as Function1<*, *>, onPageChange as Function2<*, *, *>, onShare as Function1<*, *>,
                    itemContent as Function3, onClose as Function0<*>, composer, 48, 0, 3696,
                )
            }

            // Leadform sheet. It draws container.Content inside one layout node and passes it the
            // page value read from pageState.f() on this run.
            1 -> {
                val container = arg1 as LeadformContainer
                val pageState = arg2 as x2.a3_2
                val sheetState = arg3 as SheetLayoutState
                val composer = p2 as Composer
                val changed = p3 as Int
                // The second argument to O is false only when the bits 0x11 of changed equal
                // exactly 16. For example, changed = 16 gives false and changed = 17 gives true.
                // When O returns false, the else branch calls R and nothing is drawn.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.Companion
                    // SDK_INT > 29 means API 30 and later take the q1.e_2.D branch. API 29 and
                    // below use q1.e_2.y instead, with 48f as its fourth value and 7 as the last
                    // argument.
                    val modifier = if (Build.VERSION.SDK_INT > 29) {
                        q1.e_2.D(companion, m4.l2_2.a, q1.w1_2(3))
                    } else {
                        q1.e_2.y(companion, 0.0f, 0.0f, 0.0f, 48f, 7)
                    }
                    val measurePolicy = q1.r_2.d(Alignment.b, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val nodeFactory = l4.i_2.b
                    // c0 is followed by exactly one of k(nodeFactory), when composer.S is true, or
                    // m0(), otherwise. The x2.j_2.v calls then pass measurePolicy, localMap and
                    // materialized, each with its matching l4.i_2 field. This node is closed by
                    // p(true) at the end of the branch.
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    val setCompositeKeyHash = l4.i_2.g
                    // i8.d_2.v runs only when S is true or L() differs from compositeKeyHash, so
                    // an equal hash on a later run skips the call.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        i8.d_2.v(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    val currentPage = pageState.f()
                    val contentModifier = k1.o_2.o(q1.s2_2.d(companion, 1.0f), k1.o_2.l(composer))
                    val containerChanged = composer.h(container)
                    var onPositioned = composer.L()
                    if (containerChanged || onPositioned === empty) {
                        // ReferenceAction kind 4 captures sheetState, container and pageState. It
                        // is attached to contentModifier through j4.h0_2.n before Content is
                        // called.
                        onPositioned = ReferenceAction(sheetState, container, pageState, 4)
                        composer.j0(onPositioned)
                    }
                    container.Content(j4.h0_2.n(contentModifier, onPositioned as Function1<*, *>), composer, currentPage, 0)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            // Countdown label, drawn without the O/R gate that most cases use. The remaining state
            // is read on each invocation, so the text follows its current value.
            2 -> {
                val countdown = arg1 as VideoCountdownContent
                val modifier = arg2 as Modifier
                val remaining = arg3 as x2.k3_2
                // The state value is cast to String. Here p2 is cast to Composer rather than Composer,
                // and p3 is ignored.
                countdown.Countdown(modifier, remaining.getValue() as String, p2 as Composer, 0)
            }

            3 -> {
                val selectedAisle = arg1 as String
                val tab = arg2 as SearchAisleViewState
                val onToggle = arg3 as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // The selected aisle is label 0 and the retailers follow it. Example:
                    // selectedAisle "All" with retailers ["B", "C"] makes labels ["All", "B",
                    // "C"]. A filter label of "C" gives index 2, while a label not in the list
                    // gives -1, which becomes 0.
                    val labels = listOf(selectedAisle) + tab.retailers
                    val indexOf = labels.indexOf(tab.selectedFilterLabel)
                    val selectedIndex = if (indexOf < 0) 0 else indexOf
                    // onSelect wraps onToggle in FilterSelectLambda kind 5. It is rebuilt only
                    // when composer.f(onToggle) is true or L returned the empty value.
                    val onToggleChanged = composer.f(onToggle)
                    var onSelect = composer.L()
                    if (onToggleChanged || onSelect === empty) {
                        onSelect = FilterSelectLambda(onToggle, 5)
                        composer.j0(onSelect)
                    }
                    Components.FilterChips(selectedIndex, 0, 1, labels, onSelect as Function1<*, *>, null, composer)
                } else {
                    composer.R()
                }
            }

            // App info screen. It draws a column padded by the PaddingValues from p1, holding the
            // app_info title and a ScrollingList whose content is ReferenceAction kind 9 over
            // appInfo, handler and targetRef.
            4 -> {
                val appInfo = arg1 as AppInfoViewState
                val handler = arg2 as m4.t1_2
                val targetRef = arg3 as Ref.ObjectRef<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 6 of changed are clear, a 4 or a 2 is added depending on
                // composer.f(paddingValues). Example: changed = 0 with f true becomes 4, and (4
                // and 0x13) = 0 is not 18, so O gets true. Changed = 18 already has bit 2 set,
                // keeps its value, and gives (18 and 0x13) = 18, so O gets false.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(paddingValues)) 4 else 2
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val companion = Modifier.Companion
                    val fillModifier = q1.s2_2.d(companion, 1.0f)
                    val top = paddingValues.d()
                    val bottom = paddingValues.a()
                    val padding = 16f
                    // Horizontal padding is a fixed 16f on both sides. The two middle arguments
                    // come from paddingValues.d() and paddingValues.a().
                    val modifier = q1.e_2.x(fillModifier, padding, top, padding, bottom)
                    val measurePolicy = q1.x_2.a(Arrangement.c, start, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    // Unlike case 1, the hash step goes through x2.j_2.q with l4.i_2.g, followed
                    // by x2.j_2.t with l4.i_2.h. Cases 5 and 12 and the outer node of case 13 use
                    // this same sequence.
                    x2.j_2.q(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    CommonUi.ScreenTitle(R.string.app_info, null, composer, 0)
                    // This ReferenceAction is created on every run of the case and is not passed
                    // through j0.
                    ScrollingListKt.ScrollingList(
                        q1.s2_2.e(companion, 1.0f), null, null, null, null, null, false, null,
                        ReferenceAction(appInfo, handler, targetRef, 9), composer, 6, 510,
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            // Beta settings screen. It draws a padded column with the beta intro and, only when
            // the beta flag allows it, a digital-folders toggle.
            5 -> {
                val content = arg1 as Function0<*>
                val betaSettings = arg2 as BetaSettingsState
                val onToggleSetting = arg3 as Function2<*, *, *>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(paddingValues)) 4 else 2
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val companion = Modifier.Companion
                    val fillModifier = q1.s2_2.d(companion, 1.0f)
                    val top = paddingValues.d()
                    val bottom = paddingValues.a()
                    val padding = 16f
                    // Uses the same 16f horizontal padding as case 4. It wraps the result in
                    // k1.o_2.o with k1.o_2.l(composer), as case 1 does for its content modifier.
                    val modifier = k1.o_2.o(q1.e_2.x(fillModifier, padding, top, padding, bottom), k1.o_2.l(composer))
                    val measurePolicy = q1.x_2.a(Arrangement.c, start, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    x2.j_2.q(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    // q1.e_2.e is called with size 16f before BetaIntro and with 40f after it.
                    q1.e_2.e(q1.s2_2.f(companion, padding), composer)
                    BetaIntroKt.BetaIntro(content, composer, 0)
                    q1.e_2.e(q1.s2_2.f(companion, 40f), composer)
                    // The toggle appears only when digitalNativeFoldersEnabled is true, and its
                    // checked value is digitalNativeFoldersSelected. Both branches call Y with
                    // their own key, and the single p(false) after them pairs with whichever Y
                    // ran.
                    if (betaSettings.digitalNativeFoldersEnabled) {
                        composer.Y(1323032376)
                        val selected = betaSettings.digitalNativeFoldersSelected
                        val onToggleChanged = composer.f(onToggleSetting)
                        var onCheckedChange = composer.L()
                        if (onToggleChanged || onCheckedChange === empty) {
                            // onToggleSetting is a Function2, but DigitalFoldersToggle receives a
                            // Function1, so it is wrapped in SettingToggleLambda kind 0 instead of
                            // being passed directly.
                            onCheckedChange = SettingToggleLambda(0, onToggleSetting)
                            composer.j0(onCheckedChange)
                        }
                        DigitalFoldersToggleKt.DigitalFoldersToggle(selected, onCheckedChange as Function1<*, *>, composer, 0)
                    } else {
                        composer.Y(-1938460170)
                    }
                    composer.p(false)
                    // p(false) ends the Y group, and p(true) then pairs with the c0 above. Every
                    // c0 in this method is matched by a later p(true), and every Y by a p(false),
                    // so add or remove them only in pairs.
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            // Newsletter settings section, drawn without the O gate. The switch's checked value is
            // pushNotificationsEnabled, and the email text and the change-email link below depend
            // on that same flag.
            6 -> {
                val notifications = arg1 as NotificationsViewState
                val screen = arg2 as Function1<*, *>
                val value = arg3 as Function0<*>
                val dialogControl = p1 as DialogControl
                val composer = p2 as Composer
                val newsletterEnabled = notifications.pushNotificationsEnabled
                // The callback is rebuilt if any of the four checks is true. Boolean `or` does not
                // short-circuit, so all four checks run on every invocation.
                val inputsChanged = composer.h(dialogControl) or composer.f(notifications) or
                    composer.f(screen) or composer.f(value)
                var onCheckedChange = composer.L()
                if (inputsChanged || onCheckedChange === empty) {
                    onCheckedChange = CallbackLambda(4, value, dialogControl, notifications, screen)
                    composer.j0(onCheckedChange)
                }
                SwitchSettingKt.SwitchSetting(
                    R.string.newsletter, R.string.newsletter_description, newsletterEnabled,
                    onCheckedChange as Function1<*, *>, composer, 0,
                )
                val companion = Modifier.Companion
                val spacing = 8f
                q1.e_2.e(q1.s2_2.f(companion, spacing), composer)
                // When knownEmail is null, the fill_in_email resource string obtained through
                // gk.vb.e is shown instead of an address. Each branch calls Y with its own key
                // before the shared p(false).
                var email = notifications.knownEmail
                if (email == null) {
                    composer.Y(261047214)
                    email = gk.vb.e(composer, R.string.fill_in_email)
                } else {
                    composer.Y(261046470)
                }
                composer.p(false)
                // The third argument is pushNotificationsEnabled, the same flag that decides
                // whether the link below is drawn.
                CommonUi.BodyText(email, null, notifications.pushNotificationsEnabled, composer, 0, 2)
                if (notifications.pushNotificationsEnabled) {
                    composer.Y(-497285483)
                    // The link modifier aligns with Alignment.p through q1.x0_2 and is padded with
                    // the same 8f spacing used above.
                    val modifier = q1.e_2.u(q1.x0_2(Alignment.p), spacing)
                    // Only three inputs are checked here, because ChangeEmailAction captures
                    // dialogControl, notifications and screen but not value.
                    val changeEmailChanged = composer.h(dialogControl) or composer.f(notifications) or composer.f(screen)
                    var onChangeEmail = composer.L()
                    if (changeEmailChanged || onChangeEmail === empty) {
                        onChangeEmail = ChangeEmailAction(dialogControl, notifications, screen)
                        composer.j0(onChangeEmail)
                    }
                    CommonUi.LinkButton(
                        R.string.newsletter_change_email, modifier, null, false, 0L, false,
                        onChangeEmail as Function0<*>, composer, 0, 252,
                    )
                } else {
                    composer.Y(-501820442)
                }
                composer.p(false)
            }

            // Shopping list content, gated by O. The three captures are passed straight through to
            // ShoppingListContent with 64 as the last argument.
            7 -> {
                val onOffer = arg1 as Function1<*, *>
                val update = arg2 as AddProductOrOfferToListState
                val nav = arg3 as ScreenState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    ShoppingListContentKt.ShoppingListContent(onOffer, update, nav, composer, 64)
                } else {
                    composer.R()
                }
            }

            // Options dialog, drawn without the O gate. p1 supplies the DialogControl that
            // OptionSelectLambda kind 15 captures together with onOptionSelected.
            8 -> {
                val modifier = arg1 as Modifier
                val options = arg2 as Collection<*>
                val onOptionSelected = arg3 as Function1<*, *>
                val dialogControl = p1 as DialogControl
                val composer = p2 as Composer
                val inputsChanged = composer.h(dialogControl) or composer.f(onOptionSelected)
                var onSelect = composer.L()
                if (inputsChanged || onSelect === empty) {
                    onSelect = OptionSelectLambda(15, dialogControl, onOptionSelected)
                    composer.j0(onSelect)
                }
                Components.OptionsDialog(modifier, R.string.list_details_options, options, onSelect as Function1<*, *>, composer, 0)
            }

            // Loyalty cards header, drawn only when features.prideRelEnabled is true. onShowAll is
            // passed directly, while onAdd is wrapped in ClickLambda kind 29, which is rebuilt
            // when composer.f(onAdd) is true.
            9 -> {
                val loyaltyState = arg1 as PrideRelState
                val onShowAll = arg2 as Function0<*>
                val onAdd = arg3 as Function0<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    if (loyaltyState.features.prideRelEnabled) {
                        composer.Y(356131515)
                        val title = gk.vb.e(composer, R.string.loyalty_cards_title)
                        val modifier = q1.e_2.y(Modifier.Companion, 0.0f, 8f, 0.0f, 0.0f, 13)
                        val onAddChanged = composer.f(onAdd)
                        var onAction = composer.L()
                        if (onAddChanged || onAction === empty) {
                            onAction = ClickLambda(29, onAdd)
                            composer.j0(onAction)
                        }
                        Components.SectionHeader(title, modifier, onShowAll, onAction as Function0<*>, composer, 48)
                    } else {
                        composer.Y(351548537)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
            }

            // Web view screen. It registers a back handler, creates the view through n5.p_2.b with
            // a factory lambda, and draws a loading indicator while the loading state is true.
            10 -> {
                val onBack = arg1 as Function0<*>
                val title = arg2 as Function1<*, *>
                val webViewState = arg3 as WebViewState
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(paddingValues)) 4 else 2
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // A fresh ObjectRef is made on each run of this case. BackPressLambda and the
                    // factory share it, so both see the same reference within one run.
                    val webViewRef = Ref.ObjectRef<Any?>()
                    var loading = composer.L()
                    // There is no change check here. A new state starting at true is made only
                    // when L returns the empty value.
                    if (loading === empty) {
                        loading = androidx.compose.runtime.d_2.j(true)
                        composer.j0(loading)
                    }
                    val loadingState = loading as x2.e1_2
                    // gk.ae_2.a receives false as its first argument and the back lambda built
                    // over webViewRef and onBack.
                    gk.ae_2.a(false, BackPressLambda(webViewRef, onBack, 1), composer, 0, 1)
                    // The factory is built on every run and receives loadingState along with
                    // webViewRef, title and webViewState.
                    val factory = CallbackLambda(13, webViewRef, title, webViewState, loadingState)
                    val companion = Modifier.Companion
                    n5.p_2.b(factory, q1.s2_2.d(q1.e_2.t(companion, paddingValues), 1.0f), null, composer, 0, 4)
                    // While the state's value is true, a LoadingIndicator is drawn using the same
                    // paddingValues plus 24f as the second value to q1.e_2.y. The two branches use
                    // different Y keys and share one p(false).
                    if (loadingState.getValue() as Boolean) {
                        composer.Y(-74849435)
                        CommonUi.LoadingIndicator(
                            q1.e_2.y(q1.e_2.t(companion, paddingValues), 0.0f, 24f, 0.0f, 0.0f, 13),
                            composer, 0, 0,
                        )
                    } else {
                        composer.Y(-78065375)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
            }

            // Dropdown menu items, one per element of options, gated by O.
            11 -> {
                val options = arg1 as Collection<*>
                val onSelect = arg2 as Function1<*, *>
                val expanded = arg3 as x2.e1_2
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // Items are emitted in iteration order. An empty collection draws nothing, and
                    // any element that is not a MenuOption throws ClassCastException.
                    for (element in options) {
                        val option = element as MenuOption
                        val companion = Modifier.Companion
                        var semantics = composer.L()
                        // The semantics lambda captures nothing, so it is built only when L
                        // returns the empty value.
                        if (semantics === empty) {
                            semantics = SemanticsLambda(23)
                            composer.j0(semantics)
                        }
                        val modifier = t4.u_2.b(companion, false, semantics as Function1<*, *>)
                        val text = f3.f_2.e(-1458239607, MenuItemTextLambda(option, 15), composer)
                        // onClick is MenuItemClickLambda kind 27 over onSelect, the option and
                        // expanded. It is rebuilt when the onSelect or option check is true.
                        val inputsChanged = composer.f(onSelect) or composer.h(option)
                        var onClick = composer.L()
                        if (inputsChanged || onClick === empty) {
                            onClick = MenuItemClickLambda(onSelect, option, expanded, 27)
                            composer.j0(onClick)
                        }
                        u2.m.b(text, onClick as Function0<*>, modifier, false, null, null, composer, 6)
                    }
                } else {
                    composer.R()
                }
            }

            // Tab row with one tab per Map entry, drawn on the card background with the shape
            // value held in rectangleShape.
            12 -> {
                // The casts follow the secondary constructor's order. The Map in arg3 supplies the
                // tabs, arg1 holds the selected tab state and arg2 the screen callback.
                val title = arg3 as Map<*, *>
                val selectedTab = arg1 as x2.a3_2
                val screen = arg2 as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = k1.o_2.g(
                        q1.s2_2.e(Modifier.Companion, 1.0f),
                        AppTheme.current(composer).colors.cardBackground,
                        rectangleShape,
                    )
                    val measurePolicy = q1.l2_2.a(Arrangement.d, Alignment.k, composer, 6)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    x2.j_2.q(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    composer.Y(1318466181)
                    // index is the entry's position in title.entries iteration order, and the same
                    // index goes to the semantics, click and label lambdas. With three entries,
                    // the tabs get indices 0, 1 and 2.
                    title.entries.forEachIndexed { index, entry ->
                        if (!(1.0f > 0.0)) {
                            r1.a_2.a("invalid weight; must be greater than zero")
                        }
                        val weight = q1.n1_2(1.0f, true)
                        // composer.d(index) is part of the change check, so a tab's lambdas are
                        // also rebuilt when its index changes.
                        val semanticsChanged = composer.f(selectedTab) or composer.d(index)
                        var semantics = composer.L()
                        if (semanticsChanged || semantics === empty) {
                            semantics = TabSemanticsLambda(selectedTab, index, 3)
                            composer.j0(semantics)
                        }
                        val tabModifier = t4.u_2.b(weight, false, semantics as Function1<*, *>)
                        val colors = u2.x3_2.r(s3.y_2.f, composer, 6)
                        val shape = y1.g_2.c(8f)
                        val clickChanged = composer.f(screen) or composer.h(entry) or
                            composer.f(selectedTab) or composer.d(index)
                        var onClick = composer.L()
                        if (clickChanged || onClick === empty) {
                            // TabClickLambda gets the screen callback, the entry, the selected tab
                            // state and the index. The label lambda below gets the same state,
                            // index and entry.
                            onClick = TabClickLambda(screen, entry, selectedTab, index)
                            composer.j0(onClick)
                        }
                        u2.x3_2.c(
                            onClick as Function0<*>, tabModifier, false, shape, colors, null, null,
                            f3.f_2.e(-526236786, TabLabelLambda(selectedTab, index, entry), composer),
                            composer, 100663296, 228,
                        )
                    }
                    // p(false) closes the Y(1318466181) opened before the loop, and p(true) closes
                    // the row node.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            // Data notice card. It holds a row with a weighted text and a clickable close icon,
            // followed by the message text, inside a padded column.
            13 -> {
                val message = arg1 as w4.i_2
                val accessibilityLabel = arg2 as String
                val onClose = arg3 as Function0<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.Companion
                    val cardModifier = k1.o_2.g(
                        q1.s2_2.e(companion, 1.0f),
                        AppTheme.current(composer).colors.cardBackground,
                        rectangleShape,
                    )
                    val padding = 16f
                    // Uses the same card background color and shape as case 12, then 16f padding
                    // through q1.e_2.u.
                    val columnModifier = q1.e_2.u(cardModifier, padding)
                    val columnPolicy = q1.x_2.a(Arrangement.c, start, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(columnModifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.v(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = l4.i_2.e
                    x2.j_2.v(localMap, setLocalMap, composer)
                    val setCompositeKeyHash = l4.i_2.g
                    x2.j_2.q(composer, compositeKeyHash, setCompositeKeyHash)
                    val initialize = l4.i_2.h
                    x2.j_2.t(composer, initialize)
                    val setModifier = l4.i_2.d
                    x2.j_2.v(materialized, setModifier, composer)
                    val rowModifier = q1.s2_2.e(companion, 1.0f)
                    val verticalAlignment = Alignment.k
                    // The inner row reuses nodeFactory and the l4.i_2 setters held in locals
                    // above. Its hash step goes through i8.d_2.w instead of the q/t pair.
                    val rowPolicy = q1.l2_2.a(Arrangement.f, verticalAlignment, composer, 6)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowMaterialized = l3.a_2.c(rowModifier, composer)
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(rowPolicy, setMeasurePolicy, composer)
                    x2.j_2.v(rowLocalMap, setLocalMap, composer)
                    i8.d_2.w(rowKeyHash, composer, setCompositeKeyHash, composer, initialize)
                    x2.j_2.v(rowMaterialized, setModifier, composer)
                    val closeDescription = gk.vb.e(composer, R.string.close_button)
                    // accessibilityLabel is lowercased before it is formatted into keep_your_data.
                    // For example, "Coupons" becomes "coupons".
                    val formatArgs = arrayOf<Any?>(accessibilityLabel.lowercase())
                    val keepDataText = gk.vb.d(R.string.keep_your_data, formatArgs, composer)
                    val style = AppTextStyles.body
                    val textColor = AppTheme.current(composer).textColors.primary
                    // Same literal-weight rule as case 12: the guard and q1.n1_2 both use 1.0f and
                    // must change together.
                    if (!(1.0f > 0.0)) {
                        r1.a_2.a("invalid weight; must be greater than zero")
                    }
                    u2.w6_2.d(
                        keepDataText, q1.n1_2(1.0f, true), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        style, composer, 0, 0, 131064,
                    )
                    val closeIcon = CloseIconKt.closeIcon()
                    val iconTint = AppTheme.current(composer).textColors.primary
                    // The icon gets size 18f, applied after q1.c3_2 with the row's vertical
                    // alignment.
                    val iconModifier = q1.s2_2.o(q1.c3_2(verticalAlignment), 18f)
                    val onCloseChanged = composer.f(onClose)
                    var onCloseClick = composer.L()
                    if (onCloseChanged || onCloseClick === empty) {
                        onCloseClick = CloseClickLambda(26, onClose)
                        composer.j0(onCloseClick)
                    }
                    val clickableModifier = k1.a0_2.c(iconModifier, false, null, null, onCloseClick as Function0<*>, 15)
                    // closeDescription is read from resources on each run, and the description
                    // lambda is rebuilt when composer.f of it is true.
                    val descriptionChanged = composer.f(closeDescription)
                    var describe = composer.L()
                    if (descriptionChanged || describe === empty) {
                        describe = ContentDescriptionLambda(closeDescription, 6)
                        composer.j0(describe)
                    }
                    u2.n1_2.b(
                        closeIcon, null, t4.u_2.b(clickableModifier, false, describe as Function1<*, *>),
                        iconTint, composer, 48, 0,
                    )
                    // This p(true) closes the row. The q1.e_2.e call and the message text that
                    // follow belong to the outer column, which the final p(true) closes.
                    composer.p(true)
                    q1.e_2.e(q1.s2_2.f(companion, padding), composer)
                    u2.w6_2.e(
                        message, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 524286,
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            // Category overview list inside the PaddingValues from p1. The padding bits are
            // widened the same way as in cases 4, 5 and 10.
            14 -> {
                val state = arg1 as LoadState
                val onRetry = arg2 as Function0<*>
                val title = arg3 as Function1<*, *>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(paddingValues)) 4 else 2
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = m4.d2_2.j(q1.e_2.t(Modifier.Companion, paddingValues), "category_overview_screen")
                    val contentPadding = q1.e_2.b(16f, 0.0f, 2)
                    // content captures state, onRetry and title and is rebuilt when any of the
                    // three checks is true. All three checks are evaluated on every run.
                    val inputsChanged = composer.h(state) or composer.f(onRetry) or composer.f(title)
                    var content = composer.L()
                    if (inputsChanged || content === empty) {
                        content = CategoryOverviewContent(state, onRetry, title)
                        composer.j0(content)
                    }
                    Lists.AppLazyColumn(modifier, contentPadding, null, content as Function1<*, *>, composer, 48, 4)
                } else {
                    composer.R()
                }
            }

            else -> {
                // Every kind other than 0 to 14 ends up here, including out-of-range values. arg1
                // must then be a ShoppingListScreens, or the cast throws.
                val items = arg1 as ShoppingListScreens
                val onClick = arg2 as Function2<*, *, *>
                val onPress = arg3 as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    ShoppingListRowsKt.ShoppingListRows(items.lists, onClick, onPress, composer, 0)
                } else {
                    composer.R()
                }
            }
        }
        // Every branch returns Unit. The Any return type of Function3 carries no other result.
        return Unit
    }
}
