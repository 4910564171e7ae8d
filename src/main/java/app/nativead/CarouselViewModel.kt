/*
 * Draws a native-ad carousel as a horizontal pager whose pages come from the `content` lambda,
 * with optional progress indicators above and below it. `render` owns the pager state and a saved
 * visibility flag, which `onVisibilityChanged` updates, and passes both to `syncPlayback`.
 * `syncPlayback` launches a coroutine whenever the carousel becomes visible, keeps it in the
 * shared `job` field, and cancels it on any visibility change or on the first drag or press. After
 * that first user interaction, no new coroutine is launched.
 */
package app.nativead

import action.StorageAction
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import carousel.CarouselEventListener
import app.util2.resolveColor
import indicator.ProgressIndicator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import carousel.CarouselEventBus as ComponentAdapter

/**
 * `count` is the pager's page count, and `content` is called with a page index and returns the
 * renderer for that page as the first element of its pair.
 */
internal data class CarouselViewModel(
    val nativeAdModel: NativeAdModel.Carousel,
    val count: Int,
    val clickHandler: StorageAction,
    val carouselEventListener: CarouselEventListener,
    val trackingState: ComponentAdapter,
    val testTag: String = "Carousel test tag",
    val testTagPage: String = "Carousel pane",
    val content: (Int?) -> Pair<NativeAdRenderer, NativeAdModel>,
) : NativeAdRenderer() {

    /**
     * Shared between the two effects in `syncPlayback`: one effect assigns it and both cancel it,
     * so at most one scroll coroutine is tracked at a time.
     */
    var job: Job? = null

    @Composable
    override fun render(modifier: Modifier) {
        val sidePadding = nativeAdModel.sidePadding
        // The pixel radius is truncated before conversion, so 12.7 px becomes 12 px, which is 6 dp
        // at density 2.
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().toDp() }
        val state = rememberPagerState { count }
        // A fling may jump at most `count - 1` pages, so it can reach any page. For example, with
        // 5 pages it can move up to 4; `coerceAtLeast` keeps the distance at 0 for an empty
        // carousel.
        val flingBehavior = PagerDefaults.flingBehavior(
            state = state,
            pagerSnapDistance = PagerSnapDistance.atMost((count - 1).coerceAtLeast(0)),
        )
        // Starts false and is saved across recreation, so the automatic scroll waits until the
        // pager actually reports itself visible.
        val visibilityState = rememberSaveable { mutableStateOf(false) }

        syncPlayback(pagerState = state, visible = visibilityState.value)
        renderIndicator(carousel = nativeAdModel, pagerState = state, position = "top")
        // The border is drawn before the clip to the same rounded shape. The horizontal content
        // padding lets neighbouring fixed-width pages show at the edges, and one extra page on
        // each side is composed ahead of time.
        HorizontalPager(
            state = state,
            modifier = Modifier
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                )
                .border(nativeAdModel.borderWidth.dp, resolveColor(nativeAdModel.borderColor), shape = RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius))
                .onVisibilityChanged { visibilityState.value = it }
                .testTag(testTag),
            pageSpacing = nativeAdModel.pageSpacing.dp,
            contentPadding = PaddingValues(horizontal = sidePadding.dp),
            pageSize = PageSize.Fixed(nativeAdModel.pageWidth.dp),
            beyondViewportPageCount = 1,
            flingBehavior = flingBehavior,
        ) {
            // Only the renderer is used here; the model half of the pair is ignored.
            content(it).first.render(Modifier)
        }
        // The same indicator is checked at both call sites, so it is drawn at most once, at the
        // matching position.
        renderIndicator(carousel = nativeAdModel, pagerState = state, position = "bottom")
    }

    @Composable
    fun renderIndicator(
        carousel: NativeAdModel.Carousel,
        pagerState: PagerState,
        position: String,
    ) {
        // With no indicator configured, nothing is drawn at either position.
        carousel.indicator?.let { indicator ->
            when {
                // A position that does not match draws nothing. At a matching position, any
                // indicator type other than Progress throws NoWhenBranchMatchedException.
                indicator.position != position -> {}
                indicator is NativeAdModel.Carousel.CarouselIndicator.Progress -> ProgressIndicator(
                    pagerState,
                    Modifier.padding(
                        start = indicator.padding.left.dp,
                        top = indicator.padding.top.dp,
                        end = indicator.padding.right.dp,
                        bottom = indicator.padding.bottom.dp,
                    ),
                    indicator = indicator,
                )

                else -> throw NoWhenBranchMatchedException()

            }
        }
    }

    /**
     * Must be called on every recomposition of `render` so that its remembered state and effects
     * stay attached to the same pager state.
     */
    @Composable
    fun syncPlayback(pagerState: PagerState, visible: Boolean) {
        val scope = rememberCoroutineScope()
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
        val isPressed by pagerState.interactionSource.collectIsPressedAsState()
        // In the code shown, this flag is only ever set to true, and it is saved, so one drag or
        // press disables automatic scrolling for good.
        var userInteracted by rememberSaveable { mutableStateOf(false) }
        // Restarts whenever either flag flips. It acts only on the transition into an interaction,
        // cancelling any running scroll.
        LaunchedEffect(isDragged, isPressed) {
            if (isDragged || isPressed) {
                userInteracted = true
                job?.cancel()
            }
        }
        // Every visibility change first cancels the previous coroutine, so hiding the carousel
        // stops it, and showing it again starts a fresh one.
        LaunchedEffect(visible) {
            job?.cancel()
            if (visible && !userInteracted) {
                // Launched in the composition scope rather than the effect's own, so restarting
                // the effect does not cancel it; only the explicit cancel above does.
                job = scope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage)
                }
            }
        }
    }
}
