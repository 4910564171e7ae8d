package app.ads

import ads.TargetedAdConfig
import androidx.compose.runtime.Composable
import app.ui2.AdView

/** The ad of a list slot, as the folder lists name it: the slot's targeted ad configuration. */
typealias AdUnit = TargetedAdConfig

/** The cache of the ads of [adUnit]'s slot, kept across recompositions (see rememberAdStates). */
@Composable
fun rememberNativeAds(adUnit: AdUnit?): MutableMap<Any?, Any?> = rememberAdStates(adUnit)

/**
 * The ad of [adUnit] in a folder list, none without one: a click and the shown ad report the ad's
 * id, [onAdNotFilled] that the slot stays empty (as the home feed's ad view reports them).
 */
@Composable
fun nativeAdItem(
    adUnit: AdUnit?,
    nativeAds: MutableMap<Any?, Any?>,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
) = AdView(adUnit, onClick = onAdClicked, onLoaded = { adId -> nativeAds[adUnit] = adId; onAdImpression(adId) }, onImpression = onAdNotFilled)
