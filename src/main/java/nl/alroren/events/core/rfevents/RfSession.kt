/*
 * Holds a session's id, start timestamp, channel and campaign, and can be built from a ContactKeys
 * map.
 */
package nl.alroren.events.core.rfevents

import analytics.ContactKeys
import kotlinx.serialization.Serializable

@Serializable
data class RfSession(val sessionId: String, val sessionStartTimestamp: String, val channel: String, val campaign: String) {
    /**
     * All four keys must be present or !! throws. Channel comes from SESSION_SOURCE, and a blank
     * source or campaign such as " " becomes "organic".
     */
    constructor(context : Map<ContactKeys, String>) : this(context[ContactKeys.SESSION_ID]!!, context[ContactKeys.SESSION_TIME]!!,

        context[ContactKeys.SESSION_SOURCE]!!.let {
                if (it.isBlank()) {
                    "organic"
                } else {
                    it
                }
            }, context[ContactKeys.SESSION_CAMPAIGN]!!.let {
            if (it.isBlank()) {
                "organic"
            } else {
                it
            }
        })

}
