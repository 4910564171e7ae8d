/*
 * Supplies object factories for dependency-injection definitions: each instance holds a case
 * number in index, and invoke builds or returns the object for that case. Most cases treat the
 * first argument as a Koin Scope and resolve their constructor arguments from it, so those
 * dependencies must be registered in the same scope graph. Several cases need types that other
 * cases here can build, such as the auth manager and favorites sync. Case 24 instead takes a
 * throwable and an optional message and forwards them to the crash reporter, and case 10 hands
 * that case to an exception logger. Any index without its own case, including 0 through 4 and 19,
 * yields the shopping list DAO from the database.
 */
package app.di

import android.app.Activity
import android.content.Context

import app.device.DeviceTypeProvider as SpreadPage

import app.core.DeviceRegistrar
import app.core.LocalStorage
import app.location.LocationRepository

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope as ApplicationScope

import reporting.CrashReporter

import kotlinx.datetime.Clock

import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AuthManager
import nl.alroren.api.AlrorenApi
import nl.alroren.api.ShitsApi

import app.coroutine3.NetworkMonitor

import crashcore.CoreTask

import app.featureflags.FeatureFlagResolver

import app.analytics2.FavoritesSync

import analytics.FirebaseTracker
import analytics.FirebaseTracker as TrackingService

import app.device.DeviceInfoProvider2
import app.device.ResourceStrings

import app.logging2.DismissalRepository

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
import app.privacy.AnalyticsParamKeys as DefaultIntegrationsManager
import app.privacy.IntegrationsManager

import app.di2.ContextualInitializer

import app.database.ReadFolderDao

import app.notifications.DarkModeSettingSource as AppSettingsStore
import app.build.BuildInfo
import app.build.BuildType as BuildVariant

import app.featureflags.FeatureFlagProvider as AdEvent2

import org.koin.core.scope.Scope

import platform.PlatformApp

import config.ConfigComponent


/**
 * Groups several two-argument lambdas; [index] selects the one that [invoke] runs.
 */
class ModuleDefinitions : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction; the values 5 through 18 and 20 through 28 have their own branch in
     * invoke.
     */
    @JvmField
    val index: Int

    // The argument is ignored; this constructor always selects case 4.
    constructor(index: Int) {
        this.index = 4
    }

    /**
     * Stores the given index as is; the Byte parameter is never read and only gives this
     * constructor a signature distinct from the one-argument form.
     */
    constructor(index: Int, marker: Byte) {
        this.index = index
    }

    /**
     * For scope-based cases p1 must be a Scope, or the cast throws ClassCastException; p2 is read
     * only by case 24. Each scope.get resolves its dependency by class when this runs, so a
     * missing registration fails inside this call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        5 -> {
            // Returns the shared system clock object rather than a new instance; both arguments
            // are ignored.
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
            // The analytics instance comes from FirebaseAnalytics.getInstance with the scope's
            // context, not from a scope lookup of its own.
            FirebaseAnalytics.getInstance(scope.get(Context::class) as Context)
        }
        8 -> {
            val scope = p1 as Scope
            val logger = scope.get(Logger2::class) as Logger2
            val context = scope.get(Context::class) as Context
            // The scope object itself is handed to the initializer along with the logger and
            // context it already resolved.
            ContextualInitializer(logger, scope, context)
        }
        9 -> {
            val scope = p1 as Scope
            scope.get(BuildInfo::class) as BuildInfo
            DefaultIntegrationsManager()
        }
        10 -> {
            // The wrapped function runs case 24 when invoked, which expects a Throwable first and
            // a String or null second.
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
            // Every registered AdEvent2 definition is gathered with getAll and copied into a new
            // ArrayList before being passed with the build info and async store.
            FeatureFlagResolver(
                ArrayList(scope.getAll<AdEvent2>(AdEvent2::class)),
                scope.get(BuildInfo::class) as BuildInfo,
                scope.get(AsyncStore::class) as AsyncStore
            )
        }
        15 -> {
            // Built directly with a release build type and no scope lookups, so this value depends
            // on no other definition.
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
            // Needs an Activity from the scope, so this resolves only where an Activity is
            // registered; it also needs an AuthManager, which case 16 can build.
            AuthIntegration(
                scope.get(AuthManager::class) as AuthManager,
                scope.get(IntegrationsManager::class) as IntegrationsManager,
                scope.get(ApplicationScope::class) as ApplicationScope,
                scope.get(Activity::class) as Activity
            )
        }
        18 -> {
            val scope = p1 as Scope
            // Pulls nine dependencies, including an AuthManager and a FavoritesSync of the kinds
            // built by cases 16 and 25, so those must resolve in the same scope.
            DeviceRegistrar(
                scope.get(AuthManager::class) as AuthManager,
                scope.get(EventRouter::class) as EventRouter,
                scope.get(FavoritesSync::class) as FavoritesSync,
                scope.get(AlrorenApi::class) as AlrorenApi,
                scope.get(AsyncStore::class) as AsyncStore,
                scope.get(ApplicationScope::class) as ApplicationScope,
                scope.get(NetworkMonitor::class) as NetworkMonitor,
                scope.get(LocationRepository::class) as LocationRepository,
                scope.get(Logger2::class) as Logger2
            )
        }
        // Reads the default config from the ConfigComponent registered on the PlatformApp
        // singleton instead of from the Koin scope, so both arguments are ignored.
        20 -> {
            (PlatformApp.getInstance().get(ConfigComponent::class.java) as ConfigComponent).getDefault()
        }
        21 -> {
            GraphNavigator()
        }
        22 -> {
            // Returns the object referenced by the SpreadPage alias itself, without creating
            // anything.
            SpreadPage
        }
        23 -> {
            val scope = p1 as Scope
            // TrackingService is an alias of FirebaseTracker, so here and in cases 25, 27 and 28
            // the lookup and the cast name the same type.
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
            // With a null message the log submission is skipped and only the exception is
            // recorded.
            val message = p2 as String?
            if (message != null) {
                val core = CrashReporter.getInstance().core
                // Time since the crash core started: with startTime 1,000 and a current time of
                // 4,500, the task gets 3,500.
                val elapsed = System.currentTimeMillis() - core.startTime
                // The message and elapsed time go to the core's common workers as a task before
                // the exception is recorded.
                core.workers.common.submit(CoreTask(core, elapsed, message, 0))
            }
            CrashReporter.getInstance().recordException(throwable)
            // Returns Unit explicitly so this branch yields a value like every other case.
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
            // Uses the same FavoritesSync type as case 18, paired here with the read-folder DAO.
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
            // Cases 27 and 28 resolve the same three dependencies and pass them in the same order:
            // context, logger, tracker.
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
