package nl.selsaren.optoutadvertising.sdk.network

/**
 * One ad for a slot: its size in dp and the HTML that renders it; containsGambling marks an ad
 * about gambling, which gets the gambling-preference script.
 */
data class AdResponse(
    val width: Int,
    val height: Int,
    val ad: String,
    val optOutExt: OptOutExt = OptOutExt(),
    val containsGambling: Boolean = false,
) {
    /** The SDK's own extension fields; noScaling shows the ad at its own size. */
    data class OptOutExt(val noScaling: Boolean = false)
}
