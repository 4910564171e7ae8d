/*
 * Shows the validation message stored under the model's errorId by delegating to TextViewModel,
 * and renders nothing while no such message exists.
 */
package app.nativead

import app.action.FieldValidator
import app.action.FontHelper
import app.action.formatValidationText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel

internal data class ValidationLabelViewModel(
    val nativeAdModel: NativeAdModel.ValidationLabel,
    val fieldValidator: FieldValidator,
    val alignment: TextAlign = TextAlign.Unspecified,
    val fontHelper: FontHelper = FontHelper,
) : ViewModel() {

    @Composable
    override fun render(modifier: Modifier) {
        // Remembered without a key, so the object returned on first composition is reused and the
        // property is not read again on recomposition.
        val validationMessages = remember { fieldValidator.validationMessages }
        val validationText = validationMessages[nativeAdModel.errorId]
        if (validationText != null) {
            TextViewModel(
                nativeAdModel,
                formatValidationText(nativeAdModel, validationText),
                alignment,
                fontHelper,
            ).render(modifier = modifier)
        }
    }
}
