package app.analytics.events

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.LifecycleEventObserver

/**
 * Where screens and view models send their analytics events; analytics.AnalyticsTracker is the
 * app's implementation. It observes the activity lifecycle for sessions.
 */
interface EventRouter : LifecycleEventObserver {
    fun onScreenChanged(screenRoute: String, childViewFocused: Boolean)

    fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String)

    fun trackSettingChanged(setting: SettingKey, value: String)

    fun setLocation(postalCode: String, locationSource: String)

    /** Sends [event] with [params]; implementations that track nothing ignore it. */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {}

    /** Sends [event] with [params] and the source parameters of [screenServiceKey]. */
    fun trackScreenEvent(screenServiceKey: AnalyticsScreen, event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) =
        trackEvent(event, params + buildSourceParams(screenServiceKey))

    /** The parameters that tell where an event came from; none unless the implementation keeps a session. */
    fun buildSourceParams(source: AnalyticsScreen): Map<AnalyticsParam, Any?> = emptyMap()

    /** A saved loyalty card: the retailer's tracking name and category, or the name of a custom card. */
    fun logLoyaltyCardAdded(retailerName: String? = null, retailerCategory: String? = null, customCardName: String? = null) =
        trackEvent(
            AnalyticsEvent.ADD_LOYALTY_PROGRAM,
            mapOf(
                AnalyticsParam.RETAILER_NAME to retailerName,
                AnalyticsParam.CATEGORY_NAME to retailerCategory,
                AnalyticsParam.CUSTOM_CARD_NAME to customCardName,
            ),
        )

    /** An add-to-list result: the offer that was saved to a list, sent as an offer-saved event. */
    fun route(result: String?) {
        if (result != null) trackEvent(AnalyticsEvent.OFFER_ADDED_TO_LIST, mapOf(AnalyticsParam.OFFER_ID to result))
    }
    /**
     * An offer put on a shopping list, at [position] among the list's items; [folderPage],
     * [source] and [folderSessionId] tell where the user came from. AnalyticsTracker sends it;
     * implementations that track nothing ignore it.
     */
    fun trackOfferAddedToList(
        offerTitle: String, offerId: app.folder5.OfferId, position: Int, folderVersionId: app.folder5.VersionId,
        retailerName: String, categoryName: String, taxonomies: String?, listName: String,
        folderPage: Int?, source: AnalyticsScreen, folderSessionId: String?,
    ) {}

    /** A product typed as text put on the shopping list [listName]; AnalyticsTracker sends it, implementations that track nothing ignore it. */
    fun trackItemAddedToList(itemName: String, listName: String) {}

    /** A screen was opened from [source]; AnalyticsTracker sends it, implementations that track nothing ignore it. */
    fun trackViewOpen(screenName: AnalyticsScreen, source: AnalyticsScreen, params: Map<AnalyticsParam, Any?>?) {}

    /** The target that takes plain analytics events, when the implementation keeps one. */
    fun findKTarget(): analytics.AnalyticsListener? = null

    /** The target that reports screens, when the implementation keeps one. */
    fun getSnowPlowTarget(): analytics.ScreenHost? = null
}
