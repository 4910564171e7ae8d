package app.action

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel

// What the native template's label components name: the font loader, the lead form's validator, the
// text of a validation message, and the HTML spans a rich label keeps.

typealias FontHelper = FontLoader

typealias FieldValidator = LeadformValidator

/** A validation message in the label's format. */
fun formatValidationText(label: NativeAdModel.AbstractLabel, message: String): String = label.formatLabel(message)

/** The label component's formatting of a value (its format and case). */
object LabelFormatter {
    fun format(label: NativeAdModel.AbstractLabel, value: String): String = label.formatLabel(value)
}

/** The colours of a rich label's spans: links take the label's text colour. */
class SpanColors(val textColor: Color)

/** The HTML spans a rich label keeps, each as its annotated-string style (a link also as a "URL" annotation). */
enum class SpanType(val spanClass: Class<*>) {
    STYLE(StyleSpan::class.java),
    UNDERLINE(UnderlineSpan::class.java),
    STRIKETHROUGH(StrikethroughSpan::class.java),
    COLOR(ForegroundColorSpan::class.java),
    URL(URLSpan::class.java);

    fun applyTo(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, colors: SpanColors) {
        val style = when (this) {
            STYLE -> when ((span as StyleSpan).style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            UNDERLINE -> SpanStyle(textDecoration = TextDecoration.Underline)
            STRIKETHROUGH -> SpanStyle(textDecoration = TextDecoration.LineThrough)
            COLOR -> SpanStyle(color = Color((span as ForegroundColorSpan).foregroundColor))
            URL -> {
                builder.addStringAnnotation("URL", (span as URLSpan).url, start, end)
                SpanStyle(color = colors.textColor, textDecoration = TextDecoration.Underline)
            }
        }
        style?.let { builder.addStyle(it, start, end) }
    }
}
