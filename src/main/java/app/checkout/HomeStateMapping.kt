package app.checkout

import ads.AdConfigs
import ads.AdView2
import app.folder5.AdInfo
import app.folder6.FolderViewData

/** A folder on the home list. */
typealias EntryModel = FolderViewData

/** The give-away state the home screen's action button shows. */
typealias ItemModel = NavigationRecord

/** An action offered beside the home folders. */
typealias FolderModel = OfferFolderAction

/**
 * The home-state body (kind 5) of the merged app.callbacks2.LambdaDispatch, which cannot build: the
 * loaded folders become the home state, with the five mid ad slots every 18 folders (positions 18
 * to 90; a null config leaves every slot without one), the postal code [region], the give-away
 * [status] and the extra actions. The folders are handed to the impression tracker first.
 */
fun LambdaDispatch(
    adConfigs: AdConfigs?,
    self: FolderViewModel,
    region: String?,
    status: ItemModel,
    newActionsList: List<FolderModel>,
): (Any?) -> HomeViewState = { loaded ->
    @Suppress("UNCHECKED_CAST")
    val folders = loaded as List<EntryModel>
    val ads = listOf(AdInfo.MID1, AdInfo.MID2, AdInfo.MID3, AdInfo.MID4, AdInfo.MID5).mapIndexed { i, slot ->
        AdView2(slot, adConfigs?.findConfigForSlot(slot), 18 * (i + 1))
    }
    self.onFoldersShown(folders)
    HomeViewState(
        folders = folders,
        isLoading = folders.isEmpty(),
        postalCode = region,
        adSlotViews = ads,
        actionButton = status,
        feeds = newActionsList,
    )
}
