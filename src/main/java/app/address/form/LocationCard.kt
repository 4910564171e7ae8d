/*
 * Renders the location prompt as one composable card that keeps the typed postal code and its
 * validity in local state, seeded from the caller's values. Typing updates both through
 * onValidateLocation, which turns the save button on or off. "Locate" either asks the caller for
 * coordinates or launches the permission request. Save runs the suspend callback and then closes,
 * inside the caller's scope.
 */
package app.address.form

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.galrelor.reclamefolderandroid.R

/**
 * The location popup's card (PopupDialogs.showLocationDialog): 90% of the screen wide, with its title, body, the
 * postal code field (when [showLocationField]), checked by [onValidateLocation] as it changes, "locate" (the
 * current location, after the permission request when it is not granted yet) and the close and save buttons;
 * save stores the postal code in [coroutineScope], then closes.
 */
@Composable
internal fun ScreenWidthLambda(
    body: Int?,
    coroutineScope: CoroutineScope,
    onLocationSaved: suspend (String) -> Unit,
    onClose: () -> Unit,
    title: Int,
    showLocationField: Boolean,
    onValidateLocation: (String) -> Boolean,
    hasLocationPermission: Boolean,
    onGetCoordinates: () -> Unit,
    locationPermissionCheckResultHandler: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    enteredLocation: String,
    isLocationValid: Boolean,
) {
    // Keyed on enteredLocation, so a new value from the caller, such as a located postal code,
    // replaces what was typed; a plain recomposition keeps the typed text.
    var text by remember(enteredLocation) { mutableStateOf(enteredLocation) }
    // Starts from the caller's verdict and resets whenever either key changes, so a fresh
    // enteredLocation never keeps the validity computed for older text.
    var valid by remember(enteredLocation, isLocationValid) { mutableStateOf(isLocationValid) }
    // The width follows the screen: a 400 dp wide screen gives a 360 dp card.
    // RoundedCornerShape(8) rounds each corner by 8 percent of the shorter side.
    Card(Modifier.width((LocalConfiguration.current.screenWidthDp * 0.9f).dp), shape = RoundedCornerShape(8)) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(title))
            if (body != null) Text(stringResource(body), Modifier.padding(vertical = 8.dp))
            // Without the field, text stays at enteredLocation, and save stores that value.
            if (showLocationField) {
                OutlinedTextField(
                    value = text,
                    onValueChange = {
                        text = it
                        valid = onValidateLocation(it)
                    },
                    label = { Text(stringResource(R.string.enter_your_postcode)) },
                    singleLine = true,
                )
            }
            TextButton(onClick = {
                if (hasLocationPermission) {
                    onGetCoordinates()
                } else {
                    // Both location permissions are requested in one launch; the result goes to
                    // whatever callback the caller registered with this launcher.
                    locationPermissionCheckResultHandler.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                }
            }) { Text(stringResource(R.string.locate)) }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onClose) { Text(stringResource(android.R.string.cancel)) }
                // Save is enabled only while valid is true. Validity is checked on the untrimmed
                // text, but " 1234 AB " is saved as "1234 AB". onClose runs in the same coroutine
                // only after onLocationSaved returns, so a save that throws leaves the card open.
                TextButton(onClick = { coroutineScope.launch { onLocationSaved(text.trim()); onClose() } }, enabled = valid) {
                    Text(stringResource(R.string.location_save))
                }
            }
        }
    }
}
