/*
 * Renders one lead-form input as a Material TextField. The text is held in local TextFieldValue
 * state and is also written into the Dispatcher's value for fieldName on every edit or autofill.
 * That keeps both copies in step, and the field starts from whatever the Dispatcher already holds.
 * Error styling turns on when the validator has a non-empty message under the model's validation
 * id. The keyboard type follows inputType, and platform autofill is attached only when the model's
 * autofillType string is one of the recognised keys.
 */
package app.nativead

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.action.LeadformValidator
import be.pellatix.advertising.banner.leadform.InputType
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import focus.focusSemantics
import app.csm.Dispatcher
import app.util2.rememberComposeColor

internal class LeadformField(
    val nativeAdModel: NativeAdModel.LeadformInput,
    val leadformState: Dispatcher,
    val fieldValidator: LeadformValidator,
    val placeholder: String,
    val fieldName: String,
    val testTag: String,
) : NativeAdRenderer() {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun render(modifier: Modifier) {
        var textFieldValue by remember {
            // The stored value is read only on first composition; because of remember, later
            // outside writes to it do not replace the text shown.
            mutableStateOf(TextFieldValue(leadformState.fieldValue("", fieldName).value))
        }
        val fieldValidations = remember { fieldValidator.validationMessages }
        val cornerRadius =
            with(LocalDensity.current) {
                // The radius is cut to a whole number and treated as pixels. For example, 12.7
                // becomes 12px, which is 6dp at density 2.0.
                nativeAdModel.cornerRadius.toInt().toDp()
            }
        // This is true only when the model has a validation id and the validator holds a non-empty
        // message for it. A null id, a missing entry or an empty message all give false.
        val hasError =
            nativeAdModel.validation?.id?.let { id ->
                fieldValidations[id]?.isNotEmpty() == true
            } ?: false
        // The error colours apply only while there is an error and onError defines them; otherwise
        // the normal colours are used.
        val borderColor =
            nativeAdModel.onError?.borderColor?.takeIf { hasError } ?: nativeAdModel.borderColor
        val textColor = nativeAdModel.onError?.color?.takeIf { hasError } ?: nativeAdModel.textColor

        val keyboardOptions =
            remember(nativeAdModel.inputType) {
                when (nativeAdModel.inputType) {
                    InputType.TEXT -> KeyboardOptions(keyboardType = KeyboardType.Text)
                    InputType.NAME -> KeyboardOptions(keyboardType = KeyboardType.Text)
                    InputType.EMAIL -> KeyboardOptions(keyboardType = KeyboardType.Email)
                    InputType.AGE -> KeyboardOptions(keyboardType = KeyboardType.Number)
                    InputType.PHONE -> KeyboardOptions(keyboardType = KeyboardType.Phone)
                }.copy(imeAction = ImeAction.Next)
            }

        val autofillType =
            remember(nativeAdModel.autofillType) {
                // Unrecognised or null keys map to null, which skips autofill registration further
                // down.
                when (nativeAdModel.autofillType) {
                    "name" -> AutofillType.PersonFullName
                    "email" -> AutofillType.EmailAddress
                    "city" -> AutofillType.AddressLocality
                    "address" -> AutofillType.PostalAddress
                    "postalCode" -> AutofillType.PostalCode
                    "phoneNumber" -> AutofillType.PhoneNumber
                    else -> null
                }
            }

        // The modifier order matters: outer padding, then the border and clip, then inner padding.
        // This puts the border inside the outer spacing and leaves a gap between the border and
        // the text.
        val inputModifier =
            modifier
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                ).border(
                    nativeAdModel.borderWidth.dp,
                    borderColor.rememberComposeColor(),
                    RoundedCornerShape(cornerRadius),
                ).clip(RoundedCornerShape(cornerRadius))
                .padding(
                    start = nativeAdModel.innerPadding.left.dp,
                    top = nativeAdModel.innerPadding.top.dp,
                    end = nativeAdModel.innerPadding.right.dp,
                    bottom = nativeAdModel.innerPadding.bottom.dp,
                ).then(
                    if (autofillType == null) {
                        Modifier
                    } else {
                        // Autofilled text takes the same two writes as typed text, so the
                        // Dispatcher always receives the filled value.
                        val onFill: (String) -> Unit = {
                            textFieldValue = TextFieldValue(it)
                            leadformState.fieldValue("", fieldName).value = it
                        }
                        // Registers the field with the platform autofill service
                        val autofill = LocalAutofill.current
                        val autofillTree = LocalAutofillTree.current
                        // The last seen focus state is kept so autofill is requested or cancelled
                        // only when focus actually changes, not on repeated callbacks with the
                        // same state.
                        var isFocused by remember { mutableStateOf(false) }
                        val autofillNode =
                            remember(autofillType) {
                                // The node is rebuilt only when autofillType changes. It keeps the
                                // onFill lambda captured at creation.
                                AutofillNode(autofillTypes = listOf(autofillType), onFill = onFill)
                            }
                        LaunchedEffect(autofillNode) {
                            // The node is added to the tree once for each node instance, not on
                            // every recomposition.
                            autofillTree += autofillNode
                        }
                        // The node's bounding box is refreshed on every layout pass, so the
                        // autofill service knows where the field sits in the window.
                        Modifier
                            .onGloballyPositioned { coordinates ->
                                autofillNode.boundingBox = coordinates.boundsInWindow()
                            }.onFocusChanged { focusState ->
                                if (isFocused != focusState.isFocused) {
                                    isFocused = focusState.isFocused
                                    if (focusState.isFocused) {
                                        // autofill may be null, in which case gaining or losing
                                        // focus does nothing here.
                                        autofill?.requestAutofillForNode(autofillNode)
                                    } else {
                                        autofill?.cancelAutofillForNode(autofillNode)
                                    }
                                }
                            }
                    },
                ).constrainWidth(nativeAdModel.size?.width?.dp, null, nativeAdModel.maxSize?.width)
                .constrainHeight(nativeAdModel.size?.height?.dp, null, nativeAdModel.maxSize?.height)
        val focusManager = LocalFocusManager.current
        val compositeModifier =
            inputModifier
                .focusSemantics(focusManager)
                .testTag(testTag)

        // With minLines and maxLines both set to lineCount, the field is always exactly that many
        // lines tall. Every text, label and placeholder colour uses textColor. The indicator lines
        // are transparent, so the border modifier draws the only outline.
        TextField(
            value = textFieldValue,
            modifier = compositeModifier,
            maxLines = nativeAdModel.lineCount,
            minLines = nativeAdModel.lineCount,
            colors =
                TextFieldDefaults.colors(
                    focusedTextColor = textColor.rememberComposeColor(),
                    unfocusedTextColor = textColor.rememberComposeColor(),
                    focusedSupportingTextColor = textColor.rememberComposeColor(),
                    unfocusedSupportingTextColor = textColor.rememberComposeColor(),
                    focusedLabelColor = textColor.rememberComposeColor(),
                    unfocusedLabelColor = textColor.rememberComposeColor(),
                    focusedPlaceholderColor = textColor.rememberComposeColor(),
                    unfocusedPlaceholderColor = textColor.rememberComposeColor(),
                    focusedContainerColor = nativeAdModel.backgroundColor.rememberComposeColor(),
                    unfocusedContainerColor = nativeAdModel.backgroundColor.rememberComposeColor(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
            onValueChange = {
                textFieldValue = it
                leadformState.fieldValue("", fieldName).value = it.text
            },
            placeholder = { Text(text = placeholder) },
            keyboardOptions = keyboardOptions,
            singleLine = false,
        )
    }
}
