/*
 * Shows a giveaway flow as a Compose bottom sheet. WinActieScreen collects the view model's state
 * and passes it to WinActieDialog, which picks a sheet title and body by whether the state is
 * SignUp, Confirmation or something else. Both SignUp and Confirmation turn their GiveawayConfig
 * into WinActieDialogData through toContent, which fills any missing text with fixed fallback
 * HTML. SignUpForm keeps the typed email and the conditions checkbox in local state and validates
 * them on each change. Every link tapped in the HTML texts is forwarded through onOpenLink or
 * onChange to the caller.
 */
package app.home

import android.util.Patterns
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.checkout.Confirmation
import app.checkout.GiveawayConfig
import app.checkout.GiveawayState
import app.checkout.GiveawayViewModel
import app.checkout.SignUp
import components.AppTextField
import components.CenteredHorizontalText
import components.labeledButton
import app.sheet.CloseAction
import app.sheet.ImageTitle
import app.home.ModalBottomSheetContent
import app.sheet.SheetTitle
import app.sheet.TextTitle
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel

/**
 * Confirmation body. The header and body are HTML, and links tapped in either go to onChange. The
 * OK button calls onClick, which WinActieDialog wires to the sheet's close action.
 */
@Composable
fun WinConfirmContent(header: String, body: String, onChange: (String) -> Unit, onClick: () -> Unit) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 32.dp, end = 16.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            // Tapping outside an input field clears the focus
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
    ) {
        Spacer(Modifier.height(16.dp))
        Icon(
            painter = painterResource(R.drawable.check_icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            tint = AppColors.success
        )
        Spacer(Modifier.height(32.dp))
        HtmlText(
            text = header,
            color = AppTheme.colors.text.primary,
            style = AppTypography.body,
            onLinkClick = { onChange(it) }
        )
        Spacer(Modifier.height(16.dp))
        HtmlText(
            text = body,
            color = AppTheme.colors.text.primary,
            style = AppTypography.body,
            onLinkClick = { onChange(it) }
        )
        Spacer(Modifier.height(16.dp))
        labeledButton(
            textRes = R.string.win_actie_confirm_ok,
            modifier = Modifier.fillMaxWidth(),
            onActionSelect = { onClick() }
        )
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Shown by WinActieDialog for any state that is neither SignUp nor Confirmation, and when no
 * content was built.
 */
@Composable
fun ErrorScreen() {
    Text(
        text = stringResource(R.string.generic_error_page),
        color = AppTheme.colors.text.primary,
        style = AppTypography.title
    )
}

/**
 * Fixed 120dp box so the sheet keeps a set height while CenteredHorizontalText is shown.
 */
@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier.height(120.dp)
    ) {
        CenteredHorizontalText()
    }
}

/**
 * Builds the title and the body from one state value. The title depends on the state type, and for
 * SignUp also on whether the config gave a logo URL or a header text.
 */
@Composable
fun WinActieDialog(
    state: GiveawayState,
    onClose: () -> Unit,
    onOpenLink: (String) -> Unit,
    onSignUp: (String) -> Unit
) {
    // Set as a side effect inside the title's when, so each branch calls toContent once and shares
    // the result with the body. For any other state it stays null.
    var content: WinActieDialogData? = null
    val title: SheetTitle = when (state) {
        is SignUp -> {
            val data = state.config.toContent()
            val logo = data.retailerLogo
            content = data
            // UrlHtmlContent only comes from a non-null retailerLogo, so the logo image is
            // preferred. A header text, or the placeholder text, becomes a text title.
            when (logo) {
                is TextHtmlContent -> TextTitle(logo.text)
                is UrlHtmlContent -> ImageTitle(logo.url)
            }
        }
        is Confirmation -> {
            content = state.config.toContent()
            TextTitle(stringResource(R.string.win_actie_confirm_title))
        }
        else -> TextTitle(stringResource(R.string.win_actie_confirm_title_error))
    }
    ModalBottomSheetContent(
        title = title,
        action = CloseAction(onClose),
        fullHeight = true
    ) {
        // Reading the var once into a val gives a stable value for the null checks and calls
        // below.
        val data = content
        // The state type and non-null data must both hold, otherwise the error screen is shown,
        // even though the title was already chosen.
        when {
            state is SignUp && data != null -> SignUpForm(
                intro = data.signupHtml,
                conditions = data.signupCondaition,
                onOpenLink = onOpenLink,
                onSignUp = onSignUp
            )
            state is Confirmation && data != null -> WinConfirmContent(
                header = data.confirmHtml,
                body = data.confirmCondition,
                onChange = onOpenLink,
                onClick = onClose
            )
            else -> ErrorScreen()
        }
    }
}


@Composable
fun WinActieScreen(viewModel: GiveawayViewModel = koinViewModel()) {
    // remember keeps the state object from the first composition, so later recompositions collect
    // that same object.
    val state by remember { viewModel.state }.collectAsState()

    WinActieDialog(
        state = state,
        onClose = viewModel::onClose,
        onOpenLink = viewModel::onOpenLink,
        onSignUp =  viewModel::onSignUp
    )
}

/**
 * Sign-up form. The caller gets the email through onSignUp, and links in the intro or conditions
 * go to onOpenLink.
 */
@Composable
fun SignUpForm(
    intro: String,
    conditions: String,
    isEmailValid: (String) -> Boolean = { Patterns.EMAIL_ADDRESS.matcher(it).matches() },
    onOpenLink: (String) -> Unit,
    onSignUp: (email: String) -> Unit
) {
    var enteredEmail by remember { mutableStateOf(value = "") }
    var enteredConditions by remember { mutableStateOf(value = false) }
    // Drives the email field's isValid flag. It starts true so an untouched empty field shows no
    // error, and then follows the last validation result.
    var enabled by remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 32.dp, end = 16.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        HtmlText(
            text = intro,
            color = AppTheme.colors.text.primary,
            style = AppTypography.body,
            onLinkClick = { onOpenLink(it) }
        )
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.win_actie_signup_email),
            color = AppTheme.colors.text.primary,
            style = AppTypography.label
        )
        Spacer(Modifier.height(8.dp))
        AppTextField(
            value = enteredEmail,
            modifier = Modifier,
            errorRes = R.string.win_actie_signup_email_error,
            isValid = enabled,
            placeholderRes = R.string.win_actie_signup_email_placeholder,
            keyboardType = KeyboardType.Email,
            onValueChange = {
                enteredEmail = it
                enabled = isEmailValid(it)
            },
            onClear = { enteredEmail = "" }
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Drop the minimum touch size so the checkbox lines up with the text
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                Checkbox(
                    checked = enteredConditions,
                    onCheckedChange = {
                        enteredConditions = it
                        if (enteredEmail.isNotEmpty()) enabled = isEmailValid(enteredEmail)
                    }
                )
            }
            Spacer(Modifier.width(16.dp))
            HtmlText(
                text = conditions,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text.primary,
                style = AppTypography.body,
                onLinkClick = { onOpenLink(it) }
            )
        }
        // The conditions hint only appears once the email is valid but the box is unticked, so the
        // email error and this hint never show at the same time.
        if (!enteredConditions && isEmailValid(enteredEmail)) {
            Text(
                text = stringResource(R.string.win_actie_signup_error_conditions),
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.text.error,
                style = AppTypography.caption
            )
        }
        Spacer(Modifier.height(24.dp))
        // isSv3 is true only when both the email and the checkbox pass. onActionSelect itself
        // sends whatever email is currently entered.
        labeledButton(
            textRes = R.string.win_actie_signup_submit,
            modifier = Modifier.fillMaxWidth(),
            isSv3 = enteredConditions && isEmailValid(enteredEmail),
            onActionSelect = { onSignUp(enteredEmail) }
        )
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Maps the config to dialog data. Each missing text field falls back to a fixed HTML string, so
 * every field of the result is non-null.
 */
fun GiveawayConfig.toContent(): WinActieDialogData {
    // The logo wins over the header when both are set. With neither set, the title becomes a plain
    // placeholder text.
    val primaryContent: HtmlContent = if (retailerLogo != null) {
        UrlHtmlContent(retailerLogo)
    } else if (retailerHeader != null) {
        TextHtmlContent(retailerHeader)
    } else {
        TextHtmlContent("no retailerLogo or retailerHeader provided")
    }

    // Fallback texts used when the config leaves a field empty
    val signupHtml: String = signinHtml
        ?: "For more information, <b>You</b> can <a href=\"https://www.website.example\">visit our website</a>. \nIf you have any <i>questions</i>, feel free to <a href=\"mailto:support@example.com\">contact our support team</a> via email."
    // The fallback link target "conditions" is not a full URL. Like any link, it is passed to
    // onOpenLink when tapped.
    val signupConditions =
        signinConditions
            ?: "Ik ga akkoord met de <a href=\"conditions\">algemene voorwaarden</a> van deze winactie"

    val confirmHtml = confirmHtml
        ?: "&#127880; Bedankt! je doet mee! <br>Maak jullie <a href=\"https://www.website.example\">Voorbeeldwinkel</a> lijstje in de App en wie weet winnen jullie. Spannend! &#127880;"
    val confirmCondition =
        confirmConditions
            ?: "Lees hier de <a href=\"conditions\">algemene voorwaarden</a> van deze winactie"

    // Argument order follows the WinActieDialogData constructor: title content, sign-up intro,
    // sign-up conditions, confirm header, confirm conditions.
    return WinActieDialogData(primaryContent, signupHtml, signupConditions, confirmHtml, confirmCondition)
}
