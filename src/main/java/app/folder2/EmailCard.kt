package app.folder2

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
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
import nl.galrelor.reclamefolderandroid.R

/**
 * The newsletter popup's card (PopupDialogs.showNewsletterPopup): 90% of the screen wide, with its title, body,
 * the e-mail field and the close and save buttons. The field starts from [email] and is checked as an e-mail
 * address as it changes; save is offered for a valid one, and a spinner stands in its place while [loading].
 */
@Composable
fun ComposeLambda(
    body: Int?,
    onSave: (String) -> Unit,
    onClose: () -> Unit,
    title: Int,
    email: String,
    isEmailValid: Boolean,
    loading: Boolean,
) {
    var text by remember(email) { mutableStateOf(email) }
    var valid by remember(email, isEmailValid) { mutableStateOf(isEmailValid) }
    Card(Modifier.width((LocalConfiguration.current.screenWidthDp * 0.9f).dp), shape = RoundedCornerShape(8)) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(title))
            if (body != null) Text(stringResource(body), Modifier.padding(vertical = 8.dp))
            OutlinedTextField(
                value = text,
                onValueChange = {
                    text = it
                    valid = Patterns.EMAIL_ADDRESS.matcher(it).matches()
                },
                label = { Text(stringResource(R.string.email)) },
                singleLine = true,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onClose) { Text(stringResource(android.R.string.cancel)) }
                if (loading) {
                    CircularProgressIndicator()
                } else {
                    TextButton(onClick = { onSave(text.trim()); onClose() }, enabled = valid) { Text(stringResource(R.string.location_save)) }
                }
            }
        }
    }
}
