package app.folder4

import ads.TargetedAdConfig
import kotlinx.coroutines.flow.first

/**
 * Builds the related folders page state, falling back to the current location's postal code.
 */
internal class UpdateLastEventSuspend(private val viewModel: FolderDetailViewModel) {
    public suspend fun build(item: List<Any?>, adConfigs: TargetedAdConfig?, postalCode: String?): RelatedFoldersPageState {
        var finalPostalCode = postalCode
        // isLoading is taken from impressionsEnabled.
        val isLoading = this.viewModel.impressionsEnabled
        // Only when no postal code was given. It suspends until the location flow emits once.
        if (finalPostalCode == null) {
            finalPostalCode = this.viewModel.locationRepository.location.first().postalCode
        }
        return RelatedFoldersPageState(item, isLoading, adConfigs, finalPostalCode)
    }
}
