/*
 * Builds the Compose pieces of folder browsing: a lazy list of folder cover cards with content
 * placed between them, the cover card with its info labels, page thumbnails and page status, pager
 * arrow buttons with vector arrows cached in top-level fields, and a folder end page with a
 * next-folder button. folderList draws each FolderCardData through folderCard and calls its
 * adContent slot before every card and once more after the last one. insertedContent builds such a
 * slot from a list of FolderListItem positions. folderCardClick builds the card tap handler that
 * opens a folder, opens it for a known location, or asks for a postal code first.
 */
@file:JvmName("FolderComponents")

package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.lazy.itemsIndexed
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
import m20.DeviceType
import app.device.DeviceTypeProvider
import app.folder.FolderCardData
import app.folder.InfoLabel
import app.folder.infoLabelContent
import app.image.RemoteImage
import app.folder.imageUrl
import app.folder.infoLabel
import app.folder.isRead
import app.folder.title
import app.image.rememberImageRequest
import app.theme.AppColors
import app.theme.AppTextStyles
import app.theme.AppTheme
import app.theme.themedBackground
import app.ui.FolderDimensions
import app.ui.ListStateTracker
import app.ui.bookIcon
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import java.net.URL
import kotlin.math.max
import nl.galrelor.reclamefolderandroid.R
import org.koin.compose.koinInject
import timber.log.Timber

/**
 * Scales size and padding by dividing by headerTextVisibility and sets alpha to (3 - v) * 0.5,
 * floored at 0. For example, v = 1 gives a 24dp box at full alpha, v = 2 gives 12dp at alpha 0.5,
 * and v = 3 gives 8dp at alpha 0.
 */
@Composable
fun detailsIcon(
  imageVector: ImageVector,
  modifier: Modifier,
  headerTextVisibility: Float
) {
  // The button shrinks and fades out as the header text becomes visible
  Box(
      modifier = modifier
          .size(24.dp / headerTextVisibility)
          .alpha(max((3f - headerTextVisibility) * 0.5f, 0f))
          .clip(CircleShape)
          .testTag("details_button")
          .background(AppColors.overlay, RectangleShape)
  ) {
    // The padding is divided by the same factor as the box, so the icon keeps its proportion: at v
    // = 2 it gets 2dp of padding inside a 12dp box.
    Icon(
        imageVector = imageVector,
        contentDescription = null,
        modifier = Modifier.padding(4.dp / headerTextVisibility),
        tint = Color.DarkGray
    )
  }
}

/**
 * Shows an optional title and then one folderCard per folder in a LazyColumn. adContent is called
 * with the folder index before each card and with folders.size after the last card. Taps are
 * passed on with the tapped folder's data.
 */
@Composable
fun folderList(
  folders: List<FolderCardData>,
  modifier: Modifier = Modifier,
  title: String? = null,
  featuredFolders: List<FolderCardData> = emptyList(),
  showLocation: Boolean? = null,
  icon: ImageVector? = null,
  spacing: Dp = 16.dp,
  onClick: (FolderCardData) -> Unit,
  onVisibleIndicesChanged: (Int, Int) -> Unit,
  deviceTypeProvider: DeviceTypeProvider =
    if (LocalInspectionMode.current) DeviceTypeProvider else koinInject(),
  listState: LazyListState = rememberLazyListState(),
  onRefresh: () -> Unit = {},
  onLocationUpdated: (Boolean) -> Unit = {},
  onRequestLocation: suspend (FusedLocationProviderClient) -> Unit = {},
  onFilterChanged: (Boolean) -> Unit = {},
  adContent: @Composable (Int, Modifier) -> Unit = { _, _ -> },
  onNextFolder: () -> Unit = {}
) {
  val isInspectionMode = LocalInspectionMode.current
  val horizontalPadding = 16.dp
  val itemWidth =
    if (deviceTypeProvider.deviceType.collectAsState().value == DeviceType.MOBILE) FolderDimensions.mobile
    else FolderDimensions.tablet
  val context = LocalContext.current
  val locationClient = LocationServices.getFusedLocationProviderClient(context)
  val isLocationRequested = remember { mutableStateOf(false) }
  if (!isInspectionMode) {
    // The third argument counts the items placed ahead of the folders: 1 when a title item
    // occupies index 0 of the lazy list, otherwise 0. Previews skip visibility tracking.
    ListStateTracker(listState, folders.size, if (title == null) 0 else 1, onVisibleIndicesChanged)
  }
  measuredWidthContainer { _ ->
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
      // The title is a separate lazy item at index 0. That is why the tracker above is given an
      // offset of 1 when a title is set.
      title?.let { item { Text(text = it, style = AppTextStyles.title) } }
      itemsIndexed(folders) { index, folder ->
        // What stands at this position (an ad, a header) comes before the folder.
        adContent(index, Modifier)
        // The lambda captures this row's folder, so onClick gets the card that was tapped, not a
        // shared value.
        folderCard(folderData = folder, icon = icon, onClick = { onClick(folder) })
      }
      // A trailing item with index folders.size carries whatever comes after the last folder. When
      // the list is empty, this is the only adContent call, and it is made with index 0.
      item { adContent(folders.size, Modifier) }
    }
  }
}

/**
 * A tappable page thumbnail with its page number underneath.
 */
@Composable
fun folderPageItem(imageUrl: URL, pageNumber: Int, onPageClicked: () -> Unit) {
  Column(
      modifier = Modifier
          .clickable { onPageClicked() }
          .testTag("folder_page"),
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Only the height is fixed, at 180dp. The width follows from the loaded image.
    RemoteImage(
        model = rememberImageRequest(imageUrl),
        modifier = Modifier.height(180.dp)
    )
    Text(
        text = pageNumber.toString(),
        modifier = Modifier.padding(top = 4.dp),
        style = MaterialTheme.typography.bodySmall.copy(fontSize = 14.sp)
    )
  }
}

@Composable
fun bookPageStatus(
  currentPage: String,
  pageCount: Int,
  onBookClicked: () -> Unit
) {
  // Built once and put on the whole column, so accessibility reads a single phrase for the icon
  // and the text together.
  val description = stringResource(R.string.page_number_of_pages, currentPage, pageCount)
  Column(
      modifier = Modifier
          .padding(start = 24.dp)
          .clickable { onBookClicked() }
          .semantics { contentDescription = description },
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Has no description of its own because the enclosing column already supplies one.
    Icon(
        imageVector = bookIcon(),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .padding(bottom = 8.dp),
        tint = AppTheme.colors.content.primary
    )
    // Uses a different string resource than the description, though both are formatted with the
    // same current page and page count.
    Text(
        text = stringResource(R.string.pages_status, currentPage, pageCount),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .testTag("pages_count"),
        style = AppTextStyles.label.copy(
            color = AppTheme.colors.content.primary,
            fontWeight = FontWeight.Bold
        )
    )
  }
}

/**
 * A round white card holding the right arrow, with the next-folder text underneath. The whole
 * column is described as one element for accessibility.
 */
@Composable
fun nextFolderButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
  val description = stringResource(R.string.next_folder)
  Column(
      modifier = modifier.semantics { contentDescription = description },
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Only the round card reacts to taps; the text below it does not.
    Card(
        modifier = Modifier.clickable(onClick = onClick),
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
      // Icons.Default refers to Icons.Filled, so this resolves to the private ArrowRight extension
      // defined further down in this file.
      Icon(
          imageVector = Icons.Default.ArrowRight,
          contentDescription = null,
          modifier = Modifier.padding(8.dp)
      )
    }
    Text(
        text = stringResource(R.string.next_folder),
        modifier = Modifier.padding(top = 8.dp),
        style = AppTextStyles.label.copy(
            color = AppTheme.colors.content.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    )
  }
}

/**
 * Holds the right arrow after it is first built, so it is built only once per process.
 */
private var arrowRightIcon: ImageVector? = null

/**
 * Returns the cached vector when it is present. Otherwise it builds the vector, stores it, and
 * returns it.
 */
private val Icons.Filled.ArrowRight: ImageVector
  get() {
    arrowRightIcon?.let { return it }
    // The viewport and the default size are both 30, so one path unit is drawn as one dp at
    // default size.
    val icon = ImageVector.Builder(
        name = "ArrowRight",
        defaultWidth = 30.dp,
        defaultHeight = 30.dp,
        viewportWidth = 30f,
        viewportHeight = 30f
    ).apply {
      group {
        path(
            fill = SolidColor(Color(0xFF1C1B1F)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
          moveTo(22.7794f, 15.0147f)
          curveTo(22.7794f, 15.353f, 22.6618f, 15.5883f, 22.353f, 15.8971f)
          lineTo(17.2353f, 21.0441f)
          curveTo(17.0294f, 21.25f, 16.7647f, 21.3529f, 16.4412f, 21.3529f)
          curveTo(15.8088f, 21.3529f, 15.3383f, 20.8824f, 15.3383f, 20.25f)
          curveTo(15.3383f, 19.9265f, 15.4853f, 19.6471f, 15.6765f, 19.4265f)
          lineTo(17.5588f, 17.5588f)
          lineTo(19.3824f, 16.0294f)
          lineTo(16.1765f, 16.1618f)
          lineTo(8.30884f, 16.1618f)
          curveTo(7.647f, 16.1618f, 7.1618f, 15.6912f, 7.1618f, 15.0147f)
          curveTo(7.1618f, 14.353f, 7.6324f, 13.8824f, 8.3088f, 13.8824f)
          lineTo(16.1765f, 13.8824f)
          lineTo(19.3971f, 14.0f)
          lineTo(17.5588f, 12.4706f)
          lineTo(15.6765f, 10.6029f)
          curveTo(15.4706f, 10.397f, 15.3383f, 10.1177f, 15.3383f, 9.7941f)
          curveTo(15.3383f, 9.1618f, 15.8088f, 8.6764f, 16.4412f, 8.6764f)
          curveTo(16.7647f, 8.6764f, 17.0294f, 8.7942f, 17.2353f, 9.0f)
          lineTo(22.353f, 14.1324f)
          curveTo(22.6324f, 14.4117f, 22.7794f, 14.6765f, 22.7794f, 15.0147f)
          close()
        }
      }
    }.build()
    // Stored before returning, so every later read gets this same instance.
    arrowRightIcon = icon
    return icon
  }

private var arrowLeftIcon: ImageVector? = null

/**
 * Works like ArrowRight, with its own cache field and path. The path is filled with a linear
 * gradient instead of a solid colour.
 */
private val Icons.Filled.ArrowLeft: ImageVector
  get() {
    arrowLeftIcon?.let { return it }
    val icon = ImageVector.Builder(
        name = "Arrowleft",
        defaultWidth = 30.dp,
        defaultHeight = 30.dp,
        viewportWidth = 30f,
        viewportHeight = 30f
    ).apply {
      group {
        path(
            fill = Brush.linearGradient(
                0.0f to Color(0xFF6031BD),
                1.0f to Color(0xFF8961D8),
                start = Offset(1.29772f, 41.4623f),
                end = Offset(35.4613f, 34.4735f)
            ),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
          moveTo(7.22058f, 14.9853f)
          curveTo(7.2206f, 14.647f, 7.3382f, 14.4117f, 7.6471f, 14.1029f)
          lineTo(12.7647f, 8.95588f)
          curveTo(12.9706f, 8.75f, 13.2353f, 8.6471f, 13.5588f, 8.6471f)
          curveTo(14.1912f, 8.6471f, 14.6618f, 9.1176f, 14.6618f, 9.75f)
          curveTo(14.6618f, 10.0735f, 14.5147f, 10.3529f, 14.3235f, 10.5735f)
          lineTo(12.4412f, 12.4412f)
          lineTo(10.6176f, 13.9706f)
          lineTo(13.8235f, 13.8382f)
          lineTo(21.6912f, 13.8382f)
          curveTo(22.353f, 13.8382f, 22.8382f, 14.3088f, 22.8382f, 14.9853f)
          curveTo(22.8382f, 15.647f, 22.3676f, 16.1176f, 21.6912f, 16.1176f)
          lineTo(13.8235f, 16.1176f)
          lineTo(10.6029f, 16.0f)
          lineTo(12.4412f, 17.5293f)
          lineTo(14.3235f, 19.3971f)
          curveTo(14.5294f, 19.6029f, 14.6618f, 19.8823f, 14.6618f, 20.2059f)
          curveTo(14.6618f, 20.8382f, 14.1912f, 21.3236f, 13.5588f, 21.3236f)
          curveTo(13.2353f, 21.3236f, 12.9706f, 21.2058f, 12.7647f, 21.0f)
          lineTo(7.64705f, 15.8676f)
          curveTo(7.3676f, 15.5883f, 7.2206f, 15.3235f, 7.2206f, 14.9853f)
          close()
        }
      }
    }.build()
    arrowLeftIcon = icon
    return icon
  }

/**
 * An extension on BoxScope so that it can align itself to the end or the start edge of the parent
 * box. A tap anywhere in the padded, clipped area calls onClick.
 */
@Composable
fun BoxScope.PagerButton(isNext: Boolean, size: Dp = 20.dp, onClick: () -> Unit) {
  val nextPageDescription = stringResource(R.string.next_page)
  val previousPageDescription = stringResource(R.string.previous_page)
  val icon: ImageVector
  val alignedModifier: Modifier
  val shape: Shape
  val padding: PaddingValues
  // isNext chooses the arrow, the edge, the corner rounding and which sides get padding. Only the
  // next button carries a test tag.
  if (isNext) {
    icon = Icons.Default.ArrowRight
    alignedModifier = Modifier
        .align(Alignment.CenterEnd)
        .testTag("pager_button_right")
        .semantics { contentDescription = nextPageDescription }
    // An Int passed to RoundedCornerShape is a percentage of the size, so this is 6% rounding. The
    // previous button below uses 9%.
    shape = RoundedCornerShape(6)
    // Padding of size (20dp by default) is added on every side except the outer edge. This widens
    // the tappable area toward the content while the button stays against the edge.
    padding = PaddingValues(start = size, top = size, bottom = size)
  } else {
    icon = Icons.Default.ArrowLeft
    alignedModifier = Modifier
        .align(Alignment.CenterStart)
        .semantics { contentDescription = previousPageDescription }
    shape = RoundedCornerShape(9)
    padding = PaddingValues(top = size, end = size, bottom = size)
  }
  // Clipping is applied before clickable, so the ripple and the hit area follow the rounded shape.
  Box(
      modifier = alignedModifier
          .clip(shape)
          .clickable { onClick() }
          .padding(padding)
  ) {
    // Taps on the inner button are handled by the button itself. Taps on the surrounding padding
    // reach the outer clickable, and both paths call the same onClick.
    IconButton(
        onClick = { onClick() },
        modifier = Modifier
            .padding(4.dp)
            .clip(CircleShape)
            .then(Modifier.themedBackground())
            .size(40.dp)
    ) {
      Icon(imageVector = icon, contentDescription = null)
    }
  }
}

/**
 * Draws a 160dp cover with either a centred icon or the info, new and read labels, followed by a
 * one-line title. Accessibility reads all of these as one comma-joined description.
 */
@Composable
fun folderCard(
  folderData: FolderCardData,
  modifier: Modifier = Modifier,
  icon: ImageVector? = null,
  onClick: () -> Unit
) {
  // The cover is dimmed when an icon is drawn on top of it
  val imageAlpha = if (icon == null) 1f else 0.25f
  // labelText is derived only to feed the accessibility description. The label drawn on the cover
  // comes from infoLabel further down.
  val label = folderData.infoLabel
  val folder = folderData.folder
  val labelText: String? = if (label == null) {
    null
  } else {
    val translator: @Composable (String) -> String? = { it }
    // A Text label with null text becomes an empty string. That string is non-null, so it wins
    // over count below.
    val text: String? = if (label is InfoLabel.Text) {
      label.text?.let { translator(it) } ?: ""
    } else {
      null
    }
    // Count and Number both supply their value. Any other label type falls back to 0. For example,
    // Count with value 3 gives "3", and a label such as New gives "0".
    val count = when (label) {
      is InfoLabel.Count -> label.value
      is InfoLabel.Number -> label.value
      else -> 0
    }
    (text ?: count).toString()
  }
  val labelDescription = stringResource(R.string.label)
  val newDescription = stringResource(R.string.new_label)
  val readDescription = stringResource(R.string.is_read_label)
  val folderDescription = stringResource(R.string.folder)
  Column(
      modifier = modifier
          .fillMaxWidth()
          .testTag("folder_cover_card")
          .clickable { onClick() }
          .semantics {
            // Null parts are dropped before joining. With a title, a count label of 3 and isNew
            // set, the result is the folder word, the title, the label word followed by 3, and the
            // new word, separated by ", ".
            contentDescription = listOfNotNull(
                folderDescription,
                folder.title,
                labelText?.let { "$labelDescription $it" },
                newDescription.takeIf { folderData.isNew },
                readDescription.takeIf { folderData.isRead }
            ).joinToString(", ")
          },
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Box {
      // Made translucent by imageAlpha when an icon is drawn on top of it.
      RemoteImage(
          model = rememberImageRequest(folder.imageUrl),
          modifier = Modifier
              .fillMaxWidth()
              .height(160.dp)
              .alpha(imageAlpha)
      )
      // When an icon is given, it takes the place of every label.
      if (icon != null) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center)
                .testTag("FOLDER_COVER_CARD_ICON"),
            tint = AppTheme.colors.content.primary
        )
      } else {
        folderData.infoLabel?.let {
          infoLabel(
              Modifier
                  .align(Alignment.BottomStart)
                  .padding(end = 8.dp, bottom = 8.dp),
              it
          )
        }
        // The New and Read labels are both placed at the top end. If both apply, Read is drawn
        // later and so sits over New.
        if (folderData.isNew) {
          infoLabel(
              Modifier
                  .align(Alignment.TopEnd)
                  .padding(top = 8.dp),
              InfoLabel.New
          )
        }
        if (folderData.isRead) {
          infoLabel(
              Modifier
                  .align(Alignment.TopEnd)
                  .padding(top = 8.dp),
              InfoLabel.Read
          )
        }
      }
    }
    // The minimum height keeps the row at 24dp even when the title is null, so cards without a
    // title keep the same height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
      folder.title?.let {
        Text(
            text = it,
            color = AppTheme.colors.content.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyles.title
        )
      }
    }
  }
}

/**
 * A raised card coloured by the label's own color, with its content drawn by infoLabelContent.
 */
@Composable
fun infoLabel(modifier: Modifier, infoLabel: InfoLabel) {
  Card(
      modifier = modifier,
      shape = RoundedCornerShape(8.dp),
      colors = CardDefaults.cardColors(containerColor = infoLabel.color),
      elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
  ) {
    infoLabelContent(infoLabel)
  }
}

/**
 * Gives content a width in dp. It starts as the display width and is replaced by the container's
 * measured width once layout reports a size.
 */
@Composable
fun measuredWidthContainer(
  content: @Composable (measuredWidth: Dp) -> Unit
) {
  val isInspectionMode = LocalInspectionMode.current
  val context = LocalContext.current
  val density = LocalDensity.current
  // Starts with the screen width until the real width has been measured
  val measuredWidth = remember {
    // Pixels are converted with the current density. For example, 1080px at a density of 2.625
    // gives about 411dp.
    val initialWidth = with(density) { context.resources.displayMetrics.widthPixels.toDp() }
    if (!isInspectionMode) {
      Timber.d("initial width = $initialWidth")
    }
    mutableStateOf(initialWidth)
  }
  // Previews get no size listener, so their content keeps the display-width estimate.
  if (isInspectionMode) {
    content(measuredWidth.value)
  } else {
    // onSizeChanged writes the new width into the remembered state. That recomposes content with
    // the measured width.
    Box(
        modifier = Modifier.onSizeChanged { size ->
          measuredWidth.value = with(density) { size.width.toDp() }
        }
    ) {
      content(measuredWidth.value)
    }
  }
}

/**
 * Returns a single FolderListItem at position whose content draws the native ad for adUnit using
 * the remembered ads and the given callbacks.
 */
@Composable
fun nativeAdItems(
  adUnit: AdUnit?,
  position: Int,
  onAdClicked: (String) -> Unit,
  onAdImpression: (String) -> Unit,
  onAdNotFilled: () -> Unit
): List<FolderListItem> {
  val nativeAds = rememberNativeAds(adUnit)
  return listOf(
      FolderListItem(position) {
        nativeAdItem(adUnit, nativeAds, onAdClicked, onAdImpression, onAdNotFilled)
      }
  )
}

/**
 * What [items] (ads and other inserts) place among a folder list of [folderCount] folders, as
 * folderList's adContent: before folder i the entries at position i (a negative position before
 * the first folder), and after the last folder (index [folderCount]) those at or past the end.
 */
fun insertedContent(items: List<FolderListItem>, folderCount: Int): @Composable (Int, Modifier) -> Unit = { index, _ ->
  for (item in items) {
    // Only ContentInsert entries are considered. For example, with folderCount 5 and inserts at
    // -1, 2 and 7: index 0 shows -1, index 2 shows 2, and index 5 shows 7. With zero folders, the
    // single trailing call uses index 0, so every insert appears there once.
    if (item is ContentInsert &&
        (item.position == index || (index == 0 && item.position < 0) || (index == folderCount && item.position > folderCount))
    ) {
      // A group of its own: whether an insert shows here changes as the list loads.
      androidx.compose.runtime.key(item) { item.content.invoke(androidx.compose.runtime.currentComposer, 0) }
    }
  }
}

/**
 * A tap on a folder card (what the first commit's NavigationResultAction does): a folder with a
 * version opens through [onOpen]. A regional folder opens its version for [location] where one is
 * known; else [dialogControl] asks for a postal code first (SetLocationDialog), and the folder opens
 * for the code once it is saved.
 */
fun folderCardClick(
  dialogControl: app.address.form.ContentSlot,
  location: String?,
  onOpen: (FolderCardData) -> Unit,
  onValidateLocation: (String) -> Boolean,
  onSavedLocation: suspend (String) -> Unit,
  onGetCoordinates: () -> Unit,
  navigateToFolderWhenReady: (app.folder5.EditionId, String, () -> Unit) -> Unit,
  resetPostalCode: () -> Unit
): (FolderCardData) -> Unit = { data ->
  when {
    // The version check comes first, so a folder with a version opens directly whether or not a
    // location is known.
    data.folder.versionId != null -> onOpen(data)
    // The known location is passed on unchanged. onValidateLocation is only used inside the
    // dialog.
    location != null -> navigateToFolderWhenReady(data.folder.editionId, location, resetPostalCode)
    else -> dialogControl.show(
        app.address.form.SetLocationDialog(null, onValidateLocation, { postalCode ->
          onSavedLocation(postalCode)
          // Runs only after onSavedLocation returns, so the folder opens for the code just saved.
          // If saving throws, the navigation does not happen.
          navigateToFolderWhenReady(data.folder.editionId, postalCode, resetPostalCode)
        }, onGetCoordinates)
    )
  }
}

/**
 * The page after a folder's last spread: the retailer and the end of the folder, with the
 * next-folder button when another folder can follow and [onNextFolder] is given.
 */
@Composable
fun FolderEndPage(viewData: app.folder4.FolderDetailsViewData, onNextFolder: (() -> Unit)?) {
  // Centred text with 24dp padding, tagged so tests can find the end page.
  Column(
      modifier = Modifier.fillMaxWidth().padding(24.dp).testTag("folder_end_page"),
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(text = viewData.retailerName, style = AppTextStyles.title)
    Text(
        text = stringResource(R.string.folder_end),
        modifier = Modifier.padding(top = 8.dp),
        style = AppTextStyles.label.copy(color = AppTheme.colors.content.primary)
    )
    // Both conditions must hold: the view data must allow the button and a callback must be
    // supplied. If either fails, no button is drawn.
    if (viewData.isNextButtonVisible && onNextFolder != null) {
      nextFolderButton(Modifier.padding(top = 24.dp), onNextFolder)
    }
  }
}
