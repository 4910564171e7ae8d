/*
 * Defines the serializable client record sent with events, and a secondary constructor that fills
 * it from a contact-key map, normalizing the optional fields.
 */
package nl.alroren.events.core.rfevents

import analytics.ContactKeys
import kotlinx.serialization.Serializable

@Serializable
data class RfClient(
    val uuid: String,
    val platform: String,
    val appVersion: String,
    val deviceModel: String,
    val osVersion: String,
    val firstOpenTimestamp: String,
    val hasAccount: Boolean,
    val postalCode: String?,
    val locationSrc: String?,
    val testGroup: Int?,
    val device: String,
    val privacyStatementVersion: Int,
) {
    /**
     * Throws NullPointerException when any key read with !! is missing; hasAccount is true only
     * for exactly "true", postal codes keep digits only ("1234 AB" gives "1234", "AB" gives null),
     * location sources become lower-case with hyphens ("GPS_FIX" gives "gps-fix"), and
     * privacyStatementVersion is fixed at 0.
     */
    constructor(context: Map<ContactKeys, String>) : this(
        uuid = context[ContactKeys.INSTALL_ID]!!,
        platform = context[ContactKeys.PLATFORM]!!,
        appVersion = context[ContactKeys.APP_VERSION]!!,
        deviceModel = context[ContactKeys.DEVICE_MODEL]!!,
        osVersion = context[ContactKeys.OS_VERSION]!!,
        firstOpenTimestamp = context[ContactKeys.INSTALL_TIME]!!,
        hasAccount = context[ContactKeys.IS_LOGGED_IN] == "true",
        postalCode = context[ContactKeys.POSTAL_CODE]?.let { Regex("[^0-9]").replace(it, "").ifEmpty { null } },
        locationSrc = context[ContactKeys.LOCATION_SRC]?.lowercase()?.replace('_', '-')?.ifEmpty { null },
        testGroup = context[ContactKeys.TEST_GROUP]?.toIntOrNull(),
        device = context[ContactKeys.DEVICE_TYPE]!!.lowercase(),
        privacyStatementVersion = 0,
    )
}
