/*
 * Checks whether a packed handle position lies inside a layout's visible bounds, and draws a
 * horizontal lane of category buttons. The lane makes one list state and passes it both to a
 * remembered selection effect and to the button row, so both use the same list.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.PaddingValues
import app.advertising.core.SdkDefaults
import app.folder4.ShoppingCoroutine
import app.jobs.SwitchLambda
import app.layout3.Arrangement
import app.layout3.LayoutFunctions
import androidx.compose.foundation.lazy.LazyListState
import app.navigation3.PreferenceStore
import app.navigation3.VisibleBounds
import app.ui5.TagModifiers
import app.util2.CategoryButtonRow
import androidx.compose.ui.Modifier
import retailer.model.CategoryData

object CategoryLanes {
    /**
     * Returns false when the store has no layout state or that state has no coordinates. Otherwise
     * both axes must fall within the bounds with the edges included, so x equal to right still
     * counts as inside.
     */
    fun isOffsetInsideBounds(preferenceStore: PreferenceStore, isStartHandle: Boolean): Boolean {
        val state = preferenceStore.layoutState
        if (state != null) {
            val screenEvent = state.coordinates()
            if (screenEvent != null) {
                val bounds = VisibleBounds.boundsOf(screenEvent)
                val position = preferenceStore.handlePosition(isStartHandle)
                val left = bounds.left
                val right = bounds.right
                // The position packs x in the high 32 bits and y in the low 32 bits.
                val intBitsToFloat = Float.fromBits((position shr 32).toInt())
                if (left <= intBitsToFloat && intBitsToFloat <= right) {
                    val top = bounds.top
                    val bottom = bounds.bottom
                    // Masking keeps only the low 32 bits, which separates y from x before the bits
                    // are read as a Float.
                    val intBitsToFloat2 = Float.fromBits((position and 4294967295L).toInt())
                    if (top <= intBitsToFloat2 && intBitsToFloat2 <= bottom) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @Composable
    fun CategoryLane(categories: List<CategoryData>, onClick: (CategoryData) -> Unit, selectedIndex: Int) {
        // getOrNull gives null for an index outside the list, such as -1 or categories.size, so
        // the lane can render with nothing selected.
        val selectedCategory = categories.getOrNull(selectedIndex)
        val sdkInstance: LazyListState = SdkDefaults.rememberSdkInstance()
        // This is rebuilt whenever the list, the index or the list state changes, and each new
        // instance becomes a new key for the effect below.
        val selectionEffect = remember(categories, selectedIndex, sdkInstance) {
            ShoppingCoroutine(categories, selectedIndex, sdkInstance, null, 7)
        }
        // Compose cancels the running effect and starts it again whenever the selected category or
        // the effect object changes.
        LaunchedEffect(selectedCategory, selectionEffect)
        val modifier = TagModifiers.testTag(Modifier, "category_lane")
        val contentPaddingValues: PaddingValues = LayoutFunctions.paddingValues(16f, 0.0f, 2)
        val horizontalArrangement = Arrangement.spacedBy(16f)
        val content = remember(categories, onClick, selectedCategory) {
            SwitchLambda(categories, onClick, selectedCategory, 3)
        }
        CategoryButtonRow.Content(
            modifier,
            sdkInstance,
            contentPaddingValues,
            horizontalArrangement,
            null,
            null,
            false,
            null,
            content
        )
    }
}
