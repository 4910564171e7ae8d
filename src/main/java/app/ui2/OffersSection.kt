/*
 * Renders offers as a padded horizontal row of offer cards, and provides a small bordered card for
 * a text tag.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.VisibilityTracker
import app.theme.AppColors
import app.util2.CategoryButtonRow

@Composable
fun renderOffers(
        offers: List<Any>,
        visibilityTracker: VisibilityTracker,
        onOfferClick: ((Offer) -> Unit)?,
        isFilterApplied: Boolean = true,
) {
    // Content padding leaves 16dp before the first card and after the last, and the spacing puts
    // 16dp between neighbouring cards.
    CategoryButtonRow.HorizontalList(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        spacing = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // Every card receives the same tracker, click callback and filter flag.
        items(offers) { offer ->
            OfferCard(offer, visibilityTracker, onOfferClick, isFilterApplied)
        }
    }
}

@Composable
fun renderText(text: String) {
    // 4dp rounded corners and a 1dp border, both coloured from the app's tag palette.
    Card(
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.tagBackground),
        border = BorderStroke(1.dp, AppColors.tagBorder)
    ) {
        Text(text = text)
    }
}
