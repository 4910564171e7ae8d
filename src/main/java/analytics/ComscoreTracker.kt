/*
 * Starts the comScore SDK in a background coroutine, using labels built from the stored login
 * flag, and then reports screen views with page and login labels. Screen changes that arrive
 * before setup finishes are logged as errors and dropped. "FolderDetails" screen changes are
 * ignored; that page is reported instead when a FOLDER_PAGE_OPEN event arrives. Login state taken
 * from context updates feeds the labels of later screen views.
 */
package analytics

import android.content.Context
import app.config2.AsyncStore
import app.config2.Logger2 as ExceptionLogger
import app.logging.Logger2
import app.ui2.AnalyticsFieldKeys
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ComscoreTracker(private val applicationContext: Context, scope: CoroutineScope, private val exceptionLogger: ExceptionLogger, private val keyValueStore: AsyncStore) : AnalyticsListener {

    /**
     * Set only as the last step of the init coroutine, after Analytics.start, so screen reports
     * wait for a started SDK.
     */
    private var comscoreReady = false
    private var isLoggedIn = false

    init {
        scope.launch {
            val loginStatusString = keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.IS_LOGGED_IN))
            // Only a stored value exactly equal to "true" counts as logged in at startup.
            val persistentLabels: Map<String, String> = buildLabels("", loginStatusString == "true")
            val builder: PublisherConfiguration.Builder = PublisherConfiguration.Builder()
            val c: PublisherConfiguration = builder.publisherId("YOUR_PUBLISHER_ID").persistentLabels(persistentLabels).build()
            Analytics.getConfiguration().addClient(c)
            Analytics.start(applicationContext)
            Logger2.instance.info("initialized comscore")
            comscoreReady = true
        }
    }

    private fun trackScreen(page: String) {
        val buildLabels = buildLabels(page, isLoggedIn)
        Analytics.notifyViewEvent(buildLabels)
        Logger2.instance.debug("sendScreenInfo $page -> $buildLabels")
    }

    override fun onSessionStart() {}

    override fun onScreenChanged(screenName: String, parameters: Boolean) {
        // Folder pages are reported through onEvent, so this screen change would otherwise be
        // counted twice.
        if (screenName == "FolderDetails") return
        if (comscoreReady.not()) {
            exceptionLogger.logError(Error("ComScore not initialized in time"), message = "sendScreenInfo $screenName")
            return
        }
        trackScreen(screenName)
    }

    override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        if (event == AnalyticsEvent.FOLDER_PAGE_OPEN) {
            // This call does not check comscoreReady, so it can run before the SDK has started.
            trackScreen("FolderDetails")
        }
    }

    override fun onSessionEnd() {}

    override fun onContextUpdated(context: LinkedHashMap<ContactKeys, String>) {
        // A missing key, or any value other than "true" (in any letter case), gives false.
        isLoggedIn = context[ContactKeys.IS_LOGGED_IN]?.toBoolean() ?: false
    }

    companion object {
        /**
         * Only the page "Home" sets nmo_02 to "1". For example, page "Search" with a logged-in
         * user gives nmo_02 "0" and nmo_10 "1".
         */
        private fun buildLabels(page: String, isLoggedIn: Boolean) = mapOf(
            "nmo_02" to if (page == "Home") "1" else "0",
            "nmo_10" to if (isLoggedIn) "1" else "0",
            "ns_site" to "total",
        )
    }
}
