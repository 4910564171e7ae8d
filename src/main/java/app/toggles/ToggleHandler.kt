package app.toggles

import androidx.compose.runtime.MutableState
import app.folder5.CategoryBrandLabel

/**
 * The switch of a tag: shows the new checked value at once and hands [onToggle] the tag with that
 * value as its favourite state.
 * [kind] 27 is the offer tags sheet's switch.
 */
class ToggleHandler(
    private val onToggle: (CategoryBrandLabel) -> Unit,
    private val category: CategoryBrandLabel,
    private val checkedState: MutableState<*>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (checkedState as MutableState<Boolean>).value = checked
        onToggle(category.copy(isFavorite = checked))
    }
}
