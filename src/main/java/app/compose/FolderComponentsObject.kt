package app.compose

import ads.TargetedAdConfig
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.compose.FeedItem
import app.folder5.VersionId
import app.folder6.FolderViewData
import app.ui2.AdView

/**
 * The folder lists of the list screens (nearby folders) under the name they call them by. The
 * kept-out FolderComponents.kt names its file facade FolderComponents too: it takes another
 * JvmName when it comes in.
 */
object FolderComponents {

    /** One list item at [position] that shows the ad of [config]; its reports carry the ad's id. */
    fun createAdItems(
        config: TargetedAdConfig?,
        position: Int,
        onClicked: (String) -> Unit,
        onImpression: (String) -> Unit,
        onNotFilled: () -> Unit,
    ): List<FeedItem> = listOf(
        FeedItem(position) { AdView(config, onClick = onClicked, onLoaded = onImpression, onImpression = onNotFilled) },
    )

    /**
     * The folder cards with [additionalItems] placed before the folder at their position (after the
     * last folder when it lies beyond the list). While loading without folders, [placeholderCount]
     * empty cards stand in. Visible folders are reported by their index in [folders]; a click on a
     * folder with a version opens it.
     */
    @Composable
    fun folderList(
        folders: List<FolderViewData>,
        additionalItems: List<Any>,
        isLoading: Boolean,
        placeholderCount: Int,
        onFolderClick: (VersionId) -> Unit,
        onVisibleIndicesChanged: (Int, Int) -> Unit,
    ) {
        val items = additionalItems.filterIsInstance<FeedItem>().sortedWith(compareBy({ it.position }, { it.order }))
        val rows: List<Any> = buildList {
            for (index in folders.indices) {
                addAll(items.filter { it.position == index })
                add(index)
            }
            addAll(items.filter { it.position >= folders.size })
        }
        val listState = rememberLazyListState()
        LaunchedEffect(listState, rows) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.mapNotNull { rows.getOrNull(it.index) as? Int } }
                .collect { visible -> if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last()) }
        }
        LazyColumn(state = listState) {
            if (isLoading && folders.isEmpty()) {
                items(placeholderCount) {
                    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) { Box(Modifier.height(72.dp)) }
                }
            }
            for (row in rows) {
                if (row is FeedItem) {
                    item { row.content() }
                } else {
                    val data = folders[row as Int]
                    item { folderCard(data, Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) { data.folder.versionId?.let(onFolderClick) } }
                }
            }
        }
    }

    /**
     * The ad of [adConfig] as one list item at [maxPosition]; clicks and impressions report the ad's
     * origin address, [onWillNotLoad] that the slot stays empty.
     */
    @JvmName("createAdItemsAt")
    fun createAdItems(
        adConfig: TargetedAdConfig?,
        maxPosition: Int,
        onAdClicked: (String?) -> Unit,
        onAdShown: (String?) -> Unit,
        onWillNotLoad: () -> Unit,
    ): List<FeedItem> = createAdItems(config = adConfig, position = maxPosition, onClicked = onAdClicked, onImpression = onAdShown, onNotFilled = onWillNotLoad)

    /**
     * The folders of a category page ([folders] holds their view data) with [adItems] at their
     * positions, in [listState]. A folder with a version opens through [onFolderClicked]; a regional
     * one asks for a postal code (the location callbacks) and opens through [navigateToFolder].
     */
    @Composable
    fun folderList(
        folders: List<Any>,
        @Suppress("UNUSED_PARAMETER") postalCode: String?,
        adItems: List<FeedItem>,
        onFolderClicked: (VersionId) -> Unit,
        onVisibleIndicesChanged: (Int, Int) -> Unit,
        listState: androidx.compose.foundation.lazy.LazyListState,
        onValidateLocation: (String) -> Boolean,
        onSavedLocation: suspend (String) -> Unit,
        onGetCoordinates: (com.google.android.gms.location.FusedLocationProviderClient) -> Unit,
        navigateToFolder: (app.folder5.EditionId, String?, () -> Unit) -> Unit,
        resetPostalCode: () -> Unit,
    ) = FolderList(
        folders.filterIsInstance<FolderViewData>(), false, adItems.map { ad -> ContentInsert(ad.position) { ad.content() } }, null, 0,
        { data -> data.folder.versionId?.let(onFolderClicked) }, onVisibleIndicesChanged, onValidateLocation, onSavedLocation,
        onGetCoordinates, navigateToFolder, resetPostalCode, listState,
    )

    /**
     * The folder list of the category page: [aisleName] heads it when given, and [adItems] stand
     * among the folders. A folder with a version opens through [onOpenFolder]; a regional one asks
     * for a postal code through the location callbacks, where they are given.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun folderList(
        items: List<FolderViewData>,
        aisleName: String?,
        adItems: List<Any>,
        hideSeeMoreButton: Boolean,
        onOpenFolder: (VersionId) -> Unit,
        onVisibleIndicesChanged: (Int, Int) -> Unit,
        onValidateLocation: ((String) -> Boolean)?,
        onSavedLocation: (suspend (String) -> Unit)?,
        onWillGetCoordinatesClicked: ((com.google.android.gms.location.FusedLocationProviderClient) -> Unit)?,
        navigateToFolderWhenReady: ((app.folder5.EditionId, String, () -> Unit) -> Unit)?,
        resetPostalCode: (() -> Unit)?,
    ) {
        androidx.compose.foundation.layout.Column {
            aisleName?.let { androidx.compose.material3.Text(it, Modifier.padding(16.dp)) }
            FolderList(
                items, false, adItems.filterIsInstance<FeedItem>().map { ad -> ContentInsert(ad.position) { ad.content() } }, null, 0,
                { data -> data.folder.versionId?.let(onOpenFolder) }, onVisibleIndicesChanged, onValidateLocation ?: { false },
                onSavedLocation ?: {}, onWillGetCoordinatesClicked ?: {}, navigateToFolderWhenReady ?: { _, _, _ -> }, resetPostalCode ?: {},
            )
        }
    }
}
