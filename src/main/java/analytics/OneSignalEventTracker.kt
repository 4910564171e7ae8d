/*
 * Forwards selected analytics events to the device registry as triggers, each with a fixed trigger
 * name and one event parameter as its value. All parameter values are turned into strings first,
 * and a missing or null parameter becomes an empty string. Screen changes, context updates, reset
 * and flush do nothing, and events not matched by a case in the when are ignored.
 */
package analytics

import analytics.AnalyticsEvent.*
import analytics.AnalyticsParam.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import push.OneSignalWrapper as DeviceRegistry

class OneSignalEventTracker(
    private val oneSignalService: DeviceRegistry,
    private val coroutineScope: CoroutineScope,
) : AnalyticsListener {

    override fun onScreenChanged(screenName: String, noAnimation: Boolean) {
        // No-op
    }

    override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        // Each value is converted with toString so triggers receive text; null values stay null
        // here until getStringParam replaces them with an empty string.
        val paramsMap = params.mapValues { it.value?.toString() }

        fun getStringParam(key: AnalyticsParam) = paramsMap[key] ?: ""

        when (event) {
            FOLDER_PAGE_OPEN -> {
                val retailerName = getStringParam(RETAILER_NAME)
                oneSignalService.setTrigger("folder_open", retailerName)
            }
            OFFER_ADDED_TO_LIST -> {
                val retailerName = getStringParam(RETAILER_NAME)
                oneSignalService.setTrigger("add_to_list", retailerName)
            }
            OFFER_OPEN -> {
                val retailerName = getStringParam(RETAILER_NAME)
                oneSignalService.setTrigger("offer_open", retailerName)
            }
            RETAILER_ADDED_TO_FAVORITES -> {
                val retailerName = getStringParam(RETAILER_NAME)
                oneSignalService.setTrigger("add_favorite_retailer", retailerName)
            }
            TAG_ADDED_TO_FAVORITES -> {
                val tagName = getStringParam(TAG_NAME)
                oneSignalService.setTrigger("add_favorite_offer", tagName)
            }
            TAG_OVERVIEW_OPEN -> {
                val tagName = getStringParam(TAG_NAME)
                oneSignalService.setTrigger("tag_overview_open", tagName)
            }
            ADD_LOYALTY_PROGRAM -> {
                // Falls back to the custom card name when no retailer name is given
                val retailerName = paramsMap[RETAILER_NAME] ?: getStringParam(CUSTOM_CARD_NAME)
                // If RETAILER_NAME and CUSTOM_CARD_NAME are both absent or null, the trigger value
                // is an empty string.
                oneSignalService.setTrigger("add_loyaltycard", retailerName)
            }
            DNR_OPEN -> {
                val retailerName = getStringParam(RETAILER_NAME)
                oneSignalService.setTrigger("dnr_open", retailerName)
            }
            MAKE_LIST -> {
                val listNumber = getStringParam(LIST_NUMBER)
                oneSignalService.setTrigger("make_list", listNumber)
            }
            VIEW_ITEM -> {
                // Unlike the other cases, view_item is set inside a coroutine launched in
                // coroutineScope, so when it runs depends on that scope's dispatcher, not on the
                // caller.
                coroutineScope.launch {
                    oneSignalService.setTrigger("view_item", getStringParam(ITEM_NAME))
                }
            }
            else -> {}
        }
    }

    override fun onContextUpdated(context: LinkedHashMap<ContactKeys, String>) {
        //no op
    }

    fun reset() {
        //no op
    }

    fun flush() {
        //no op
    }

    companion object
}
