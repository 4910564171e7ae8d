package app.accessibility

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.folder.Link
import app.folder.Offer
import app.folder.SpreadItem
import app.folder.ValueDescription

/**
 * What a spread item is called for screen readers: [offer] for an offer (with its title when it has
 * one), [link] for a link and [pageRef] for a page reference. Other items get no description.
 * [kind] is the merged lambda's case; this is case 3.
 */
class SpreadSemantics(
    @Suppress("unused") private val kind: Int,
    private val item: SpreadItem,
    private val offer: String,
    private val link: String,
    private val pageRef: String,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val description = when (val annotation = item.annotation) {
            is Offer -> listOfNotNull(offer, annotation.offerTitle).joinToString(", ")
            is Link -> link
            is ValueDescription -> "$pageRef ${annotation.pageNumber}"
            else -> return
        }
        receiver.contentDescription = description
    }
}
