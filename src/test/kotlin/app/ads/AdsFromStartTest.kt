package app.ads

import ads.AdConfigRepository
import ads.Homepage
import ads.TargetedAdConfig
import adview.AdContainerView
import analytics.AnalyticsTracker
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.TextLayoutResult
import androidx.preference.PreferenceManager
import app.analytics.events.EventRouter
import app.ads.feed.FeedAdView
import app.config2.AsyncStore
import app.core.AppInitializerImpl
import app.folder5.AdInfo
import app.privacy.IntegrationsManager
import be.garnolin.privacy.privacygatesdk.ConsentRepository
import be.pellatix.advertising.banner.nativerenderer.NativeAdBannerView
import com.appnexus.opensdk.BannerAdView
import com.google.firebase.FirebaseApp
import java.util.Date
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.navigation.splash.AppInitializer
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import nl.selsaren.optoutadvertising.sdk.di.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn
import standin.optoutads.OptOutAdServerStandIn
import testing.settle
import testing.showContent

/**
 * The ad layer as the app starts it (its Application, Koin and AppInitializer): the consent reaches
 * the ad SDKs; a Home slot's config goes through the slot factory and the banner SDK's pipeline to the
 * Xandr stand-in, whose answer the slot shows.
 */
@RunWith(RobolectricTestRunner::class)
class AdsFromStartTest {
    private val oauth = OAuthStandIn()
    private val server = GraphQlStandIn(oauth::userFor)
    private val adServer = OptOutAdServerStandIn()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        koin.loadModules(listOf(module { single<ComponentActivity> { activity }; single<android.app.Activity> { activity } }))
        koin.setProperty("apolloUrl", server.url)
        koin.setProperty("ssoUrl", oauth.baseUrl)
        koin.setProperty("optOutAdServerUrl", adServer.url)
        // No init config can be fetched (the stand-in has none): the SDK uses the one shipped in the assets.
        koin.setProperty("adInitConfigUrl", "${adServer.url}/no-init-config")
        // A consent given before, still valid: the privacy gate does not open.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("dpg-pg-sdk-has-valid-consent", true)
            .putString("dpg-pg-sdk-cache-expiration-date", ConsentRepository.formatter.format(Date(System.currentTimeMillis() + 3_600_000)))
            .putString("dpg-pg-backend-tc-string", TC_STRING)
            .remove("dpg-pg-backend-custom-permissions")
            .commit()
        BannerAdView.requests.clear()
    }

    /** What the start stored goes, so later tests start from a fresh install again. */
    @After
    fun tearDown() = runBlocking {
        (koin.get<EventRouter>() as AnalyticsTracker).scope.coroutineContext.job.children.toList().forEach { it.join() }
        koin.get<AsyncStore>().clear()
        stopKoin()
        server.stop()
        oauth.stop()
        adServer.stop()
    }

    /** The app's start; it returns once the banner SDK has applied its init config. */
    private fun startApp() {
        runBlocking { withTimeout(30_000) { (koin.get<AppInitializer>() as AppInitializerImpl).start() } }
        waitFor { runCatching { OptOutAdvertising.publisherId }.isSuccess }
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
    }

    /** The Home page's mid1 slot as the app's ad config repository gives it from the GraphQL stand-in's own data. */
    private fun homeSlot(): TargetedAdConfig =
        runBlocking { koin.get<AdConfigRepository>().fetchAdConfig(Homepage.HOMEPAGE) }.findConfigForSlot(AdInfo.MID1)!!

    private class Slot(val activity: ComponentActivity, val notFilled: List<AdInfo>)

    private fun showSlot(config: TargetedAdConfig): Slot {
        val notFilled = mutableListOf<AdInfo>()
        val activity = showContent {
            FeedAdView(config, mutableMapOf(), { _, _ -> }, AdInfo.MID1, { _, _ -> }, { notFilled += it })
        }
        return Slot(activity, notFilled)
    }

    private fun View.views(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).views() } } ?: emptyList())

    private fun ComponentActivity.views(): List<View> = window.decorView.views()

    /** The texts of every Compose root in the activity, the native renderers nested in the slot's views too. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun ComponentActivity.texts(): List<String> = views().filterIsInstance<RootForTest>().flatMap { root ->
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun theConsentGivenAtStartReachesTheAdSdks() {
        startApp()
        val integrations = koin.get<IntegrationsManager>()
        waitFor { adServer.consentPings.isNotEmpty() }

        // The ad slots' consent token and the banner SDK's consents manager hold the consent.
        assertEquals(TC_STRING, integrations.lastConsentToken)
        assertEquals(TC_STRING, integrations.bannerApi!!.consentsManager.consentProvider?.tcString)
        // The web ad SDK was started with the shipped init config's publisher id, and has the consent
        // string, which its consent ping took to its ad server.
        assertEquals("alroren-android", OptOutAdvertising.publisherId)
        assertEquals(TC_STRING, ServiceLocator.consentManager.tcfString)
        assertEquals(TC_STRING, adServer.consentPings.last()["gdpr_consent"])
        // The ad server's answer to the ping sets what the consent allows: the advertising id and
        // the location go with the SDK's ad requests.
        waitFor { ServiceLocator.consentManager.hasBasicConsent }
        assertTrue(ServiceLocator.consentManager.hasBasicConsent && ServiceLocator.consentManager.isLocationAllowed)
    }

    @Test
    fun withoutConsentASlotStaysEmpty() {
        // The app has not started: no consent has reached the ads.
        val slot = showSlot(TargetedAdConfig(XANDR_BANNER, null))
        repeat(20) { settle() }

        assertTrue(slot.activity.views().none { it is AdContainerView })
        assertTrue(slot.activity.views().any { it is FrameLayout && it.childCount == 0 && it !is ViewGroup.OnHierarchyChangeListener })
        assertEquals(emptyList<BannerAdView.Request>(), BannerAdView.requests)
    }

    @Test
    fun withConsentAHomeSlotGoesToTheNetworkAndItsNoFillCollapsesIt() {
        startApp()
        val slot = showSlot(homeSlot())
        waitFor { slot.notFilled.isNotEmpty() }

        // The slot's client side config for Android replaced the inventory code before the request.
        assertEquals(listOf(BannerAdView.Request(1, "alroren_home_mid1_android", banner = true, native = false, video = false)), BannerAdView.requests)
        // No fill: the slot is reported as not filled and shows no ad (the app's config keeps the
        // container's space: its repository turns shouldCollapse off).
        assertEquals(listOf(AdInfo.MID1), slot.notFilled)
        assertEquals(null, slot.activity.views().filterIsInstance<AdContainerView>().single().ad)

        // A slot whose config asks for it collapses: its container goes.
        val collapsing = showSlot(TargetedAdConfig(XANDR_BANNER, null))
        waitFor { collapsing.notFilled.isNotEmpty() }
        val container = collapsing.activity.views().filterIsInstance<AdContainerView>().single()
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }

    @Test
    fun theAdFreePermissionStopsTheSlot() {
        startApp()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("dpg-pg-backend-custom-permissions", "ad-free").commit()
        val slot = showSlot(homeSlot())
        waitFor { slot.notFilled.isNotEmpty() }

        // The Xandr manager sends no request; the slot is left empty.
        assertEquals(emptyList<BannerAdView.Request>(), BannerAdView.requests)
        assertEquals(listOf(AdInfo.MID1), slot.notFilled)
    }

    @Test
    fun aNativeTemplateRendersItsTextAndButton() {
        startApp()
        val slot = showSlot(TargetedAdConfig(XANDR_NATIVE, null))
        waitFor { "Bekijk" in slot.activity.texts() }

        // The shipped template "text-and-button" renders the stand-in's native ad in the slot's
        // container: its title as a label and its call to action as a button.
        assertEquals(1, BannerAdView.requests.count { it.native })
        val renderer = slot.activity.views().filterIsInstance<AdContainerView>().single().views().filterIsInstance<NativeAdBannerView>().single()
        val nodes = renderer.views().filterIsInstance<RootForTest>().single().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
        val title = nodes.single { !it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf("Lokale advertentie") }
        // The title is drawn in a colour of its own over what lies behind it (the nearest background, else the light window).
        val behind = generateSequence(title.layoutInfo) { it.parentInfo }.firstNotNullOfOrNull { layout ->
            layout.getModifierInfo().map { it.modifier }.firstOrNull { it.javaClass.simpleName == "BackgroundElement" }
                ?.let { Color(it.javaClass.getDeclaredField("color").apply { isAccessible = true }.getLong(it).toULong()) }?.takeIf { it.alpha > 0f }
        } ?: Color.White
        val layouts = mutableListOf<TextLayoutResult>().also { title.config[SemanticsActions.GetTextLayoutResult].action!!(it) }
        assertNotEquals(behind, layouts.single().layoutInput.style.color.compositeOver(behind))
        assertTrue(nodes.any { it.config.contains(SemanticsActions.OnClick) && it.texts() == listOf("Bekijk") })
    }

    private companion object {
        const val TC_STRING = "CQAAAAAQAAAAAAHABBENBJFgAAAAAAAAAAAAAAAAAAA"

        /** A Xandr banner slot whose client side config gives Android its own inventory code. */
        val XANDR_BANNER = """
            {"type": "xandr", "slotName": "home-mid1", "inventoryCodeAndroid": "alroren_home_mid1",
             "sizes": [{"width": 300, "height": 250}], "ux": {"shouldCollapse": true},
             "clientSideConfigs": [{
               "conditions": [[{"comparer": "eq", "field": "os", "value": "ANDROID"}]],
               "config": [{"kind": "E", "path": ["inventoryCodeAndroid"], "lhs": "alroren_home_mid1", "rhs": "alroren_home_mid1_android"}]
             }]}
        """.trimIndent()

        /** A Xandr slot for native ads only, rendered with the shipped product "native". */
        val XANDR_NATIVE = """
            {"type": "xandr", "slotName": "home-native", "inventoryCodeAndroid": "alroren_home_native",
             "sizes": [{"width": 300, "height": 250}], "adType": {"banner": false, "native": true, "video": false},
             "nativeAdConfig": {"fallbackProduct": "native"}}
        """.trimIndent()
    }
}
