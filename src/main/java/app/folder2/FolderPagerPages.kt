package app.folder2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import app.folder.FolderSpread
import app.folder4.FolderDetailsViewData
import app.folder5.OfferId
import coil3.compose.AsyncImage
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**
 * The pieces of the folder pager that FolderPagerScreen lays out: one spread per page and the
 * page-turn buttons.
 */
object FolderPagerPage {

    /**
     * Shows the page images of spread [page] side by side; the pager reports the spread as closed
     * when it leaves the composition. A page past the last spread shows nothing.
     */
    @Composable
    fun folderPageItem(
        page: Int,
        viewData: FolderDetailsViewData,
        bedId: Float,
        onBedIdChanged: (Float) -> Unit,
        onZoomChanged: (Boolean) -> Unit,
        onOfferClicked: (OfferId, Int) -> Unit,
        onLinkOpened: (URL, OfferId) -> Unit,
        onPageClosed: (FolderSpread) -> Unit,
        pagerState: PagerState,
        coroutineScope: CoroutineScope,
    ) {
        val spread = viewData.spreads.getOrNull(page) ?: return
        DisposableEffect(spread) {
            onDispose { onPageClosed(spread) }
        }
        Row(Modifier.fillMaxSize().testTag("folder_spread")) {
            spread.pages.forEach { spreadPage ->
                AsyncImage(
                    model = spreadPage.url.toString(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
            }
        }
    }

    /** A page-turn button at the left or right edge; [passwordMeterStyle] is its transparency. */
    @Composable
    fun pagerButton(isLeft: Boolean, passwordMeterStyle: Float, onClick: () -> Unit) {
        Box(Modifier.fillMaxSize(), contentAlignment = if (isLeft) Alignment.CenterStart else Alignment.CenterEnd) {
            IconButton(onClick = onClick, modifier = Modifier.alpha(1f - passwordMeterStyle)) {
                Icon(if (isLeft) Icons.Default.KeyboardArrowLeft else Icons.Default.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}
