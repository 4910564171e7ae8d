/*
 * Runs app start-up in one suspend sequence, start: it fetches remote config, reports the app
 * opening, kicks off Mobile Ads, sets up the user profile, tracking, image loading and banner
 * SDKs, launches the user id and device syncs, then starts AppsFlyer and OneSignal. Three gates
 * record progress. cookieWallGate gets U after the SDK setup, sdkGate gets U after AppsFlyer
 * starts, and consentGate gets U from AdsInitListener when Mobile Ads calls back. awaitCookieWall
 * and awaitDone call K on these gates. AppsFlyer and OneSignal both take the install id from the
 * store as their user identity.
 */
package app.core

import analytics.AppOpenedTask
import analytics.AnalyticsTracker as EventRouterImpl
import analytics.ContactKeys as StoreKey

import android.app.Activity
import android.os.Build

import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.MobileAds

import app.config2.Logger2 as ExceptionLogger
import app.config2.AsyncStore as KeyValueStore

import app.analytics.events.EventRouter

import g10.d0_2
import g10.o0_2
import g10.K
import g10.U
import g10.c
import app.ui2.a

import app.util2.d1_2

import app.ui2.n6

import integrations.BannerCallback
import app.privacy.IntegrationsManager
import integrations.TrackingCallback
import app.privacy.AuthIntegration as UserIdSyncManager

import app.core.DeviceRegistrar as ProfileSyncManager

import app.migration.MigrationManager as Migrator

import nl.alroren.api.AuthManager
import nl.alroren.navigation.splash.AppInitializer

import push.OneSignalWrapper

import app.featureflags.RemoteConfigSource as RemoteConfig

import app.advertising.core.w_2
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder

class AppInitializerImpl(
    val eventRouter: EventRouter,
    val remoteConfig: RemoteConfig,
    val authManager: AuthManager,
    val integrationsManager: IntegrationsManager,
    val userIdSyncManager: UserIdSyncManager,
    val profileSyncManager: ProfileSyncManager,
    val activity: Activity,
    val migrator: Migrator,
    val exceptionLogger: ExceptionLogger,
    val store: KeyValueStore,
    val oneSignalWrapper: OneSignalWrapper,
) : AppInitializer {

    // Completed once the integration SDKs have been set up.
    val cookieWallGate = d0_2.b()
    // Completed once Mobile Ads reports its initialization.
    val consentGate = d0_2.b()
    // Completed once AppsFlyer has been started.
    val sdkGate = d0_2.b()
    /**
     * Scope used by initOneSignal for its launch.
     */
    val appScope = d0_2.c(o0_2.a)

    /**
     * eventRouter must be an AnalyticsTracker, or this cast throws ClassCastException.
     */
    override val sessionResetFlow get() =
        (eventRouter as EventRouterImpl).sessionResetFlow

    override suspend fun awaitCookieWall() {
        cookieWallGate.K()
    }

    /**
     * consentGate is signalled only from the Mobile Ads callback, so this depends on
     * MobileAds.initialize having run in start.
     */
    override suspend fun awaitDone() {
        consentGate.K()
        sdkGate.K()
        cookieWallGate.K()
    }

    override suspend fun initOneSignal() {
        // A missing install id falls back to an empty string, and that value is passed to login.
        val installId: String = store.loadString(
            n6.a(StoreKey.INSTALL_ID)
        ) ?: ""

        val wrapper = oneSignalWrapper as OneSignalManager
        tr.c_2.a().initWithContext(activity, "YOUR_ONESIGNAL_APP_ID")
        tr.c_2.a().login(installId)
        // initialized gets U only after initWithContext and login have both run.
        wrapper.initialized.U(Unit)

        val onesignalId = tr.c_2.a().user.onesignalId
        val externalId = tr.c_2.a().user.externalId
        y80.a_2.a.o("OneSignal id = $onesignalId externalid = $externalId")

        // Each later login change re-sets the is_logged_in tag through setLoggedInTag.
        authManager.addLoginListener { loggedIn ->
            setLoggedInTag(this, loggedIn)
        }

        d0_2.A(appScope, null, a40.d_2(this, null, 10), 3)

        // In start, this runs after remoteConfig.config.fetch().
        val testGroup = remoteConfig.testGroup
        wrapper.setTag("test_group", testGroup)
    }

    override suspend fun migrateData() {
        exceptionLogger.runLogging(
            message = "error calling migration from app initializer",
            block = b7.g_2(this, null, 2),
        )
    }

    override suspend fun start() {
        // The fetch runs first, before anything else in start reads remote config.
        remoteConfig.config.fetch()

        val perms = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        // granted is true only if the check returns 0 for both location permissions; one non-zero
        // result makes it false.
        val granted = perms.all { perm ->
            g6.c_2.a(activity, perm) == 0
        }

        val analytics = eventRouter as EventRouterImpl
        y80.a_2.a.k("on app opened")
        d0_2.A(analytics.scope, null, AppOpenedTask(analytics, granted, null), 3)

        // The listener receives this initializer, and its callback calls U on consentGate.
        MobileAds.initialize(activity, AdsInitListener(this))

        // awaitReady runs before getToken, so the token passed to updateSession is read only after
        // the auth manager is ready.
        authManager.awaitReady()
        val nightMode =
            (activity.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        val conversionListener = authManager
        val token = conversionListener.getToken()

        integrationsManager.updateSession(activity, token, nightMode)

        // Sets up the user profile, tracking, image loading and banner SDKs.
        val scope = integrationsManager.scope
        // The SDK setup below requires a cookie consent value; with none, start throws
        // IllegalStateException before any SDK is assigned.
        if (integrationsManager.cookieConsent.value == null) {
            throw IllegalStateException("must call enforceCookieConsent first")
        }
        val application = integrationsManager.application
        // This one empty list is passed to the user profile, tracking and banner configs.
        val empty = emptyList<Nothing>()
        integrationsManager.userProfileApi = InitConfigHandler(
            application,
            Platform("alroren"),
            Environment.PRODUCTION,
            null,
            empty,
        )
        integrationsManager.trackingApi = be.pellatix.tracking.config.InitConfigHandler(
            application,
            be.pellatix.tracking.config.Platform("alroren"),
            be.pellatix.tracking.config.Environment.PRODUCTION,
            TrackingCallback(),
            empty,
        )

        val imageLoaderBuilder = jc.n_2(application)
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        // From API level 28 the decoder is built from AnimatedImageDecoder.Factory; older devices use GifDecoder.Factory.
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(ag.q_2(AnimatedImageDecoder.Factory(), 2))
        } else {
            decoders.add(ag.q_2(GifDecoder.Factory(), 2))
        }
        // Only the decoders list has an entry; the interceptor, mapper, keyer and fetcher lists
        // are passed empty.
        imageLoaderBuilder.c = df.c_2(
            d1_2.d(interceptors),
            d1_2.d(mappers),
            d1_2.d(keyers),
            d1_2.d(fetchers),
            d1_2.d(decoders)
        )
        imageLoaderBuilder.a()

        val platform = be.pellatix.advertising.banner.config.Platform("alroren")
        integrationsManager.bannerApi = be.pellatix.advertising.banner.config.g_2(
            application,
            platform,
            kd.a_2.PRODUCTION,
            empty,
            BannerCallback(0),
            w_2(20),
            u2.n_2(21),
            u2.n_2(22)
        )
        y80.a_2.a.k("initialize done: UserConfig = " + integrationsManager.userConfig())
        d0_2.A(scope, null, m60.c_2(integrationsManager, null, 23), 3)

        // Callers of awaitCookieWall resume only after userProfileApi, trackingApi and bannerApi
        // have been assigned above.
        cookieWallGate.U(Unit)
        // K is called on the tracker's readyGate before the user id and device sync jobs are
        // launched.
        analytics.readyGate.K()

        d0_2.A(
            userIdSyncManager.scope,
            userIdSyncManager.launchContext,
            m60.c_2(userIdSyncManager, null, 24),
            2
        )
        d0_2.A(
            profileSyncManager.scope,
            profileSyncManager.launchContext,
            a40.d_2(profileSyncManager, null, 11),
            2
        )

        // AppsFlyer starts first, then sdkGate gets U, and OneSignal initialization runs last, so
        // awaitDone's sdkGate wait does not cover OneSignal.
        startAppsFlyer()
        sdkGate.U(Unit)
        initOneSignal()
    }

    override suspend fun startAppsFlyer() {
        // The same install-id key and empty-string fallback as initOneSignal are used, so both
        // SDKs receive the same identifier.
        val customerUserId: String = store.loadString(
            n6.a(StoreKey.INSTALL_ID)
        ) ?: ""

        val afInstance = AppsFlyerLib.getInstance()
        afInstance.setCustomerUserId(customerUserId)

        val devKey = "YOUR_APPSFLYER_DEV_KEY"
        afInstance.init(devKey, null, activity)

        // With waitForCustomerUserId(true), AppsFlyer holds its launch reporting until a customer
        // user id is supplied, which setCustomerIdAndLogSession does after start.
        afInstance.waitForCustomerUserId(true)

        afInstance.start(activity, "YOUR_APPSFLYER_DEV_KEY", tw.c_2(5))

        afInstance.setCustomerIdAndLogSession(customerUserId, activity)
    }
}
