/*
 * Decoded server reply, which wraps the InitConfig under an initConfig key.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

@Serializable
data class InitConfigModel(
    val initConfig: InitConfig
)
