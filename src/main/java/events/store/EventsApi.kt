package events.store

import network.ApiResponse
import nl.alroren.events.core.rfevents.EventsResponse
import nl.alroren.events.core.rfevents.RfEnvelop
import requests.Payload
import requests.PostRoute

/**
 * Posts a session envelope; the reply lists any rejected events.
 */
interface EventsApi {

    @PostRoute("v2/events")
    suspend fun postEvents(@Payload events: RfEnvelop): ApiResponse<EventsResponse>
}
