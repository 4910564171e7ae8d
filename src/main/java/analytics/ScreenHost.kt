package analytics

import app.analytics.events.ItemInfo

/** The target that also reports item views (folders, offers) along with screens and events. */
interface ScreenHost : AnalyticsListener {
    fun trackItemView(itemInfo: ItemInfo)
}
