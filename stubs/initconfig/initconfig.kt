// Stands for the banner ad SDK's init-config package (the SDK core is not in the tree and not served):
// plain stand-ins with the members InitConfigManager, InitialisationLambda and InitConfigConnectionManager
// call. Ads are never rebuilt: nothing here fetches, applies or starts anything.
package initconfig

import be.pellatix.advertising.banner.config.FeatureFlagFactory
import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.Platform
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The SDK's environment (the app names it by its minified name kd.a_2). No init-config host can be had:
 * the fetch gets an address on this machine that answers nothing. */
enum class Environment {
    PRODUCTION;

    fun initConfigUrl(platform: Platform): String = "http://localhost:9/${platform.profileName}/advertisingsdk/init"
}

/** The options the SDK is initialised with. */
enum class PrivacyOption { SHIPPED, CLEAR_CACHE }

/** The SDK's builder of init-config requests; the stand-in builds nothing. */
object InitConfigRequestBuilder

/** The SDK's feature flag factories: the default one answers no flag. */
object FeatureFlagFactories {
    @JvmField val DEFAULT: FeatureFlagFactory = object : FeatureFlagFactory {}
}

/** The SDK's init-config steps (kind 0: the lazy initialisation, kind 1: applying the config): they do nothing. */
class InitConfigLambda(val manager: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** The SDK's init-config property (kind 0 shipped, 1 cached, 2 fetched, 3 used): it holds the value set. */
class InitConfigProperty(val manager: Any?, val kind: Int) : ReadWriteProperty<Any?, InitConfig?> {
    private var value: InitConfig? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): InitConfig? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: InitConfig?) {
        this.value = value
    }
}
