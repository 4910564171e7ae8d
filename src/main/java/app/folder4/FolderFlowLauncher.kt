package app.folder4

import ads.AdView2
import ads.LocalFolders
import analytics.ImpressionContext
import app.analytics.events.AnalyticsScreen
import app.folder5.AdInfo
import app.result.mapSuspend
import kotlinx.coroutines.flow.collectIndexed

/**
 * The three jobs of [NearbyFoldersViewModel], by [kind]: 0 loads the ad slot of the local-folders
 * page, 1 takes the saved location's radius (2000 without one) and reloads the folders whenever the
 * saved location changes, 2 loads the folders around the saved location within the chosen radius
 * (none without a postal code).
 */
class FolderFlowLauncher(private val viewModel: NearbyFoldersViewModel, private val kind: Int) {

    suspend fun invoke() {
        when (kind) {
            0 -> {
                val configs = viewModel.adConfigRepository.fetchAdConfig(LocalFolders.LOCAL_FOLDERS)
                // The page's one slot goes after the ninth folder, as on the category folder lists.
                viewModel.folders.value = listOf(AdView2(AdInfo.MID1, configs.findConfigForSlot(AdInfo.MID1), AD_POSITION))
            }
            // The current location is already loaded by the first refresh; only later ones, or a
            // radius other than the one that refresh used, reload.
            1 -> viewModel.locationFlow.collectIndexed { index, location ->
                val radius = location.radius ?: 2000
                val changed = radius != viewModel.radius.value
                viewModel.radius.value = radius
                if (index > 0 || changed) viewModel.refreshFolders()
            }
            else -> {
                viewModel.loading.value = true
                val postalCode = viewModel.locationFlow.value.postalCode
                viewModel.loadedFolders.value = if (postalCode == null) {
                    Result.success(emptyList())
                } else {
                    viewModel.folderRepository.getLocalFolders(postalCode, viewModel.radius.value)
                        .mapSuspend { viewModel.folderViewDataConverter.convertToPlural(it) }
                        .onSuccess { folders ->
                            viewModel.impressionTracker.trackImpressions(folders.map { it.folder.versionId }, ImpressionContext(AnalyticsScreen.HomeLocal))
                        }
                }
                viewModel.loading.value = false
            }
        }
    }

    private companion object {
        const val AD_POSITION = 9
    }
}
