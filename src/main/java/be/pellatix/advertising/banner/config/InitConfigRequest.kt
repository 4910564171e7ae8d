/*
 * Serializable request carrying SDK, app, OS and device details plus a fraction.
 */
package be.pellatix.advertising.banner.config

import kotlinx.serialization.Serializable

@Serializable
internal data class InitConfigRequest(
    val sdkVersion: String,
    val appVersion: String,
    val osVersion: String,
    val os: String,
    val deviceType: String,
    val deviceModel: String,
    val fraction: Double
)
