/*
 * Builds suspend blocks that scroll a pager or scroll state, emit a page number into a view
 * model's pageSelections, or change the test-group feature-flag override. Each function only
 * captures its arguments and returns the block, so nothing happens until a caller runs it in a
 * coroutine, or inside a pager scroll for snapToPage.
 */
package app.folder2

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.PagerState
import app.featureflags.FeatureKey
import app.featureflags.Variant
import app.featureflags.VariantFeatureFlag
import app.folder4.FolderDetailsViewModel
import app.pages.FolderPagesViewModel
import app.settings.DeveloperSettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Targets the page before the one passed in, so page 4 scrolls to page 3.
 */
internal fun scrollToPreviousPage(pagerState: PagerState, page: Int): suspend CoroutineScope.() -> Unit = {
    pagerState.animateScrollToPage(page - 1)
}

/**
 * emit is a suspend call, so the block ends only once the page number has been handed to the
 * stream.
 */
internal fun selectFolderPage(viewModel: FolderDetailsViewModel, page: Int): suspend CoroutineScope.() -> Unit = {
    viewModel.pageSelections.emit(page)
}

/**
 * Stores the chosen test group; group 0 removes the override.
 */
internal fun storeTestGroup(viewModel: DeveloperSettingsViewModel, group: Int): suspend CoroutineScope.() -> Unit = {
    if (group == 0) {
        val featureFlags = viewModel.featureFlags
        val key = FeatureKey.TEST_GROUP
        // Dropping the key from the overrides map leaves the test group without an override.
        featureFlags.overrides.update { it - key }
    } else {
        // The group number becomes decimal text for the lookup, so group 2 looks up "2".
        val value = group.toString()
        val variant = Variant.byValue.getValue(value)
        val featureFlags = viewModel.featureFlags
        val key = FeatureKey.TEST_GROUP
        val flag = VariantFeatureFlag(variant)
        // A map plus a pair replaces any existing TEST_GROUP entry instead of adding a second one.
        featureFlags.overrides.update { it + (key to flag) }
    }
}

internal fun selectPagesPage(viewModel: FolderPagesViewModel, page: Int): suspend CoroutineScope.() -> Unit = {
    viewModel.pageSelections.emit(page)
}

internal fun scrollStateToIndex(state: u1.v0_2, index: Int): suspend CoroutineScope.() -> Unit = {
    state.p.b(index)
}

internal fun snapToPage(pagerState: PagerState, page: Int): suspend ScrollScope.() -> Unit = {
    pagerState.i()
    val pageOffsetFraction = 0.0
    if (!(-0.5 <= pageOffsetFraction) || !(pageOffsetFraction <= 0.5)) {
        p1.a_2.a("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
    }
    pagerState.v(pagerState.k(page), 0.0f, true)
}
