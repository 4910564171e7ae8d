/*
 * Terminal result wrapping the dispatched ad, which toString labels as Success.
 */
package ads.banner.init

data class LoadSuccess(val dispatchedAd: DispatchedAd) : AdResult {
    override fun isTerminal(): Boolean = true

    override fun toString(): String = "Success(dispatchedAd=$dispatchedAd)"
}
