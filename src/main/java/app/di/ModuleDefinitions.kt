package app.di

import android.app.Activity
import android.content.Context

import app.launch.SpreadPage

import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity

import app.core.DeviceRegistrar
import app.core.LocalStorage

import com.google.firebase.analytics.FirebaseAnalytics

import coroutines.ApplicationScope

import reporting.CrashReporter
import reporting.SafeCall

import app.ui2.ArrowForwardIconKt

import kotlinx.datetime.Clock

import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AuthManager
import nl.alroren.api.AlrorenApi
import nl.alroren.api.ShitsApi

import material.IconComposables

import app.coroutine3.NetworkMonitor

import crashcore.CoreTask

import app.featureflags.FeatureFlagResolver

import snapshot.ComposeUpdater
import snapshot.Composer
import snapshot.ComposerImpl

import app.analytics2.FavoritesSync

import analytics.FirebaseTracker
import analytics.TrackingService

import app.device.DeviceInfoProvider2
import app.device.ResourceStrings

import app.logging2.DismissalRepository

import app.ads.compose.SearchContent

import app.config2.AsyncStore
import app.config2.ExceptionLogger
import app.config2.Logger2

import app.analytics.events.EventRouter

import app.folder6.FolderDataSource

import app.migration.MigrationContext
import app.migration.MigrationManager

import app.listcontext.ShoppingListSyncer

import shopping.list.ShoppingListDao
import shopping.list.ShoppingListItemDao

import favorites.FavoriteCategoriesBrandsDao
import favorites.FavoritesDao

import app.privacy.AuthIntegration
import app.privacy.DefaultIntegrationsManager
import app.privacy.IntegrationsManager

import app.di2.ContextualInitializer

import app.database.ReadFolderDao

import app.build.AppSettingsStore
import app.build.BuildEnvironment
import app.build.BuildInfo
import app.build.BuildType
import app.build.BuildVariant

import app.tracking.AdEvent2
import app.tracking.AdEventDispatcher

import injection.Scope

import platform.PlatformApp

import config.ConfigComponent

import providers.ProviderLambdas

/**
 * Groups several two-argument lambdas; [index] selects the one that [invoke] runs.
 */
class ModuleDefinitions : Function2<Any?, Any?, Any?> {
    @JvmField
    val index: Int

    // The argument is ignored; this constructor always selects case 4.
    constructor(index: Int) {
        this.index = 4
    }

    /**
     * The marker argument is never read; it only selects this constructor, which keeps the index
     * as given.
     */
    constructor(index: Int, marker: Byte) {
        this.index = index
    }

    /**
     * Each case casts its arguments without checks, so a wrong argument type throws
     * ClassCastException; an index outside 0 to 28 falls through to the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        0 -> {
            // Saves the pager position together with the device type ordinal.
            val state = p2 as PageCountItem
            // A failed lookup yields null, and MOBILE is saved instead. The list order (page,
            // offset fraction, page count, type ordinal) must match the order the restore side
            // reads, and the ordinal changes if BuildType entries are reordered.
            val deviceType = SafeCall.tryOrNull("Failed to call block", ProviderLambdas(7)) as BuildType?
            listOf(
                state.scrollPosition.currentPage,
                state.scrollPosition.currentPageOffsetFraction,
                state.getPageCount(),
                (deviceType ?: BuildType.MOBILE).ordinal
            )
        }
        1 -> {
            WebViewActivity.g(
                p1 as String,
                p2 as Map<String, String>
            )
        }
        2 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // The second flag is false only when the low two bits of changed equal 2, e.g. changed
            // = 6 gives 6 and 3 = 2.
            if (!(composer as ComposerImpl).shouldExecute(changed and 1, (changed and 3) != 2)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // Same check as case 2; the icon is emitted only when the composer does not skip the
            // group.
            if ((composer as ComposerImpl).shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconComposables.icon(ArrowForwardIconKt.getArrowForward(), null, null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            // The caller's flags are not passed on; the content always receives
            // updateChangedFlags(1).
            SearchContent.render(p1 as Composer, ComposeUpdater.updateChangedFlags(1))
            Unit
        }
        5 -> {
            // Returns the shared system clock rather than creating a new object.
            Clock.System
        }
        6 -> {
            val scope = p1 as Scope
            LocalStorage(
                scope.get(Context::class) as Context,
                scope.get(Logger2::class) as Logger2
            )
        }
        7 -> {
            val scope = p1 as Scope
            FirebaseAnalytics.getInstance(scope.get(Context::class) as Context)
        }
        8 -> {
            val scope = p1 as Scope
            val logger = scope.get(Logger2::class) as Logger2
            val context = scope.get(Context::class) as Context
            ContextualInitializer(logger, scope, context)
        }
        9 -> {
            val scope = p1 as Scope
            scope.get(BuildInfo::class) as BuildInfo
            DefaultIntegrationsManager()
        }
        10 -> {
            // Errors given to this logger go through case 24, so they reach the crash reporter.
            ExceptionLogger(ModuleDefinitions(24, 0))
        }
        11 -> {
            val scope = p1 as Scope
            scope.get(BuildInfo::class) as BuildInfo
            AppSettingsStore()
        }
        12 -> {
            val scope = p1 as Scope
            ResourceStrings(scope.get(Context::class) as Context)
        }
        13 -> {
            val scope = p1 as Scope
            DeviceInfoProvider2(scope.get(Context::class) as Context)
        }
        14 -> {
            val scope = p1 as Scope
            AdEventDispatcher(
                scope.getAll(AdEvent2::class),
                scope.get(BuildInfo::class) as BuildInfo,
                scope.get(AsyncStore::class) as AsyncStore
            )
        }
        // Fixed values; nothing here reads the running build.
        15 -> {
            BuildInfo(
                buildType = BuildVariant.Release,
                versionName = "7.3.9"
            )
        }
        16 -> {
            val scope = p1 as Scope
            AuthManager(
                scope.get(ShitsApi::class) as ShitsApi,
                scope.get(AsyncStore::class) as AsyncStore,
                scope.get(ApplicationScope::class) as ApplicationScope,
                scope.get(Logger2::class) as Logger2
            )
        }
        17 -> {
            val scope = p1 as Scope
            AuthIntegration(
                scope.get(AuthManager::class) as AuthManager,
                scope.get(IntegrationsManager::class) as IntegrationsManager,
                scope.get(ApplicationScope::class) as ApplicationScope,
                scope.get(Activity::class) as Activity
            )
        }
        18 -> {
            val scope = p1 as Scope
            DeviceRegistrar(
                scope.get(AuthManager::class) as AuthManager,
                scope.get(EventRouter::class) as EventRouter,
                scope.get(FavoritesSync::class) as FavoritesSync,
                scope.get(AlrorenApi::class) as AlrorenApi,
                scope.get(AsyncStore::class) as AsyncStore,
                scope.get(ApplicationScope::class) as ApplicationScope,
                scope.get(NetworkMonitor::class) as NetworkMonitor,
                scope.get(FeatureFlagResolver::class) as FeatureFlagResolver,
                scope.get(Logger2::class) as Logger2
            )
        }
        19 -> {
            BuildEnvironment
        }
        20 -> {
            (PlatformApp.getInstance().get(ConfigComponent::class.java) as ConfigComponent).getDefault()
        }
        21 -> {
            GraphNavigator()
        }
        22 -> {
            SpreadPage
        }
        23 -> {
            val scope = p1 as Scope
            ShoppingListSyncer(
                scope.get(DismissalRepository::class) as DismissalRepository,
                scope.get(AlrorenApi::class) as AlrorenApi,
                scope.get(ApplicationScope::class) as ApplicationScope,
                scope.get(TrackingService::class) as FirebaseTracker,
                scope.get(ShoppingListDao::class) as ShoppingListDao,
                scope.get(ShoppingListItemDao::class) as ShoppingListItemDao,
                scope.get(Logger2::class) as Logger2
            )
        }
        24 -> {
            // Reports an error to the crash reporter, logging the optional message first.
            val throwable = p1 as Throwable
            // A null message skips logging, and only the exception is recorded.
            val message = p2 as String?
            if (message != null) {
                val core = CrashReporter.getInstance().core
                // The log entry carries milliseconds since the reporter started, e.g. start 1000
                // and now 4500 give 3500.
                val elapsed = System.currentTimeMillis() - core.startTime
                core.workers.common.submit(CoreTask(core, elapsed, message, 0))
            }
            // The message is submitted before the exception is recorded, so the log entry is
            // queued first.
            CrashReporter.getInstance().recordException(throwable)
            Unit
        }
        25 -> {
            val scope = p1 as Scope
            FavoritesSync(
                scope.get(FavoritesDao::class) as FavoritesDao,
                scope.get(FavoriteCategoriesBrandsDao::class) as FavoriteCategoriesBrandsDao,
                scope.get(AlrorenApi::class) as AlrorenApi,
                scope.get(ApplicationScope::class) as ApplicationScope,
                scope.get(DismissalRepository::class) as DismissalRepository,
                scope.get(TrackingService::class) as FirebaseTracker
            )
        }
        26 -> {
            val scope = p1 as Scope
            FolderDataSource(
                scope.get(ReadFolderDao::class) as ReadFolderDao,
                scope.get(FavoritesSync::class) as FavoritesSync
            )
        }
        27 -> {
            val scope = p1 as Scope
            val logger = scope.get(Logger2::class) as Logger2
            val firebaseTracker = scope.get(TrackingService::class) as FirebaseTracker
            val context = scope.get(Context::class) as Context
            // Dependencies are resolved in a different order than the constructor takes them; a
            // missing binding fails on the first lookup.
            MigrationManager(context, logger, firebaseTracker)
        }
        28 -> {
            val scope = p1 as Scope
            MigrationContext(
                scope.get(Context::class) as Context,
                scope.get(Logger2::class) as Logger2,
                scope.get(TrackingService::class) as FirebaseTracker
            )
        }
        else -> {
            ((p1 as Scope).get(AlrorenDatabase::class) as AlrorenDatabase).getShoppingListDao()
        }
    }
}
