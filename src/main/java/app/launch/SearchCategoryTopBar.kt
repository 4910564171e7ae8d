package app.launch

import androidx.compose.runtime.Composable
import app.offers.SearchCategoryViewState
import nl.alroren.navigation.scaffold.TopAppBar

/**
 * The category search's top bar, as the category screen names it (kind 10 of the merged class
 * LambdaDispatcher2 is its decompiled twin): a back button and the category's name.
 */
@Composable
fun LambdaDispatcher2(onBackClicked: () -> Unit, viewState: SearchCategoryViewState) =
    TopAppBar(onBackClick = onBackClicked, title = viewState.categoryName)
