package app.folder2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import app.folder4.FolderDetailsViewData
import androidx.compose.foundation.pager.PagerState
import app.storage.MissingKeyReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import nl.alroren.navigation.routes.handleBackToHome
import nl.alroren.navigation.scaffold.AppUiController

/**
 * Moves to the next page, or calls [onFinished] once the pager is at or past the last spread.
 */
internal fun showNextPageAction(
    pagerState: PagerState,
    viewData: FolderDetailsViewData,
    onFinished: () -> Unit,
    scope: CoroutineScope
): () -> Unit = {
    if (pagerState.currentPage >= viewData.spreads.size) {
        // The end page has index spreads.size, so the next call made while it shows finishes
        // instead of scrolling.
        onFinished.invoke()
    } else {
        scope.launch {
            // The target is at most spreads.size, the end page, because the check above stops at
            // that index.
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
}

/**
 * Restarts the float animation when its start or end value changed.
 */
internal fun updateAnimationValues(
    initialValue: Float,
    animationState: i1.g0_2,
    targetValue: Float,
    animationSpec: i1.f0_2
): () -> Unit = {
    if (initialValue != animationState.a || targetValue != animationState.b) {
        // Only a changed initial or target value reaches these writes; repeating the same pair
        // leaves the state untouched.
        animationState.a = initialValue
        animationState.b = targetValue
        animationState.d = i1.q1_2(animationSpec, i1.d_2.j, initialValue, targetValue, null)
        animationState.h.b.value = true
        animationState.e = false
        animationState.f = true
    }
}

internal fun backToHomeAction(
    scope: CoroutineScope,
    lifecycleOwner: androidx.lifecycle.w_2,
    uiController: AppUiController,
    route: String
) = {
    handleBackToHome(scope, lifecycleOwner, uiController, route)
}

@OptIn(ExperimentalMaterial3Api::class)
internal fun applySheetSpecs(
    sheetState: SheetState,
    showSpec: i1.b0_2,
    hideSpec: i1.b0_2,
    settleSpec: i1.b0_2
): () -> Unit = {
    sheetState.f = showSpec
    sheetState.g = hideSpec
    sheetState.d = settleSpec
}

/**
 * Collapses an expanded sheet to its partially expanded state when it has one; otherwise hides it
 * and calls [onDismiss] afterwards.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun dismissSheetAction(
    sheetState: SheetState,
    scope: CoroutineScope,
    backProgress: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit
): () -> Unit = action@{
    // Back from an expanded sheet that has a partially expanded anchor steps down one level
    // instead of closing.
    if (sheetState.e.g.value == SheetValue.Expanded) {
        val anchors = sheetState.e.d()
        if (anchors.a.containsKey(SheetValue.PartiallyExpanded)) {
            // Back progress resets in its own coroutine so it runs alongside the collapse.
            scope.launch { backProgress.animateTo(0f) }
            scope.launch { sheetState.partialExpand() }
            // onDismiss is not called on this path; the sheet stays shown.
            return@action
        }
    }
    // onDismiss runs once the hide job ends and only if the sheet is no longer visible, since
    // invokeOnCompletion also fires if that job is cancelled.
    scope.launch { sheetState.hide() }.invokeOnCompletion {
        if (!sheetState.isVisible) onDismiss()
    }
}

/**
 * Reads the JSON stored under [key] and decodes it; a missing value is reported and yields null.
 */
internal fun readJsonValue(
    values: Map<String, String>,
    key: String,
    reporter: MissingKeyReporter,
    decode: (JsonElement) -> Any?
): () -> Any? = {
    val json = values[key]
    if (json == null) {
        // A missing key yields null, but malformed JSON still throws from parseToJsonElement.
        reporter.report(0, key)
        null
    } else {
        decode.invoke(Json.parseToJsonElement(json))
    }
}
