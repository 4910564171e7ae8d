/*
 * Renders a loyalty card in two forms for Compose screens: a full-width card that shows the card
 * number as a barcode, and a small card of fixed height that shows the store logo. For the
 * barcode, the card's barcodeFormat string becomes a CardType and then a numeric format code. That
 * code, the card number and a shared zero-margin hint map go to k_2, and the result is wrapped in
 * GridPainter and remembered per number and format. An unmapped format falls back to an error
 * drawable. The logo uses a URL image when a URL exists, and otherwise a vector placeholder that
 * is built on first use and kept in cachedLogoPlaceholder.
 */
package app.ui.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.barcode.CardType
import app.icons.cachedLogoPlaceholder
import app.images.rememberUrlImage
import app.folder5.LoyaltyCard2
import app.widgets.UrlImage
import nl.galrelor.reclamefolderandroid.R
import un.k_2
import com.google.zxing.EncodeHintType

// Maps the card's barcode format to the writer's format code; 0 when there is none.
internal fun CardType.barcodeFormatCode(): Int = when (ordinal) {
    // The match is on ordinal, so the result depends on the declaration order of CardType, and
    // inserting or reordering entries shifts every code after the change. Ordinal 0 and any
    // ordinal above 13 reach the else branch and give 0, which barcodeImage treats as having no
    // barcode.
    1 -> 5
    2 -> 3
    3 -> 4
    4 -> 2
    5 -> 6
    6 -> 8
    7 -> 7
    8 -> 9
    9 -> 12
    10 -> 15
    11 -> 16
    12 -> 11
    13 -> 1
    else -> 0
}

/**
 * Built once when the file loads and shared by every barcode call; a MARGIN hint of 0 asks the
 * ZXing writer to add no quiet zone around the bars.
 */
private val defaultMargins = mapOf((EncodeHintType.MARGIN to 0))

@Composable
private fun LoyaltyCard2.barcodeImage(modifier: Modifier) {
    // Keyed on cardNumber and barcodeFormat, so the encoding runs again only when one of them
    // changes, not on every recomposition. CardType.valueOf needs barcodeFormat to be an exact
    // entry name and throws IllegalArgumentException otherwise; nothing here catches it.
    val painter = remember(cardNumber, barcodeFormat) {
        CardType.valueOf(barcodeFormat).barcodeFormatCode().let { barcodeFormatCode ->
            if (barcodeFormatCode == 0) {
                null
            } else {
                // A new k_2 is created for each computation, and its result is wrapped in
                // GridPainter, which is the value the remember block stores.
                GridPainter(k_2().l(barcodeFormatCode, cardNumber, defaultMargins))
            }
        }
    } ?: painterResource(R.drawable.image_state_error)
    // For a painter reporting 300 by 100, the ratio is 3. A height of 1 or less, or an unspecified
    // size whose NaN height fails the comparison, gives a fixed 4 to 1 ratio, and FillBounds then
    // stretches the painter to exactly that box.
    val size = painter.intrinsicSize
    Image(
        painter = painter,
        contentDescription = null,
        // Keeps the barcode's own proportions when it has a usable height.
        modifier = modifier.then(
            if (size.height > 1.0f) Modifier.aspectRatio(size.width / size.height)
            else Modifier.aspectRatio(4.0f)
        ),
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
internal fun cardImage(logoUrl: String?) {
    // Only a null logoUrl reaches the Icon branch. Both branches use the same 112 by 64 dp box, so
    // the small card's layout does not change between them, and the Unspecified tint lets the Icon
    // keep the paths' own fill color.
    logoUrl?.let {
        UrlImage(
            rememberUrlImage(logoUrl, 64.dp),
            Modifier.size(112.dp, 64.dp)
        )
    } ?: Icon(
        // Placeholder logo, built once and cached.
        imageVector = cachedLogoPlaceholder ?: ImageVector.Builder(
            name = "Logo",
            defaultWidth = 64.dp,
            defaultHeight = 66.dp,
            viewportWidth = 64.0f,
            viewportHeight = 66.0f
        ).apply {
            // The viewport and the default size are both 64 by 66, so one path unit is one dp
            // before the Icon scales the vector into its box. Both paths have a solid fill and a
            // null stroke, so the stroke settings draw nothing.
            group {
                path(
                    fill = SolidColor(Color(0xFF8F3EA7)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(3.4f, 34.5f)
                    curveToRelative(0.0f, 0.3f, 0.1f, 0.7f, 0.1f, 1.0f)
                    curveToRelative(0.0f, 0.2f, 0.1f, 0.3f, 0.1f, 0.5f)
                    curveToRelative(0.1f, 0.3f, 0.1f, 0.6f, 0.1f, 1.0f)
                    curveToRelative(0.0f, 0.1f, 0.1f, 0.3f, 0.1f, 0.4f)
                    curveToRelative(0.1f, 0.3f, 0.1f, 0.6f, 0.2f, 1.0f)
                    curveToRelative(0.0f, 0.1f, 0.1f, 0.3f, 0.1f, 0.4f)
                    curveToRelative(0.1f, 0.3f, 0.1f, 0.6f, 0.3f, 1.0f)
                    curveToRelative(0.1f, 0.1f, 0.1f, 0.3f, 0.1f, 0.4f)
                    curveToRelative(0.1f, 0.3f, 0.2f, 0.6f, 0.3f, 1.0f)
                    curveToRelative(0.1f, 0.1f, 0.1f, 0.3f, 0.1f, 0.4f)
                    curveToRelative(0.1f, 0.3f, 0.3f, 0.6f, 0.3f, 1.0f)
                    curveToRelative(0.1f, 0.1f, 0.1f, 0.2f, 0.1f, 0.3f)
                    curveToRelative(0.1f, 0.3f, 0.3f, 0.7f, 0.4f, 1.0f)
                    curveToRelative(0.1f, 0.1f, 0.1f, 0.2f, 0.1f, 0.3f)
                    curveToRelative(0.1f, 0.3f, 0.3f, 0.7f, 0.5f, 1.0f)
                    curveToRelative(0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.2f)
                    curveToRelative(0.2f, 0.4f, 0.4f, 0.7f, 0.6f, 1.0f)
                    curveToRelative(0.0f, 0.1f, 0.1f, 0.1f, 0.1f, 0.2f)
                    curveToRelative(0.2f, 0.4f, 0.4f, 0.7f, 0.6f, 1.1f)
                    curveToRelative(0.0f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f)
                    curveToRelative(0.3f, 0.4f, 0.4f, 0.7f, 0.7f, 1.1f)
                    lineTo(8.6f, 49.0f)
                    curveToRelative(0.3f, 0.4f, 0.5f, 0.7f, 0.8f, 1.1f)
                    lineToRelative(0.1f, 0.1f)
                    curveToRelative(0.3f, 0.4f, 0.6f, 0.7f, 0.9f, 1.0f)
                    curveToRelative(0.6f, 0.7f, 1.3f, 1.4f, 1.9f, 2.0f)
                    verticalLineTo(32.4f)
                    curveToRelative(0.0f, -10.6f, 8.7f, -19.3f, 19.4f, -19.3f)
                    curveToRelative(10.8f, 0.0f, 19.5f, 8.7f, 19.5f, 19.5f)
                    curveToRelative(0.0f, 7.2f, -3.9f, 13.5f, -9.7f, 16.8f)
                    verticalLineToRelative(0.1f)
                    lineToRelative(4.4f, 7.6f)
                    curveToRelative(1.6f, -0.9f, 3.1f, -2.0f, 4.4f, -3.2f)
                    curveToRelative(0.9f, -0.8f, 1.8f, -1.7f, 2.6f, -2.6f)
                    curveToRelative(0.4f, -0.4f, 0.8f, -0.8f, 1.1f, -1.3f)
                    curveToRelative(0.0f, -0.1f, 0.1f, -0.1f, 0.1f, -0.1f)
                    curveToRelative(0.7f, -0.9f, 1.3f, -1.9f, 2.0f, -2.9f)
                    curveToRelative(0.1f, -0.1f, 0.1f, -0.1f, 0.1f, -0.2f)
                    curveToRelative(0.3f, -0.4f, 0.5f, -0.9f, 0.7f, -1.3f)
                    curveToRelative(0.1f, -0.1f, 0.1f, -0.2f, 0.1f, -0.3f)
                    curveToRelative(0.5f, -1.0f, 1.0f, -2.0f, 1.3f, -3.1f)
                    curveToRelative(0.1f, -0.1f, 0.1f, -0.3f, 0.1f, -0.4f)
                    curveToRelative(0.1f, -0.4f, 0.3f, -0.8f, 0.4f, -1.3f)
                    curveToRelative(0.1f, -0.1f, 0.1f, -0.3f, 0.1f, -0.4f)
                    curveToRelative(0.3f, -1.1f, 0.5f, -2.2f, 0.7f, -3.3f)
                    curveToRelative(0.0f, -0.1f, 0.1f, -0.3f, 0.1f, -0.5f)
                    curveToRelative(0.1f, -0.4f, 0.1f, -0.8f, 0.1f, -1.3f)
                    curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, 0.1f, -0.5f)
                    curveToRelative(0.1f, -0.6f, 0.1f, -1.2f, 0.1f, -1.7f)
                    reflectiveCurveToRelative(0.0f, -1.0f, -0.1f, -1.5f)
                    curveToRelative(-0.7f, -15.1f, -13.1f, -27.0f, -28.2f, -27.0f)
                    curveToRelative(-0.5f, 0.0f, -1.0f, 0.0f, -1.5f, 0.1f)
                    curveTo(15.7f, 5.0f, 4.1f, 16.7f, 3.4f, 31.1f)
                    curveToRelative(0.0f, 0.5f, -0.1f, 1.0f, -0.1f, 1.5f)
                    reflectiveCurveToRelative(0.0f, 1.0f, 0.1f, 1.5f)
                    curveTo(3.4f, 34.2f, 3.4f, 34.4f, 3.4f, 34.5f)
                }
                path(
                    fill = SolidColor(Color(0xFF8F3EA7)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(38.0f, 21.9f)
                    curveToRelative(-0.4f, 0.0f, -1.0f, 0.1f, -1.4f, 0.1f)
                    curveToRelative(-2.1f, 0.2f, -4.0f, 0.7f, -5.9f, 1.5f)
                    reflectiveCurveToRelative(-3.5f, 1.9f, -4.9f, 3.3f)
                    curveToRelative(-1.5f, 1.4f, -2.6f, 3.1f, -3.5f, 5.0f)
                    curveToRelative(-0.8f, 1.7f, -1.2f, 3.6f, -1.2f, 5.6f)
                    verticalLineToRelative(0.1f)
                    verticalLineToRelative(6.9f)
                    verticalLineToRelative(15.3f)
                    curveToRelative(3.3f, 1.3f, 6.9f, 2.1f, 10.7f, 2.1f)
                    curveToRelative(2.0f, 0.0f, 4.0f, -0.2f, 5.8f, -0.6f)
                    lineToRelative(-7.9f, -14.5f)
                    horizontalLineToRelative(8.5f)
                    verticalLineToRelative(-8.2f)
                    horizontalLineToRelative(-8.4f)
                    horizontalLineToRelative(-0.3f)
                    verticalLineToRelative(-0.4f)
                    curveToRelative(0.0f, -1.0f, 0.2f, -2.0f, 0.6f, -2.8f)
                    reflectiveCurveToRelative(0.9f, -1.5f, 1.6f, -2.2f)
                    curveToRelative(1.4f, -1.4f, 3.3f, -2.2f, 5.7f, -2.5f)
                    curveToRelative(0.3f, -0.1f, 0.6f, -0.1f, 1.0f, -0.1f)
                    horizontalLineToRelative(1.0f)
                    verticalLineToRelative(-8.6f)
                    horizontalLineTo(38.0f)
                    // close() joins the last point back to 38.0, 21.9; the first path instead ends
                    // on its start point with an absolute curve.
                    close()
                }
            }
        }.build().also { cachedLogoPlaceholder = it },
        contentDescription = null,
        modifier = Modifier.size(112.dp, 64.dp),
        tint = Color.Unspecified
    )
}

@Composable
internal fun cardSurface(card: LoyaltyCard2, onClick: () -> Unit) {
    // The disabled colors match the enabled ones, so the card looks the same in either state.
    // RoundedCornerShape(8) takes a percent of the shorter side: on a card 300 dp wide and 100 dp
    // tall, the corners have an 8 dp radius.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8),
        colors = CardColors(
            containerColor = Color.White,
            contentColor = Color.Black,
            disabledContainerColor = Color.White,
            disabledContentColor = Color.Black
        )
    ) {
        // The barcode spans the card's full width, and its aspect ratio sets the card's height; at
        // 360 dp wide with the 4 to 1 fallback, the card is 90 dp tall.
        card.barcodeImage(Modifier.fillMaxWidth())
    }
}

@Composable
internal fun smallCardSurface(card: LoyaltyCard2, onClick: () -> Unit) {
    // Unlike cardSurface, the height is fixed at 104 dp, and the test tag lets UI tests find this
    // card.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(104.dp)
            .testTag("small_loyalty_card"),
        shape = RoundedCornerShape(8),
        colors = CardColors(
            containerColor = Color.White,
            contentColor = Color.Black,
            disabledContainerColor = Color.White,
            disabledContentColor = Color.Black
        )
    ) {
        // Shows the logo instead of the barcode, so no encoding runs for the small card.
        cardImage(card.logoUrl)
    }
}
