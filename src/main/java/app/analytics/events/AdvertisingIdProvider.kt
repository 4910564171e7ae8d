package app.analytics.events

import java.util.UUID

/** The device's advertising identifiers, read through Google Play services. */
interface AdvertisingIdProvider {

    /** The advertising id, kept as the install id of the first session. */
    suspend fun getAdvertisingId(): UUID

    /** The app-set id (used in the data-deletion request); empty when it cannot be read. */
    suspend fun getAppSetId(): String
}
