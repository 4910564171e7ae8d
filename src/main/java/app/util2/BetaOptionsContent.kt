/*
 * Builds the beta options feedback block: a centered heading, a 16 dp gap, then one paragraph
 * whose middle span, the customer service address, is a clickable link that runs the supplied
 * callback. The abstract class stands apart from the composable: subclasses must implement
 * onEmailSent, and canHandle accepts every ContentState unless a subclass overrides it.
 */
package app.util2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.folder.ContentState
import app.theme.AppTypography
import nl.galrelor.reclamefolderandroid.R

@Composable
fun FeedbackEmailSection(onFeedbackEmailClicked: () -> Unit) {
    val latestAsString = buildAnnotatedString {
        withStyle(AppTypography.bodySpanStyle) {
            append(stringResource(R.string.beta_options_give_feedback))
        }
        // The separating spaces lie outside both withStyle blocks, so they get the Text's default
        // style rather than the body span style.
        append(" ")
        // Mark the e-mail address with an "email" string annotation
        pushStringAnnotation("email", "email")
        // Remembered per callback, so the listener object is rebuilt only when
        // onFeedbackEmailClicked changes; clicking the link span runs that callback.
        val emailClickListener = remember(onFeedbackEmailClicked) {
            LinkInteractionListener { onFeedbackEmailClicked() }
        }
        withLink(
            LinkAnnotation.Clickable(
                tag = "email",
                styles = TextLinkStyles(style = AppTypography.linkSpanStyle),
                linkInteractionListener = emailClickListener
            )
        ) {
            append(stringResource(R.string.beta_options_customer_service_email))
        }
        // Closes the string annotation pushed above, so the suffix text is outside it; withLink
        // has already closed its own link span.
        pop()
        append(" ")
        withStyle(AppTypography.bodySpanStyle) {
            append(stringResource(R.string.beta_options_give_feedback_suffix))
        }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.beta_options_latest_developments),
            style = AppTypography.headingTextStyle,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(text = latestAsString)
    }
}

abstract class BetaOptionsContent {
    /**
     * The default accepts every state; subclasses narrow it by overriding.
     */
    open fun canHandle(state: ContentState): Boolean = true

    abstract fun onEmailSent(email: String)

}
