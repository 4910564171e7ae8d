/*
 * Retrofit endpoint that POSTs one RfEnvelop to v2/events and returns the full Response wrapping
 * an EventsResponse.
 */
package events.store

import retrofit2.Response
import nl.alroren.events.core.rfevents.EventsResponse
import nl.alroren.events.core.rfevents.RfEnvelop
import retrofit2.http.Body
import retrofit2.http.POST

interface EventsApi {

    @POST("v2/events")
    suspend fun postEvents(@Body events: RfEnvelop): Response<EventsResponse>
}
