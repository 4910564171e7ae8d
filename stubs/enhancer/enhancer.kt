// Stands for the banner ad SDK core's request enhancer modules (the core is not in the tree): each adds
// the key-values it stands for to a request (the init config's version, where the config came from).
package enhancer

import config.RequestEnhancer
import source.ProviderKind
import targeting.KeyBindingsHolder

abstract class RequestModule : RequestEnhancer<Any?, Any?>, KeyBindingsHolder

class ConfigVersionModule(private val configVersion: String) : RequestModule() {
    override fun keyValues(): Map<String, String> = mapOf("configVersion" to configVersion)
}

class ConfigProviderModule(private val initConfigType: ProviderKind) : RequestModule() {
    override fun keyValues(): Map<String, String> = mapOf("configSource" to initConfigType.name.lowercase())
}

class DefaultRequestModule : RequestModule()
