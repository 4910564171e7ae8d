package app.analytics.events

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.ImpressionSize
import app.folder5.AdSlotId
import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import app.folder5.Ordering
import app.folder5.VersionId

/**
 * Where screens, view models and ad views send their analytics events. analytics.AnalyticsTracker
 * is the implementation, which fans each event out to its trackers.
 */
interface EventRouter {

    fun buildClickoutParams(
        versionId: VersionId?,
        category: String?,
        retailer: String?,
        offerId: OfferId?,
        isOffer: Boolean,
    ): Map<AnalyticsParam, Any?>

    fun trackViewOpen(screenName: AnalyticsScreen, source: AnalyticsScreen, params: Map<AnalyticsParam, Any?>?)

    fun trackEvent(event: AnalyticsEvent, data: Map<AnalyticsParam, Any?>)

    fun setSubscribedTopics(subscribedTopics: Set<String>)

    fun trackAdClicked(slotId: AdSlotId, adId: String, source: AnalyticsScreen)

    fun trackAdImpression(slotId: AdSlotId, adId: String, source: AnalyticsScreen)

    fun trackAdNotFilled(slotId: AdSlotId, source: AnalyticsScreen)

    fun onScreenChanged(screenRoute: String, childViewFocused: Boolean)

    fun trackDistancePreference(radius: Int, source: AnalyticsScreen)

    fun trackDnrOpen(retailerPermaName: String)

    fun trackProductImpression(productId: String, offerId: String, source: AnalyticsScreen, retailer: String?, category: String?)

    fun trackItemAddedToList(itemName: String, listName: String)

    fun trackOfferAddedToList(
        offerTitle: String,
        offerId: OfferId,
        offerPos: Int,
        folderId: VersionId,
        retailerPermaName: String,
        categoryPermaName: String,
        taxonomyIdPath: String?,
        listName: String,
        pageId: Int?,
        source: AnalyticsScreen,
        folderSessionId: String?,
    )

    fun trackOfferImpression(
        offerId: OfferId,
        folderSessionId: String?,
        size: ImpressionSize,
        appliedFilters: String?,
        source: AnalyticsScreen,
    )

    fun trackRetailerAddedToFavorites(retailerPermaName: String, categoryPermaName: String, source: AnalyticsScreen)

    fun trackSettingChanged(setting: SettingKey, value: String)

    fun trackSortPreference(sortPreference: Ordering, source: AnalyticsScreen)

    fun trackTagAddedToFavorites(tag: CategoryBrandLabel, source: AnalyticsScreen)

    fun setLocation(postalCode: String, locationSource: String)
}
