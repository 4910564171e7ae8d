package app.folder2

import app.compose.OpenExternalUrlContinuation
import app.compose.OpenLinkChecker
import app.folder.FolderSpread
import app.folder.Link
import app.folder.Offer
import app.folder.SpreadItem
import app.folder.ValueDescription
import app.folder4.PageViewData
import app.folder5.OfferId
import kotlinx.coroutines.launch

/**
 * A tap on a spread item: an offer opens, a page reference turns the pager to its page, and a link
 * opens once the user has agreed to leave the app (asked through [linkChecker] the first time).
 * Images, slideshows and videos take no tap. [kind] is the merged lambda's case; this is case 0.
 */
class SpreadItemClick(
    private val item: SpreadItem,
    private val onOfferClicked: (OfferId) -> Unit,
    private val onPageRefClicked: (PageViewData) -> Unit,
    private val linkChecker: OpenLinkChecker,
    private val onLinkOpened: (String, OfferId?) -> Unit,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (val annotation = item.annotation) {
            is Offer -> onOfferClicked(annotation.offerId)
            // Page numbers count from 1; the page reference names the page, not its spread.
            is ValueDescription -> onPageRefClicked(
                PageViewData(FolderSpread(emptyList(), emptyList()), annotation.pageNumber - 1, annotation.pageNumber),
            )
            is Link -> linkChecker.coroutineScope.launch(
                block = OpenExternalUrlContinuation(linkChecker, { url -> onLinkOpened(url.toString(), annotation.offerId) }, annotation.deeplinkUrl),
            )
            else -> Unit
        }
    }
}
