/*
 * Serializable wrapper whose single field holds the decoded InitConfig.
 */
package be.pellatix.advertising.banner.config

import kotlinx.serialization.Serializable

@Serializable
public data class InitConfigModel(
    val initConfig: InitConfig,
)
