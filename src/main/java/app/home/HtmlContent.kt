package app.home

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import app.address.form.CloseAction
import app.address.form.ScreenScaffold
import app.sheet.SheetTitle
import java.net.URL

/** The giveaway sheet's header: a text or the retailer logo. */
sealed class HtmlContent

class TextHtmlContent(val text: String) : HtmlContent()

class UrlHtmlContent(val url: URL) : HtmlContent()

/** Shows [text] as HTML; a tapped link goes to [onLinkClick] instead of opening on its own. */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle,
    onLinkClick: (String) -> Unit,
) {
    val annotated = AnnotatedString.fromHtml(text, linkInteractionListener = { link ->
        (link as? LinkAnnotation.Url)?.let { onLinkClick(it.url) }
    })
    Text(text = annotated, modifier = modifier, color = color, style = style)
}

/** The giveaway bottom sheet: the shared sheet scaffold with [title] and the close [action]. */
@Composable
fun ModalBottomSheetContent(
    title: SheetTitle,
    action: CloseAction,
    fullHeight: Boolean,
    content: @Composable () -> Unit,
) {
    ScreenScaffold(header = title, closeButton = action, useFullscreenLayout = fullHeight, content = content)
}
