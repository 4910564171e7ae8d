/*
 * Draws the inside of an offer card from its captured values. OfferCardContent is a function
 * object shaped like a column's composable content, taking the scope, Composer and changed flags.
 * Its invoke wraps CardBody in a composable lambda and runs it with the caller's Composer.
 * CardBody lays out the image, then a column of texts and a row of prices.
 */
package app.offercards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.address.form.RemoteImage
import app.images.OfferImageSource
import app.theme.AppTheme
import app.theme.AppTypography
import java.net.URL
import java.text.NumberFormat
import java.util.Locale

/**
 * The inside of an offer card: the offer image beside the brand, title, description and the
 * price, with the earlier price struck through. Absent texts and prices are left out.
 */
class OfferCardContent(
    private val imageSource: OfferImageSource?,
    private val imageUrl: URL?,
    private val brand: String?,
    private val title: String?,
    private val description: String?,
    private val price: Double?,
    private val originalPrice: Double?,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The scope and the incoming changed flags are not used.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { CardBody(imageUrl, brand, title, description, price, originalPrice) }
        // A no-argument composable lambda is called here as a function of the Composer and a
        // changed-flags int. Passing 0 marks no captured value as unchanged.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * This is a getter, so every format call builds a fresh Dutch euro formatter; for example, 2.5
 * comes out as "€ 2,50".
 */
private val euros: NumberFormat get() = NumberFormat.getCurrencyInstance(Locale("nl", "NL"))

@Composable
private fun CardBody(imageUrl: URL?, brand: String?, title: String?, description: String?, price: Double?, originalPrice: Double?) {
    Row(modifier = Modifier.padding(8.dp)) {
        // The image keeps a fixed 88dp square whether or not there is a URL, so the texts always
        // start at the same offset.
        RemoteImage(url = imageUrl?.toString(), modifier = Modifier.size(88.dp), fitToBounds = true)
        Column(modifier = Modifier.padding(start = 12.dp)) {
            brand?.let { Text(it, color = AppTheme.colors.text.secondary, style = AppTypography.caption) }
            // The title is cut to two lines with an ellipsis. The description is also limited to
            // two lines but is clipped without one.
            title?.let { Text(it, color = AppTheme.colors.text.primary, style = AppTypography.cardTitle, maxLines = 2, overflow = TextOverflow.Ellipsis) }
            description?.let { Text(it, color = AppTheme.colors.text.secondary, style = AppTypography.caption, maxLines = 2) }
            // Each price is shown on its own when it is non-null. An original price without a
            // current one therefore appears alone, struck through.
            Row {
                price?.let { Text(euros.format(it), color = AppTheme.colors.text.accent, style = AppTypography.price) }
                originalPrice?.let {
                    Text(
                        euros.format(it),
                        modifier = Modifier.padding(start = 8.dp),
                        color = AppTheme.colors.text.secondary,
                        style = AppTypography.caption,
                        textDecoration = TextDecoration.LineThrough,
                    )
                }
            }
        }
    }
}
