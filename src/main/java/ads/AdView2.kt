package ads

import app.folder5.AdInfo

class AdView2(
    val adSlot: AdInfo,
    val adConfig: TargetedAdConfig?,
    val position: Int,
) {
    /** The slot under the name the home feed reads (app.home HomeScreenKt). */
    val slot: AdInfo get() = adSlot

    /** The config under the name the home feed reads. */
    val ad: TargetedAdConfig? get() = adConfig

    override fun toString(): String = "AdView(adSlot=$adSlot, adConfig=$adConfig, position=$position)"

    override fun hashCode(): Int {
        var result = adSlot.hashCode()
        result = 31 * result + (adConfig?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdView2) return false
        // The slot is compared by identity, so views holding equal but distinct AdInfo objects are
        // unequal.
        if (adSlot !== other.adSlot) return false
        if (adConfig != other.adConfig) return false
        if (position != other.position) return false
        return true
    }
}

/** The name the offers view model gives this class; its toString still says AdView. */
typealias AdView = AdView2
