/*
 * Implements a single function object that takes one argument and picks one of several unrelated
 * jobs by an integer branch code. The jobs include logging a product impression, adding list items
 * to a lazy list, building folder view states with ad slots, copying text-field settings onto a
 * holder, advancing a drag anchor, and drawing a text cursor. Each instance captures up to five
 * values in untyped slots, and invoke casts each slot back to the type its branch expects. The
 * secondary constructors fill those slots in a fixed order that invoke reads back, so the two must
 * change together.
 */
package app.callbacks2

import android.graphics.Paint
import android.os.Bundle

import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl

import androidx.compose.foundation.lazy.LazyListScope
import compose.ime.TextLayout
import compose.ime.ImeOptions

import app.compose.ComposeLambdaDispatcher
import app.compose.ItemKeyProvider

import app.offers.SearchAisleViewState

import app.ui2.ThreadUtils

import app.support.ContextHolder
import app.support.NodeSpec
import app.support.DrawState

import app.checkout.FolderViewModel
import app.checkout.HomeViewState
import app.checkout.ItemModel

import app.layout.lookahead.DrawWrapper
import app.layout.lookahead.ContextMenuLookup

import app.motion.FloatMath
import app.motion.DragAnchor
import app.motion.DragState
import app.motion.DragConfig

import app.ui5.PageConfig
import app.ui5.LocalDensity

import app.color.ColorFilter
import app.color.BrushArgs

import app.folder5.Ordering
import app.folder5.AdInfo
import app.folder5.LocationData

import app.offers.ui.addOffers

import app.jobs.SwitchLambda

import ads.AdView2
import ads.AdConfigs

import app.analytics.events.AnalyticsScreen

import snapshot.SnapshotMutableFloatState

import analytics.AnalyticsTracker

import app.navigation.actions.RetailerListItem

import app.aisles.AisleDetailViewState

import androidx.compose.ui.text.input.TextFieldValue

import app.layout.VisibilityTracker

import app.folder4.RelatedFoldersViewModel
import app.folder4.AllFoldersViewState

import app.composables.ComposableLambda

import kotlin.jvm.internal.Ref

import app.geometry.PointerOffset

import app.textfield.SpaceDefaults
import app.textfield.MeasureHolder

/**
 * The five slots hold the values captured for one branch, and branch picks which case of invoke
 * runs. An instance built with the primary constructor must put values of the right types in the
 * slots its branch reads, or the casts in invoke throw ClassCastException.
 */
class LambdaDispatch(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val branch: Int,
) : (Any?) -> Any? {

    /**
     * Builds branch 2, storing pageTitle in the second slot and onItemSelected in the third, which
     * is the reverse of the parameter order.
     */
    constructor(
        state: SearchAisleViewState,
        onItemSelected: Function1<*, *>,
        onAddCoupon: Function1<*, *>,
        pageTitle: String,
        onSearchFocused: Function1<*, *>,
    ) : this(state, pageTitle, onItemSelected, onAddCoupon, onSearchFocused, 2)

    /**
     * Builds branch 3, storing overrideZipCode in the third slot and moving retailerList and
     * pagingProvider to the fourth and fifth slots.
     */
    constructor(
        filters: ArrayList<*>,
        category: String,
        retailerList: List<*>,
        pagingProvider: RelatedFoldersViewModel,
        overrideZipCode: String?,
    ) : this(filters, category, overrideZipCode, retailerList, pagingProvider, 3)

    /**
     * Builds branch 5, storing folderTitle in the second slot and viewModel in the third.
     */
    constructor(
        config: AdConfigs?,
        viewModel: FolderViewModel,
        folderTitle: String,
        retailerList: ItemModel,
        brand: List<*>,
    ) : this(config, folderTitle, viewModel, retailerList, brand, 5)

    /**
     * Returns Unit for branches 0, 2, 4 and 7, and a Boolean for branch 6. Branch 1 returns
     * whatever NavControllerImpl.i returns, and branches 3 and 5 return a newly built view state.
     */
    override fun invoke(arg: Any?): Any? = when (branch) {
        0 -> {
            val helper = first as DarkModeHolder
            val destination = second as String
            val aisleData = third as String
            val category = fourth as String
            val brand = fifth as String
            // The argument plays no part in the event, but it must still be a non-null String or
            // this cast throws.
            arg as String
            (helper.eventRouter as AnalyticsTracker).trackProductImpression(
                destination,
                aisleData,
                AnalyticsScreen.DnrOverview,
                category,
                brand,
            )
            Unit
        }
        // Forwards the five captured values and the back stack entry to NavControllerImpl.i
        // unchanged.
        1 -> NavControllerImpl.i(
            first as Ref.BooleanRef,
            second as List<*>,
            third as Ref.IntRef,
            fourth as NavControllerImpl,
            fifth as Bundle?,
            arg as NavBackStackEntry,
        )
        2 -> {
            val state = first as SearchAisleViewState
            val onItemSelected = third as (Any?) -> Unit
            val onAddCoupon = fourth as (Any?) -> Unit
            val pageTitle = second as String
            val onSearchFocused = fifth as (Any?) -> Unit
            val scope = arg as LazyListScope

            // Adds two single items and then the offers, so the offers always appear below both
            // headers in the list.
            LazyListScope.addItem(
                scope,
                null,
                ComposableLambda(-1220860095, androidx.navigation.serialization.b_2(state, 3), true),
                3,
            )

            LazyListScope.addItem(
                scope,
                null,
                ComposableLambda(
                    -929708758,
                    ComposeLambdaDispatcher(
                        pageTitle,
                        state,
                        onSearchFocused,
                        3,
                    ),
                    true,
                ),
                3,
            )
            // The item and coupon callbacks go to the offer rows, while onSearchFocused is used
            // only by the second header.
            scope.addOffers(
                state.offers,
                onItemSelected,
                onAddCoupon,
            )
            Unit
        }
        3 -> {
            val filters = first as ArrayList<*>
            val category = second as String
            val retailerList = fourth as List<*>
            val pagingProvider = fifth as RelatedFoldersViewModel
            val overrideZipCode = third as String?
            val items = arg as List<*>

            // The ordering is read from the view model's current state when the lambda runs, not
            // when it was built.
            AllFoldersViewState(
                filters = filters,
                category = category,
                items = items,
                retailerList = retailerList,
                ordering = pagingProvider.orderingState.value as Ordering,
                zipCode = overrideZipCode
                    ?: (pagingProvider.locationRepository.location.value as LocationData).postalCode,
            )
        }
        4 -> {
            val value = first as TextFieldValue
            val specBundle = second as NodeSpec
            val imeOptions = third as ImeOptions
            val switchLambda = fourth as SwitchLambda
            val callback = fifth as (Any?) -> Unit
            val target = arg as ContextHolder
            // When specBundle.values is null, the primary value, the secondary value and the page
            // config are all set to null.
            val resources = specBundle.values
            target.textValue = value
            target.imeOptions = imeOptions
            target.switchLambda = switchLambda
            target.callback = callback
            // The text value, IME options, switch lambda and callback are copied onto the target
            // no matter what the bundle holds.
            target.primaryValue = resources?.primary
            target.secondaryValue = resources?.secondary
            target.pageConfig = if (resources != null) {
                ContextMenuLookup.lookup(resources, LocalDensity.pageConfig) as PageConfig
            } else {
                null
            }
            Unit
        }
        5 -> {
            val config = first as AdConfigs?
            val viewModel = third as FolderViewModel
            val folderTitle = second as String
            val retailerList = fourth as ItemModel
            val brand = fifth as List<*>
            val invert = arg as List<*>
            // There are five ad slots, at positions 18, 36, 54, 72 and 90, one every 18 items. A
            // null config leaves every slot's config null instead of failing.
            val ads = listOf(
                AdView2(
                    name = AdInfo.MID1,
                    config = config?.findConfig(AdInfo.MID1, null),
                    position = 18,
                ),
                AdView2(
                    name = AdInfo.MID2,
                    config = config?.findConfig(AdInfo.MID2, null),
                    position = 36,
                ),
                AdView2(
                    name = AdInfo.MID3,
                    config = config?.findConfig(AdInfo.MID3, null),
                    position = 54,
                ),
                AdView2(
                    name = AdInfo.MID4,
                    config = config?.findConfig(AdInfo.MID4, null),
                    position = 72,
                ),
                AdView2(
                    name = AdInfo.MID5,
                    config = config?.findConfig(AdInfo.MID5, null),
                    position = 90,
                ),
            )
            // Pushes the new list into the view model's state before the view state is built, so
            // the state update happens even though the result is only returned.
            StateUpdater.update(viewModel.state, ThreadUtils.wrap(invert), FolderViewModel.DEFAULT_ROUTE, 12)

            HomeViewState(
                items = invert,
                isEmpty = invert.isEmpty(),
                title = folderTitle,
                ads = ads,
                retailerList = retailerList,
                extras = brand,
            )
        }
        6 -> {
            val obj = first as DragState
            val liveRef = second as Ref.ObjectRef<DragAnchor>
            val wasDraggingRef = third as Ref.FloatRef
            val config = fourth as DragConfig
            val userIsDragging = fifth as Ref.BooleanRef
            val initialOffset = arg as Float
            // Takes at most one pending anchor per call, and the Boolean result tells the caller
            // whether one was found.
            val anchor = DragState.nextAnchor(obj.pending)
            if (anchor != null) {
                obj.consume(anchor)
                // The pending anchor is merged with the live one, and the merged anchor replaces
                // it.
                val closestAnchor = liveRef.element.combine(anchor)
                liveRef.element = closestAnchor
                // The merged anchor's value goes through toPosition and then toValue, and the
                // result is stored.
                wasDraggingRef.element =
                    config.toValue(config.toPosition(closestAnchor.value))
                // The dragging flag is the negation of FloatMath.isZero applied to the gap between
                // that stored value and initialOffset. For example, a stored value of 10 with an
                // initialOffset of 10 gives a gap of 0.
                userIsDragging.element = !FloatMath.isZero(wasDraggingRef.element - initialOffset)
            }
            anchor != null
        }
        7 -> {
            val state = first as AisleDetailViewState
            val onItemClicked = second as (Any?) -> Unit
            val onFocusBar = third as (Any?) -> Unit
            val visibilityTracker = fourth as VisibilityTracker
            val onSupportClick = fifth as (Any?) -> Unit
            val scope = arg as LazyListScope

            // The aisle header item is added only when an aisle is present; the item rows below it
            // are added either way.
            state.aisle?.let { aisleData ->
                LazyListScope.addItem(
                    scope,
                    null,
                    ComposableLambda(1133424247, androidx.navigation.serialization.b_2(aisleData, 18), true),
                    3,
                )
            }
            val items = state.items
            // Adds one row for each entry in state.items, with keys taken from the ItemKeyProvider
            // built over the same list.
            scope.addItems(
                items.size,
                null,
                ItemKeyProvider(16, items),
                ComposableLambda(
                    802480018,
                    RetailerListItem(
                        items,
                        onItemClicked,
                        onFocusBar,
                        visibilityTracker,
                        onSupportClick,
                    ),
                    true,
                ),
            )
            Unit
        }
        else -> {
            val state = first as DrawState
            val textLayoutResult = second as TextLayout
            val textFieldValue = third as TextFieldValue
            val density = fourth as MeasureHolder
            val firstBaselineToTop = fifth as BrushArgs?
            val drawWrapper = arg as DrawWrapper

            // The field's content is drawn first, so the cursor line is painted on top of it.
            drawWrapper.drawContent()
            val drawScope = drawWrapper.drawScope

            val alpha = (state.cursorAlpha as SnapshotMutableFloatState).floatValue()
            // A cursor alpha of zero skips all the cursor work, so nothing extra is drawn in that
            // frame.
            if (alpha != 0f) {
                val selection = textFieldValue.selection
                // The selection is a packed Long whose upper 32 bits hold its start, and that
                // start is where the cursor is placed.
                val start = (selection shr 32).toInt()
                val transformedOffset = textLayoutResult.mapOffset(start)
                val layout = density.layoutResult()
                // Without a layout result the cursor rectangle is all zeros, so the line starts at
                // x 0 and is then clamped to half the stroke width.
                val contentPaddingStart = if (layout != null) {
                    layout.textLayout.cursorRect(transformedOffset)
                } else {
                    PointerOffset(0.0f, 0.0f, 0.0f, 0.0f)
                }
                // The cursor width in pixels is floored and then raised to at least 1. For
                // example, 2.7 px becomes 2, and 0.4 px becomes 1.
                val minStrokeWidthPx = Math.floor(
                    drawWrapper.toPx(SpaceDefaults.cursorWidth).toDouble(),
                ).toFloat().coerceAtLeast(minimumValue = 1.0f)
                // Keep the cursor line inside the drawing area.
                val selectionCursorStartX = contentPaddingStart.left.plus(other = 0.5f * minStrokeWidthPx)
                    .coerceAtMost(
                        maximumValue = Float.fromBits((drawScope.size() shr 32).toInt())
                            .minus(other = 0.5f * minStrokeWidthPx),
                    )
                    .coerceAtLeast(minimumValue = 0.5f * minStrokeWidthPx)
                    .let {
                        // Round so we will draw on the pixel, not the pixel edge.
                        if (minStrokeWidthPx.toInt() % 2 == 1) Math.floor(it.toDouble()).toFloat() + 0.5f else Math.rint(it.toDouble()).toFloat()
                    }
                val topPx = contentPaddingStart.top
                // Packs x into the upper 32 bits and y into the lower 32 bits of a Long, making
                // the start point at the cursor's top.
                val start2 = (java.lang.Float.floatToRawIntBits(selectionCursorStartX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(topPx).toLong() and 4294967295L)
                // Uses the same x with the cursor's bottom, so the line drawn is vertical.
                val contentPaddingEnd = (java.lang.Float.floatToRawIntBits(selectionCursorStartX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(contentPaddingStart.bottom).toLong() and 4294967295L)
                val pintWrapper = drawScope.params.canvas
                pintWrapper.drawLine(start2, contentPaddingEnd, drawScope.strokePaint().also { paint ->
                    if (firstBaselineToTop != null) {
                        // When brush arguments are given, they set the paint for this alpha and
                        // size; otherwise only the alpha is adjusted, and only if it differs.
                        firstBaselineToTop.applyTo(alpha, drawScope.size(), paint)
                    } else if ((paint.nativePaint as Paint).alpha / 255.0f != alpha) {
                        paint.updateAlpha(alpha)
                    }
                    val nativePaint = paint.nativePaint as Paint
                    // Each later property is written only when its current value differs, so a
                    // reused paint keeps settings that already match.
                    if ((paint.colorFilter as ColorFilter?) != null) paint.updateColorFilter(null)
                    if (paint.blendMode != 3) paint.updateBlendMode(3)
                    if (nativePaint.strokeWidth != minStrokeWidthPx) paint.updateStrokeWidth(minStrokeWidthPx)
                    if (nativePaint.strokeMiter != 4.0f) nativePaint.strokeMiter = 4.0f
                    if (paint.strokeCap() != 0) paint.updateStrokeCap(0)
                    if (paint.strokeJoin() != 0) paint.updateStrokeJoin(0)
                    if ((null as Any?) != null) nativePaint.pathEffect = null
                    if (paint.filterQuality() != 1) paint.updateFilterQuality(1)
                })
            }

            Unit
        }
    }
}
