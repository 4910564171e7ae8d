/*
 * Builds the home screen in Jetpack Compose. HomeScreen collects the view model's load state and
 * passes it to HomeScaffold, together with a method reference for each user action. HomeScaffold
 * places a search route whose toolbar shows a giveaway button picked from the loaded state, and
 * whose content unwraps the load state into HomeContent. HomeContent gathers feed items (a DNR
 * carousel, the header, ad slots and an all-folders button), places them by folder position and
 * hands them with the folders to ContentLayout. The remaining composables draw the two giveaway
 * buttons, the all-folders button and the shared gift icon.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import app.ui4.ContentLayout
import app.ads.compose.DnrFeedCarousel
import app.ads.compose.FeedItem
import app.ads.compose.HomeHeader
import app.ads.feed.FeedAdView
import app.analytics.events.AnalyticsScreen
import app.checkout.FolderViewModel
import app.checkout.Enabled
import app.checkout.HomeViewState
import app.checkout.Navigation2
import app.address.form.EmptyFoldersPreview
import app.home.LoadStateContent
import app.navigation.NavigationEffect
import app.category.ui.SearchRoute
import app.theme.AppTheme
import app.ui2.rememberLinkedMap
import app.ui6.resourceButton
import com.google.android.gms.location.FusedLocationProviderClient
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.domain.AdSlot
import nl.alroren.domain.EditionId
import nl.alroren.domain.VersionId
import nl.alroren.feature.home.viewmodel.AllFoldersButtonLocation
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.BottomNavScreen
import org.koin.androidx.compose.koinViewModel

/**
 * Turns a loaded HomeViewState into the folder list with its extra feed items, and forwards every
 * callback unchanged to the views that fire it.
 */
@Composable
fun HomeContent(
    homeViewState: HomeViewState,
    onFolderClick: (VersionId) -> Unit,
    onLocationClicked: () -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAllFoldersClicked: (AllFoldersButtonLocation) -> Unit,
    onAdClicked: (AdSlot, String) -> Unit,
    onAdImpression: (AdSlot, String) -> Unit,
    onAdNotFilled: (AdSlot) -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSaveLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    onNavigateToFolder: (EditionId, String, () -> Unit) -> Unit,
    onResetPostalCode: () -> Unit,
    onDnrFeedClicked: (String) -> Unit
) {

    // With no folders the empty preview replaces the whole list, so no spacer, ad state or feed
    // items are built and ContentLayout is never called.
    if (homeViewState.folders.isEmpty()) {
        EmptyFoldersPreview()
        return
    }
    Column {
        Spacer(Modifier.height(32.dp))
        // The ad state map is built from the slots of all ad views, including ads that the
        // position check below leaves out, and the same map is shared by every FeedAdView.
        val adStates = rememberLinkedMap(homeViewState.adSlotViews.map { it.slot })
        // Feed items are keyed by their position in the folder list: the DNR feed goes before the header,
        // the all-folders button goes last and ads only show when their position lies within the folders.
        val feedItems = buildList {
            val dnrFeeds = homeViewState.dnrFeeds
            if (dnrFeeds != null && dnrFeeds.isNotEmpty()) {
                // Only added when the feed list is present and has at least one entry; a null or
                // empty list adds no carousel.
                add(FeedItem(-1, 0) { DnrFeedCarousel(dnrFeeds, onDnrFeedClicked) })
            }
            add(FeedItem(0) { HomeHeader(homeViewState, onLocationClicked, onAllFoldersClicked, onDnrFeedClicked) })
            // Int.MAX_VALUE puts this button after every possible folder position, so it always
            // lands at the end.
            add(FeedItem(Int.MAX_VALUE) {
                buildAllFoldersButton { onAllFoldersClicked(AllFoldersButtonLocation.Bottom) }
            })
            for (adSlotView in homeViewState.adSlotViews) {
                // An ad whose position equals or exceeds the folder count is dropped; with 5
                // folders an ad at position 3 is kept and one at position 5 is not.
                if (adSlotView.position < homeViewState.folders.size) {
                    add(FeedItem(adSlotView.position) {
                        FeedAdView(
                            adSlotView.ad,
                            adStates,
                            onAdClicked,
                            adSlotView.slot,
                            onAdImpression,
                            onAdNotFilled
                        )
                    })
                }
            }
        }
        // The list always starts at index 0; folders, coordinates and the loading flag come
        // straight from the view state.
        ContentLayout(
            folders = homeViewState.folders,
            selectedCoordinates = homeViewState.selectedCoordinates,
            feedItems = feedItems,
            isLoading = homeViewState.isLoading,
            initialIndex = 0,
            onFolderClick = onFolderClick,
            onVisibleIndicesChanged = onVisibleIndicesChanged,
            onValidateLocation = onValidateLocation,
            onSaveLocation = onSaveLocation,
            onGetCoordinatesClicked = onGetCoordinatesClicked,
            onNavigateToFolder = onNavigateToFolder,
            onResetPostalCode = onResetPostalCode
        )
    }
}

/**
 * The view model comes from Koin by default, and a test or caller can pass another one.
 */
@Composable
fun HomeScreen(
    viewModel: FolderViewModel = koinViewModel(),
    onReclameFeedbackClicked: () -> Unit
) {

    // Collecting the flow as state makes this composable recompose on each new load state, which
    // then flows down through HomeScaffold.
    val homeViewState by viewModel.loadState.collectAsState()

    // Most handlers are method references on the view model; search visibility goes through a
    // lambda instead, and the feedback handler comes from the caller.
    HomeScaffold(
        homeViewState = homeViewState,
        onFolderClick = viewModel::onFolderClicked,
        onLocationClicked = viewModel::onLocationClicked,
        onVisibleIndicesChanged = viewModel::onVisibleIndicesChanged,
        onReclameFeedbackClicked = onReclameFeedbackClicked,
        onSearchVisibilityChanged = { viewModel.onSearchVisibilityChanged(it) },
        onAllFoldersClicked = viewModel::navigateToAllFolders,
        onAdClicked = viewModel::onAdClicked,
        onAdImpression = viewModel::onAdImpression,
        onAdNotFilled = viewModel::onAdNotFilled,
        onRetry = viewModel::reload,
        onValidateLocation = viewModel::onValidateLocation,
        onSaveLocation = viewModel::onSavedLocation,
        onGetCoordinatesClicked = viewModel::onGetCoordinatesClicked,
        onNavigateToFolder = viewModel::navigateToFolderWhenReady,
        onResetPostalCode = viewModel::resetPostalCode,
        onGiveAwayClicked = viewModel::onGiveAwayClicked,
        onDnrFeedClicked = viewModel::onDnrFeedClicked
    )
    // Runs after the scaffold in the same composition and receives the same view model.
    NavigationEffect(viewModel)
}

/**
 * Takes the whole load state, not only the data, so the toolbar can react to it and
 * LoadStateContent can offer a retry.
 */
@Composable
fun HomeScaffold(
    homeViewState: LoadState<HomeViewState>,
    onFolderClick: (VersionId) -> Unit,
    onLocationClicked: () -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onReclameFeedbackClicked: () -> Unit,
    onSearchVisibilityChanged: (Boolean) -> Unit,
    onAllFoldersClicked: (AllFoldersButtonLocation) -> Unit,
    onAdClicked: (AdSlot, String) -> Unit,
    onAdImpression: (AdSlot, String) -> Unit,
    onAdNotFilled: (AdSlot) -> Unit,
    onRetry: () -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSaveLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    onNavigateToFolder: (EditionId, String, () -> Unit) -> Unit,
    onResetPostalCode: () -> Unit,
    onGiveAwayClicked: () -> Unit,
    onDnrFeedClicked: (String) -> Unit
) {
    // The test tag reuses the Home route string, so UI tests can find this screen by its route.
    Box(
        modifier = Modifier
            .background(AppTheme.current.colors.background, RectangleShape)
            .testTag(BottomNavScreen.Home.route)
    ) {
        // The search route is used with the HomeDiscover analytics screen and reports expand
        // requests through onSearchVisibilityChanged.
        SearchRoute(
            screen = AnalyticsScreen.HomeDiscover,
            onFeedbackClicked = onReclameFeedbackClicked,
            onExpandedChangeRequested = onSearchVisibilityChanged,
            actions = {
                // Once loaded: the active button while sign-up is open, the grey one after it,
                // none while the giveaway is off (nor while loading or on error).
                when ((homeViewState as? LoadState.Loaded)?.result?.actionButton) {
                    is Enabled -> GiveAwayButton(onGiveAwayClicked = onGiveAwayClicked)
                    is Navigation2 -> InactiveGiveAwayButton(onInactiveGiveAwayClicked = onGiveAwayClicked)
                    else -> Unit
                }
            },
            content = {
                LoadStateContent(loadState = homeViewState, onRetry = onRetry) { data ->
                    HomeContent(
                        homeViewState = data as HomeViewState,
                        onFolderClick = onFolderClick,
                        onLocationClicked = onLocationClicked,
                        onVisibleIndicesChanged = onVisibleIndicesChanged,
                        onAllFoldersClicked = onAllFoldersClicked,
                        onAdClicked = onAdClicked,
                        onAdImpression = onAdImpression,
                        onAdNotFilled = onAdNotFilled,
                        onValidateLocation = onValidateLocation,
                        onSaveLocation = onSaveLocation,
                        onGetCoordinatesClicked = onGetCoordinatesClicked,
                        onNavigateToFolder = onNavigateToFolder,
                        onResetPostalCode = onResetPostalCode,
                        onDnrFeedClicked = onDnrFeedClicked
                    )
                }
            }
        )
    }
}

/**
 * Shows the gift icon at normal size at first, then at 1.2 times its size once the effect has run.
 */
@Composable
fun GiveAwayButton(
    onGiveAwayClicked: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the highlight flag survives recomposition; it starts false so the first frame
    // shows the normal size.
    val isHighlighted = remember { mutableStateOf(false) }
    // The highlight is only started outside of previews.
    if (!LocalInspectionMode.current) {
        // Keyed on Unit, so it runs once when the button enters composition and not again on
        // recomposition.
        LaunchedEffect(Unit) {
            isHighlighted.value = true
        }
    }

    val label = stringResource(R.string.give_away)
    val state = stringResource(R.string.active)

    // Clearing the child semantics makes screen readers announce only this label and the active
    // state, not the inner button and icon.
    Box(
        Modifier.clearAndSetSemantics {
            contentDescription = label
            stateDescription = state
        }
    ) {
        IconButton(onClick = onGiveAwayClicked) {
            // The scale switches straight from 1f to 1.2f with no animation.
            GiftIcon(modifier = Modifier.scale(if (isHighlighted.value) 1.2f else 1f))
        }
    }
}

/**
 * Grey gift icon on a raised round card; only a state description is added to its semantics.
 */
@Composable
fun InactiveGiveAwayButton(
    onInactiveGiveAwayClicked: () -> Unit
) {
    val state = stringResource(R.string.inactive)

    // mergeDescendants is false, so the inactive state is added without merging in the semantics
    // of the inner button.
    Card(
        modifier = Modifier.semantics(mergeDescendants = false) { stateDescription = state },
        shape = CircleShape,
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        IconButton(onClick = onInactiveGiveAwayClicked) {
            GiftIcon(tint = Color.Gray)
        }
    }
}

/**
 * Centres a full-width row around one resource-based button labelled with the all-folders string.
 */
@Composable
fun buildAllFoldersButton(
    onAllFoldersClicked: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // The Button role is set explicitly so accessibility services treat this as a button.
        resourceButton(
            R.string.all_folders,
            Modifier
                .padding(16.dp)
                .semantics(mergeDescendants = false) { role = Role.Button },
            onClick = onAllFoldersClicked
        )
    }
}

/**
 * Shared by both giveaway buttons; the active one changes its size and the inactive one its tint.
 */
@Composable
fun GiftIcon(
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified
) {
    // The content description is null because each caller sets the accessible text on its own
    // wrapper; the default Unspecified tint leaves the drawable's own colours untouched.
    Icon(
        painter = painterResource(R.drawable.gift_icon),
        contentDescription = null,
        modifier = modifier,
        tint = tint
    )
}
