/*
 * Builds composable content for sheet dialogs: lists of folder page thumbnails and a grid cell for
 * brands. Both list builders add an 8 dp top spacer and a list padded 16 dp at the sides, with one
 * row per URL. Each row is drawn by pageThumbnailItems.
 */
package app.folder2

import q1.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.FolderComponents
import app.folder5.CategoryBrandLabel
import app.address.form.OfferScreens
import app.ui.SheetDialog
import app.util2.SheetLists
import java.net.URL

/**
 * The row labels its thumbnail one-based, so index 0 shows 1, while the click hands onPageClick
 * the zero-based index.
 */
internal fun pageThumbnailItems(
    pageUrls: List<URL>,
    onPageClick: (Int) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val url = pageUrls[index]
    FolderComponents.FolderPageThumbnail(url, index + 1, { onPageClick(index) })
}

internal fun pageListSheetContent(
    pageUrls: List<URL>,
    onPageClick: (Int) -> Unit
): @Composable ColumnScope.(SheetDialog) -> Unit = { dialog ->
    Spacer(Modifier.height(8.dp))
    SheetLists.ItemList(
        modifier = Modifier.padding(horizontal = 16.dp),
        content = {
            items(pageUrls.size, itemContent = pageThumbnailItems(pageUrls, onPageClick))
        }
    )
}

/**
 * Same as pageListSheetContent, except that rows are separated by 16 dp, the value also used for
 * the side padding.
 */
internal fun spacedPageListSheetContent(
    pageUrls: List<URL>,
    onPageClick: (Int) -> Unit
): @Composable ColumnScope.(SheetDialog) -> Unit = {
    Spacer(Modifier.height(8.dp))
    val spacing = 16.dp
    SheetLists.ItemList(
        modifier = Modifier.padding(horizontal = spacing),
        arrangement = Arrangement.spacedBy(spacing),
        content = {
            items(pageUrls.size, itemContent = pageThumbnailItems(pageUrls, onPageClick))
        }
    )
}

/**
 * The brand at index feeds both the wrapper and the image, and a click passes that same brand to
 * onSelect. The cell fills the full width of its grid slot.
 */
internal fun brandGridItems(
    brands: List<CategoryBrandLabel>,
    onSelect: (CategoryBrandLabel) -> Unit
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    OfferScreens(
        brand = brands[index],
        modifier = Modifier.fillMaxWidth(1.0f),
        arrangement = Arrangement.f,
        content = {
            FolderComponents.BrandImage(
                item = brands[index],
                onClick = { onSelect(brands[index]) }
            )
        }
    )
}
