package app.offerlists

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.folder5.CategoryBrandLabel
import app.paging.AsyncList
import components.LoadingIndicator

/**
 * The fixed item contents of the offer lists. [kind] 15 is the footer shown while more offers load
 * (a spinner); the other kinds draw nothing.
 */
class ListLambdas(private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (kind == 15) {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { LoadingIndicator() }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The content type of an offer list item ([kind] 13): every loaded offer is of the same type. */
class OfferItemKeys(private val kind: Int, private val offers: AsyncList) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = "offer"
}

/**
 * The row of brand and category labels ([kind] 5): one chip a label, selected while it is a
 * favourite; a tap hands the label to [onToggleFavorite].
 */
class BrandLabelRowContent(
    private val kind: Int,
    private val labels: List<CategoryBrandLabel>,
    private val onToggleFavorite: (CategoryBrandLabel) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(labels) { label ->
            FilterChip(selected = label.isFavorite, onClick = { onToggleFavorite(label) }, label = { Text(label.name) })
        }
    }
}
