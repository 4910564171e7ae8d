/*
 * Shows a close button above a text rendering of a load state taken from a view model, and defines
 * a card that draws one category as a round tinted icon beside its name. CategoriesScreen gets the
 * view model from Koin, collects its state and hands that state and the view model's callbacks to
 * LoadContent. LoadContent places the close button in the scaffold's top bar and the state text in
 * its content area.
 */
package app.categories.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.category.RetailersViewModel
import app.theme.CategoryLabelStyle
import app.theme.IconBackgroundColor
import app.theme.IconTintColor
import app.theme.appColors
import app.util2.CategoryIcons
import retailer.model.CategoryData
import nl.alroren.navigation.loading.LoadState
import org.koin.androidx.compose.koinViewModel

@Composable
fun CategoriesScreen(
    viewModel: RetailersViewModel = koinViewModel(),
) {
    // collectAsState with no initial value reads the flow's current value, and each new value
    // recomposes this function so LoadContent receives the latest state.
    val loadState by viewModel.loadState.collectAsState()
    // The method references are bound to this viewModel instance, so each callback reaches the
    // same object that supplies the state.
    LoadContent(
        state = loadState,
        onClose = viewModel::onClose,
        onCategoryClicked = viewModel::onCategoryClicked,
        reload = viewModel::reload,
    )
}

@Composable
fun LoadContent(
    state: LoadState,
    onClose: () -> Unit,
    onCategoryClicked: (CategoryData) -> Unit,
    reload: () -> Unit
) {
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .padding(16.dp),
            ) {
                // A tap calls onClose directly. The icon has a null content description, so screen
                // readers get no label for it.
                IconButton(onClick = onClose) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxWidth(),
            ) {
                // The whole state is shown through its toString, so the text on screen depends
                // entirely on how LoadState formats itself.
                Text(text = state.toString())
            }
        },
    )
}

@Composable
fun ItemCard(
    item: CategoryData,
    onClick: () -> Unit,
) {
    // Modifier order matters. Clip comes before background so the card colour gets rounded
    // corners. Clickable comes after clip so the ripple stays inside those corners. Padding comes
    // last so the padded area is still tappable.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(appColors().background.card)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Round icon badge, square through the aspect ratio
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .aspectRatio(1f, false)
                .fillMaxHeight(1f)
                .clip(CircleShape)
                .background(IconBackgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is looked up by item.name, so the same string sets both the label and the
            // icon. It fills 60% of the circle and is tinted one colour.
            Image(
                CategoryIcons.getCategoryIcon(item.name),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(0.6f),
                colorFilter = ColorFilter.tint(IconTintColor),
            )
        }
        // The fixed 48dp height with centring holds the label's box steady, and names longer than
        // two lines end in an ellipsis.
        Box(
            modifier = Modifier
                .height(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = item.name,
                color = appColors().content.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CategoryLabelStyle,
            )
        }
    }
}
