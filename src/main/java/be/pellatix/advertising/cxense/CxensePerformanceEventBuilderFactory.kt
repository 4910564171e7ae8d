/*
 * Builds a Cxense performance event builder for a given site, origin and event type, with the
 * caller's user id map converted into SDK identities through CxenseUserIdentifier.
 */
package be.pellatix.advertising.cxense

import be.pellatix.advertising.cxense.models.CxenseUserIdentifier

import io.piano.android.cxense.model.PerformanceEvent

object CxensePerformanceEventBuilderFactory {
    fun create(
        userIds: Map<String, String>,
        siteId: String,
        origin: String,
        eventType: String
    ): PerformanceEvent.Builder {
        return PerformanceEvent.Builder(
            siteId = siteId,
            origin = origin,
            eventType = eventType,
            identities = CxenseUserIdentifier.asUserIdentities(userIds).toMutableList()
        )
    }
}
