/*
 * Renders a native ad label as a Compose Text whose style, padding, border, corner shape and
 * background all come from the ad model. Each layout result is stored, and the text stays
 * invisible until the layout callback sets readyToDraw; when a minimum text size is set, that
 * happens only once shrinking stops. Rich labels are parsed from HTML into an AnnotatedString, and
 * taps on them are mapped through the stored layout to a character offset so URL annotations can
 * be opened.
 */
package app.nativead

import app.action.FontHelper
import app.action.SpanColors
import app.action.SpanType
import android.text.Html
import android.text.SpannableString
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import app.util2.asThemedComposeColor

internal data class TextViewModel(
    val nativeAdModel: NativeAdModel.AbstractLabel,
    val text: String,
    val alignment: TextAlign = TextAlign.Unspecified,
    private val fontHelper: FontHelper = FontHelper,
) : ViewModel() {

    @Composable
    override fun render(modifier: Modifier) {
        // The text is only drawn once its layout has settled on a final size.
        var readyToDraw by remember { mutableStateOf(value = false) }
        val textColor = nativeAdModel.textColor.asThemedComposeColor()
        val shadowColor = nativeAdModel.shadow?.color?.asThemedComposeColor() ?: Color.Black
        val textFont = nativeAdModel.textFont
        val typeface = textFont?.let { fontHelper.loadFont(LocalContext.current, it) }
        // cornerRadius is truncated to an Int and converted as pixels through the current density,
        // while padding and border widths below are used directly as dp; a radius of 2.9 at
        // density 2 becomes 1 dp.
        val shape = RoundedCornerShape(with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().toDp() })
        // Remembered with no key, so the style is built from the model once and afterwards changed
        // only by the shrink callback; later recompositions with new colors or sizes keep the old
        // style.
        var textStyle by remember {
            mutableStateOf(
                TextStyle(
                    color = textColor,
                    fontSize = nativeAdModel.textSize.sp,
                    fontWeight = FontWeight(nativeAdModel.textFontWeight ?: FontWeight.Normal.weight),
                    lineHeight = nativeAdModel.lineHeight?.em ?: TextUnit.Unspecified,
                    fontFamily = typeface,
                    shadow = nativeAdModel.shadow?.let { shadow ->
                        Shadow(
                            offset = shadow.offset?.let { Offset(it.x, it.y) } ?: Offset.Zero,
                            blurRadius = shadow.blur,
                            color = shadowColor,
                        )
                    },
                    textAlign = alignment,
                ),
            )
        }
        var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
        // Each overflowing layout multiplies the font size by 0.8, which updates textStyle,
        // recomposes and lays the text out again until the check fails. With textSize 20 and
        // minimum 12, overflowing text goes 20, 16, 12.8, 10.24, so the final size can end below
        // the minimum.
        val onTextLayout: (TextLayoutResult) -> Unit = nativeAdModel.minimumTextSize?.toFloat()?.let { minimumTextSize ->
            remember(minimumTextSize) {
                { result: TextLayoutResult ->
                    textLayoutResult = result
                    // Shrink the font until the text fits or the minimum size is reached.
                    if (result.hasVisualOverflow && textStyle.fontSize.value > minimumTextSize) {
                        textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.8f)
                    } else {
                        readyToDraw = true
                    }
                }
            }
        } ?: remember {
            { result: TextLayoutResult ->
                textLayoutResult = result
                // Without a minimum size the text is shown after its first layout, even if it
                // overflows.
                readyToDraw = true
            }
        }
        val isRichLabel = nativeAdModel is NativeAdModel.RichLabel
        val annotatedText: AnnotatedString = when (nativeAdModel) {
            is NativeAdModel.RichLabel -> {
                // Only the plain text goes into the builder; styling is added back from the parsed
                // spans.
                val spannable = SpannableString.valueOf(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT))
                val builder = AnnotatedString.Builder()
                builder.append(spannable.toString())
                val spanColors = SpanColors(textColor)
                // Each SpanType entry finds spans of its own class across the whole text and
                // copies them onto the builder at the same start and end, which line up because
                // the builder holds exactly the spannable's text.
                for (spanType in SpanType.entries) {
                    for (style in spannable.getSpans(0, spannable.length, spanType.spanClass)) {
                        spanType.applyTo(
                            style,
                            spannable.getSpanStart(style),
                            spannable.getSpanEnd(style),
                            builder,
                            spanColors,
                        )
                    }
                }
                builder.toAnnotatedString()
            }
            else -> AnnotatedString(text)
        }
        val uriHandler = LocalUriHandler.current
        // Only annotations tagged URL that cover the tapped offset count, and the first one is
        // opened; a tap on untagged text does nothing.
        val onAnnotationClick: (Int) -> Unit = remember(annotatedText, uriHandler) {
            { offset: Int ->
                annotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
                    .firstOrNull()
                    ?.let { uriHandler.openUri(it.item) }
            }
        }
        // The gesture detector restarts when the click callback changes; a tap that arrives before
        // any layout has been recorded is ignored.
        val clickModifier = Modifier.pointerInput(onAnnotationClick) {
            detectTapGestures { position ->
                textLayoutResult?.let { layoutResult ->
                    onAnnotationClick(layoutResult.getOffsetForPosition(position))
                }
            }
        }
        // The outer padding works as a margin outside the border, the background is clipped to the
        // rounded shape, and the inner padding insets the text.
        Text(
            text = annotatedText,
            modifier = modifier
                .then(other = if (isRichLabel) clickModifier else Modifier)
                .then(nativeAdModel.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier)
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                )
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = nativeAdModel.borderColor.asThemedComposeColor(),
                    shape = shape,
                )
                .clip(shape)
                .background(
                    color = nativeAdModel.backgroundColor.asThemedComposeColor(),
                )
                .padding(
                    start = nativeAdModel.innerPadding.left.dp,
                    top = nativeAdModel.innerPadding.top.dp,
                    end = nativeAdModel.innerPadding.right.dp,
                    bottom = nativeAdModel.innerPadding.bottom.dp,
                )
                .drawWithContent {
                    // Layout still runs while this is false, so measurement and the shrink loop go
                    // on with nothing painted.
                    if (readyToDraw) drawContent()
                },
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = nativeAdModel.maxLines,
            style = textStyle,
            onTextLayout = onTextLayout,
        )
    }
}
