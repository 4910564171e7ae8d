package be.pellatix.advertising.userprofile.config

import be.pellatix.advertising.userprofile.base.annotation.Generated
import kotlinx.serialization.Serializable

@Serializable
@Generated
internal data class InitConfigRequest(
    val sdkVersion: String,
    val appVersion: String,
    val osVersion: String,
    val os: String,
    val deviceType: String,
)
