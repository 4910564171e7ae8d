/*
 * Routes values from several flows to their owners. Kind 0 fills a FoldersViewModel's state, 1
 * updates a FileWatcher's session, 2 fills an AddTagsToFavoritesViewModel's state, 3 applies a
 * consent to an IntegrationsManager, and any other kind loads category folders for a
 * CategoriesViewModel. The owner is cast without checking kind first, so pairing a kind with the
 * wrong owner fails with a ClassCastException on emit.
 */
package app.folders2

import app.aisles.CategoriesViewModel
import app.folder5.LocationData
import app.folder5.SlideShowItem
import app.folder6.FolderViewData
import app.messages.AddTagsToFavoritesState
import app.messages.AddTagsToFavoritesViewModel
import app.privacy.ConsentStore
import app.privacy.IntegrationsManager
import app.util2.Checks
import be.garnolin.privacy.privacygatesdk.Consent
import com.google.firebase.sessions.SessionData
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import sessions.FileWatcher
import sessions.SessionType

// Shared collector; [kind] selects which owner's flow is being handled.
class DispatchingCollector(
    val owner: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val folders = value as List<FolderViewData>
                (owner as FoldersViewModel).uiState.value = FoldersState(folders)
            }
            1 -> {
                val details = value as SessionData
                val self = owner as FileWatcher
                self.sessionData = details
                FileWatcher.updateSession(
                    self,
                    details.sessionDetails.sessionId,
                    SessionType.GENERAL,
                )
            }
            2 -> {
                val tags = value as List<*>
                (owner as AddTagsToFavoritesViewModel).uiState.value = AddTagsToFavoritesState(tags)
            }
            3 -> {
                val consent = value as Consent
                Logger2.logger.log("consent updated")
                val self = owner as IntegrationsManager
                // The consent string is stored, then handed to the ad and tracking SDKs, and the
                // consent id is saved globally.
                self.lastConsentToken = consent.tcString
                self.adsApi.q.second = consent
                OptOutAdvertising.updateTransparencyAndConsent(true, consent.tcString)
                self.trackingApi.setConsent(consent)
                ConsentStore.consentId = consent.consentId
            }
            else -> {
                // The pair holds the selected retailer id, possibly null, and the location whose
                // postal code the fetch uses.
                val query = value as Pair<String?, LocationData>
                val self = owner as CategoriesViewModel
                val loading = self.isLoading
                val retailer = query.first
                val postalCode = query.second.postalCode
                // With no retailer selected, loading just ends and the current selection stays.
                if (retailer == null) {
                    loading.value = false
                } else {
                    loading.value = true
                    // A null retailer category or folders list leaves selectionFlow unchanged;
                    // loading still ends below.
                    self.retailersRepository
                        .fetchRetailerCategory(retailer, postalCode)
                        ?.folders
                        ?.let { folders ->
                            self.selectionFlow.value = folders
                                .filter { it.isVisibleOn(SlideShowItem.CATEGORY_FOLDERS) }
                                .filter { !it.isUnversioned() }
                                .filter {
                                    // Filtered by the location repository's current postal code,
                                    // which can differ from the postal code the fetch used.
                                    Checks.isUnset(
                                        folder = it,
                                        postalCode = self.locationRepository.location.value.postalCode,
                                    )
                                }
                        }
                    loading.value = false
                }
            }
        }
    }
}
