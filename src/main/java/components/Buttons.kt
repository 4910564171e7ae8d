package components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.util2.CloseIcons
import nl.galrelor.reclamefolderandroid.R

/** The app's buttons, as the shared screens in app.address.form call them. */

@Composable
private fun ButtonLabel(@StringRes textRes: Int, icon: ImageVector?) {
    if (icon != null) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
    }
    Text(text = stringResource(textRes))
}

/** The filled call to action. */
@Composable
fun PrimaryButton(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.brand.primary),
    ) { ButtonLabel(textRes, icon) }
}

/** The quieter variant of [PrimaryButton], for a state that is already done (e.g. saved). */
@Composable
fun SecondaryButton(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    onClick: () -> Unit,
) {
    OutlinedButton(onClick = onClick, modifier = modifier) { ButtonLabel(textRes, icon) }
}

/** An outlined button with an icon, used side by side in the offer actions row. */
@Composable
fun OutlinedActionButton(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    onClick: () -> Unit,
) {
    OutlinedButton(onClick = onClick, modifier = modifier) { ButtonLabel(textRes, icon) }
}

/** A round button with a background colour around any content. */
@Composable
fun CircleIconButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    Surface(onClick = onClick, modifier = modifier.size(40.dp), shape = CircleShape, color = backgroundColor) {
        Box(contentAlignment = Alignment.Center) { content() }
    }
}

/** A small round add/select button showing [icon]. */
@Composable
fun AddButton(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    CircleIconButton(
        modifier = modifier,
        backgroundColor = AppTheme.colors.brand.primary,
        content = { Icon(imageVector = icon, contentDescription = null, tint = Color.White) },
        onClick = onClick,
    )
}

/** An icon button drawn from a drawable resource. */
@Composable
fun ResourceIconButton(
    @DrawableRes iconRes: Int,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(painter = painterResource(iconRes), contentDescription = null)
    }
}

/** The close cross of sheets and dialogs. */
@Composable
fun CloseButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = CloseIcons.Close, contentDescription = stringResource(R.string.close_button))
    }
}

/** The small spinner shown while a sheet or image loads; [fillMaxSize] centres it in the whole space. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, fillMaxSize: Boolean = false) {
    if (fillMaxSize) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingIndicator() }
    } else {
        CircularProgressIndicator(modifier = modifier.padding(4.dp).size(24.dp), color = AppTheme.colors.brand.primary)
    }
}
