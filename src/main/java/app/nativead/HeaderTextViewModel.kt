/*
 * Draws a header row with a label between two 1 dp horizontal lines that share the remaining width
 * equally. The label's colours, text size, font, padding, border and corner radius all come from
 * the HeaderText model. Colours go through resolveColor and the font through FontLoader, and the
 * resulting text style is cached across recompositions.
 */
package app.nativead

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import app.action.FontLoader

data class HeaderTextViewModel(
    val nativeAdModel: NativeAdModel.HeaderText,
    val text: String,
    val fontHelper: FontLoader = FontLoader
) : NativeAdRenderer() {

    @Composable
    override fun render(modifier: Modifier) {
        val textColor = resolveColor(nativeAdModel.label.textColor)
        val lineColor = resolveColor(nativeAdModel.lineColor)

        val density = LocalDensity.current
        // The model's radius is cut to whole pixels before the density conversion, so 12.7 at
        // density 2.0 becomes 12 px, which is 6 dp.
        val cornerRadius = with(density) { nativeAdModel.cornerRadius.toInt().toDp() }

        val context = LocalContext.current
        // When the model names no font, the font family stays null and the text uses the default
        // font.
        val fontFamily = nativeAdModel.label.textFont
            ?.let { FontLoader.loadFont(context, it) }

        // Keyed on the color, size and font, so the style is rebuilt when any of them changes.
        val textStyle = remember(textColor, nativeAdModel.label.textSize, fontFamily) {
            mutableStateOf(
                TextStyle(
                    color = textColor,
                    fontSize = nativeAdModel.label.textSize.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before background, so the drawn line stops 10 dp short of the label.
            // Weight 1f on both lines splits the leftover row width evenly, which keeps the label
            // centred.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(end = 10.dp)
                    .background(lineColor, RectangleShape)
            )

            // Only the label gets the caller's modifier. The model's padding is applied before the
            // border, so it forms space outside the rounded border rather than inside it, and the
            // clip keeps the content within the same rounded shape.
            Text(
                text = text,
                modifier = modifier
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp
                    )
                    .border(
                        width = nativeAdModel.borderWidth.dp,
                        color = resolveColor(nativeAdModel.borderColor),
                        shape = RoundedCornerShape(cornerRadius)
                    )
                    .clip(RoundedCornerShape(cornerRadius)),
                overflow = TextOverflow.Ellipsis,
                style = textStyle.value
            )

            Box(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(start = 10.dp)
                    .background(lineColor, RectangleShape)
            )
        }
    }
}
