package app.location.ui

import kotlin.jvm.functions.Function3
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import components.AppButton
import components.AppTextField
import kotlinx.coroutines.launch
import nl.galrelor.reclamefolderandroid.R
import theme.appTheme

/**
 * Screen with a title and the postal code input field.
 *
 * @param postalCode The initial postal code string to prefill the input.
 * @param radius The radius that is saved together with the postal code.
 * @param onSaveButtonClicked Called with the postal code and [radius] when the user clicks "Save".
 * @param onCheckPostalCode A predicate used to validate the postal code input.
 *
 * @see [PostalCodeField]
 */
@Composable
fun PostalCodeScreen(
    postalCode: String,
    radius: Int,
    onSaveButtonClicked: suspend (String, Int) -> Unit,
    onCheckPostalCode: (String) -> Boolean,
) {
    Column(modifier = Modifier.background(appTheme().colors.background)) {
        Text(
            text = stringResource(R.string.set_location),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, bottom = 8.dp)
                .semantics { heading() },
            style = MaterialTheme.typography.headlineLarge.copy(color = appTheme().textColors.primary),
        )
        // Wraps the callback so the radius given to this screen is always saved together with
        // whatever code the field passes up.
        PostalCodeField(
            postalCode,
            { code -> onSaveButtonClicked(code, radius) },
            onCheckPostalCode,
        )
    }
}

/**
 * Composable function to render the postal code input field with its save button.
 *
 * This component manages internal state for the input string and its validation flags,
 * and calls [onSaveButtonClicked] when the user saves the value.
 *
 * @param postalCode The initial postal code string to prefill the input.
 * @param onSaveButtonClicked Callback when the user clicks "Save".
 * @param onCheckPostalCode A predicate used to validate the postal code input.
 */
@Composable
fun PostalCodeField(
    postalCode: String,
    onSaveButtonClicked: suspend (String) -> Unit,
    onCheckPostalCode: (String) -> Boolean,
) {

    // Keyed on the incoming value, so a new postal code from the caller resets the field and drops
    // what the user typed. This local shadows the parameter, so later uses read the edited text.
    var postalCode by remember(postalCode) { mutableStateOf(postalCode) }

    // Keyed on the field's text, so it is recomputed when the caller supplies a new code. Typing
    // and clearing also update it.
    var isPostalCodeValid by remember(postalCode) {
        mutableStateOf(
            onCheckPostalCode(postalCode),
        )
    }

    // Starts out true so that no error is shown before the user has tried to save
    var isInputValid by remember { mutableStateOf(true) }
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // Read here because stringResource is composable and cannot be called inside the semantics
    // lambda.
    val invalidPostalCodeMessage = stringResource(R.string.fill_in_postcode)

    Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)) {
        AppTextField(
            postalCode,
            Modifier
                .weight(1f)
                .semantics { contentDescription = invalidPostalCodeMessage },
            R.string.invalid_postal_code,
            isInputValid,
            labelRes = R.string.fill_in_postcode,
            onValueChange = { value ->
                postalCode = value
                isPostalCodeValid = onCheckPostalCode(value)
            },
            onClear = {
                postalCode = ""
                isPostalCodeValid = false
                isInputValid = true
            },
        )
        Spacer(modifier = Modifier.width(8.dp))
        // isInputValid copies the check only on click, so the error text appears after a save
        // attempt, not while typing. Clearing the field hides it again.
        AppButton(
            R.string.save,
            enabled = isPostalCodeValid,
            onClick = {
                isInputValid = isPostalCodeValid
                if (isPostalCodeValid) {
                    // Focus leaves the text field before the save starts.
                    focusManager.clearFocus()
                    // onSaveButtonClicked suspends, so it runs in this composition's scope. That
                    // scope is cancelled when the field leaves the composition, which also cancels
                    // an unfinished save.
                    scope.launch { onSaveButtonClicked(postalCode) }
                }
            },
        )
    }
}
