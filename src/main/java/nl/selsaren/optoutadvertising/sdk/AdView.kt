package nl.selsaren.optoutadvertising.sdk

import android.util.Size
import nl.selsaren.optoutadvertising.sdk.config.AdSlot

const val debugAdSlot = "debug"

/**
 * Default arguments declared here apply to calls through AdView; overrides cannot redeclare them.
 */
interface AdView {
    /**
     * OptOutAdView sets this to itself and sets the same field on its wrapped WebView.
     */
    var parentAdView: OptOutAdView?

    /**
     * Configures this ad view for the use of [adSlot].
     *
     * @param adSlot [AdSlot] that needs to be configured.
     * @param maxSize [Size] that describe the maximum size [adSlot] can take.
     */
    fun configure(adSlot: AdSlot, maxSize: Size)

    /**
     * Configures this ad view for the use of [adSlot].
     *
     * @param adSlot [AdSlot] that needs to be configured.
     */
    fun configure(adSlot: AdSlot)

    /**
     * Loads the configured ad view.
     *
     * @param adResultHandler Optional interface for handling ad loading, successful or not.
     */
    fun loadAd(adResultHandler: AdResultHandler? = null)

    /**
     * Sets a listener which is triggered when the height of the WebView changes.
     *
     * @param listener Listener which is triggered with the new height.
     */
    fun setOnHeightChangedListener(listener: ((newHeight: Int) -> Unit)?)

    /**
     * Adds a custom param to the next requests.
     *
     * @param key The key of the param to add.
     * @param value The value of the param to add.
     */
    fun addCustomParam(key: String, value: String)

    /**
     * Removes a custom param from the next requests.
     *
     * @param key The key of the param to remove.
     */
    fun removeCustomParam(key: String)
}
