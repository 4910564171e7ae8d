/*
 * Acts as the MRAID-style bridge that ad script in a WebView calls. Most methods are empty stubs
 * or return fixed answers: version "2.0", placement "inline", a fixed position and empty strings.
 * A few reach the app: error logs to the EventLogger, open starts a browsable ACTION_VIEW intent,
 * setGamblingPreference stores Rejections in the AdsRepository and isViewable asks the supplied
 * callback. Listeners the page registers are kept per event name for Kotlin code to read.
 */
package nl.selsaren.optoutadvertising.sdk.webview.mraid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface

import java.util.concurrent.ConcurrentHashMap

import nl.selsaren.optoutadvertising.sdk.events.EventLogger
import nl.selsaren.optoutadvertising.sdk.events.EventType
import nl.selsaren.optoutadvertising.sdk.model.Rejections
import nl.selsaren.optoutadvertising.sdk.repository.AdsRepository

import androidx.annotation.Keep as SerializerMarker

class MraidJavaScriptInterface internal constructor(
    private val context: Context,
    private val adsRepository: AdsRepository,
    private val eventLogger: EventLogger,
    private val isViewableCallback: () -> Boolean
) {

    var state: MraidState = MraidState.DEFAULT

    /**
     * Maps an event name to the page's listener strings in registration order. Each list is
     * replaced rather than changed in place, so a reader always gets a complete list.
     */
    private val listeners = ConcurrentHashMap<String, List<String>>()

    @JavascriptInterface
    fun error(message: String) {
       // Errors the page reports go to the event log as ERROR events.
       eventLogger.logEvent(type = EventType.ERROR, message = message)
    }

    @JavascriptInterface
    fun close() {}

    @JavascriptInterface
    fun log(message: String) {
        Log.i("mraidJS", "Log: $message")
    }

    @JavascriptInterface
    fun expand(url: String?) {}

    @JavascriptInterface
    fun resize() {}

    @JavascriptInterface
    fun unload() {}

    @JavascriptInterface
    fun open(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    // region Single tap

    @JavascriptInterface
    @SerializerMarker
    fun useCustomClose() {}

    // endregion

    // region Location

    @JavascriptInterface
    fun getLocation(): String = ""

    // endregion

    // region Orientation

    @JavascriptInterface
    fun getOrientationProperties(): String =
        "{\n            \"allowOrientationChange\": true,\n            \"forceOrientation\": \"none\"\n        }"

    @JavascriptInterface
    fun setOrientationProperties(properties: String) {}

    @JavascriptInterface
    fun getCurrentAppOrientation() {}

    // endregion

    // region Expand properties

    @JavascriptInterface
    fun getExpandProperties(): String = ""

    @JavascriptInterface
    fun setExpandProperties(properties: String) {}

    // endregion

    @JavascriptInterface
    fun getResizeProperties(): String = ""

    @JavascriptInterface
    fun setResizeProperties(properties: String) {}

    // region Version and Support

    @JavascriptInterface
    fun getVersion(): String = "2.0"

    /**
     * Reports every optional feature as unsupported, whatever name is asked.
     */
    @JavascriptInterface
    fun supports(feature: String): Boolean = false

    // endregion

    @JavascriptInterface
    fun storePicture(uri: String) {}

    @JavascriptInterface
    fun playVideo(uri: String) {}

    @JavascriptInterface
    fun createCalendarEvent() {}

    // region State
    @JavascriptInterface
    fun getState(): String {
        // Returns the raw string of the state last assigned to the public state field, which is
        // DEFAULT until then.
        return state.rawValue
    }
    // endregion

    @JavascriptInterface
    @SerializerMarker
    fun isViewable() = isViewableCallback.invoke()

    // region Size & Position

    @JavascriptInterface
    fun getMaxSize(): String = ""

    @JavascriptInterface
    fun getScreenSize(): String = ""

    /**
     * Fixed 350 by 200 box at the origin, the same as getDefaultPosition.
     */
    @JavascriptInterface
    fun getCurrentPosition(): String =
        "{\n            \"x\": 0,\n            \"y\": 0,\n            \"width\": 350,\n            \"height\": 200\n            }"

    @JavascriptInterface
    fun getDefaultPosition(): String =
        "{\n            \"x\": 0,\n            \"y\": 0,\n            \"width\": 350,\n            \"height\": 200\n            }"

    @JavascriptInterface
    fun getPlacementType(): String = "inline"

    @JavascriptInterface
    fun addCustomEventListener(event: String, listener: String) {
        // Appends without checking for duplicates, so adding the same listener twice stores it
        // twice.
        listeners[event] = (listeners[event] ?: emptyList()) + listener
    }

    @JavascriptInterface
    fun removeCustomEventListener(event: String, listener: String) {
        // An unknown event is ignored. Otherwise every copy of the listener is removed, and the
        // event keeps its list even when that list becomes empty.
        listeners[event]?.let {
            val newEventTypeListeners = arrayListOf<String>()
            for (str in it) {
                if (str != listener) {
                    newEventTypeListeners.add(str)
                }
            }
            listeners[event] = newEventTypeListeners
        }
    }

    @JavascriptInterface
    fun setGamblingPreference(choice: Boolean) {
        try {

            adsRepository.setRejections(Rejections(choice))
        } catch (e: Exception) {
            // Any failure while storing the choice is printed and swallowed, so the page's call
            // never throws.
            println(e)
        }

    }

    /**
     * Not annotated, so only Kotlin code can read the listeners. An event with none gives an empty
     * list.
     */
    fun getListenersFor(event: MraidEvents): List<String> {
        return listeners[event.rawValue] ?: emptyList()
    }

    // endregion
}
