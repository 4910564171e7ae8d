package offer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.formatEuro
import nl.alroren.data.greenfield.Offer
import nl.galrelor.reclamefolderandroid.R

/** What a product row offers to do with its product (showOffer's onAction): put it on a list. */
enum class OfferAction { AddToList }

/**
 * One digital-native product (showOffer): its title in [titleStyle] and its price in [priceStyle] (prices come in
 * cents: 97 shows as 0,97); a tap calls [onClick], the plus (a check once the product is on a list) hands
 * [OfferAction.AddToList] to [onAction]. The card lies flat when [noElevation].
 */
@Composable
fun ProductListItemView(data: Offer, onClick: () -> Unit, onAction: ((OfferAction) -> Unit)?, noElevation: Boolean) {
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable(onClick = onClick),
        elevation = CardDefaults.cardElevation(defaultElevation = if (noElevation) 0.dp else 1.dp),
    ) {
        Row(Modifier.padding(12.dp)) {
            Column(Modifier.weight(1f)) {
                Text(data.title, style = titleStyle)
                data.discountPrice?.let { Text(formatEuro(it / 100.0), style = priceStyle) }
            }
            if (onAction != null) {
                IconButton(onClick = { onAction(OfferAction.AddToList) }) {
                    Icon(if (data.isOnList) Icons.Filled.Check else Icons.Filled.Add, contentDescription = stringResource(R.string.add))
                }
            }
        }
    }
}
