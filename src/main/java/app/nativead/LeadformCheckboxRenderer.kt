/*
 * Renders a lead-form checkbox whose checked value is read from the `Dispatcher` field state and
 * whose changes are written back to it as the strings "true" or "false". Its tint switches to the
 * model's error border colour while the validator holds messages for the model's validation id.
 * Padding, rounded clipping and a test tag are applied from the constructor values.
 */
package app.nativead

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import app.action.LeadformValidator
import app.csm.Dispatcher

class LeadformCheckboxRenderer(
    private val nativeAdModel: NativeAdModel.LeadformCheckbox,
    private val leadformState: Dispatcher,
    private val fieldValidator: LeadformValidator,
    private val required: Boolean,
    private val fieldName: String,
    private val testTag: String,
) : NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        // Remembered without keys, so the state and validation map are fetched once for this
        // composition and not refetched if `fieldName` or `required` differ later.
        val checked = remember { leadformState.getFieldState(required, fieldName) }
        val validations = remember { fieldValidator.validationMessages }
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().toDp() }
        // True only when the model has a validation id and the map holds a non-empty message list
        // for it. A missing id or missing entry yields false.
        val isValidationRef = nativeAdModel.validation?.id?.let { validations[it]?.isNotEmpty() } ?: false
        // Falls back to the normal border colour when there is no error or `onError` defines none.
        val borderColor = (if (isValidationRef) nativeAdModel.onError?.borderColor else null)
            ?: nativeAdModel.borderColor

        // Checked and unchecked use the same colour, so the box outline looks the same in both
        // states.
        val colors = CheckboxDefaults.colors(
            checkedColor = borderColor.toComposeColor(),
            uncheckedColor = borderColor.toComposeColor(),
        )
        val checkModifier = modifier
            .padding(
                start = nativeAdModel.padding.left.toFloat().dp,
                top = nativeAdModel.padding.top.toFloat().dp,
                end = nativeAdModel.padding.right.toFloat().dp,
                bottom = nativeAdModel.padding.bottom.toFloat().dp,
            )
            .clip(RoundedCornerShape(cornerRadius))
            .testTag(testTag)

        // The displayed state comes from `checked`, not from the callback argument. The tick
        // therefore follows whatever `putState` does to that state.
        Checkbox(
            checked = checked.value,
            onCheckedChange = {
                leadformState.putState(fieldName, it.toString())
            },
            modifier = checkModifier,
            colors = colors,
        )
    }
}
