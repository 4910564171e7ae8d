package c50

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.address.form.OfferCardWithLabel
import app.folders2.Offer

/**
 * A merged composable lambda: kind 2 is one offer of a favourites offer row, its card with its heading and
 * image, a tap opening the offer (the callback takes its id).
 */
class z_2(private val kind: Int, private val onClick: (Any?) -> Unit, private val value: Any?) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)

    private val content: @Composable () -> Unit = {
        when (kind) {
            2 -> {
                val offer = value as Offer
                Box(Modifier.clickable { onClick(offer.id) }) { OfferCardWithLabel(offer.offer.heading, offer.offer.imageUrl?.toString()) }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
