package app.launch

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.dates.DateRangeFormatter
import app.device.ResourceStrings
import nl.alroren.data.greenfield.Offer
import nl.alroren.navigation.scaffold.TopAppBar

/**
 * Kind 27 of the merged LambdaDispatcher2 (app/launch/LambdaDispatcher2.kt, kept out): the digital-native offer
 * page's top bar, the back button, the retailer as title and the offer's validity below it.
 */
fun LambdaDispatcher2(kind: Int, offer: Offer?, onNavigateBack: () -> Unit): @Composable () -> Unit {
    require(kind == 27) { "kind $kind" }
    return {
        val dateLabel = DateRangeFormatter.format(ResourceStrings(LocalContext.current), offer?.validFrom, offer?.validUntil)
        TopAppBar(onNavigateBack, title = offer?.retailerName, subtitle = dateLabel)
    }
}
