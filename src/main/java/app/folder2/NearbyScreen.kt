/*
 * Renders the nearby-folders screen. NearbyRoute collects the view model's state and passes it to
 * NearbyScaffold, along with callbacks that do nothing but forward to the view model. The scaffold
 * shows content only for a Loaded state and a retry view for an Error state. NearbyContent stacks
 * the header and DistanceFilter above AdFolderList, which places native ad items into the folder
 * list at their configured positions. User actions travel back up as lambdas, so these composables
 * hold no state beyond the collected view state.
 */
package app.folder2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.FolderListItem
import app.compose.folderList
import app.compose.insertedContent
import app.compose.nativeAdItems
import app.folder4.NearbyFoldersViewModel
import app.folder4.NearbyFoldersViewState
import app.folder5.LocationData
import app.folder5.MapZoomConfig
import app.theme.currentTheme
import app.ui6.closeButton
import app.ui6.resourceBodyText
import app.ui6.resourceButton
import app.ui6.resourceSectionHeader
import app.address.form.ErrorRetryState
import app.address.form.OfferScreens
import app.util2.NavViewStateEffects
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.domain.VersionId
import nl.alroren.navigation.loading.LoadState
import org.koin.androidx.compose.koinViewModel

/**
 * The view model comes from Koin by default, so a caller can pass its own instance instead.
 */
@Composable
fun NearbyRoute(viewModel: NearbyFoldersViewModel = koinViewModel()) {
    // Through the by delegate, each new viewState emission recomposes the screen with the current
    // LoadState.
    val state by viewModel.viewState.collectAsState()

    // Every lambda forwards straight to one view model method, so NearbyScaffold and everything
    // below it depend only on plain callbacks.
    NearbyScaffold(
        viewState = state,
        onRangeSelected = { km -> viewModel.onRadiusChanged(km) },
        onPickLocationClick = { viewModel.onPickLocationClicked() },
        onBack = { viewModel.onBackClick() },
        onOpenFolder = { folderId -> viewModel.onFolderClicked(folderId) },
        onVisibleIndicesChanged = { first, last -> viewModel.onVisibleIndicesChanged(first, last) },
        onAdClicked = { folderId, adSlot -> viewModel.onAdClicked(folderId, adSlot) },
        onAdImpression = { folderId, adSlot -> viewModel.onAdImpression(folderId, adSlot) },
        onAdNotFilled = { adSlot -> viewModel.onAdNotFilled(adSlot) },
        onRetry = { viewModel.reload() }
    )
    NavViewStateEffects.observeViewState(viewModel)
}

/**
 * When onBack is null, no close button is built and the top bar stays empty. In the Loading state
 * the content slot also emits nothing.
 */
@Composable
fun NearbyScaffold(
    viewState: LoadState<NearbyFoldersViewState>,
    onRangeSelected: (Int) -> Unit,
    onPickLocationClick: () -> Unit,
    onBack: (() -> Unit)?,
    onOpenFolder: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (String, nl.alroren.domain.AdSlot) -> Unit,
    onAdImpression: (String, nl.alroren.domain.AdSlot) -> Unit,
    onAdNotFilled: (nl.alroren.domain.AdSlot) -> Unit,
    onRetry: () -> Unit
) {
    // The Loaded state renders content and the Error state the retry view. Loading shows just the
    // top bar with the close button.
    Scaffold(
        topBar = { onBack?.let { closeButton(it) } },
        content = { padding ->
            if (viewState is LoadState.Loaded) Column(Modifier.padding(padding)) {
                // viewState.result is available here because the is-check smart-casts viewState to
                // LoadState.Loaded.
                NearbyContent(
                    nearbyViewState = viewState.result,
                    onRangeSelected = onRangeSelected,
                    onPickLocationClick = onPickLocationClick,
                    onOpenFolder = onOpenFolder,
                    onVisibleIndicesChanged = onVisibleIndicesChanged,
                    onAdClicked = onAdClicked,
                    onAdImpression = onAdImpression,
                    onAdNotFilled = onAdNotFilled
                )
            } else if (viewState is LoadState.Error) ErrorRetryState(onRetry)
        }
    )
}

@Composable
fun NearbyContent(
    nearbyViewState: NearbyFoldersViewState,
    onRangeSelected: (Int) -> Unit,
    onPickLocationClick: () -> Unit,
    onOpenFolder: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (String, nl.alroren.domain.AdSlot) -> Unit,
    onAdImpression: (String, nl.alroren.domain.AdSlot) -> Unit,
    onAdNotFilled: (nl.alroren.domain.AdSlot) -> Unit
) {
    // Only the header and the distance filter get the themed background. AdFolderList is emitted
    // after this Column, as its sibling in the caller's Column.
    Column(
        modifier = Modifier.background(currentTheme().colors.background)
    ) {
        // Title
        resourceSectionHeader(
            strResId = R.string.in_the_neighbourhood,
            nearbyViewState.isLoading,
            true
        )

        // The radius from the view state is passed as the selected entry of the distanceLabels
        // map, and a new selection is reported back through onRangeSelected.
        DistanceFilter(
            isLoading = nearbyViewState.isLoading,
            distanceRange = MapZoomConfig.distanceLabels,
            selectedIndex = nearbyViewState.radius,
            locationData = nearbyViewState.location,
            onRangeSelected = { onRangeSelected(it) },
            onPickLocationClick = onPickLocationClick
        )
    }

    AdFolderList(
        state = nearbyViewState,
        isLoading = nearbyViewState.isLoading,
        onOpenFolder = onOpenFolder,
        onVisibleIndicesChanged = onVisibleIndicesChanged,
        onAdClicked = onAdClicked,
        onAdImpression = onAdImpression,
        onAdNotFilled = onAdNotFilled
    )
}

@Composable
fun AdFolderList(
    state: NearbyFoldersViewState,
    isLoading: Boolean,
    onOpenFolder: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (String, nl.alroren.domain.AdSlot) -> Unit,
    onAdImpression: (String, nl.alroren.domain.AdSlot) -> Unit,
    onAdNotFilled: (nl.alroren.domain.AdSlot) -> Unit
) {
    // The folder count sets the limit for ad positions below.
    val folders = state.folders
    val ads = state.adConfigs
    // Build list of items
    val itemsWithAds = buildList<Any> {
        // Filter to valid ads (position < folders.size) and fallback to first ad if none match
        val adsWithValidPositions = ads.filter { it.position < folders.size }
        // Only ads positioned inside the list are kept, with one fallback. With 10 folders and ads
        // at positions 3 and 12, only the ad at 3 is kept. With ads only at 12 and 15, the first
        // ad (12) is kept anyway. With no ads at all, nothing is inserted.
        val adsToDisplay = adsWithValidPositions.ifEmpty {
            listOfNotNull(ads.firstOrNull())
        }

        // Insert ads
        adsToDisplay.forEach { adWithPosition ->
            val adPosition = minOf(adWithPosition.position, folders.size)
            // The position is clamped with minOf, so the fallback ad at 12 lands at 10, the end of
            // the list. Each callback is tagged with this ad's slot so the view model can tell the
            // slots apart. Items are gathered as Any, and only FolderListItem entries survive the
            // filterIsInstance before they reach insertedContent. A folder whose versionId is null
            // does nothing when clicked.
            addAll(nativeAdItems(
                adUnit = adWithPosition.adConfig,
                position = adPosition,
                onAdClicked = { url -> onAdClicked(url, adWithPosition.adSlot) },
                onAdImpression = { url -> onAdImpression(url, adWithPosition.adSlot) },
                onAdNotFilled = { onAdNotFilled(adWithPosition.adSlot) }
            ))
        }
    }

    // Ads are passed as extra items with their own positions, separate from the folder list. While
    // loading, the header above shows it (isLoading); the list shows what is in.
    folderList(
        folders = folders,
        adContent = insertedContent(itemsWithAds.filterIsInstance<FolderListItem>(), folders.size),
        onClick = { data -> data.folder.versionId?.let(onOpenFolder) },
        onVisibleIndicesChanged = onVisibleIndicesChanged
    )
}

/**
 * Only the postal code decides which branch shows. A null locationData and a location without a
 * postal code both lead to NoLocationContent.
 */
@Composable
fun DistanceFilter(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    distanceRange: Map<Int, String>,
    selectedIndex: Int,
    locationData: LocationData?,
    onRangeSelected: (Int) -> Unit,
    onPickLocationClick: () -> Unit
) {
    // Location is required - user must set a postal code
    val hasLocation = locationData?.postalCode != null

    if (!hasLocation) {
        // isLoading is passed down so the prompt can stay hidden until loading has finished.
        NoLocationContent(isLoading, onPickLocationClick)
    } else {
        // Show saved location
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            // Location card
            OfferScreens.SavedLocationCard(
                savedLocation = locationData,
                onPickLocationClick = onPickLocationClick
            )

            // Puts 16dp between the location card and the range selector.
            Spacer(Modifier.height(16.dp))

            // Distance selector
            OfferScreens.RangeSelector(
                rangeItems = distanceRange,
                selectedDistance = selectedIndex,
                onItemSelected = { onRangeSelected(it) }
            )
        }
    }
}

/**
 * Prompts for a postal code. Both this prompt's button and SavedLocationCard call the same
 * onPickLocationClick, which ends in the view model's onPickLocationClicked.
 */
@Composable
private fun NoLocationContent(isLoading: Boolean, onPickLocationClick: () -> Unit) {
    // Nothing is shown while loading
    if (!isLoading) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        ) {
            resourceBodyText(
                textRes = R.string.in_the_neighbourhood_body
            )
            Spacer(Modifier.height(16.dp))
            // Tapping this button calls onPickLocationClick, just as the saved location card does.
            resourceButton(
                labelRes = R.string.enter_your_postcode,
                onClick = { onPickLocationClick() }
            )
        }
    }
}
