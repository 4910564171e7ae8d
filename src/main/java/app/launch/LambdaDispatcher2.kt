/*
 * Implements a single two-argument function object whose invoke runs one of thirty branches,
 * picked by an integer selector fixed at construction. The two captured values, firstArg and
 * secondArg, are cast to whatever types the chosen branch needs. The two call-time arguments
 * usually carry a Composer and an Int of flags. Many branches hand these straight to a composable
 * screen. Others check the low flag bits before drawing a top bar, list or button, and otherwise
 * call R on the composer. Branches 19, 21 and 24 instead work on text-selection data or float
 * references, and invoke returns Unit whenever it completes.
 */
package app.launch

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.ui.platform.LocalContext
import app.action.LambdaDispatch
import app.ads.compose.showAisleList
import app.ads.compose.showCategories
import app.callbacks.ReferenceAction
import app.category.ui.CategoryRoute
import app.category.ui.DerivedValueProvider
import app.category.ui.FolderListScreen
import app.category.ui.OfferListScreen
import app.checkout.Enabled
import app.checkout.FolderViewModel
import app.checkout.HomeViewState
import app.checkout.Navigation2
import app.compose.folderDetails
import app.compose.icon.IconSpec
import app.compose.icon.IconState
import app.compose.infoLabel
import app.compose.state.StateHost
import app.consent.AppInfoViewState
import app.dates.DateRangeFormatter
import app.dates.LabelText
import app.device.ResourceStrings
import app.dnr.DnrOverviewViewModel
import app.dnr.DnrProductIndexViewModel
import app.dnr.ui.FeedProviderScreen
import app.dnr.ui.offerDetailScreen
import app.folder2.OfferSearch
import app.folder2.ReferenceCallback
import app.folder4.FolderDetailViewModel
import app.folder4.FolderDetailsViewData
import app.folder4.OfferSearchViewModel
import app.folder5.AisleData
import app.folder5.AllAisles
import app.folders.FunctionRefAdapter
import app.home.GiveAwayButton
import app.home.HomeScreen
import app.home.InactiveGiveAwayButton
import app.layout.anim.AnimationHost
import app.layout.anim.AnimationState
import app.listdetails.ShoppingListOverviewScreen
import app.motion.FlowValue
import app.notifications.NotificationSettings
import app.notifications.ViewData
import app.offers.AisleSearchViewModel
import app.offers.CategoryFoldersViewModel
import app.offers.CategoryOffersViewModel
import app.offers.EmptyNewSearchData
import app.offers.SearchAisleViewState
import app.offers.SearchAllFoldersViewState
import app.offers.SearchCategoryViewState
import app.scaffold.AboutContent
import app.sharing.SharingViewModel
import app.shoppinglist.AddProductToListViewModel
import app.shoppinglist.ShoppingListsViewModel
import app.ui.IconView
import app.ui.PainterHolder
import app.ui.theme.ThemeState
import app.ui2.AddToListScreen
import app.ui2.SimpleScreenContent
import app.util2.GreenfieldSettingsScreens
import app.util2.StringResolver
import kotlin.jvm.internal.Ref
import kotlinx.datetime.Clock
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.data.greenfield.Offer
import nl.alroren.feature.priderel.BarcodeWidgetConfigurationActivity
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.scaffold.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/**
 * Shared body for several two-argument lambdas; [selector] picks which one runs.
 */
class LambdaDispatcher2(
    @JvmField val selector: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the primary constructor, so the selector is taken from the
     * fourth parameter and the two captured values keep their positions.
     */
    constructor(firstArg: Any?, secondArg: Any?, unusedFlags: Int, selector: Int) :
            this(selector, firstArg, secondArg)

    /**
     * The Function0 passed first becomes secondArg and the next value becomes firstArg, which fits
     * branches such as 0, 15, 17 and 23 that read secondArg as a Function0.
     */
    constructor(secondArg: Function0<*>, firstArg: Any?, selector: Int) :
            this(selector, firstArg, secondArg)

    // Always selects the sharing screen body, whatever the last argument is.
    constructor(secondArg: Function0<*>, firstArg: SharingViewModel, unusedSelector: Int) :
            this(29, firstArg, secondArg)

    /**
     * Each cast below throws ClassCastException if the captured or call-time values do not match
     * the chosen branch, so a selector must always be paired with values of the types its branch
     * expects.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Read once per call and compared by identity with values returned from L in branches 5
        // and 12. A match, or a true change check, makes the branch build a new object and pass it
        // to j0.
        val slot = Composer.b
        // Any selector outside 0 to 28, including the 29 set by the sharing constructor, falls
        // through to the else branch.
        when (selector) {
            0 -> {
                // Pass-through branches like this one forward both captured values and the
                // Composer, never read arg2, and always end with x2.j_2.y(1).
                ForcedUpdateView(
                    firstArg as com.google.android.play.core.appupdate.a_2,
                    secondArg as Function0<Unit>,
                    arg1 as Composer,
                    x2.j_2.y(1)
                )
            }

            1 -> {
                folderDetails(
                    firstArg as FolderDetailsViewData, secondArg as FolderDetailViewModel,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            2 -> {
                // firstArg may be null here because it is cast to a nullable Modifier.
                infoLabel(
                    firstArg as Modifier?,
                    secondArg as LabelText, arg1 as Composer,
                    x2.j_2.y(1)
                )
            }

            3 -> {
                val vm3 = firstArg as EmptyNewSearchData
                val onDismiss = secondArg as Function1<*, Unit>
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val composer2 = composer as Composer
                // The call gets flags and 1 plus whether the low two bits differ from 2. For
                // example, flags 2 gives (0, false), flags 3 gives (1, true) and flags 0 gives (0,
                // true). Only a true result draws the category list; otherwise R is called.
                val shouldExecute = composer2.O(flags and 1, flags and 3 != 2)
                if (shouldExecute) {
                    showCategories(vm3.categories, onDismiss, composer2, 0)
                } else {
                    composer2.R()
                }
            }

            4 -> {
                // A null firstArg is accepted because of the String? cast, unlike branch 25, whose
                // plain String cast throws on null.
                OfferSearch(
                    firstArg as String?, secondArg as OfferSearchViewModel,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            5 -> {
                val aisleVm = firstArg as AisleSearchViewModel
                // The holder's value is read at draw time and cast to SearchAisleViewState?, so a
                // null value takes the empty path below.
                val searchStateHolder = secondArg as x2.e1_2<*>
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val composer2 = composer as Composer
                val shouldExecute = composer2.O(flags and 1, flags and 3 != 2)
                if (shouldExecute) {
                    // Both paths open a group with Y, one with each key, and both are closed by
                    // the single p(false) after the if.
                    val currentState = searchStateHolder.value as SearchAisleViewState?
                    if (currentState != null) {
                        composer2.Y(-433127383)
                        // The same pattern repeats for six callbacks. Each one is rebuilt from
                        // aisleVm when h reports a change or L returns the slot object; otherwise
                        // the object from L is reused.
                        val infoChanged = composer2.h(aisleVm)
                        var btnOffer = composer2.L()
                        if (infoChanged || btnOffer === slot) {
                            // The selector numbers given to ReferenceAction, ReferenceCallback and
                            // FunctionRefAdapter choose their behaviour, so changing a number
                            // changes which view-model action the button fires.
                            btnOffer = ReferenceAction(aisleVm, 24)
                            composer2.j0(btnOffer)
                        }
                        val onInfoClick = btnOffer as Function0<Unit>

                        val shareChanged = composer2.h(aisleVm)
                        var shareCallback = composer2.L()
                        if (shareChanged || shareCallback === slot) {
                            shareCallback = ReferenceCallback(aisleVm, 3)
                            composer2.j0(shareCallback)
                        }
                        val onShareClick = shareCallback as Function1<*, *>

                        val filterChanged = composer2.h(aisleVm)
                        var filterCallback = composer2.L()
                        if (filterChanged || filterCallback === slot) {
                            filterCallback = ReferenceCallback(aisleVm, 4)
                            composer2.j0(filterCallback)
                        }
                        val onFilterClick = filterCallback as Function1<*, *>

                        val pageBackChanged = composer2.h(aisleVm)
                        var pageBackCallback = composer2.L()
                        if (pageBackChanged || pageBackCallback === slot) {
                            pageBackCallback = ReferenceCallback(aisleVm, 5)
                            composer2.j0(pageBackCallback)
                        }
                        val onPageBackClick = pageBackCallback as Function1<*, *>

                        val navigateBackChanged = composer2.h(aisleVm)
                        var navigateBackCallback = composer2.L()
                        if (navigateBackChanged || navigateBackCallback === slot) {
                            navigateBackCallback = ReferenceAction(aisleVm, 25)
                            composer2.j0(navigateBackCallback)
                        }
                        val onNavigateBack = navigateBackCallback as Function0<Unit>

                        val pageForwardChanged = composer2.h(aisleVm)
                        var pageForwardCallback = composer2.L()
                        if (pageForwardChanged || pageForwardCallback === slot) {
                            pageForwardCallback = FunctionRefAdapter(aisleVm, 17)
                            composer2.j0(pageForwardCallback)
                        }
                        val onPageForwardClick = pageForwardCallback as Function2<*, *, *>

                        // The six callbacks are passed in a fixed position order that
                        // OfferListScreen relies on. Swapping two arguments of the same function
                        // type would still compile but wire the wrong action.
                        OfferListScreen(
                            currentState, onInfoClick, onShareClick,
                            onFilterClick, onPageBackClick,
                            onNavigateBack, onPageForwardClick, composer2, 0
                        )
                    } else {
                        // No screen is drawn while the state is null; only the group is opened, to
                        // be closed after the if.
                        composer2.Y(-435223603)
                    }
                    composer2.p(false)
                } else {
                    composer2.R()
                }
            }

            6 -> {
                val onNavigateBack = secondArg as Function0<Unit>
                val vm2 = firstArg as SearchAisleViewState
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val composer2 = composer as Composer
                val shouldExecute = composer2.O(flags and 1, flags and 3 != 2)
                if (shouldExecute) {
                    // Two nested Y calls here are matched by the two p(false) calls after the
                    // title is chosen.
                    composer2.Y(506429920)
                    val titleText = vm2.title
                    composer2.Y(506430681)
                    // A blank title falls back to the generic "all offers" text.
                    val displayTitle = if (titleText.isBlank()) {
                        val allOffers = R.string.all_offers
                        StringResolver.resolveString(composer2, allOffers)
                    } else {
                        titleText
                    }
                    composer2.p(false)
                    composer2.p(false)
                    // The subtitle comes straight from the state; the trailing 50 and 0 are passed
                    // unchanged.
                    TopAppBar(onNavigateBack, null, displayTitle, vm2.subtitle, null, null, composer2, 0, 50)
                } else {
                    composer2.R()
                }
            }

            7 -> {
                FolderListScreen(
                    firstArg as String?, secondArg as CategoryFoldersViewModel,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            8 -> {
                val onNavigateBack = secondArg as Function0<Unit>
                val state = firstArg as SearchAllFoldersViewState
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val composer2 = composer as Composer
                val shouldExecute = composer2.O(flags and 1, flags and 3 != 2)
                if (shouldExecute) {
                    val formatResId = R.string.category_folders
                    // The category name is the only format argument, so the string must expect
                    // exactly one placeholder.
                    val title = StringResolver.resolveFormatted(formatResId, arrayOf<Any?>(state.categoryName), composer2)
                    TopAppBar(onNavigateBack, null, title, null, null, null, composer2, 0, 58)
                } else {
                    composer2.R()
                }
            }

            9 -> {
                CategoryRoute(
                    firstArg as String?, secondArg as CategoryOffersViewModel,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            10 -> {
                val onNavigateBack = secondArg as Function0<Unit>
                val state = firstArg as SearchCategoryViewState
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val composer2 = composer as Composer
                val shouldExecute = composer2.O(flags and 1, flags and 3 != 2)
                if (shouldExecute) {
                    // Unlike branch 8, the raw category name is shown as the title without any
                    // formatting.
                    TopAppBar(
                        onNavigateBack, null, state.categoryName,
                        null, null, null, composer2, 0, 58
                    )
                } else {
                    composer2.R()
                }
            }

            11 -> {
                val state = firstArg as SearchCategoryViewState
                val onDismiss = secondArg as Function1<*, Unit>
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val composer2 = composer as Composer
                val shouldExecute = composer2.O(flags and 1, flags and 3 != 2)
                if (shouldExecute) {
                    // This group is opened before building the list and closed by the p(false)
                    // right after the insert.
                    composer2.Y(-1406181066)
                    val prefix = state.aisles
                    val visibleTitle = R.string.all_category_offers_in
                    // The name is lowercased before formatting, for example "Dairy" becomes
                    // "dairy". The same lowercased name is used again for the list title below.
                    val allAislesText = StringResolver.resolveFormatted(
                        visibleTitle,
                        arrayOf<Any?>(
                            state.categoryName.lowercase()
                        ),
                        composer2
                    )
                    // toMutableList copies the list, so inserting the extra entry leaves
                    // state.aisles unchanged. For example, aisles [A, B] become [all-aisles entry,
                    // A, B].
                    val items = prefix.toMutableList()
                    val emptyList = emptyList<Nothing>()
                    val allAisles = AllAisles
                    // The "all aisles" entry always comes first.
                    items.add(0, AisleData(allAisles, allAislesText, emptyList, null))
                    composer2.p(false)
                    val fullListTitle = R.string.all_category_offers
                    val aisleTitle = StringResolver.resolveFormatted(
                        fullListTitle,
                        arrayOf<Any?>(
                            state.categoryName.lowercase()
                        ),
                        composer2
                    )
                    showAisleList(items, aisleTitle, onDismiss, composer2, 0)
                } else {
                    composer2.R()
                }
            }

            12 -> {
                val stateHost = firstArg as StateHost
                val iconSpec = secondArg as IconSpec
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val composer2 = composer as Composer
                val shouldExecute = composer2.O(flags and 1, flags and 3 != 2)
                if (shouldExecute) {
                    // The derived value is rebuilt from stateHost when f reports a change or L
                    // returns the slot object. Otherwise the stored one is read again, and its
                    // value is cast to IconState on every pass.
                    val compositeKey = composer2.f(stateHost)
                    var iconStateDerived = composer2.L()
                    if (compositeKey || iconStateDerived === slot) {
                        iconStateDerived = androidx.compose.runtime.d_2.d(DerivedValueProvider(stateHost, 5))
                        composer2.j0(iconStateDerived)
                    }
                    val currentIconState = (iconStateDerived as x2.k3_2<*>).value as IconState
                    IconView.draw(iconSpec, currentIconState, composer2, 0)
                } else {
                    composer2.R()
                }
            }

            13 -> {
                // Same drawing call as branch 12, but the IconState is passed in directly instead
                // of being derived from a StateHost.
                IconView.draw(
                    firstArg as IconSpec, secondArg as IconState,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            14 -> {
                // secondArg and arg1 are forwarded as they are, and the last argument is
                // x2.j_2.y(49) rather than the y(1) used by most branches.
                val primaryDrawable = secondArg as Drawable
                val secondaryDrawable = arg1 as Composer
                (firstArg as PainterHolder).draw(
                    primaryDrawable, secondaryDrawable,
                    x2.j_2.y(49)
                )
            }

            15 -> {
                AboutContent(
                    firstArg as AppInfoViewState?, secondArg as Function0<Unit>,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            16 -> {
                val currentValue = firstArg as ViewData
                val previousValue = secondArg as NotificationSettings
                val composer = arg1 as Composer
                // Settings are drawn from the ViewData and NotificationSettings pair; arg2 is not
                // read.
                GreenfieldSettingsScreens.greenfieldSettings(
                    currentValue, previousValue, composer,
                    x2.j_2.y(1)
                )
            }

            17 -> {
                HomeScreen(
                    firstArg as FolderViewModel, secondArg as Function0<Unit>,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            18 -> {
                val state = firstArg as LoadState
                val onNavigateBack = secondArg as Function0<Unit>
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val composer2 = composer as Composer
                val shouldExecute = composer2.O(flags and 1, flags and 3 != 2)
                if (shouldExecute) {
                    // actionButton ends up null when the state is not Loaded or when the result
                    // has no action button, and both cases draw nothing.
                    val loadResult = (state as? LoadState.Loaded)?.result
                    // The cast throws if a Loaded result is not a HomeViewState.
                    val actionButton = (loadResult as HomeViewState?)?.actionButton
                    if (actionButton == null) {
                        composer2.Y(-818582817)
                    } else {
                        composer2.Y(-818582816)
                        // Enabled draws the active button and Navigation2 the inactive one, both
                        // with the same callback. Any other type only opens and closes a group.
                        // The inner group is closed by the first p(false) and the outer one by the
                        // second.
                        if (actionButton is Enabled) {
                            composer2.Y(-494098631)
                            GiveAwayButton(onNavigateBack, composer2, 0)
                        } else {
                            if (actionButton is Navigation2) {
                                composer2.Y(-494095647)
                                InactiveGiveAwayButton(onNavigateBack, composer2, 0)
                            } else {
                                composer2.Y(1862984016)
                            }
                        }
                        composer2.p(false)
                    }
                    composer2.p(false)
                } else {
                    composer2.R()
                }
            }

            19 -> {
                // In this branch arg1 and arg2 are a target and a Context rather than a Composer
                // and flags.
                val previewData = firstArg as k2.f1_2
                val coroutineScope = secondArg as CoroutineScope
                val target = arg1 as b2.a_2
                val context = arg2 as Context
                val state = previewData.l()
                val currentText = previewData.o()?.b
                // Maps both ends of the packed selection range through the offset mapping.
                val currentPackedRange = previewData.v?.let {
                    val packed = it.a
                    val start = packed.shr(32).toInt()
                    val end = packed.and(4294967295L).toInt()
                    val textLayout = previewData.b
                    w4.y0_2(
                        w4.j0_2.b(
                            textLayout.f(start),
                            textLayout.f(end)
                        )
                    )
                }
                val progressSink = previewData.i
                // Built once, this callback is either handed to the sink below or invoked directly
                // with the target.
                val launchCallback = LambdaDispatch(previewData, coroutineScope, context, 15)
                // Proceeding requires API level 28 or higher, non-null text, range and sink, and a
                // sink of type k2.t_2. For example, on API 27 with text and range present,
                // canProceed is false.
                val canProceed = if (Build.VERSION.SDK_INT >= 28 && currentText != null && currentPackedRange != null && progressSink != null) {
                    progressSink is k2.t_2
                } else {
                    false
                }
                // The !! operators cannot throw here because canProceed is only true when text and
                // range are non-null. Whenever both are present, a2.c_2.a runs on either path,
                // after the sink call or after the direct callback.
                if (canProceed) {
                    (progressSink as k2.t_2).b(
                        target,
                        currentText!!,
                        currentPackedRange!!.a,
                        launchCallback
                    )
                    a2.c_2.a(target, context, state, currentText, currentPackedRange.a)
                } else {
                    // The callback runs even when there is no text or range; only the a2.c_2.a
                    // call below depends on them.
                    launchCallback.invoke(target)
                    if (currentText != null && currentPackedRange != null) {
                        a2.c_2.a(target, context, state, currentText, currentPackedRange.a)
                    }
                }
            }

            20 -> {
                val secondaryHost = firstArg as AnimationHost
                val secondaryState = secondArg as AnimationState
                val animationHostComposer = arg1 as Composer
                val updaterFlag = x2.j_2.y(1)
                // The AnimationState and Composer are forwarded with x2.j_2.y(1); arg2 is not
                // read.
                secondaryHost.animate(
                    secondaryState, animationHostComposer,
                    updaterFlag
                )
            }

            21 -> {
                val themeState = firstArg as ThemeState
                val floatRef = secondArg as Ref.FloatRef
                // Both values are read as Number, so Int or Double arguments also work. For
                // example, an Int 3 becomes 3.0f.
                val currentValue = (arg1 as Number).toFloat()
                val previousValue = (arg2 as Number).toFloat()
                val sliders = themeState.sliders
                (sliders.currentValueState as x2.y2_2).g(currentValue)
                (sliders.previousValueState as x2.y2_2).g(previousValue)
                // floatRef keeps the latest current value, which both slider states have also just
                // received through g.
                floatRef.element = currentValue
            }

            22 -> {
                AddToListScreen(
                    firstArg as String?, secondArg as AddProductToListViewModel,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            23 -> {
                ShoppingListOverviewScreen(
                    firstArg as ShoppingListsViewModel, secondArg as Function0<Unit>,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            24 -> {
                val floatRef = firstArg as Ref.FloatRef
                val flowValue = secondArg as FlowValue
                val currentValue = (arg1 as Number).toFloat()
                // The difference from the stored value goes through step, and the stored value is
                // advanced by step's result. For example, with a stored 10 and a current 14 the
                // difference is 4; if step(4) returned 2, the stored value would become 12.
                val result = currentValue - floatRef.element
                floatRef.element = flowValue.step(result) + floatRef.element
            }

            25 -> {
                // This plain String cast throws on a null firstArg, unlike the nullable casts in
                // the other screen branches.
                offerDetailScreen(
                    firstArg as String, secondArg as DnrProductIndexViewModel,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            26 -> {
                FeedProviderScreen(
                    firstArg as String?, secondArg as DnrOverviewViewModel,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }

            27 -> {
                // A null offer is allowed. The dates and title then become null, but the formatter
                // and top bar are still called with those nulls.
                val state = firstArg as Offer?
                val onNavigateBack = secondArg as Function0<Unit>
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val composer2 = composer as Composer
                val shouldExecute = composer2.O(flags and 1, flags and 3 != 2)
                if (shouldExecute) {
                    val startedAt = state?.let { it.validFrom }
                    val endedAt = state?.let { it.validUntil }
                    // The Context is read from LocalContext through the composer and wrapped in
                    // ResourceStrings, so the formatter can look up text. Clock.System supplies
                    // the current time.
                    val androidContext = composer2.j(LocalContext) as Context
                    val resStrings = ResourceStrings(androidContext)
                    val dateLabel = DateRangeFormatter.format(startedAt, endedAt, resStrings, Clock.System)
                    val title = state?.let { it.retailerName }
                    // The retailer name is the title and the formatted validity range is the
                    // subtitle, with the same trailing 50 as branch 6.
                    TopAppBar(onNavigateBack, null, title, dateLabel, null, null, composer2, 0, 50)
                } else {
                    composer2.R()
                }
            }

            28 -> {
                (firstArg as BarcodeWidgetConfigurationActivity).showSearchField(
                    secondArg as Function1<*, Unit>,
                    arg1 as Composer, x2.j_2.y(49)
                )
            }

            else -> {
                // Argument order is swapped here: secondArg comes first as the Function0 and
                // firstArg second as a nullable SharingViewModel.
                SimpleScreenContent(
                    secondArg as Function0<Unit>, firstArg as SharingViewModel?,
                    arg1 as Composer, x2.j_2.y(1)
                )
            }
        }
        // Every branch that finishes without a cast error ends here, so callers always get Unit
        // back.
        return Unit
    }
}
