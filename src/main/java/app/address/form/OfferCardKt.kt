/*
 * Renders one offer as a card in Jetpack Compose. It starts with a white, tappable image header
 * carrying a zoom button and, when labels exist, a favorite button. Below that come the retailer
 * and validity line, the heading, optional extra content and subheading, the prices and the action
 * buttons. OfferCard keeps no state of its own and passes every tap to the caller's lambdas.
 * Prices go from OfferCard through OfferPriceSection to OfferPrices, which formats both amounts as
 * euros and lets PriceLabels choose the top text and the struck-through text.
 */
@file:JvmName("OfferCardKt")

package app.address.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.components.CircleIconButton
import app.format.formatEuro
import app.format.toLocalDateTimeOrNull
import app.image.rememberSizedImageUrl
import app.folder5.OfferId
import app.price.PriceLabels
import app.theme.HeadingTextStyle
import app.theme.SmallTextStyle
import app.theme.SubheadingTextStyle
import app.theme.appColors
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaLocalDateTime
import java.net.URL
import java.time.format.DateTimeFormatter
import nl.galrelor.reclamefolderandroid.R

/**
 * Day and month are zero-padded to two digits and the year has four digits, separated by slashes.
 * DateTimeFormatter is immutable, so one top-level instance can be shared by every card.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/**
 * Both the whole image header and the zoom button call onShowOverLayClick. onOpenOfferLink
 * receives imageCacheKey rather than url, and OfferActions receives it too.
 */
@Composable
fun OfferCard(
    offerId: OfferId?,
    heading: String?,
    url: URL?,
    price: Double?,
    originalPrice: Double?,
    overlayContent: (@Composable (() -> Unit))? = null,
    retailerName: String?,
    subheading: String?,
    labels: List<String>?,
    validTill: Instant?,
    imageCacheKey: String?,
    isLocalFavorite: Boolean,
    addItemActionAllowed: Boolean,
    isAdditionalOptionsAvailable: Boolean = false,
    isAddToGroceriesAvailable: Boolean = true,
    onShowOverLayClick: () -> Unit,
    onOpenOfferLink: (String?) -> Unit,
    onAdditionalOptionsClick: () -> Unit = {},
    onAddToFavorites: () -> Unit,
    onAddToList: (String) -> Unit,
) {
    // Whenever validTill is null or a conversion step returns null, this falls back to an empty
    // string. The valid_till text below is still shown, just with an empty date argument.
    val formatted = validTill?.toLocalDateTimeOrNull()?.toJavaLocalDateTime()?.format(dateFormatter) ?: ""
    // The string is resolved here because the semantics lambda below is not composable, so
    // stringResource cannot be called inside it.
    val zoomInDescription = stringResource(R.string.zoom_in_button)

    Column {
        // Header section with image
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = Color.White)
                    .clickable { onShowOverLayClick() },
        ) {
            // The requested size is 280.dp, the same height given to the image below, so the
            // fetched image matches what is drawn.
            val imageUrl = rememberSizedImageUrl(url, 280.dp)
            // Zooming is turned off on the image itself; enlarging goes through the overlay
            // callback instead.
            OfferImage(
                imageUrl = imageUrl,
                modifier =
                    Modifier
                        .padding(horizontal = 56.dp, vertical = 16.dp)
                        .height(280.dp)
                        .align(Alignment.Center),
                contentDescription = heading ?: "",
                isZoomable = false,
                fillBounds = true,
            )

            // Zoom button overlay
            CircleIconButton(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .semantics { contentDescription = zoomInDescription },
                Color.White,
                ZoomInIcon,
            ) { onShowOverLayClick() }

            // Favorite icon overlay
            if (!labels.isNullOrEmpty()) {
                // Only shown when labels has at least one entry, since null and empty both hide
                // it. isLocalFavorite only sets the button's state and does not decide whether it
                // appears.
                FavoriteButton(
                    isLocalFavorite,
                    { onAddToFavorites() },
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                )
            }
        }

        // Content section
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            // The retailer name and the validity text sit side by side, with 4.dp between them
            // from the first Text's end padding.
            Row(
                modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
            ) {
                Text(
                    text = retailerName ?: "",
                    modifier =
                        Modifier
                            .padding(end = 4.dp)
                            .testTag("offer_retailer_name"),
                    color = appColors().text.secondary,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                )
                // The testTag values on these Texts are the handles UI tests use to find each
                // field, so renaming them affects those tests.
                Text(
                    text = stringResource(id = R.string.valid_till, formatted),
                    modifier = Modifier.testTag("offer_valid_till"),
                    color = appColors().text.tertiary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Text(
                text = heading ?: "",
                modifier =
                    Modifier
                        .testTag("offer_heading")
                        .padding(bottom = 8.dp),
                style = HeadingTextStyle.copy(color = appColors().brand.primary),
            )
            // This caller-supplied slot is drawn between the heading and the subheading. With the
            // default null, nothing is drawn.
            overlayContent?.invoke()
            // isNullOrBlank also hides a subheading that is only whitespace. The check smart-casts
            // subheading to a non-null String for the Text.
            if (!subheading.isNullOrBlank()) {
                Text(
                    text = subheading,
                    modifier = Modifier.testTag("offer_subheading"),
                    style = SubheadingTextStyle,
                )
            }

            // Price section
            OfferPriceSection(
                price = price,
                originalPrice = originalPrice,
            )

            // Action buttons
            OfferActions(
                imageCacheKey,
                isAdditionalOptionsAvailable,
                addItemActionAllowed,
                offerId,
                isAddToGroceriesAvailable,
                { onOpenOfferLink(imageCacheKey) },
                onAddToList,
                onAdditionalOptionsClick,
            )
        }
    }
}

/**
 * No layout of its own is added, so the two Texts land in whatever container the caller provides;
 * here that is OfferPriceSection's Row. The caller's modifier is reused for both Texts.
 */
@Composable
fun OfferPrices(
    price: Double?,
    originalPrice: Double?,
    modifier: Modifier,
) {
    val originalPriceValue = formatEuro(originalPrice)
    val currentPriceValue = formatEuro(price)
    // The original price goes in first and the current price second. Either result may be null,
    // and the matching Text is then skipped.
    val (topPrice, bottomPrice) = PriceLabels.formatOfferPrices(originalPriceValue, currentPriceValue)

    // testTag is added to the caller's modifier, so both price Texts also get its end padding.
    topPrice?.let { text ->
        Text(
            text = text,
            modifier = modifier.testTag("offer_price"),
            color = appColors().text.primary,
            style = MaterialTheme.typography.displayLarge,
        )
    }

    bottomPrice?.let { text ->
        // Original price is shown struck through
        Text(
            text = text,
            modifier = modifier.testTag("offer_original_price"),
            color = appColors().text.tertiary,
            style =
                SmallTextStyle.copy(
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.LineThrough,
                ),
        )
    }
}

/**
 * The Row lays the prices from OfferPrices out horizontally across the full width, with 8.dp above
 * them.
 */
@Composable
fun OfferPriceSection(
    price: Double?,
    originalPrice: Double?,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
    ) {
        OfferPrices(
            price = price,
            originalPrice = originalPrice,
            modifier = Modifier.padding(end = 4.dp),
        )
    }
}
