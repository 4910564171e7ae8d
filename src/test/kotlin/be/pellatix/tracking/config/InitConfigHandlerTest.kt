/*
 * Tests the init config handler with its collaborators replaced: responses go into a thread-safe
 * list, a factory records each tracking SDK it builds, and a lifecycle that never moves stands for
 * a process that has not started. One test uses the shipped option and sees the SDK built with no
 * configs after the shipped file fails to read. Another seeds the cache and checks that the cached
 * config is taken without building an SDK, and that a consent change is mapped and announced. The
 * last checks the version providers.
 */
package be.pellatix.tracking.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import be.pellatix.tracking.base.model.TrackingResponse
import core.TrackingSDK
import dispatch.TrackingDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sdk.EventListener
import sdk.TrackingSDKFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InitConfigHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    // The SDK answers on its own thread while a test reads the answers.
    private val responses = java.util.concurrent.CopyOnWriteArrayList<TrackingResponse>()
    private val listener = object : EventListener {
        override fun onResponse(response: TrackingResponse) {
            responses += response
        }
        override fun onFailure(failure: TrackingResponse.Failure) {
            responses += failure
        }
    }
    private val created = mutableListOf<TrackingSDK>()
    /**
     * Only the configs and the type are used; the other five arguments are ignored.
     */
    private val factory = TrackingSDKFactory { _, configs, _, _, _, _, type -> TrackingSDK(type, configs).also { created += it } }
    /**
     * createUnsafe skips the registry's main-thread checks, and nothing moves it past its first
     * state, so it never reports a started state.
     */
    private val notStarted: Lifecycle = LifecycleRegistry.createUnsafe(object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
    })

    /** The configs are read on the IO dispatcher, so the test waits for their effect. */
    private fun waitFor(condition: () -> Boolean) {
        // 250 checks 20 ms apart give about five seconds; on timeout it returns quietly and the
        // assertions after it report the failure.
        repeat(250) { if (condition()) return; Thread.sleep(20) }
    }

    /**
     * Unconfined dispatchers and scope make the handler's coroutines start on the calling thread.
     */
    private fun handler(vararg options: InitialisationOption) = InitConfigHandler(
        context, Platform("app"), Environment.PRODUCTION, listener, options.toList(),
        dispatchers = TrackingDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
        scope = CoroutineScope(Dispatchers.Unconfined),
        trackingSDKFactory = factory,
        processLifecycle = notStarted,
    )

    @Test
    fun shippedOptionStartsTheSdkAtOnceWithoutAShippedFile() {
        val handler = handler(InitialisationOption.SHIPPED)
        waitFor { responses.any { it is TrackingResponse.Info.SdkIsInitialised } }
        // The new handler registers itself as the shared instance.
        assertSame(handler, InitConfigHandler.INSTANCE)
        assertEquals(InitConfigType.SHIPPED, created.single().initConfigType)
        assertTrue(created.single().trackingConfigs.isEmpty())
        // With no shipped file for "app", reading it fails first, yet the SDK is still set up with
        // an empty config list.
        assertTrue(responses.first() is TrackingResponse.Failure.UnreadableInitConfig)
        assertTrue(responses.last() is TrackingResponse.Info.SdkIsInitialised)
    }

    @Test
    fun cachedConfigIsUsedUntilTheAppStartsAndConsentChangesAreAnnounced() = runBlocking {
        // A null listener keeps this seeding write out of the collected responses.
        InitConfigCache(context, Platform("app"), null, InitConfigHandler.json)
            .putInCache(context, InitConfigModel(InitConfig(gtm = InitConfig.GTM("c.json"))))
        val handler = handler()
        waitFor { handler.initConfigType.value == InitConfigType.CACHED }
        assertEquals(InitConfigType.CACHED, handler.initConfigType.value)
        // The process lifecycle never started, so no SDK has been built from the cached config.
        assertTrue(created.isEmpty())

        handler.setConsent(object : ConsentProvider {
            override val consentId = "id"
            override val tcString = ""
            override fun hasCustomPermission(permission: String) = false
            override fun isCustomPurposeAllowed(purpose: String) = false
            override val trackingConsents = mapOf("analytics" to true)
        })
        // The provider's "analytics" consent appears as "is_analytics" in the map.
        assertEquals(true, handler.consentManager.buildConsentMap()["is_analytics"])
        assertSame(TrackingResponse.Info.ConsentChanged, responses.last())
    }

    @Test
    fun requestCarriesTheVersionsItsProvidersGive() {
        val request = InitConfigRequestBuilder.build(context, device.DeviceInfo(), { "6.1.0" }, { "2.3" })
        assertEquals("6.1.0", request.sdkVersion)
        assertEquals("2.3", request.appVersion)
    }
}
