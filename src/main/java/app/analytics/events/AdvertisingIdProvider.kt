package app.analytics.events

import java.util.UUID

/** Gives the id that identifies this install to analytics. */
interface AdvertisingIdProvider {
    suspend fun getAdvertisingId(): UUID
}
