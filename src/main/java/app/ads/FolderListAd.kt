package app.ads

import androidx.compose.runtime.Composable
import app.folders2.FoldersUiState
import app.ui2.AdView

/**
 * The ad slot among the favourite folders: the ad of the tab's ad configuration, none without one.
 * [adStates] is the screen's cache of its ad slots.
 */
@Composable
fun FolderListAd(
    state: FoldersUiState,
    adStates: MutableMap<Any?, Any?>,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
) {
    if (state.ads == null) return
    AdView(
        config = state.ads,
        onClick = onAdClicked,
        onLoaded = { adId -> adStates[state.ads] = adId; onAdImpression(adId) },
        onImpression = null,
    )
}
