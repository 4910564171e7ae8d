/*
 * Builds the offers tab in Jetpack Compose. OffersRoute gets an OffersViewModel from Koin,
 * collects its uiState and passes that state, plus a method reference for each event, to
 * OffersTabs. OffersTabs wraps the content in ScreenScaffold under the Offers analytics screen.
 * OffersContent draws a header with title and category lanes, then a divider, then one body chosen
 * from the state. State flows down as a snapshot, and user actions flow back up to the view model
 * as lambdas.
 */
package app.navigation.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.aisles.OffersViewState
import app.aisles.OffersViewModel
import app.aislelist.AisleList
import app.ads5.Aisle
import app.analytics.events.AnalyticsScreen
import app.ui2.CategoryLanes
import app.address.form.EmptyOffersPreview
import app.scaffold.ScreenScaffold
import app.theme.MyBlack
import theme.appTheme
import app.ui.components.TextTitle
import app.ui6.loader
import nl.galrelor.reclamefolderandroid.R as AppR
import retailer.model.CategoryData
import app.folder5.AisleId
import nl.alroren.domain.OfferId
import nl.alroren.navigation.R
import nl.alroren.navigation.routes.BottomNavScreen
import org.koin.androidx.compose.koinViewModel

/**
 * Fixed list of ten category labels, kept in this order.
 */
val categoryNames: List<String> = listOf(
    "Supermarkt",
    "Drogisterij",
    "Warenhuis",
    "Wonen",
    "Elektronica",
    "Bouwmarkt",
    "Mode",
    "Tuin & Dier",
    "Speelgoed",
    "Sport & Vrije Tijd"
)

/**
 * Stateless wrapper that adds the scaffold, back handling and screen analytics around
 * OffersContent, so the content can be shown with any given state and callbacks.
 */
@Composable
fun OffersTabs(
    state: OffersViewState,
    onBack: () -> Unit,
    onCategoryClick: (CategoryData) -> Unit,
    onLoadAisleData: (AisleId) -> Unit,
    onOfferClick: (OfferId) -> Unit,
    onAisleClick: (AisleId) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit
) {
    ScreenScaffold(
        screen = AnalyticsScreen.Offers,
        onBack = onBack
    ) {
        OffersContent(
            state = state,
            onCategoryClick = onCategoryClick,
            onLoadAisleData = onLoadAisleData,
            onOfferClick = onOfferClick,
            onAisleClick = onAisleClick,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onAdNotFilled = onAdNotFilled,
            onOfferVisibilityChanged = onOfferVisibilityChanged
        )
    }
}

@Composable
fun OffersRoute(
    viewModel: OffersViewModel = koinViewModel(),
    onBack: () -> Unit
) {
    // remember keeps the uiState reference from the first composition, so collectAsState keeps
    // collecting the same object across recompositions; the by delegate yields the latest
    // collected value.
    val state by remember { viewModel.uiState }.collectAsState()

    OffersTabs(
        state = state,
        onBack = onBack,
        onCategoryClick = viewModel::onCategoryClicked,
        onLoadAisleData = viewModel::onLoadAisleData,
        onOfferClick = viewModel::onOfferClick,
        onAisleClick = viewModel::onAisleClick,
        onAdClicked = viewModel::onAdClicked,
        onAdImpression = viewModel::onAdImpression,
        onAdNotFilled = viewModel::onAdNotFilled,
        onOfferVisibilityChanged = viewModel::onOfferVisibilityChanged
    )
}

@Composable
fun OffersContent(
    state: OffersViewState,
    onCategoryClick: (CategoryData) -> Unit,
    onLoadAisleData: (AisleId) -> Unit,
    onOfferClick: (OfferId) -> Unit,
    onAisleClick: (AisleId) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit
) {
    // The test tag reuses the Offers route string, so UI tests can find this screen by its
    // navigation route.
    Column(
        modifier = Modifier.testTag(BottomNavScreen.Offers.route)
    ) {
        // The header spans the full width on the theme's header background, and the 16dp spacers
        // frame the category lanes.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(appTheme().colors.headerBackground)
                .padding(top = 32.dp)
        ) {
            // Title
            TextTitle(
                text = R.string.offers,
                color = MyBlack,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The lanes mark the current selection, and clicks go straight to onCategoryClick
            // without local handling.
            CategoryLanes(
                categories = state.categories,
                selection = state.selection,
                onCategoryClick = onCategoryClick,
            )

            Spacer(modifier = Modifier.height(16.dp))
        }

        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))

        // Branch order matters. Loading wins even when aisles is empty, and an empty list is
        // caught before the any check. For example, aisles = [Aisle with isLoading false and no
        // offers] fails every branch and falls to else, showing the empty preview. Entries that
        // are not Aisle instances are ignored by the check.
        when {
            state.isLoading -> {
                loader()
            }

            state.aisles.isEmpty() -> {
                EmptyOffersPreview()
            }

            // The list is shown only while an aisle is still loading or already has offers
            state.aisles.filterIsInstance<Aisle>()
                .any { aisle -> aisle.aisle.isLoading || aisle.aisle.offers.isNotEmpty() } -> {
                // The full state.aisles list is passed, including entries the check above filtered
                // out.
                AisleList(
                    aisles = state.aisles,
                    showAllBtnText = AppR.string.see_more,
                    onLoadAisleData = onLoadAisleData,
                    onOfferClick = onOfferClick,
                    onAisleClick = onAisleClick,
                    onAdClicked = onAdClicked,
                    onAdImpression = onAdImpression,
                    onAdNotFilled = onAdNotFilled,
                    onOfferVisibilityChanged = onOfferVisibilityChanged
                )
            }

            else -> {
                // Reached when aisles is non-empty but no Aisle entry is loading or has offers.
                EmptyOffersPreview()
            }
        }
    }
}
