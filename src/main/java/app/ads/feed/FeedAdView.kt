package app.ads.feed

import ads.TargetedAdConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.folder5.AdInfo
import app.ui2.AdView

/**
 * One ad slot between the items of a feed; its compiled body is case 4 of
 * app.ads.compose.FolderScreenLambda. [adStates] is the screen's cache of its slots (see
 * app.ui2.rememberLinkedMap), handed to the ad provider with the request. Every report names
 * [slot]: a click and the shown ad with the ad's id, and a slot left empty. A null [ad] shows
 * nothing.
 */
@Composable
fun FeedAdView(
    ad: TargetedAdConfig?,
    adStates: MutableMap<Any?, Any?>,
    onAdClicked: (AdInfo, String) -> Unit,
    slot: AdInfo,
    onAdImpression: (AdInfo, String) -> Unit,
    onAdNotFilled: (AdInfo) -> Unit,
) {
    // Each callback is remembered per callback and slot, so AdView sees stable lambdas.
    val onClick = remember(onAdClicked, slot) { { id: String -> onAdClicked(slot, id) } }
    val onLoaded = remember(onAdImpression, slot) { { id: String -> onAdImpression(slot, id) } }
    val onNotFilled = remember(onAdNotFilled, slot) { { onAdNotFilled(slot) } }
    @Suppress("UNCHECKED_CAST")
    AdView(ad, targeting = adStates as Map<String, String>, onClick = onClick, onLoaded = onLoaded, onImpression = onNotFilled)
}
