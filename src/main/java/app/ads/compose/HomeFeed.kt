package app.ads.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.FolderModel
import app.checkout.HomeViewState
import nl.alroren.feature.home.viewmodel.AllFoldersButtonLocation
import nl.galrelor.reclamefolderandroid.R

/**
 * An item of the home feed that goes before the folder at [position] (after every folder for a
 * position past the last); items at one position are ordered by [order].
 */
class FeedItem(val position: Int, val order: Int = 0, val content: @Composable () -> Unit)

/** The DNR feeds of the home screen in a row; a click opens the feed of that provider. */
@Composable
fun DnrFeedCarousel(dnrFeeds: List<FolderModel>, onDnrFeedClicked: (String) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(dnrFeeds) { feed ->
            val provider = feed.toString()
            TextButton(onClick = { onDnrFeedClicked(provider) }) { Text(provider) }
        }
    }
}

/**
 * The head of the home feed: the location the folders are for (a click changes it) and the
 * all-folders button at the top.
 */
@Composable
fun HomeHeader(
    homeViewState: HomeViewState,
    onLocationClicked: () -> Unit,
    onAllFoldersClicked: (AllFoldersButtonLocation) -> Unit,
    @Suppress("UNUSED_PARAMETER") onDnrFeedClicked: (String) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        TextButton(onClick = onLocationClicked) {
            Text(homeViewState.postalCode ?: stringResource(R.string.enter_your_postcode))
        }
        TextButton(onClick = { onAllFoldersClicked(AllFoldersButtonLocation.Top) }) {
            Text(stringResource(R.string.all_folders))
        }
    }
}
