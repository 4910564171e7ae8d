/*
 * Builds the category detail screen in Compose. CategoryRoute gets a CategoryDetailsViewModel from
 * Koin, collects its state flow, and passes that state to FolderScreen together with a method
 * reference for every event. FolderScreen puts CategoryDetailScreenContent in a Scaffold under a
 * top bar that receives onClose, and passes every callback through unchanged. User events
 * therefore flow up to the view model and new state flows back down. FolderList and RetailerList
 * draw folder and retailer lists, and FolderList mixes native ads in among the folders. The file
 * also holds tab title resources and sample aisle data.
 */
@file:JvmName("FolderScreens")

package app.categories.ui

import ads.TargetedAdConfig
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.category.AisleViewData
import app.category.CategoryDetailsViewModel
import app.category.CategoryDetailsViewState
import app.compose.folderList
import app.compose.folderCardClick
import app.compose.insertedContent
import app.compose.nativeAdItems
import app.address.form.showDialogState
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.location.LocationServices
import app.folder6.FolderViewData
import app.ui.ResponsiveItem
import app.util2.NavViewStateEffects
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.datetime.Instant
import nl.alroren.domain.AisleId
import app.folder5.BaseOffer
import nl.alroren.domain.EditionId
import app.folder5.OfferId
import app.folder5.RetailerId
import nl.alroren.domain.VersionId
import nl.alroren.navigation.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.preview.SampleUrls as SampleData

/**
 * String resources for three tabs, in the order folders, offers, retailers. The retailer title
 * comes from a different R class than the other two.
 */
val tabTitles = listOf(
    R.string.folders,
    R.string.offers,
    nl.galrelor.reclamefolderandroid.R.string.tab_retailers
)

@Composable
fun FolderScreen(
    state: CategoryDetailsViewState,
    onClose: () -> Unit,
    onTabChanged: (Int) -> Unit,
    onOpenFolder: (VersionId) -> Unit,
    onOpenRetailer: (RetailerId) -> Unit,
    onOpenOffer: (OfferId) -> Unit,
    onLoadAisleData: (AisleId) -> Unit,
    onAisleClick: (AisleId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    navigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    resetPostalCode: () -> Unit
) {
    // Holds no state of its own. It places the content under the top bar and forwards the Scaffold
    // padding, so the content is not drawn beneath the bar.
    Scaffold(
        topBar = { CategoryDetailTopBar(onClose = onClose) }
    ) { padding ->
        CategoryDetailScreenContent(
            state = state,
            padding = padding,
            onTabChanged = onTabChanged,
            onOpenFolder = onOpenFolder,
            onVisibleIndicesChanged = onVisibleIndicesChanged,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onAdNotFilled = onAdNotFilled,
            onValidateLocation = onValidateLocation,
            onSavedLocation = onSavedLocation,
            onGetCoordinatesClicked = onGetCoordinatesClicked,
            navigateToFolderWhenReady = navigateToFolderWhenReady,
            resetPostalCode = resetPostalCode,
            onOpenOffer = onOpenOffer,
            onLoadAisleData = onLoadAisleData,
            onAisleClick = onAisleClick,
            onOfferVisibilityChanged = onOfferVisibilityChanged,
            onOpenRetailer = onOpenRetailer
        )
    }
}

/**
 * Koin creates or reuses the view model with categoryId as its parameter. The default argument
 * still lets a caller supply its own view model.
 */
@Composable
fun CategoryRoute(
    categoryId: String,
    viewModel: CategoryDetailsViewModel = koinViewModel(parameters = { parametersOf(categoryId) })
) {
    // Because remember is keyed on categoryId, the same flow object is kept across recompositions,
    // so collectAsState keeps its collection running instead of restarting it. A new categoryId
    // picks up the flow again.
    val state by remember(categoryId) { viewModel.stateFlow }.collectAsState()
    FolderScreen(
        state = state,
        onClose = viewModel::onClose,
        onTabChanged = viewModel::onTabChanged,
        onOpenFolder = viewModel::onOpenFolder,
        onOpenRetailer = viewModel::onOpenRetailer,
        onOpenOffer = viewModel::onOpenOffer,
        onLoadAisleData = viewModel::onLoadAisleData,
        onAisleClick = viewModel::onAisleClick,
        onVisibleIndicesChanged = viewModel::onVisibleIndicesChanged,
        onAdClicked = viewModel::onAdClicked,
        onAdImpression = viewModel::onAdImpression,
        onAdNotFilled = viewModel::onAdNotFilled,
        onOfferVisibilityChanged = viewModel::onOfferVisibilityChanged,
        onValidateLocation = viewModel::onValidateLocation,
        onSavedLocation = viewModel::onSavedLocation,
        onGetCoordinatesClicked = viewModel::onGetCoordinatesClicked,
        navigateToFolderWhenReady = viewModel::navigateToFolderWhenReady,
        resetPostalCode = viewModel::resetPostalCode
    )
    // Called on every composition of the route, after the screen, with the same view model
    // instance that feeds the screen.
    NavViewStateEffects.observeViewState(viewModel)
}

/**
 * Draws folders as a list with native ad items inserted, and turns each card click into a handler
 * built by folderCardClick. The location callbacks are optional. A null one becomes a no-op, and a
 * null validator becomes one that always returns false, so no postal code passes validation.
 */
@Composable
fun FolderList(
    folders: List<FolderViewData>,
    adConfig: TargetedAdConfig?,
    hideSeeMoreButton: Boolean,
    aisleName: String?,
    onOpenFolder: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onValidateLocation: ((String) -> Boolean)?,
    onSavedLocation: (suspend (String) -> Unit)?,
    onGetCoordinatesClicked: ((FusedLocationProviderClient) -> Unit)?,
    navigateToFolderWhenReady: ((EditionId, String, () -> Unit) -> Unit)?,
    resetPostalCode: (() -> Unit)?
) {
    // Builds ad items from adConfig at position 9. Clicks, impressions and unfilled slots are
    // reported through the three ad callbacks. The folder count is passed to insertedContent with
    // these items.
    val adItems = nativeAdItems(
        adUnit = adConfig,
        position = 9,
        onAdClicked = onAdClicked,
        onAdImpression = onAdImpression,
        onAdNotFilled = onAdNotFilled
    )

    // The list has no see-more button for hideSeeMoreButton to hide. A regional folder asks for a
    // postal code (where the location callbacks are given) before it opens.
    val context = LocalContext.current
    // showDialogState supplies dialogControl, which folderCardClick uses to show a dialog from
    // inside the click handler. A folder whose versionId is null is not opened through
    // onOpenFolder. Because the coordinates call is a safe call, the FusedLocationProviderClient
    // is only obtained at click time, and only when a callback was given.
    showDialogState { dialogControl ->
    folderList(
        folders = folders,
        title = aisleName,
        adContent = insertedContent(adItems, folders.size),
        onClick = folderCardClick(
            dialogControl, null, { data -> data.folder.versionId?.let(onOpenFolder) }, onValidateLocation ?: { false }, onSavedLocation ?: {},
            { onGetCoordinatesClicked?.invoke(LocationServices.getFusedLocationProviderClient(context)) },
            navigateToFolderWhenReady ?: { _, _, _ -> }, resetPostalCode ?: {},
        ),
        onVisibleIndicesChanged = onVisibleIndicesChanged,
    )
    }
}

/**
 * Lays out one RetailerImageRow per id with 16 dp padding, and a click passes that RetailerId to
 * onOpenRetailer. Because items gets no key, duplicate ids give duplicate rows.
 */
@Composable
fun RetailerList(
    retailers: List<RetailerId>,
    onOpenRetailer: (RetailerId) -> Unit
) {
    ResponsiveItem(
        padding = PaddingValues(16.dp),
        arrangement = {
            items(retailers) { retailer ->
                RetailerImageRow(
                    retailer = retailer,
                    onClick = onOpenRetailer
                )
            }
        }
    )
}

/**
 * Sample aisles in three states: loaded with one offer, loaded but empty, and still loading. The
 * one offer runs from DISTANT_PAST to DISTANT_FUTURE, so it counts as valid at any moment.
 */
val previews: List<AisleViewData> = listOf(
    AisleViewData(
        isLoading = false,
        id = AisleId("1"),
        title = "Some offers",
        offers = listOf(
            BaseOffer(
                offerId = OfferId("1", null),
                title = "Frapin VSOP Cognac",
                imageUrl = SampleData.resizerDevelopUrl,
                price = 49.99,
                originalPrice = 59.99,
                retailerName = "Mitra",
                retailerSlug = "dirk",
                retailerCategory = "supermarkt",
                retailerLogoUrl = SampleData.resizerUrl,
                validFrom = Instant.DISTANT_PAST,
                validUntil = Instant.DISTANT_FUTURE,
                null
            )
        )
    ),
    AisleViewData(
        isLoading = false,
        id = AisleId("1"),
        title = "No offers",
        offers = listOf()
    ),
    AisleViewData(
        isLoading = true,
        id = AisleId("1"),
        title = "Still loading...",
        offers = listOf()
    )
)
