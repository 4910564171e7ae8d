/*
 * Builds the Compose screens for the favorites area, where a route collects the view model's state
 * and passes its handlers down through a reporting wrapper into a two-tab layout. The concrete
 * type of the state picks both the selected tab and the body: folder states get the folders screen
 * and offer states get the offers screen. The folders screen shows a header and then one of three
 * bodies: an empty message, a loader, or the folder list with an ad and a login prompt inserted. A
 * folder tap is resolved twice against the same edit-mode flag, once here to pick the click
 * handler and once in the content wrapper to pick remove or open. Two top-level lists hold fixed
 * sample data.
 */
package app.favorites2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.EmptyFoldersPreview
import app.address.form.DataSyncedText as FolderListEmptyText
import app.address.form.LoginPrompt
import app.address.form.showTabs
import app.ads.FolderListAd
import app.ads.rememberAdStates
import app.analytics.events.AnalyticsScreen
import app.compose.ContentInsert
import app.compose.folderList
import app.compose.folderCardClick
import app.compose.insertedContent
import app.address.form.showDialogState
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.location.LocationServices
import app.offers.favorites.FavoritesContent as FavoriteOffersScreen
import app.folders2.FavoritesUiState
import app.folders2.FoldersUiState
import app.folders2.FoldersViewModel2
import app.folders2.OffersUiState
import app.folders2.OffersWithCategory
import app.preview.SampleUrls
import app.sample.SampleDataProvider
import app.theme.AppTheme
import app.ui.FolderListTitle
import app.ui6.loader
import app.util2.EmptyFavoritesIcon
import app.util2.RemoveIcon
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import nl.galrelor.reclamefolderandroid.R
import app.folder5.BaseOffer
import app.folder5.CategoryBrandLabel
import nl.alroren.domain.EditionId
import app.folder5.OfferId
import app.folder5.SubscriptionType
import nl.alroren.domain.VersionId
import app.folder6.FolderViewData
import nl.alroren.feature.search.ui.view.ReportScreen
import app.category.ui.ItemEvent as SnackBarType
import app.folders2.Offer
import app.navigation.NavigationEffect as FavoritesResolver
import nl.alroren.navigation.R as NavigationR
import nl.alroren.navigation.routes.BottomNavScreen
import org.koin.androidx.compose.koinViewModel

/**
 * A single sample folder from SampleDataProvider with no label and every flag set to false.
 */
val previewEmpty = listOf(
    FolderViewData(
        folder = SampleDataProvider.folder(),
        label = null, isFolderOpened = false, isFavoriteRetailer = false, isNew = false
    )
)

/**
 * One sample category named "Kaas" with two offers that share the same OfferId. The first offer's
 * validity runs from two days before to one day after the moment this property is initialized. The
 * second offer has no image, no validity dates and an offer price above its normal price.
 */
val previewFolders = listOf(
    OffersWithCategory(
        offers = listOf(
            Offer(BaseOffer(
                id = OfferId("id", null),
                heading = "goudse ouwe",
                imageUrl = SampleUrls.resizerDevelopUrl,
                normalPrice = 8.15,
                offerPrice = 7.44,
                retailerName = "dirk",
                retailerPermaName = "dirk",
                categoryPermaName = "supermarkt",
                retailerLogoUrl = SampleUrls.retailerLogoUrl,
                validFrom = Clock.System.now().minus(2.days),
                validThru = Clock.System.now().plus(1.days),
                folderVersionId = null
            )),
            Offer(BaseOffer(
                id = OfferId("id", null),
                heading = "maaslander",
                imageUrl = null,
                normalPrice = 7.99,
                offerPrice = 8.42,
                retailerName = "dirk",
                retailerPermaName = "dirk",
                categoryPermaName = "supermarkt",
                retailerLogoUrl = SampleUrls.retailerLogoUrl,
                validFrom = null,
                validThru = null,
                folderVersionId = null
            ))
        ),
        category = CategoryBrandLabel(
            id = "id",
            name = "Kaas",
            type = SubscriptionType.CATEGORY,
            isFavorite = false
        )
    )
)

/**
 * Renders the folders tab from a FoldersUiState. It only forwards the callbacks; every click, ad
 * and location action is handled by the caller.
 */
@Composable
fun FavoriteFoldersScreen(
    state: FoldersUiState,
    onFolderClicked: (FolderViewData) -> Unit,
    onOpenAddFavoriteFolders: () -> Unit,
    onEditToggled: (Boolean) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (url: String) -> Unit,
    onAdImpression: (url: String) -> Unit,
    onAdNotFilled: () -> Unit,
    onLoginClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    sendSnowPlowEvent: () -> Unit,
    onValidateLocation: (text: String) -> Boolean,
    onSavedLocation: suspend (input: String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    navigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    resetPostalCode: () -> Unit,
) {
    // In edit mode the folders show a remove icon
    val removeIcon = if (state.isInEditMode) RemoveIcon else null
    // The ad states are remembered from state.ads and shared with the inserted ad slot below.
    val adStates = rememberAdStates(state.ads)
    // This is false while loading, so an empty list during a load shows the loader and not the
    // empty message. The header also uses this value to hide the edit toggle.
    val hasNoFolders = state.folders.isEmpty() && !state.isLoading
    // Keyed on Unit, so the event is sent once each time this screen enters composition, not on
    // every state change. Switching to the offers tab and back composes it again and sends the
    // event again.
    LaunchedEffect(Unit) { sendSnowPlowEvent() }
    Column(modifier = Modifier.fillMaxSize()) {
        // The sync date line is composed only when lastSynced is non-null.
        FavoritesHeader(
            titleRes = R.string.your_favorite_folders,
            addRes = R.string.add_folder,
            state = state,
            onAdd = onOpenAddFavoriteFolders,
            isEmpty = hasNoFolders,
            onEditToggled = onEditToggled,
            content = { state.lastSynced?.let { SyncDateText(it) } },
        )
        // The first two branches never overlap because hasNoFolders already requires isLoading to
        // be false. A non-empty list that is still loading therefore shows the loader.
        when {
            hasNoFolders ->
                EmptyFoldersPreview(
                    R.string.no_favorites_saved,
                    R.string.no_favorites_folders_saved,
                    EmptyFavoritesIcon
                )

            state.isLoading ->
                loader()

            else -> showDialogState { dialogControl ->
                val context = LocalContext.current
                // The dialog control from showDialogState is handed to folderCardClick, which lets
                // a normal tap open the dialog steps that ask for a location.
                folderList(
                    // The new badge only where the tab shows it.
                    folders = state.folders.map { it.copy(isNew = state.isNewFolderLabelVisible && it.isNew) },
                    adContent = insertedContent(listOf(
                        ContentInsert(6) {
                            // This insert is tied to the fixed number 6, whatever the number of
                            // folders.
                            FolderListAd(state, adStates, onAdClicked, onAdImpression, onAdNotFilled)
                        },
                        ContentInsert(state.folders.size) {
                            // The insert is always registered, but it only composes the prompt for
                            // anonymous users; otherwise it is empty.
                            if (state.isAnonymous) {
                                FavoriteFoldersLoginPrompt(onDismissClicked, onLoginClicked)
                            }
                        }
                    ), state.folders.size),
                    icon = removeIcon,
                    // In edit mode a tap removes the folder, else it opens (a regional one once a postal code is given).
                    onClick = if (state.isInEditMode) onFolderClicked else folderCardClick(
                        dialogControl, null, onFolderClicked, onValidateLocation, onSavedLocation,
                        { onGetCoordinatesClicked(LocationServices.getFusedLocationProviderClient(context)) }, navigateToFolderWhenReady, resetPostalCode,
                    ),
                    onVisibleIndicesChanged = onVisibleIndicesChanged,
                )
            }
        }
    }
}

/**
 * Takes the base FavoritesUiState, so it reads only isLoading and isInEditMode and can serve
 * either tab. It stacks a title, optional extra content and a row of actions on the surface
 * colour.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FavoritesHeader(
    titleRes: Int,
    addRes: Int,
    state: FavoritesUiState,
    onAdd: () -> Unit,
    isEmpty: Boolean,
    onEditToggled: (Boolean) -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .background(AppTheme.current.colors.surface)
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
    ) {
        // The title receives the loading flag, so it can reflect a load in progress.
        FolderListTitle(titleRes, state.isLoading)
        // Extra content goes between the title and the action row. Nothing is drawn when it is
        // null.
        content?.invoke()
        // SpaceBetween pushes the add button to the start and the toggle to the end. FlowRow moves
        // the toggle to a new line when both do not fit in the width.
        FlowRow(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.Center,
        ) {
            // The add button is shown in every state, including when the list is empty.
            AddFavoriteButton(addRes, onAdd)
            // With no folders the edit toggle is left out entirely.
            if (!isEmpty) {
                // The toggle gets the current mode and reports the requested one through
                // onEditToggled.
                EditModeToggle(state.isInEditMode, onEditToggled)
            }
        }
    }
}

@Composable
fun FavoriteFoldersRoute(
    onBack: () -> Unit,
    viewModel: FoldersViewModel2 = koinViewModel(),
) {
    // remember keeps the same state object across recompositions, so collectAsState does not
    // restart collection. Because no initial value is passed, the state must be a StateFlow and
    // value.value is always its current value.
    val value = remember { viewModel.state }.collectAsState()
    // The handlers are passed by position, so their order must match FavoriteFoldersContent's
    // parameters. Handlers with the same type, such as the several () -> Unit ones, would still
    // compile if swapped and would then call the wrong action.
    FavoriteFoldersContent(value.value,
        viewModel::onTabClicked,
        viewModel::onRemoveFolderFavorite,
        viewModel::onEditToggled,
        viewModel::onOpenFolder,
        viewModel::onOpenOffer,
        viewModel::onOpenAddFavoriteFolders,
        viewModel::onOpenAddFavoriteOffers,
        viewModel::onRemoveCategoryBrandFavorite,
        onBack,
        viewModel::onVisibleIndicesChanged,
        viewModel::onSnackBarClosed,
        viewModel::onAdClicked,
        viewModel::onAdImpression,
        viewModel::onAdNotFilled,
        viewModel::onOfferVisibilityChanged,
        viewModel::onLoginClicked,
        viewModel::onDismissDialogClicked,
        viewModel::sendSnowPlowEvent,
        viewModel::onValidateLocation,
        viewModel::onSavedLocation,
        viewModel::onGetCoordinatesClicked,
        viewModel::navigateToFolderWhenReady,
        viewModel::resetPostalCode,
        viewModel::onUndo,
    )

    // Composed after the content, using the same view model instance.
    FavoritesResolver(viewModel)
}

/**
 * Wraps the tabs in ReportScreen, which gets the HomeFavorites analytics screen and the state's
 * snack bar type. It also turns a folder tap into either a removal or an opening, depending on
 * edit mode.
 */
@Composable
fun FavoriteFoldersContent(
    state: FavoritesUiState,
    onTabClicked: (Int) -> Unit,
    onRemoveFolderFavorite: (FolderViewData) -> Unit,
    onEditToggled: (Boolean) -> Unit,
    onOpenFolder: (VersionId) -> Unit,
    onOpenOffer: (OfferId) -> Unit,
    onOpenAddFavoriteFolders: () -> Unit,
    onOpenAddFavoriteOffers: () -> Unit,
    onRemoveCategoryBrandFavorite: (CategoryBrandLabel) -> Unit,
    onBack: () -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onSnackBarClosed: (SnackBarType) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
    onLoginClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    sendSnowPlowEvent: () -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    navigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    resetPostalCode: () -> Unit,
    onUndo: ((SnackBarType) -> Unit)? = null,
) {
    ReportScreen(
        screen = AnalyticsScreen.HomeFavorites,
        snackBarType = state.snackBarType,
        onBack = onBack,
        onSnackBarClosed = { onSnackBarClosed(it) },
        onUndo = onUndo,
    ) {
        // Every handler is passed through unchanged except onFolderClicked, which is built below.
        FavoritesTabs(
            state = state,
            onTabClicked = onTabClicked,
            onOpenAddFavoriteFolders = onOpenAddFavoriteFolders,
            onEditToggled = onEditToggled,
            onVisibleIndicesChanged = onVisibleIndicesChanged,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onAdNotFilled = onAdNotFilled,
            onLoginClicked = onLoginClicked,
            onDismissClicked = onDismissClicked,
            onOpenOffer = onOpenOffer,
            onOpenAddFavoriteOffers = onOpenAddFavoriteOffers,
            onOfferVisibilityChanged = onOfferVisibilityChanged,
            onRemoveCategoryBrandFavorite = onRemoveCategoryBrandFavorite,
            onFolderClicked = { folder ->
                if (state.isInEditMode) onRemoveFolderFavorite(folder) else onOpenFolder(folder.versionId)
            },
            sendSnowPlowEvent = sendSnowPlowEvent,
            onValidateLocation = onValidateLocation,
            onSavedLocation = onSavedLocation,
            onGetCoordinatesClicked = onGetCoordinatesClicked,
            navigateToFolderWhenReady = navigateToFolderWhenReady,
            resetPostalCode = resetPostalCode,
        )
    }
}

/**
 * Draws the tab bar and the body for the current state type. The body is swapped entirely when the
 * state type changes, so each screen's own effects start again on return.
 */
@Composable
fun FavoritesTabs(
    state: FavoritesUiState,
    onTabClicked: (Int) -> Unit,
    onOpenAddFavoriteFolders: () -> Unit,
    onEditToggled: (Boolean) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onLoginClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    onOpenOffer: (OfferId) -> Unit,
    onOpenAddFavoriteOffers: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
    onRemoveCategoryBrandFavorite: (CategoryBrandLabel) -> Unit,
    onFolderClicked: (FolderViewData) -> Unit,
    sendSnowPlowEvent: () -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    navigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    resetPostalCode: () -> Unit,
) {
    // The test tag is the favorites route, so UI tests can find this screen by that route string.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.current.colors.background)
            .testTag(BottomNavScreen.Favorites.route)
    ) {
        // The selected index comes only from the state type: a FoldersUiState selects tab 0 and
        // every other state selects tab 1.
        val isFavoritesUi = state is FoldersUiState
        // The list order must match that index, with folders at 0 and offers at 1.
        val tabs = listOf(NavigationR.string.folders, NavigationR.string.offers)
        showTabs(
            selectedTab = if (isFavoritesUi) 0 else 1,
            tabs = tabs,
            onTabClicked = onTabClicked,
            modifier = Modifier.padding(top = 40.dp)
        )
        // A state that is neither type still shows the tabs with index 1 selected, but nothing
        // below them.
        when (state) {
            is FoldersUiState -> FavoriteFoldersScreen(
                state = state,
                onFolderClicked = onFolderClicked,
                onOpenAddFavoriteFolders = onOpenAddFavoriteFolders,
                onEditToggled = onEditToggled,
                onVisibleIndicesChanged = onVisibleIndicesChanged,
                onAdClicked = onAdClicked,
                onAdImpression = onAdImpression,
                onAdNotFilled = onAdNotFilled,
                onLoginClicked = onLoginClicked,
                onDismissClicked = onDismissClicked,
                sendSnowPlowEvent = sendSnowPlowEvent,
                onValidateLocation = onValidateLocation,
                onSavedLocation = onSavedLocation,
                onGetCoordinatesClicked = onGetCoordinatesClicked,
                navigateToFolderWhenReady = navigateToFolderWhenReady,
                resetPostalCode = resetPostalCode,
            )

            is OffersUiState -> FavoriteOffersScreen(
                state,
                onOpenOffer,
                onOpenAddFavoriteOffers,
                onOfferVisibilityChanged,
                onEditToggled,
                onAdClicked,
                onAdImpression,
                onAdNotFilled,
                onRemoveCategoryBrandFavorite,
            )
        }
    }
}

/**
 * Puts a 16 dp spacer above a login prompt titled with the favorite folders string.
 */
@Composable
fun FavoriteFoldersLoginPrompt(onDismissClicked: () -> Unit, onLoginClicked: () -> Unit) {
    Spacer(modifier = Modifier.height(16.dp))
    val title = stringResource(R.string.favorite_folders)
    // The dismiss handler is wrapped in a new lambda that only calls onDismissClicked.
    LoginPrompt(title, Modifier, onLoginClicked, { onDismissClicked() })
}

/**
 * Passes the favorite_folders string and the given sync date text, unchanged, to the imported text
 * composable.
 */
@Composable
fun SyncDateText(
    syncDate: String
) = FolderListEmptyText(stringResource(R.string.favorite_folders), syncDate)
