/*
 * Turns a single untyped argument into an ad id and passes it, together with the holder's current
 * adSlot, to the stored action. Every value of kind, including those outside 0..4, runs the same
 * steps and returns Unit.
 */
package app.folder2

import ads.AdContent
import app.folder5.AdInfo

class AdIdCallback(
    @JvmField val action: (String, AdInfo) -> Unit,
    @JvmField val holder: AdContent,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A non-String argument, null included, throws ClassCastException before any branch is
        // chosen. The slot is read from holder on each call, so the action receives whatever
        // adSlot holds at that moment.
        val adId = p1 as String
        return when (kind) {
            0 -> {
                val adInfo = this.holder.adSlot
                action.invoke(adId, adInfo)
                Unit
            }
            1 -> {
                val adInfo = this.holder.adSlot
                action.invoke(adId, adInfo)
                Unit
            }
            2 -> {
                val adInfo = this.holder.adSlot
                action.invoke(adId, adInfo)
                Unit
            }
            3 -> {
                val adInfo = this.holder.adSlot
                action.invoke(adId, adInfo)
                Unit
            }
            4 -> {
                val adInfo = this.holder.adSlot
                action.invoke(adId, adInfo)
                Unit
            }
            else -> {
                val adInfo = this.holder.adSlot
                action.invoke(adId, adInfo)
                Unit
            }
        }
    }
}
