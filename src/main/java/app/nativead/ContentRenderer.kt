/*
 * Draws one of three composable bodies, chosen by `kind`, behind a single four-argument
 * `ComposableLambda`: a carousel page showing a native ad, the week-filter bottom sheet with its
 * "this week" and "from next week" options, or one category brand label inside a lazy list. `data`
 * and `extra` are captured when the instance is built; `p1` to `p4` arrive at call time as the
 * scope, the page or item index, the `Composer` and the change flags. Each branch keeps its click
 * and tracking lambdas in remembered slots, reading them in a fixed order. A lambda is rebuilt
 * only when one of its captured inputs has changed.
 */
package app.nativead

import app.category2.ActionRunner
import app.folder5.CategoryBrandLabel
import app.folders2.CategoriesState
import components.DialogState
import app.address.form.OfferScreens
import composition.ComposableLambdas
import coordinates.LayoutExtensions
import lambdas.ComposableLambda
import app.layout3.BottomSheetScope
import app.layout3.SizeModifiers
import androidx.compose.foundation.lazy.LazyItemScope
import app.listdetails.ComposeLambdaWrapper
import androidx.compose.runtime.Composer
import nl.galrelor.reclamefolderandroid.R
import pager.CarouselEventListener
import pager.PagerScope
import app.util2.StringResolver
import snapshot.ComposeLocals
import androidx.compose.ui.Modifier
import snapshot.ComposerSentinels
import app.ui5.TagModifiers
import app.dnr.WeekData
import app.dnr.WeekFilterViewState
import weekoptions.ActionRunnerItem
import app.category2.WeekScreens
import weeks.WeekKind

class ContentRenderer(@JvmField val kind: Int, @JvmField val data: Any?, @JvmField val extra: Any?) : ComposableLambda {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val empty = ComposerSentinels.empty
        when (kind) {
            0 -> {
                // Kind 0 requires `data` to be a `CarouselViewModel` and `extra` to be a
                // `CarouselEventListener`; any other types make the casts throw a
                // `ClassCastException`.
                val carouselViewModel = data as CarouselViewModel
                val track = extra as CarouselEventListener
                val carouselState = p1 as PagerScope
                val page = p2 as Int
                val composer = p3 as Composer
                val dirty = p4 as Int
                val localMarker = ComposeLocals.defaultLocal
                // `nativeAdModel` is called with the page index and must return a `Pair` whose
                // first element is the `NativeAdRenderer` for that page.
                val adRenderer = (carouselViewModel.nativeAdModel.invoke(page) as Pair<*, *>).first as NativeAdRenderer
                val modifierCompanion = Modifier.Companion
                val composerImpl = composer as Composer
                // Page-changed bits of the dirty flags
                val pageDirty = (dirty and 0x70) xor 0x30
                // Trace: if `dirty and 0x70` is 0, `pageDirty` is 48, so the composer is asked
                // whether `page` changed. If it is `0x20`, `pageDirty` is 16, so `changedInt` is
                // skipped and `(dirty and 0x30) == 32` forces a rebuild.
                val clickInvalid = composerImpl.changedInstance(carouselViewModel) or
                    ((pageDirty > 32 && composerImpl.changedInt(page)) || (dirty and 0x30) == 32)
                // Remembered slots are read by position, so the click lambda must stay before the
                // positioning lambda on every composition, or the two cached values would be
                // swapped.
                var onClick = composerImpl.rememberedValue()
                if (clickInvalid || onClick === empty) {
                    onClick = CarouselItemClick(carouselViewModel, page, 0)
                    composerImpl.updateRememberedValue(onClick)
                }
                val clickable = ActionRunner.onClick(modifierCompanion, false, null, null, onClick as () -> Unit, 15)
                // This uses the same test as the click lambda, plus a check on `track`, because
                // only the positioning callback captures the listener.
                val trackInvalid = composerImpl.changedInstance(carouselViewModel) or
                    ((pageDirty > 32 && composerImpl.changedInt(page)) || (dirty and 0x30) == 32) or
                    composerImpl.changed(track)
                var onPositioned = composerImpl.rememberedValue()
                if (trackInvalid || onPositioned === empty) {
                    onPositioned = CarouselItemTrack(carouselViewModel, page, track, 0)
                    composerImpl.updateRememberedValue(onPositioned)
                }
                // The click modifier is applied before the positioning callback, and the tag
                // carries the page number; page 2, for example, is tagged "Carousel pane 2".
                adRenderer.render(
                    TagModifiers.tag(LayoutExtensions.onPositioned(clickable, onPositioned as (Any?) -> Any?), "Carousel pane " + page),
                    composerImpl, 0
                )
            }
            1 -> {
                // Kind 1 requires `data` to be a `WeekFilterViewState` and `extra` a one-argument
                // function, which both option lambdas capture.
                val viewState = data as WeekFilterViewState
                val track = extra as (Any?) -> Any?
                val sheetScope = p1 as BottomSheetScope
                val dialogState = p2 as DialogState
                val composer = p3 as Composer
                p4 as Int
                val localMarker = ComposeLocals.defaultLocal
                var thisWeekMatch: Any? = null
                // Only the first week whose kind is `THIS_WEEK` is used; later matches are
                // ignored, and if none matches the option is left out.
                val itr = viewState.weeks.iterator()
                while (itr.hasNext()) {
                    val element = itr.next()
                    if ((element as WeekData).kind == WeekKind.THIS_WEEK) {
                        thisWeekMatch = element
                        break
                    }
                }
                val thisWeek = thisWeekMatch as WeekData?
                if (thisWeek == null) {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1258355725)
                    composerImpl.endGroup(false)
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1258355724)
                    val title = StringResolver.resolve(composerImpl, R.string.this_week)
                    val subtitle = thisWeek.dateRange
                    val label = thisWeek.selected
                    val invalid = composerImpl.changed(track) or composerImpl.changed(thisWeek)
                    var onHeaderClick = composerImpl.rememberedValue()
                    if (invalid || onHeaderClick === empty) {
                        // The third argument differs between the two options, 0 here and 1 for the
                        // next-week option, so one `ActionRunnerItem` type serves both.
                        onHeaderClick = ActionRunnerItem(track, thisWeek, 0)
                        composerImpl.updateRememberedValue(onHeaderClick)
                    }
                    WeekScreens.option(title, subtitle, label, onHeaderClick as () -> Unit, composerImpl, 0)
                    composerImpl.endGroup(false)
                }
                var nextWeekMatch: Any? = null
                // This is the same first-match search, for `NEXT_WEEK`; the sheet can show both
                // options, only one, or neither.
                for (element in viewState.weeks) {
                    if ((element as WeekData).kind == WeekKind.NEXT_WEEK) {
                        nextWeekMatch = element
                        break
                    }
                }
                val nextWeekData1 = nextWeekMatch as WeekData?
                if (nextWeekData1 == null) {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1258081778)
                    composerImpl.endGroup(false)
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1258081777)
                    val title = StringResolver.resolve(composerImpl, R.string.from_next_week)
                    val dateRange = nextWeekData1.dateRange
                    val subtitle = nextWeekData1.selected
                    val invalid = composerImpl.changed(track) or composerImpl.changed(nextWeekData1)
                    var nextWeekData2 = composerImpl.rememberedValue()
                    if (invalid || nextWeekData2 === empty) {
                        nextWeekData2 = ActionRunnerItem(track, nextWeekData1, 1)
                        composerImpl.updateRememberedValue(nextWeekData2)
                    }
                    WeekScreens.option(title, dateRange, subtitle, nextWeekData2 as () -> Unit, composerImpl, 0)
                    composerImpl.endGroup(false)
                }
                val endMarker = ComposeLocals.defaultLocal
            }
            else -> {
                // Every `kind` other than 0 and 1 lands here, expecting `data` to be a
                // `CategoriesState` and `extra` a one-argument function.
                val categoriesState = data as CategoriesState
                val track = extra as (Any?) -> Any?
                val brandItemScope = p1 as LazyItemScope
                val brandIndex = p2 as Int
                val composer = p3 as Composer
                var dirty = p4 as Int
                // Record whether the item index changed since the last composition
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (!(composer as Composer).changedInt(brandIndex)) 16 else 32
                }
                // The body is skipped only when the `0x91` bits equal exactly 144. For example,
                // `dirty` 0x90 with bit 1 clear means the index is unchanged and there is no
                // forced run, so `skipToGroupEnd` keeps the previous output.
                val shouldRun = (dirty and 0x91) != 144
                val forceFlag = dirty and 1
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    val localMarker = ComposeLocals.defaultLocal
                    // `brandIndex` must be a valid index into `items`, and that item must be a
                    // `CategoryBrandLabel`; otherwise the lookup or the cast throws.
                    val brandItem = categoriesState.items[brandIndex] as CategoryBrandLabel
                    val contentModifier = TagModifiers.tag(SizeModifiers.fillWidth(Modifier.Companion, 1f), "category_brand_label_view")
                    // A fixed key lets `rememberLambda` keep the same `ComposeLambdaWrapper`,
                    // built from the state, the index and `track`, across recompositions.
                    val previewHighlight = ComposableLambdas.rememberLambda(
                        672845914, ComposeLambdaWrapper(categoriesState, brandIndex, track, 3), composerImpl
                    )
                    OfferScreens.brandLabel(brandItem, contentModifier, null,
                        true, previewHighlight, composerImpl, 27696, 4)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
