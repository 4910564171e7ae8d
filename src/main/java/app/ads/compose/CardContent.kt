/*
 * Draws one brand label as a row with its name prefixed by '#' and a favourite toggle. A tap on
 * the row reports the item to onClick, and the toggle reports it to onToggleFavorite. Neither
 * action changes isFavorite here, so the caller must supply the updated item.
 */
package app.ads.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.address.form.OfferScreens.FavoriteToggle
import app.theme.AppTypography
import app.theme.currentTheme
import nl.alroren.model.BrandLabelEntry

@Composable
private fun CardContent(item: BrandLabelEntry, onClick: (BrandLabelEntry) -> Unit, onToggleFavorite: (BrandLabelEntry) -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = 16.dp, end = 8.dp)
            .clickable { onClick(item) },
    ) {
        // For example, a name of sale shows as #sale.
        Text("#${item.name}", color = currentTheme().colors.onSurface, style = AppTypography.label)
        Spacer(modifier = Modifier.width(8.dp))
        FavoriteToggle(
            isFavorite = item.isFavorite,
            onToggle = { onToggleFavorite(item) },
            modifier = Modifier.padding(4.dp).size(24.dp),
        )
    }
}
