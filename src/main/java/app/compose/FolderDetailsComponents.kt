/*
 * Compose pieces of the folder details screen: a two-way toggle between all folders and close-by
 * ones, the details screen, and a horizontal feed of reviews under a title. folderDetails collects
 * the view model's state and hands each value to folderDetailsContent. The same view model also
 * serves as the callbacks that receive the scaffold's events. folderDetailsContent shows either a
 * loading indicator or the scaffolded pages, with native ads remembered for the state's ad unit.
 * The JvmName annotation makes the JVM class that holds these top-level functions
 * FolderDetailsComponents.
 */
@file:JvmName("FolderDetailsComponents")

package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdUnit
import app.ads.nativeAdItem
import app.ads.rememberNativeAds
import app.device.DeviceType
import app.device.DeviceTypeProvider
import app.dnr.DnrReview
import app.dnr.dnrReviewItem
import app.folder.FolderCardData
import app.folder.InfoLabel
import app.folder.details.FolderDetails
import app.folder.details.FolderDetailsCallbacks
import app.folder.details.FolderDetailsScaffold
import app.folder.details.FolderDetailsState
import app.folder.details.FolderDetailsViewModel
import app.folder.details.folderDetailsEvents
import app.folder.details.folderDetailsPages
import app.folder.infoLabelContent
import app.image.RemoteImage
import app.image.rememberImageRequest
import app.theme.AppColors
import app.theme.AppTextStyles
import app.theme.AppTheme
import app.theme.themedBackground
import app.ui.FolderDimensions
import app.ui.ListStateTracker
import app.ui.LoadingIndicator
import app.ui.SegmentedToggle
import app.ui.bookIcon
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import java.net.URL
import kotlin.math.max
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * This composable keeps no state of its own. isAdding goes to SegmentedToggle unchanged as its
 * third argument, between the two labels and the two callbacks.
 */
@Composable
fun locationButtons(
  isAdding: Boolean,
  onLocationClicked: () -> Unit,
  onAllClicked: () -> Unit,
  onCloseClicked: (Boolean) -> Unit
) {
  // The column stretches the toggle across the parent's full width.
  Column(modifier = Modifier.fillMaxWidth()) {
    // The two label resources and the two callbacks are passed in matching order: all folders,
    // then close by.
    SegmentedToggle(
        R.string.all_folders,
        R.string.close_by,
        isAdding,
        onAllClicked,
        onLocationClicked
    )
  }
}

/**
 * Koin builds the default view model with details as its parameter. An instance already held by
 * the same owner is returned as it is, so the parameter only counts when the instance is first
 * created.
 */
@Composable
fun folderDetails(
  details: FolderDetails,
  viewModel: FolderDetailsViewModel = koinViewModel { parametersOf(details) }
) {
  // The flow is read again only when details changes. Recompositions that keep the same details
  // keep collecting the same flow.
  val stateFlow = remember(details) { viewModel.state }
  // collectAsState without an initial value reads the StateFlow's current value, then recomposes
  // this screen on each new value. viewModel is also passed as the FolderDetailsCallbacks, so it
  // receives the content's events.
  folderDetailsContent(stateFlow.collectAsState().value, viewModel)
  // Event handling is set up on every composition of this screen, next to the content.
  folderDetailsEvents(viewModel)
}

/**
 * Renders one snapshot of the state. All interaction goes back through callbacks.
 */
@Composable
fun folderDetailsContent(
  state: FolderDetailsState,
  callbacks: FolderDetailsCallbacks
) {
  // This is called before the loading check, so it holds the same composition slot whether or not
  // the loading indicator is shown.
  val nativeAds = rememberNativeAds(state.adUnit)
  // While loading, only the indicator is shown and no pages are composed.
  if (state.isLoading) {
    LoadingIndicator()
  } else {
    // Every scaffold event goes straight to callbacks.onEvent.
    FolderDetailsScaffold(onEvent = { callbacks.onEvent(it) }) {
      // The pages get the same state and callbacks, plus the native ads remembered above for
      // state.adUnit.
      folderDetailsPages(state, callbacks, nativeAds)
    }
  }
}

/**
 * An empty dnrFeed still draws the title and both spacers, above an empty row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun dnrFeedList(dnrFeed: List<DnrReview>, onDnrFeedClicked: (DnrReview) -> Unit) {
  Column {
    Spacer(Modifier.height(16.dp))
    // The FlowRow holds a single title Text, so it lays out like a padded full-width row.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
      Text(text = stringResource(R.string.dnr_feed_title), style = AppTextStyles.title)
    }
    Spacer(Modifier.height(8.dp))
    // contentPadding insets the cards inside the scrolling area. The first card lines up with the
    // title, yet cards still scroll to the screen edges.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
      // No keys are given, so items are identified by position. Each card's click passes that
      // card's own review to onDnrFeedClicked.
      items(dnrFeed) { review ->
        dnrReviewItem(review, onClick = { onDnrFeedClicked(review) })
      }
    }
  }
}
