/*
 * Gives screens one shared scrolling column, passing the caller's item builder straight through as
 * the LazyColumn content.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A list of the items [arrangement] gives, inside [padding], 16 dp apart. */
@Composable
fun ResponsiveItem(padding: PaddingValues, arrangement: LazyListScope.() -> Unit) {
    // As contentPadding, the padding insets the items and still lets them scroll through it.
    LazyColumn(Modifier.fillMaxSize(), contentPadding = padding, verticalArrangement = Arrangement.spacedBy(16.dp), content = arrangement)
}
