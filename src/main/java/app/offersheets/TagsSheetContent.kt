/*
 * Shows the offer tags sheet's body as a column of rows, one per tag, each with the tag's name and
 * a favourite switch. TagsSheetContent runs TagRows with the caller's composer after keeping only
 * the tag entries of its list.
 */
package app.offersheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.folder5.CategoryBrandLabel
import app.offers.ui.showCategoryToggle
import app.theme.AppTheme
import app.theme.AppTypography

/**
 * The body of the offer tags sheet ([kind] 2): one row a tag, its name and a switch that adds it to
 * the favourites through [onAddToFavorites]. Entries that are no tag are left out.
 */
class TagsSheetContent(
    private val kind: Int,
    private val tags: List<*>,
    private val onAddToFavorites: (CategoryBrandLabel) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Entries of any other type are dropped, so a list of one tag and one string gives one
        // row.
        val content: @Composable () -> Unit = { TagRows(tags.filterIsInstance<CategoryBrandLabel>(), onAddToFavorites) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * Lays the rows out in list order, each name taking the width the switch leaves.
 */
@Composable
private fun TagRows(tags: List<CategoryBrandLabel>, onAddToFavorites: (CategoryBrandLabel) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        tags.forEach { tag ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = tag.name,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.text.primary,
                    style = AppTypography.body,
                )
                // The switch shows the tag's current favourite state and passes the tag on when
                // used.
                showCategoryToggle(tag, tag.isFavorite, onAddToFavorites, currentComposer, 0)
            }
        }
    }
}
