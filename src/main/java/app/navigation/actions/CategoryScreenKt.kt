/*
 * Renders the category-filtered folder screen. CategoriesScreen collects the view model's state
 * and passes it, along with view-model method references, through CategoryFoldersScaffold into
 * CategoryFolderList. CategoryFolderList draws the category lane, then either an empty preview, a
 * loader or the folder list with native ads inserted. The only state held here is the list scroll
 * state. Category taps, folder taps, visible-range changes, ad events and location handling all go
 * back to the view model through the passed callbacks.
 */
package app.navigation.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.address.form.OfferScreens
import app.aisles.CategoriesViewModel
import app.aisles.CategoriesViewState
import app.analytics.events.AnalyticsScreen
import app.category.ui.SearchRoute
import app.compose.folderList
import app.compose.folderCardClick
import app.compose.insertedContent
import app.compose.nativeAdItems
import app.address.form.showDialogState
import app.folder6.FolderViewData
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.location.LocationServices
import theme.appTheme
import app.ui2.CategoryLanes
import app.ui6.loader
import app.ui6.resourceSectionHeader
import retailer.model.CategoryData
import nl.alroren.domain.AdSlot
import nl.alroren.domain.EditionId
import nl.alroren.domain.VersionId
import nl.alroren.navigation.R
import nl.alroren.navigation.routes.BottomNavScreen
import com.google.android.gms.location.FusedLocationProviderClient
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model gets the postal code as its Koin parameter. A caller that supplies its
 * own viewModel bypasses that, and postalCode is then used for nothing else here.
 */
@Composable
public fun CategoriesScreen(
    postalCode: String,
    viewModel: CategoriesViewModel = koinViewModel(parameters = { parametersOf(postalCode) }),
    onMenuOpen: () -> Unit,
) {
    // Reading value from collectAsState makes this call recompose on every new state emission.
    // Each emission is forwarded whole to the scaffold.
    viewModel.state.collectAsState().value.let { state ->
        CategoryFoldersScaffold(
            state = state,
            onMenuOpen = onMenuOpen,
            onCategoryClicked = viewModel::onCategoryClicked,
            onFolderClicked = viewModel::onFolderClick,
            onVisibleIndicesChanged = viewModel::onVisibleIndicesChanged,
            onValidateLocation = viewModel::onValidateLocation,
            onSavedLocation = viewModel::onSavedLocation,
            onGetCoordinates = viewModel::onGetCoordinatesClicked,
            navigateToFolder = viewModel::navigateToFolderWhenReady,
            onAdClicked = viewModel::onAdClicked,
            onAdImpression = viewModel::onAdImpression,
            onAdNotFilled = viewModel::onAdNotFilled,
            resetPostalCode = viewModel::resetPostalCode,
        )
    }
}

/**
 * Takes plain state and callbacks rather than the view model. SearchRoute supplies the surrounding
 * chrome, uses onMenuOpen and reports under the CategoryFolders analytics screen.
 */
@Composable
public fun CategoryFoldersScaffold(
    state: CategoriesViewState,
    onMenuOpen: () -> Unit,
    onCategoryClicked: (CategoryData) -> Unit,
    onFolderClicked: (VersionId) -> Unit,
    onVisibleIndicesChanged: (firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinates: (FusedLocationProviderClient) -> Unit,
    navigateToFolder: (EditionId, String?, () -> Unit) -> Unit,
    onAdClicked: (originURL: String?, adSlot: AdSlot) -> Unit,
    onAdImpression: (originURL: String?, adSlot: AdSlot) -> Unit,
    onAdNotFilled: (AdSlot) -> Unit,
    resetPostalCode: () -> Unit,
) {
    SearchRoute(
        screen = AnalyticsScreen.CategoryFolders,
        onMenuOpen = onMenuOpen,
    ) {
        CategoryFolderList(
            state = state,
            onCategoryClicked = onCategoryClicked,
            onFolderClicked = onFolderClicked,
            onVisibleIndicesChanged = onVisibleIndicesChanged,
            onValidateLocation = onValidateLocation,
            onSavedLocation = onSavedLocation,
            onGetCoordinates = onGetCoordinates,
            navigateToFolder = navigateToFolder,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onAdNotFilled = onAdNotFilled,
            resetPostalCode = resetPostalCode,
        )
    }
}

@Composable
public fun CategoryFolderList(
    state: CategoriesViewState,
    onCategoryClicked: (CategoryData) -> Unit,
    onFolderClicked: (VersionId) -> Unit,
    onVisibleIndicesChanged: (firstVisiblePosition: Int, lastVisiblePosition: Int) -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinates: (FusedLocationProviderClient) -> Unit,
    navigateToFolder: (EditionId, String?, () -> Unit) -> Unit,
    onAdClicked: (originURL: String?, adSlot: AdSlot) -> Unit,
    onAdImpression: (originURL: String?, adSlot: AdSlot) -> Unit,
    onAdNotFilled: (AdSlot) -> Unit,
    resetPostalCode: () -> Unit,
) {
    // The list state is remembered, so the scroll position survives recomposition. The same
    // instance drives the list and the scroll-to-top effect.
    val lazyListState = rememberLazyListState()
    val folders = state.folders
    val isLoading = state.isLoading
    // Each ad config carries a list position, the ad unit config and the slot that is reported
    // back with its events.
    val folderAds = state.adConfigs
    // Scroll back to the top whenever the folder list changes
    LaunchedEffect(
        key1 = folders,
        block = { lazyListState.scrollToItem(0) }
    )

    // The column is tagged with the Offers bottom-nav route string rather than a category-specific
    // tag.
    Column(modifier = Modifier.testTag(BottomNavScreen.Offers.route)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = appTheme().colors.background, shape = RectangleShape)
                .padding(top = 32.dp)
        ) {
            resourceSectionHeader(strResId = R.string.categories, isLoading = state.isLoading, isEnabled = true)
            Spacer(modifier = Modifier.height(16.dp))
            CategoryLanes.CategoryLane(
                categories = state.categories,
                onClick = onCategoryClicked,
                selectedIndex = state.selection,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        // Branch order matters: the empty preview shows only when loading has finished with no
        // folders. While loading, the loader replaces the list even if old folders are still
        // present.
        if (!isLoading && folders.isEmpty()) {
            OfferScreens.EmptyFoldersPreview()
        } else if (isLoading) {
            loader()
        } else {
            // Keeps ads whose position falls inside the folder list. For example, with 3 folders
            // and ads at positions 2 and 5, only the ad at 2 is kept.
            val firstAbove = folderAds.filter { it.position < folders.size }
            // Fall back to the first ad when none fits within the folder list
            val adListComponent = if (firstAbove.isEmpty()) {
                listOfNotNull(folderAds.firstOrNull())
            } else firstAbove
            // Each kept ad expands into its list items. Its callbacks bind the ad's own slot, so
            // click, impression and not-filled events identify which slot fired.
            val adListComponent2 = adListComponent.flatMap { adState ->
                nativeAdItems(
                    adUnit = adState.adConfig,
                    position = minOf(adState.position, folders.size),
                    onAdClicked = { originUrl -> onAdClicked(originUrl, adState.adSlot) },
                    onAdImpression = { originUrl -> onAdImpression(originUrl, adState.adSlot) },
                    onAdNotFilled = { onAdNotFilled(adState.adSlot) },
                )
            }
            // The context is read during composition, because the click lambda below runs outside
            // it and cannot read composition locals.
            val context = LocalContext.current
            // showDialogState hands a dialog controller to folderCardClick, which uses it together
            // with the postal-code callbacks to decide whether a folder opens directly.
            showDialogState { dialogControl ->
            folderList(
                folders = folders.filterIsInstance<FolderViewData>(),
                adContent = insertedContent(adListComponent2, folders.size),
                // A regional folder opens for the saved postal code; without one the dialog asks for it.
                onClick = folderCardClick(
                    dialogControl, state.postalCode, { data -> data.folder.versionId?.let(onFolderClicked) }, onValidateLocation, onSavedLocation,
                    { onGetCoordinates(LocationServices.getFusedLocationProviderClient(context)) }, navigateToFolder, resetPostalCode,
                ),
                onVisibleIndicesChanged = onVisibleIndicesChanged,
                listState = lazyListState,
            )
            }
        }
    }
}
