/*
 * Chooses and draws the icon for an item on a folder spread, and opens a dialog that renders a
 * spread item with click callbacks. The link and outward-arrow icons are built on first use and
 * kept in two private holder objects, so later calls reuse them. The dialog receives three
 * resolved labels, the callbacks and the sizes. A separate helper turns capture-mode bit flags
 * into text.
 */
package app.util2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.compose.detailsIcon
import app.folder.Link as LinkItem
import app.folder.Offer as OfferItem
import app.folder.SpreadItem as SpreadItem2
import app.folder.ValueDescription
import app.folder2.FolderSpreadItem
import app.theme.ThemeColors
import app.address.form.showDialogState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.currentComposer
import app.folder4.PageViewData
import app.folder5.OfferId
import nl.galrelor.reclamefolderandroid.R

@Composable
fun BoxScope.DataIcon(data: SpreadItem2, size: Float) {
    // Offers and unrecognised annotations both get the filled add icon. Links and value
    // descriptions use their cached icon, which is built only while the cache is still null.
    val icon = when (data.annotation) {
        is OfferItem -> CollectionIcons.getFilledAdd()
        is LinkItem -> ShareIconCache.cachedIcon2 ?: createCustomShareIcon()
        is ValueDescription -> ArrowOutwardCache.cachedIcon2 ?: createCustomArrowOutwardIcon()
        else -> CollectionIcons.getFilledAdd()
    }
    // The icon is centred in the enclosing box, which is why this is a BoxScope extension.
    detailsIcon(
        icon,
        modifier = Modifier.align(Alignment.Center),
        size,
    )
}

// Builds the link icon on a 960x960 viewport and stores it in the cache.
private fun createCustomShareIcon(): ImageVector {
    // Coordinates below are in a 960-unit viewport scaled to the 24dp default size, so 40 units
    // equal 1dp.
    val icon = ImageVector.Builder(
        name = "vector",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 960f,
        viewportHeight = 960f,
    ).apply {
        // The colour is read once, when the icon is first built, and the cached copy keeps it.
        path(
            fill = SolidColor(ThemeColors.iconColor),
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // First subpath: a rounded square frame from (120,120) to (840,840), 80 units thick,
            // with the frame left open at the top right where the arrow sits.
            moveTo(200f, 840f)
            quadToRelative(-33f, 0f, -56.5f, -23.5f)
            reflectiveQuadTo(120f, 760f)
            verticalLineToRelative(-560f)
            quadToRelative(0f, -33f, 23.5f, -56.5f)
            reflectiveQuadTo(200f, 120f)
            horizontalLineToRelative(280f)
            verticalLineToRelative(80f)
            lineTo(200f, 200f)
            verticalLineToRelative(560f)
            horizontalLineToRelative(560f)
            verticalLineToRelative(-280f)
            horizontalLineToRelative(80f)
            verticalLineToRelative(280f)
            quadToRelative(0f, 33f, -23.5f, 56.5f)
            reflectiveQuadTo(760f, 840f)
            lineTo(200f, 840f)
            close()
            // Second subpath: a diagonal shaft from the lower left up to a corner head spanning x
            // 560–840 and y 120–400.
            moveTo(388f, 628f)
            lineTo(332f, 572f)
            lineTo(704f, 200f)
            lineTo(560f, 200f)
            verticalLineToRelative(-80f)
            horizontalLineToRelative(280f)
            verticalLineToRelative(280f)
            horizontalLineToRelative(-80f)
            verticalLineToRelative(-144f)
            lineTo(388f, 628f)
            close()
        }
    }.build()
    ShareIconCache.cachedIcon2 = icon
    return icon
}

// Builds the outward arrow icon on a 24x24 viewport and stores it in the cache.
private fun createCustomArrowOutwardIcon(): ImageVector {
    // This icon uses a 24-unit viewport, so coordinates map one to one onto its 24dp default size.
    val icon = ImageVector.Builder(
        name = "Filled.ArrowOutward",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false,
    ).apply {
        path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f,
        ) {
            // From (6,6) the outline reaches (14.59,8), runs down the shaft to (5,17.59), returns
            // to (16,9.41), then goes to (18,18) and (18,6) before closing.
            moveTo(6f, 6f)
            lineToRelative(0f, 2f)
            lineToRelative(8.59f, 0f)
            lineToRelative(-9.59f, 9.59f)
            lineToRelative(1.41f, 1.41f)
            lineToRelative(9.59f, -9.59f)
            lineToRelative(0f, 8.59f)
            lineToRelative(2f, 0f)
            lineToRelative(0f, -12f)
            close()
        }
    }.build()
    ArrowOutwardCache.cachedIcon2 = icon
    return icon
}

@Composable
fun ShowLinkTypeDialog(
    modifier: Modifier,
    data: SpreadItem2,
    width: Float,
    height: Float,
    state: Boolean,
    visible: Boolean,
    onOfferClicked: (OfferId) -> Unit,
    onPageRefClicked: (PageViewData) -> Unit,
    onLinkOpened: (String, LinkTypeMedia) -> Unit
) {
    // Labels are resolved on every call, before the dialog opens, and handed on as plain strings.
    val offer = StringResolver.resolveString(R.string.offer)
    val link = StringResolver.resolveString(R.string.link)
    val pageRef = StringResolver.resolveString(R.string.page_ref)
    showDialogState { dialogControl ->
        FolderSpreadItem(
            modifier,
            visible,
            data,
            onOfferClicked,
            onPageRefClicked,
            onLinkOpened,
            offer,
            link,
            pageRef,
            width,
            height,
            state
        ).invoke(dialogControl, currentComposer, 0)
    }
}

// Bit 4 = image capture, bit 1 = preview, bit 2 = video capture.
fun captureModesToString(mode: Int): String {
    // Example: mode 5 sets bits 4 and 1 and gives "IMAGE_CAPTURE|PREVIEW". Names always appear in
    // this fixed order, and bits other than 1, 2 and 4 are ignored.
    val modes = mutableListOf<String>()
    if (mode and 4 != 0) modes.add("IMAGE_CAPTURE")
    if (mode and 1 != 0) modes.add("PREVIEW")
    if (mode and 2 != 0) modes.add("VIDEO_CAPTURE")
    return modes.joinToString("|")
}

/** The second value a link tap hands on: the offer the link belongs to, if any. */
typealias LinkTypeMedia = OfferId?

/** The spread items' own pieces, by the name the per-item renderer calls them. */
object ShareIconDialogs {
    /** An offer, link or page reference on a spread: its icon in the middle of its area. */
    @Composable
    fun SpreadContent(data: SpreadItem2, size: Float) {
        // The box fills all the space it is given, so DataIcon's centre alignment puts the icon in
        // the middle of the item's area.
        Box(Modifier.fillMaxSize()) { DataIcon(data, size) }
    }
}

/** The link icon once built. */
private object ShareIconCache {
    /**
     * Null until the first link icon is built; after that it holds that icon for the life of the
     * process.
     */
    var cachedIcon2: ImageVector? = null
}

/** The outward arrow icon once built. */
private object ArrowOutwardCache {
    var cachedIcon2: ImageVector? = null
}
