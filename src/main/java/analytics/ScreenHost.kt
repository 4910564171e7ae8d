package analytics

import app.analytics.events.ItemInfo

/** The target that also reports item views (folders, offers) along with screens and events. */
interface ScreenHost : AnalyticsListener {
    fun trackItemView(itemInfo: ItemInfo)

    /** Reports the screen [screenName], as [onScreenChanged]. */
    fun trackScreen(screenName: String, childViewFocused: Boolean) = onScreenChanged(screenName, childViewFocused)
}
