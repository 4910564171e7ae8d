/*
 * Looks up "init_config_version" in the ad's extras. When a string is there, it becomes the key
 * mapped to the configured version; when it is absent, an empty map is returned.
 */
package config

import ads.internal.AdContent
import app.dispatch4.TaggedHolder

class InitConfigVersion(private val initConfigVersion: String): InitConfigResolver {
    override suspend fun resolveInitConfig(
        adContent: AdContent,
        adKeyForHolder: TaggedHolder,
    ): Map<String, String> = (adContent.extras["init_config_version"] as String?)?.let { version ->
        mapOf(version to initConfigVersion)
    } ?: emptyMap()

    companion object
}
