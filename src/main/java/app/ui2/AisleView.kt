/*
 * Draws one aisle as a full-width column: a header with the aisle name and a resolved subtitle,
 * then either a placeholder warning or a horizontal row of offers, chosen from the aisle's flags
 * and offer list. A launched effect passes the aisle to a callback whenever its shopping base
 * changes. A separate helper builds a density object from a Context's display density and font
 * scale.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.components.NoInternetWarning
import app.layout.VisibilityTracker
import app.sections.SectionHeader
import density.DensityWithConverter
import app.unit.LinearFontConverter
import app.text.fontscale.ValueConverter
import app.util2.StringResolver

@Composable
fun renderAisle(
        aisle: AisleViewData,
        retailerId: Int?,
        visibilityTracker: VisibilityTracker,
        onOfferClick: ((Offer) -> Unit)?,
        onVisibleOffset: ((AisleViewData) -> Unit)?,
        onVisibleIndicesChanged: (() -> Unit)? = {},
        isMobile: Boolean = true
){
    // Runs on first composition and again each time aisle.shoppingBase changes; a null callback
    // makes it a no-op.
    LaunchedEffect(aisle.shoppingBase) {
        onVisibleOffset?.invoke(aisle)
    }
    Column(modifier = Modifier.fillMaxWidth().testTag("retailer_aisles_view")) {
        // The subtitle stays empty while the aisle is loading or when no retailer id is given.
        val totalAisleCount = if (retailerId != null && !aisle.isLoading) StringResolver.resolve(retailerId) else ""
        // hasLoaded is checked first, so when it is true the offer row is never drawn even if
        // offers exist; when it is false and offers is empty, the column stays blank.
        if (aisle.hasLoaded)
        {
            SectionHeader(
                    title = aisle.aisleName,
                    subtitle = totalAisleCount,
                    showArrow = true,
                    onClick = onVisibleIndicesChanged
            )
            ShowPlaceholder()
        }
        else if (aisle.offers.isNotEmpty())
        {
            SectionHeader(
                    title = aisle.aisleName,
                    subtitle = totalAisleCount,
                    showArrow = true,
                    onClick = onVisibleIndicesChanged
            )
            renderOffers(
                    offers = aisle.offers,
                    visibilityTracker = visibilityTracker,
                    onOfferClick = onOfferClick,
                    isFilterApplied = isMobile,
            )
        }
    }
}
@Composable
fun ShowPlaceholder(){
    NoInternetWarning()
}


fun rememberDensity(currentHorizontalOffset: Context): DensityWithConverter {
    val scale = currentHorizontalOffset.resources.configuration.fontScale
    return DensityWithConverter(
            currentHorizontalOffset.resources.displayMetrics.density,
            fontScale = scale,
            converter = ValueConverter.create(scale) ?: LinearFontConverter(scale)
    )
}
