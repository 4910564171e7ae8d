/*
 * Draws retailers as a vertical list of rows, each with a circular logo, a name of at most two
 * lines, a favorite toggle and a divider beneath. renderRetailers binds each retailer into the two
 * row callbacks, so a row click goes to onRetailerClick and the toggle goes to
 * onAddRetailerToFavorites. A helper also supplies a DensityScale built from two unit values.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.components.FavoriteToggle
import app.components.RemoteImage
import app.images.rememberUrlPainter
import retailer.model.RetailerData
import app.theme.AppTheme
import app.theme.AppTypography
import density.DensityScale
import app.util2.CategoryButtonRow

fun defaultScale() : DensityScale {
    return DensityScale(1f, 1.0f);
}

@Composable
fun renderRetailer(retailer: RetailerData, onFavoriteClick: (() -> Unit)?, onAddRetailerToFavorites: () -> Unit)
{
    Column {
        // Modifier order matters here. The background fills the whole row, but clickable comes
        // after padding, so the click target and Button role exclude the 16dp and 8dp insets. The
        // row click runs onFavoriteClick, which renderRetailers wires to onRetailerClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background.surface, RectangleShape)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable { onFavoriteClick?.invoke() }
                .semantics(mergeDescendants = false) { role = Role.Button },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val logoSize = 32.dp
                // The painter is requested at logoSize while the image is shown clipped to a 48dp
                // circle; the spacer after it reuses logoSize as its width.
                RemoteImage(rememberUrlPainter(retailer.logoUrl, logoSize), Modifier.clip(CircleShape).size(48.dp))
                Spacer(Modifier.width(logoSize))
                Text(
                    text = retailer.name,
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.body
                )
            }
            FavoriteToggle(isFavorite = retailer.isFavorite, onClick = { onAddRetailerToFavorites() })
        }
        HorizontalDivider(color = AppTheme.colors.background.divider)
    }
}

@Composable
fun renderRetailers(
        state: RetailerListState,
        onRetailerClick: ((RetailerData) -> Unit)?,
        onAddRetailerToFavorites: ((RetailerData) -> Unit)?
) {
    CategoryButtonRow.VerticalList(
        modifier = Modifier.clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
    ) {
        // Null callbacks make the row click or the toggle a no-op, because each lambda calls them
        // through a safe call.
        items(state.retailers) { retailer ->
            renderRetailer(
                retailer,
                { onRetailerClick?.invoke(retailer) },
                { onAddRetailerToFavorites?.invoke(retailer) }
            )
        }
    }
}
