/*
 * Adds an init-config entry only when the ad's extras hold a string under "init_config_type". That
 * string is used as the key and the configured type's text as the value; otherwise an empty map
 * results.
 */
package config

import ads.internal.AdContent
import ads.internal.ConfigTypeValue
import app.dispatch4.TaggedHolder

class InitConfigType(private val initConfigType: ConfigTypeValue): InitConfigResolver {
    override suspend fun resolveInitConfig(
        adContent: AdContent,
        adKeyForHolder: TaggedHolder,
    ): Map<String, String> = (adContent.extras["init_config_type"] as String?)?.let { initConfigTypeKey ->
        mapOf(initConfigTypeKey to initConfigType.toString())
    } ?: emptyMap()

    companion object
}
