// Stands for the banner ad SDK's init-config package (the SDK core is not in the tree and not served):
// plain stand-ins with the members InitConfigManager, InitialisationLambda and InitConfigConnectionManager
// call, and the SDK's components of a manager (its renderer, ads.banner.init.BannerComponents). The
// init config's host is a setting (Koin property "adInitConfigUrl"); without it the request goes to the
// placeholder host of the first commit's other SDKs and fails, so the cached or shipped config is used.
package initconfig

import ads.banner.init.BannerComponents
import be.pellatix.advertising.banner.config.FeatureFlagFactory
import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.InitConfigManager
import be.pellatix.advertising.banner.config.Platform
import configuration.BannerConfigProvider
import java.util.WeakHashMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

/** The SDK's environment (the app names it by its minified name kd.a_2). */
enum class Environment {
    PRODUCTION;

    fun initConfigUrl(platform: Platform): String =
        org.koin.core.context.GlobalContext.getOrNull()?.getProperty<String>("adInitConfigUrl")
            ?: "https://advertising-module.api.example/mobile/${platform.profileName}/advertisingsdk/init"
}

/** The options the SDK is initialised with (BannerComponents names them OptionKind). */
enum class PrivacyOption { SHIPPED, CLEAR_CACHE, DO_NOT_TRACK }

/** The SDK's builder of init-config requests; the stand-in builds nothing. */
object InitConfigRequestBuilder

/** The SDK's feature flag factories: the default one answers no flag. */
object FeatureFlagFactories {
    @JvmField val DEFAULT: FeatureFlagFactory = object : FeatureFlagFactory {}
}

/**
 * The SDK's init-config steps. Kind 0 is the manager's lazy initialisation, which has nothing left
 * to do (construction starts the load). Kind 1 applies the config setupInitConfig picks: it goes to
 * the components' config provider, and the network SDKs are started with it.
 */
class InitConfigLambda(val manager: InitConfigManager, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) return
        val config = manager.setupInitConfig()
        BannerConfigProvider.update(config, manager.configSourceState.value)
        manager.scope.launch { manager.sdksInitializer.initialize(manager.context, config) }
    }
}

/** The SDK's init-config property (kind 0 shipped, 1 cached, 2 fetched, 3 used): it holds the value set. */
class InitConfigProperty(val manager: Any?, val kind: Int) : ReadWriteProperty<Any?, InitConfig?> {
    private var value: InitConfig? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): InitConfig? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: InitConfig?) {
        this.value = value
    }
}

private val components = WeakHashMap<InitConfigManager, BannerComponents>()

/** The SDK's components over a manager's trackers, network initialiser and consents manager; one per manager. */
val InitConfigManager.renderer: Lazy<BannerComponents>
    get() = lazyOf(synchronized(components) {
        components.getOrPut(this) {
            BannerComponents(
                initialisationOptions,
                featureFlagFactory,
                performanceTracker.eventTracker,
                trackingEventsManager,
                sdksInitializer,
                consentsManager,
            )
        }
    })

private fun managerOf(components: BannerComponents): InitConfigManager? =
    synchronized(initconfig.components) { initconfig.components.entries.firstOrNull { it.value === components }?.key }

/** The consents manager of the manager whose components these are. */
fun consentsManagerOf(components: BannerComponents): app.dispatch4.TaggedHolder? = managerOf(components)?.consentsManager

/** The network SDKs' initialiser of the manager whose components these are. */
fun sdksInitializerOf(components: BannerComponents): be.pellatix.advertising.banner.config.LocalListener? =
    managerOf(components)?.sdksInitializer
