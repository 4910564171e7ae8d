/*
 * Turns a raw parameter map into a typed UserProfileEvent chosen by the map's "method" entry.
 */
package be.pellatix.advertising.userprofile.builder

import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

internal object UserProfileEventBuilder : Builder<Map<String, String>, UserProfileEvent> {
    private const val METHOD = "method"
    private const val METHOD_EVENT = "PerformanceEvent"
    private const val METHOD_LINKUSERS = "LinkUsers"
    private const val METHOD_SCREENVIEW = "PageViewEvent"

    /**
     * @param param Lets not forget, this is aka the method params, who is in a dictionary
     */
    override fun build(param: Map<String, String>): UserProfileEvent {
        // The whole map, including the method key, goes into the event, so
        // {"method":"PageViewEvent","x":"1"} yields a PageView holding both entries. A missing key
        // gives null, which throws just like any unmatched value.
        return when (val method = param[METHOD]) {
            METHOD_EVENT -> UserProfileEvent.Performance(param)
            METHOD_SCREENVIEW -> UserProfileEvent.PageView(param)
            METHOD_LINKUSERS -> UserProfileEvent.LinkUsers(param)
            else -> throw IllegalArgumentException("Unable to construct UserProfileEvent, got in unknown method: $method")
        }
    }
}
