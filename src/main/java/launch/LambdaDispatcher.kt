/*
 * Routes one two-argument function object to one of thirty behaviours. The behaviour is picked by
 * an integer case number fixed at construction, and the object it works on is held alongside it.
 * Most cases treat the first argument as a Composer and the second as change bits; they either
 * render a screen, icon or layout for the held object or skip their group. Other cases launch
 * coroutines, append change sets, check a flow invariant, compute sheet anchors or read labels.
 * Case and target never change after construction, and each branch casts them to its own expected
 * types, so a mismatch throws ClassCastException.
 */
package launch

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import adview.AdContainerView
import app.animation.AnimationState
import be.garnolin.privacy.privacygatesdk.ConsentService
import com.criteo.publisher.CriteoInterstitialActivity
import composables.ComposeFunction3
import app.consent.ChannelsViewModel
import app.consent.PrivacyViewModel
import dispatch.ActionDispatcher
import flows.SafeCollector
import app.folder4.FolderDetailsViewData
import app.folder4.NearbyFoldersViewModel
import app.folder4.RelatedFoldersViewModel
import app.folder2.FolderListScreenKt
import app.folder2.NearbyScreenKt
import androidx.compose.runtime.Composer
import app.checkout.GiveawayViewModel
import graphics.ColorFactory
import androidx.compose.ui.Modifier
import input.PageInfo2
import jobs.ChildHandle
import jobs.CoroutineBuilders
import jobs.Job
import jobs.JobKey
import jobs.JobSupport
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import app.layout3.Arrangement
import layout.ColumnMeasure
import layout.ColumnScopeInstance
import app.layout3.LayoutFunctions
import app.layout3.SizeModifiers
import app.categories.LocationFetchLambda
import app.categories.PostalCodeRepository
import material.IconFunctions
import app.jobs.TextFunctions
import menu.MenuItem
import app.nativead.BoxViewModel
import app.nativead.LeadformField
import app.nativead.NativeAdRenderer
import nl.alroren.androidapp.AlroRenApplication
import nl.alroren.data.greenfield.Offer
import app.layout.lookahead.ComposeNodeFactories
import app.notifications.BetaSettingsViewModel
import app.notifications.DarkModeSettingsViewModel
import app.notifications.EnvironmentViewModel
import app.notifications.NotificationsViewModel
import observers.StateFlowHolder
import orientation.OrientationCallback
import app.offers.OverviewViewModel
import script.builtin.PathBuilder
import app.scaffold.AboutScreenKt
import app.scaffold.PrivacySettingsKt
import scopes.ScopeCoroutine
import app.util2.GreenfieldSettingsScreens
import app.util2.NotificationsScreenKt
import screens.PrivacyGate
import app.motion.SetPositionCoroutine
import scrolling.SetPositionLambda
import app.ads.compose.SearchContent
import app.settings.ui.DarkModeSettingsScreen
import app.settings.ui.NotificationSettingsScreen
import sheet.MapAnchors
import sheet.SheetValue
import ui.theme.ThemeController
import snapshot.ComposeErrors
import snapshot.ComposeUtils
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import snapshot.MutableStateImpl
import theme.AppTheme
import ui.Alignments
import functional.ComposedModifier
import androidx.compose.ui.graphics.vector.ImageVector
import unit.Density
import unit.ModalBottomSheetState
import updates.CompositeKeyUpdater
import androidx.compose.ui.graphics.vector.PathBuilder
import vector.ImageVectorBuilder
import app.ui2.OffersSectionKt
import app.ui2.OrientationUtils
import app.home.WinActieDialogsKt

/**
 * Implements Function2 so an instance can be passed wherever a two-argument lambda is expected.
 * The result type is Any? because branches return Unit, null, strings, ints, booleans, pairs or a
 * scope.
 */
class LambdaDispatcher : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 28 pick specific cases, and every other value,
     * including negatives, falls into the last branch.
     */
    @JvmField
    val caseId: Int

    /**
     * Receiver for the chosen case, cast inside invoke to the type that case expects. Depending on
     * the case it is a view model, a view, a ref or another holder.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, caseId: Int) {
        this.caseId = caseId
        this.target = target
    }

    /**
     * Takes the same two values as the primary constructor and discards the middle integer.
     */
    constructor(target: Any?, unused: Int, caseId: Int) {
        this.caseId = caseId
        this.target = target
    }

    /**
     * Dispatches on caseId. The meaning of first and second differs per case, so callers must pass
     * argument types matching the case the instance was built with.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseId) {
            // Ignores both arguments and returns the application's coroutine scope.
            0 -> {
                val application = target as AlroRenApplication
                application.applicationScope
            }
            1 -> {
                // Hands the string and the map of string sets straight to ConsentService.c and
                // returns its result unchanged.
                ConsentService.c(target as ConsentService, first as String, second as Map<String, Set<String>>)
            }
            2 -> {
                val icon = target as ImageVector
                val composer = first as Composer
                val changedBits = second as Int
                // The composer decides from bit 0, and from whether the low two bits differ from
                // 2, whether to run this content. When it declines, skipToGroupEnd keeps the
                // previous output.
                if (composer.shouldExecute(changedBits and 1, (changedBits and 3) != 2)) {
                    // Fills the whole available size with the held vector, tinted with the theme's
                    // primary colour, with null as content description.
                    IconFunctions.Icon(
                        icon,
                        null,
                        SizeModifiers.fillMaxSize(Modifier.Companion, 1.0f),
                        AppTheme.current(composer).colors.primary,
                        composer,
                        432,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val overviewViewModel = target as OverviewViewModel
                // Only the composer is used; second is ignored and the changed flags are rebuilt
                // from 1 rather than forwarded.
                SearchContent.content(overviewViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            4 -> {
                val boxViewModel = target as BoxViewModel
                val composer = first as Composer
                val changedBits = second as Int
                if (composer.shouldExecute(changedBits and 1, (changedBits and 3) != 2)) {
                    // Renders the first element of each pair returned by content, in order. Second
                    // elements are ignored, and an empty result renders nothing.
                    for (pair in boxViewModel.content.invoke() as Iterable<Pair<*, *>>) {
                        (pair.first as NativeAdRenderer).Render(Modifier.Companion, composer, 6)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val leadformField = target as LeadformField
                val composer = first as Composer
                val changedBits = second as Int
                if (composer.shouldExecute(changedBits and 1, (changedBits and 3) != 2)) {
                    // Shows the field's placeholder text through TextField; no other field of the
                    // leadform field is read.
                    TextFunctions.TextField(
                        leadformField.placeholder, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val criteoInterstitialActivity = target as CriteoInterstitialActivity
                // Passes the activity, the optional boolean and the callback through to
                // setActivityOrientation. This branch returns null rather than Unit.
                OrientationUtils.setActivityOrientation(
                    criteoInterstitialActivity,
                    first as Boolean?,
                    second as OrientationCallback
                )
                null
            }
            7 -> {
                val relatedFoldersViewModel = target as RelatedFoldersViewModel
                // Same shape as case 3: the composer is the only argument used.
                FolderListScreenKt.FolderListScreen(relatedFoldersViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            8 -> {
                val folderDetailsViewData = target as FolderDetailsViewData
                val composer = first as Composer
                val changedBits = second as Int
                if (composer.shouldExecute(changedBits and 1, (changedBits and 3) != 2)) {
                    // Picks one of two icons by isFullScreenMode. Each is built the first time its
                    // cache field is null and reused from that field afterwards.
                    var icon: ImageVector?
                    if (folderDetailsViewData.isFullScreenMode) {
                        // Built once, then kept in the cache field
                        icon = com.bumptech.glide.d_2.a
                        if (icon == null) {
                            // Full-screen variant: a 24 by 24 viewport holding four closed
                            // L-shaped outlines, one near each corner of the square.
                            val vectorBuilder = ImageVectorBuilder("Type=android", 24f, 24f, 24.0f, 24.0f, 0L, 0, false, 224)
                            val fill = SolidColor(ColorFactory.fromLong(4284494269L))
                            val path = PathBuilder(4)
                            path.moveTo(5.0f, 16.0f)
                            path.horizontalLineTo(8.0f)
                            path.verticalLineTo(19.0f)
                            path.horizontalLineTo(10.0f)
                            path.verticalLineTo(14.0f)
                            path.horizontalLineTo(5.0f)
                            path.verticalLineTo(16.0f)
                            path.close()
                            path.moveTo(8.0f, 8.0f)
                            path.horizontalLineTo(5.0f)
                            path.verticalLineTo(10.0f)
                            path.horizontalLineTo(10.0f)
                            path.verticalLineTo(5.0f)
                            path.horizontalLineTo(8.0f)
                            path.verticalLineTo(8.0f)
                            path.close()
                            path.moveTo(14.0f, 19.0f)
                            path.horizontalLineTo(16.0f)
                            path.verticalLineTo(16.0f)
                            path.horizontalLineTo(19.0f)
                            path.verticalLineTo(14.0f)
                            path.horizontalLineTo(14.0f)
                            path.verticalLineTo(19.0f)
                            path.close()
                            path.moveTo(16.0f, 8.0f)
                            path.verticalLineTo(5.0f)
                            path.horizontalLineTo(14.0f)
                            path.verticalLineTo(10.0f)
                            path.horizontalLineTo(19.0f)
                            path.verticalLineTo(8.0f)
                            path.horizontalLineTo(16.0f)
                            path.close()
                            // Adds all four subpaths as one filled path with full fill alpha; the
                            // built vector is then stored so later calls skip the construction.
                            ImageVector.Builder.addPath(vectorBuilder, path.nodes, 0, fill, 1.0f, 0, 1.0f)
                            icon = vectorBuilder.build()
                            com.bumptech.glide.d_2.a = icon
                        }
                    } else {
                        icon = com.bumptech.glide.e_2.a
                        if (icon == null) {
                            // Windowed variant: a 14 by 14 viewport whose four L-shaped outlines
                            // reach into the corners, so the two icons differ in size and shape.
                            val vectorBuilder = ImageVectorBuilder("Vector", 14f, 14f, 14.0f, 14.0f, 0L, 0, false, 224)
                            val fill = SolidColor(ColorFactory.fromLong(4284494269L))
                            val path = PathBuilder(4)
                            path.moveTo(2.0f, 9.0f)
                            path.horizontalLineTo(0.0f)
                            path.verticalLineTo(14.0f)
                            path.horizontalLineTo(5.0f)
                            path.verticalLineTo(12.0f)
                            path.horizontalLineTo(2.0f)
                            path.verticalLineTo(9.0f)
                            path.close()
                            path.moveTo(0.0f, 5.0f)
                            path.horizontalLineTo(2.0f)
                            path.verticalLineTo(2.0f)
                            path.horizontalLineTo(5.0f)
                            path.verticalLineTo(0.0f)
                            path.horizontalLineTo(0.0f)
                            path.verticalLineTo(5.0f)
                            path.close()
                            path.moveTo(12.0f, 12.0f)
                            path.horizontalLineTo(9.0f)
                            path.verticalLineTo(14.0f)
                            path.horizontalLineTo(14.0f)
                            path.verticalLineTo(9.0f)
                            path.horizontalLineTo(12.0f)
                            path.verticalLineTo(12.0f)
                            path.close()
                            path.moveTo(9.0f, 0.0f)
                            path.verticalLineTo(2.0f)
                            path.horizontalLineTo(12.0f)
                            path.verticalLineTo(5.0f)
                            path.horizontalLineTo(14.0f)
                            path.verticalLineTo(0.0f)
                            path.horizontalLineTo(9.0f)
                            path.close()
                            ImageVector.Builder.addPath(vectorBuilder, path.nodes, 0, fill, 1.0f, 0, 1.0f)
                            icon = vectorBuilder.build()
                            com.bumptech.glide.e_2.a = icon
                        }
                    }
                    // icon is non-null here because both branches assign a built vector whenever
                    // their cache was empty.
                    IconFunctions.Icon(icon!!, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val nearbyFoldersViewModel = target as NearbyFoldersViewModel
                // Composer-only route, like cases 3 and 7.
                NearbyScreenKt.NearbyRoute(nearbyFoldersViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            10 -> {
                val adContainerView = target as AdContainerView
                val composer = first as Composer
                val changedBits = second as Int
                if (composer.shouldExecute(changedBits and 1, (changedBits and 3) != 2)) {
                    // Passes the view's gesture observer and binding, with null as the third
                    // argument.
                    PrivacyGate.createDividerView(adContainerView.gestureObserver, adContainerView.binding, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val menuItem = target as MenuItem
                val composer = first as Composer
                // Opens and closes a replace group around reading the label so the read sits in
                // its own group. The returned value is the label, not Unit.
                composer.startReplaceGroup(666084174)
                val label = menuItem.label
                composer.end(false)
                label
            }
            12 -> {
                val textClassification = target as TextClassification
                val composer = first as Composer
                composer.startReplaceGroup(950061013)
                // Same group pattern as case 11, with the label converted to a String through a
                // template.
                val label = "${textClassification.label}"
                composer.end(false)
                label
            }
            13 -> {
                val remoteAction = target as RemoteAction
                val composer = first as Composer
                composer.startReplaceGroup(-1376593684)
                // title is a CharSequence, converted with toString before being returned.
                val title = remoteAction.title.toString()
                composer.end(false)
                title
            }
            14 -> {
                val postalCodeRepository = target as PostalCodeRepository
                val latitude = first as Double
                val longitude = second as Double
                // Starts a location fetch for the given coordinates in the repository's own scope
                // and returns at once; the fetch is not awaited here.
                CoroutineBuilders.launch(
                    postalCodeRepository.scope,
                    null,
                    LocationFetchLambda(postalCodeRepository, latitude, longitude, null),
                    3
                )
                Unit
            }
            15 -> {
                val channelsViewModel = target as ChannelsViewModel
                // Cases 15 to 21 share one shape: cast the held view model, call its route with
                // the composer and changed flags rebuilt from 1, and return Unit.
                AboutScreenKt.AboutRoute(channelsViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            16 -> {
                val privacyViewModel = target as PrivacyViewModel
                PrivacySettingsKt.PrivacySettingsRoute(privacyViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            17 -> {
                val betaSettingsViewModel = target as BetaSettingsViewModel
                NotificationSettingsScreen.Route(betaSettingsViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            18 -> {
                val darkModeSettingsViewModel = target as DarkModeSettingsViewModel
                DarkModeSettingsScreen.Route(darkModeSettingsViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            19 -> {
                val environmentViewModel = target as EnvironmentViewModel
                GreenfieldSettingsScreens.settingsRoute(environmentViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            20 -> {
                val notificationsViewModel = target as NotificationsViewModel
                NotificationsScreenKt.NotificationsScreen(notificationsViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            21 -> {
                val giveawayViewModel = target as GiveawayViewModel
                WinActieDialogsKt.WinActieScreen(giveawayViewModel, first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            22 -> {
                val animationState = target as AnimationState
                // Invokes the held animation state as composable content with the composer.
                animationState.invoke(first as Composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            23 -> {
                val stateFlowHolder = target as StateFlowHolder
                val changedSet = first as Set<*>
                // pending holds null, one Set or a List of Sets, and each change set arriving here
                // is added to it.
                val pending = stateFlowHolder.value
                // Appends the changed set to the pending changes without locking, then notifies
                while (true) {
                    val old = pending.get()
                    // Example: with nothing pending, a set A is stored as is; a later set B makes
                    // [A, B], and a third set C makes [A, B, C]. Any other stored type is reported
                    // as a runtime error.
                    val updated: Collection<*> = when (old) {
                        null -> changedSet
                        is Set<*> -> listOf(old, changedSet)
                        is List<*> -> old + listOf(changedSet)
                        else -> ComposeErrors.runtimeError("Unexpected notification")
                    }
                    // If compareAndSet fails but pending still holds old, the same value is tried
                    // again. Once another thread has replaced it, the outer loop rebuilds updated
                    // from the new contents.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // The callback fires only after the swap succeeded and only while
                            // enabled; returning Unit leaves both loops.
                            if (stateFlowHolder.enabled) {
                                stateFlowHolder.callback.invoke(ActionDispatcher(stateFlowHolder, 21))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            24 -> {
                val collector = target as SafeCollector
                // first is a running count and second is one context element, so this case acts as
                // a fold step comparing the emitting context with collectContext.
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // For the Job element, the emitting job must descend from the collector's job.
                // Every other element must be the very same instance held in collectContext.
                if (key === JobKey.key) {
                    val collectJob = collectElement as Job?
                    var job: Job? = element as Job
                    var emissionParent: Job? = null
                    // Walks up past scope coroutines to the job that emitted
                    while (job != null) {
                        if (job === collectJob || job !is ScopeCoroutine) {
                            emissionParent = job
                            break
                        }
                        val handle = JobSupport.parentHandle.get(job) as ChildHandle?
                        if (handle != null) {
                            job = handle.parent
                            continue
                        }
                        job = null
                    }
                    // Throws when the emission came from a coroutine outside the collector's job,
                    // and the message names both jobs.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // For a Job element the count only grows when the collector has a job. With
                    // none, both sides are null and the count is left unchanged.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Int.MIN_VALUE marks an element that differs from the collect context; later
                    // increments leave the count negative.
                    count = Int.MIN_VALUE
                } else {
                    // The element is identical to the one in collectContext, so it counts as a
                    // match.
                    count++
                }
                count
            }
            25 -> {
                val ref = target as Ref.LongRef
                val pageInfo = first as PageInfo2
                val offset = second as Offset
                // Consumes the page input first, then records the offset's packed value in the
                // shared ref so the caller can read the last position after the call.
                pageInfo.consume()
                ref.element = offset.packedValue
                Unit
            }
            26 -> {
                val offer = target as Offer
                val composer = first as Composer
                val changedBits = second as Int
                if (composer.shouldExecute(changedBits and 1, (changedBits and 3) != 2)) {
                    val badgeText = offer.badgeText
                    // Separate group keys for the null and non-null badge paths keep the two
                    // shapes apart in the composition. A present badge adds an 8-wide spacer
                    // before its text.
                    if (badgeText == null) {
                        composer.startReplaceGroup(610973582)
                    } else {
                        composer.startReplaceGroup(610973583)
                        LayoutFunctions.Spacer(SizeModifiers.width(Modifier.Companion, 8f), composer)
                        OffersSectionKt.renderText(badgeText, composer, 0)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                // Builds anchors from the sheet's measured size and the available height. It
                // returns them together with the value the sheet should settle on.
                val sheetState = (target as ThemeController).sheetState
                val sheetSize = first as ModalBottomSheetState
                val fullHeight = Density.maxHeight((second as Density).value).toFloat()
                // Anchor offsets for each sheet value that fits the layout
                val map = LinkedHashMap<SheetValue, Float>()
                map[SheetValue.Hidden] = fullHeight
                val halfHeight = fullHeight / 2.0f
                // The low 32 bits of packedSize are taken as the sheet height. With fullHeight
                // 2000 and height 1500 this gives Hidden 2000, HalfExpanded 1000 and Expanded 500.
                // Height 600 gives only Hidden 2000 and Expanded 1400, since 600 is not above
                // 1000.
                if ((sheetSize.packedSize and 0xffffffffL).toInt() > halfHeight) {
                    map[SheetValue.HalfExpanded] = halfHeight
                }
                val sheetHeight = (sheetSize.packedSize and 0xffffffffL).toInt()
                if (sheetHeight != 0) {
                    // Clamped at 0 so a sheet taller than the layout anchors at the top; a zero
                    // height adds no Expanded anchor.
                    map[SheetValue.Expanded] = Math.max(0.0f, fullHeight - sheetHeight)
                }
                val anchors = MapAnchors(map)
                val hasAnchors = sheetState.anchors.positions.size > 0
                var value = (sheetState.currentValueState as MutableStateImpl<*>).value as SheetValue
                // The current value is kept only when no anchors existed yet and the new map
                // contains it. Otherwise the target value is mapped onto an anchor present in the
                // new map.
                if (hasAnchors || !map.containsKey(value)) {
                    val ordinal = (sheetState.targetValueState.value as SheetValue).ordinal
                    if (ordinal != 0) {
                        // Target ordinal 0 maps to Hidden; 1 or 2 maps to HalfExpanded, falling
                        // back to Expanded and then Hidden; any other ordinal throws. Example:
                        // ordinal 1 with the 600-height map gives Expanded, as HalfExpanded is
                        // absent.
                        if (ordinal != 1 && ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        value = SheetValue.HalfExpanded
                        if (!map.containsKey(value)) {
                            value = SheetValue.Expanded
                            if (!map.containsKey(value)) {
                                value = SheetValue.Hidden
                            }
                        }
                    } else {
                        value = SheetValue.Hidden
                    }
                }
                // Returns the new anchors and the chosen value; the sheet state itself is not
                // modified in this branch.
                Pair(anchors, value)
            }
            28 -> {
                val composeFunction3 = target as ComposeFunction3
                val composer = first as Composer
                val changedBits = second as Int
                if (composer.shouldExecute(changedBits and 1, (changedBits and 3) != 2)) {
                    val modifier = Modifier.Companion
                    // Lays the content out as a column with top arrangement and start alignment.
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.top, Alignments.start, composer, 0)
                    val keyHash = ComposeUtils.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, composer)
                    val nodeConstructor = ComposeNodeFactories.constructor
                    // Node steps run in this order: start the reusable node, then create it when
                    // inserting or reuse the existing one. Next, update its measure policy,
                    // locals, key hash and modifier, run the content, and close with end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.updateNode(measurePolicy, ComposeNodeFactories.setMeasurePolicy, composer)
                    ComposeUtils.updateNode(localMap, ComposeNodeFactories.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeFactories.setCompositeKeyHash
                    // The key hash is written when inserting or when the remembered value differs
                    // from the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeyUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.updateNode(materialized, ComposeNodeFactories.setModifier, composer)
                    // The held content runs in the column scope, so the nodes it emits become
                    // children of this column node.
                    composeFunction3.invoke(ColumnScopeInstance.instance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Reached for any caseId outside 0 to 28. It starts a SetPositionLambda coroutine
                // with x and y in the holder's scope and returns true without waiting for it.
                val setPositionCoroutine = target as SetPositionCoroutine
                val x = first as Float
                val y = second as Float
                CoroutineBuilders.launch(
                    setPositionCoroutine.coroutineScope(),
                    null,
                    SetPositionLambda(setPositionCoroutine, x, y, null),
                    3
                )
                true
            }
        }
    }
}
