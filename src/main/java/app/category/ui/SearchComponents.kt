package app.category.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import icons.MenuIcons
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads.compose.showOfferSearchResults
import app.ads.compose.showSearchBar
import app.domain.CategoryBrandLabel
import app.domain.EditionId
import app.domain.OfferId
import app.domain.VersionId
import app.folder5.OfferDetails
import app.navigation.RegionalFolderNavigator
import app.offers.FolderUiState
import app.offers.ResultsSearchViewState
import app.theme.AppTypography
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.launch
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R

/** Which results the search shows. */
sealed interface SearchFilter

/** Every kind of result: folders, tags and offers. */
data object NoFilter : SearchFilter

/** The results state carries no filter of its own: every kind of result is shown. */
internal val ResultsSearchViewState.filter: SearchFilter? get() = NoFilter

/**
 * The search's top bar: its title; opened over another screen ([enabled]) it has a back button
 * that closes the search through [onClick]. On a tab screen it has the menu button ([onMenuOpen]),
 * the screen's [actions] and the feedback button ([onFeedbackClicked]), each where given.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ComposeRenderLambda(
    searchViewState: FolderUiState,
    enabled: Boolean,
    onClick: () -> Unit,
    onMenuOpen: (() -> Unit)? = null,
    onFeedbackClicked: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    if (enabled) {
        TopAppBar(onBackClick = onClick, title = stringResource(R.string.zoeken))
    } else {
        Row(verticalAlignment = Alignment.CenterVertically) {
            onMenuOpen?.let {
                IconButton(onClick = it) { Icon(MenuIcons.menu, contentDescription = stringResource(R.string.menu_button)) }
            }
            Text(stringResource(R.string.zoeken), Modifier.weight(1f).padding(16.dp), style = AppTypography.heading)
            actions()
            onFeedbackClicked?.let { TextButton(onClick = it) { Text(stringResource(R.string.menu_item_feedback)) } }
        }
    }
}

/**
 * The search field, then, once something is typed and results came, the folders, tags and offers
 * found (more offers load at the end of the list); before that the screen's own [content]. A tag
 * tapped is followed or unfollowed, and the snack bar tells which.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SearchContent(
    filterState: MutableState<SearchFilter?>,
    searchViewState: FolderUiState,
    onNavigate: (String) -> Unit,
    query: String,
    onOpenFolder: (VersionId) -> Unit,
    onToggleFavorite: (CategoryBrandLabel) -> Unit,
    onOpenOffer: (OfferId) -> Unit,
    onAddOfferToTheList: (OfferId) -> Unit,
    onAddTextToTheList: (String) -> Unit,
    navigateToTagDetails: (CategoryBrandLabel) -> Unit,
    onFolderVisibilityChanged: (Int, Int) -> Unit,
    onOfferVisibilityChanged: (Int, Int) -> Unit,
    onQuerySaved: (String) -> Unit,
    loadMoreOffers: () -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    navigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    resetPostalCode: () -> Unit,
    reload: () -> Unit,
    content: @Composable () -> Unit,
    enabled: Boolean,
    onSearchQueryChange: (String) -> Unit,
    onCloseSearch: () -> Unit,
    snackbarVisibleState: MutableState<Boolean>,
    onMessage: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
    padding: PaddingValues,
) {
    val results = searchViewState as? ResultsSearchViewState
    val scope = rememberCoroutineScope()
    val locationClient = LocationServices.getFusedLocationProviderClient(LocalContext.current)
    Column(Modifier.padding(padding)) {
        showSearchBar(query, true, query.isNotEmpty(), onSearchQueryChange, onCloseSearch, onQuerySaved)
        if (results == null || query.isBlank()) {
            content()
            return@Column
        }
        val tags = results.tags.filterIsInstance<CategoryBrandLabel>()
        showOfferSearchResults(
            folders = results.folders.filterNotNull(),
            offers = results.offers,
            offerCount = results.offerCount ?: results.offers.totalCount,
            tags = tags.map { it.name },
            tagCount = results.tagsCount,
            enabled = true,
            text = results.query,
            subtitle = results.query,
            onFolderClicked = onOpenFolder,
            onTagClicked = { name -> tags.firstOrNull { it.name == name }?.let(onToggleFavorite) },
            onOfferClicked = { offer -> (offer as? OfferDetails)?.id?.let(onOpenOffer) },
            onAddOfferToTheList = { offer -> (offer as? OfferDetails)?.id?.let(onAddOfferToTheList) },
            onAddTextToTheList = onAddTextToTheList,
            onNavigateToTagDetails = { name -> tags.firstOrNull { it.name == name }?.let(navigateToTagDetails) },
            onFolderVisibleIndicesChanged = onFolderVisibilityChanged,
            onOffersVisibleIndicesChanged = onOfferVisibilityChanged,
            onQuerySaved = { it?.let(onQuerySaved) },
            onLoadMoreOffers = loadMoreOffers,
            onValidateLocation = { onValidateLocation(it) },
            onSavedLocation = { postalCode, _ -> scope.launch { onSavedLocation(postalCode) } },
            onGetCoordinates = { onGetCoordinatesClicked(locationClient) },
            navigateToRegionalFolder = RegionalFolderNavigator(navigateToFolderWhenReady),
            onRetry = reload,
        )
    }
    // A followed or unfollowed tag is told in the snack bar, under the tag's name.
    val change = results?.snackBarType
    LaunchedEffect(change) {
        val tag = when (change) {
            is CategoryBrandAdded -> change.categoryBrandLabel
            is CategoryBrandRemovedSearch -> change.categoryBrandLabel
            else -> null
        } ?: return@LaunchedEffect
        snackbarVisibleState.value = true
        onMessage(tag.name)
        snackbarHostState.showSnackbar(tag.name)
        snackbarVisibleState.value = false
    }
}
