package buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.currentTheme

/** The filled main button, full width, labelled from a string resource. */
@Composable
fun resourceButton(text: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Text(stringResource(text))
    }
}

/** The outlined main button, full width, labelled from a string resource, in the accent colour. */
@Composable
fun resourceStyledButton(text: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = currentTheme().colors.accent),
    ) {
        Text(stringResource(text))
    }
}

/** A text-only button labelled from a string resource, in the given text colour. */
@Composable
fun coloredButton(text: Int, modifier: Modifier = Modifier, textColor: Color, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(text), color = textColor)
    }
}

/** A text-only button with a plain label, in the given text colour. */
@Composable
fun iconTextButton(text: String, onClick: () -> Unit, textColor: Color, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier) {
        Row { Text(text, color = textColor) }
    }
}

/** A row of form buttons across the width. */
@Composable
fun ButtonBar(content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End),
        content = content,
    )
}

/** The back and send buttons of a form. */
@Composable
fun FormButtons(onSendClicked: () -> Unit, onBackClicked: () -> Unit) {
    TextButton(onClick = onBackClicked) { Text(stringResource(nl.galrelor.reclamefolderandroid.R.string.form_back)) }
    Button(onClick = onSendClicked) { Text(stringResource(nl.galrelor.reclamefolderandroid.R.string.form_send)) }
}
