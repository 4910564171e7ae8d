/*
 * Implements one Function1 whose integer kind picks one of many unrelated bodies inside invoke.
 * Most kinds take a Module and fill it with definitions. Each definition is built from the root
 * qualifier, a target class, a numbered factory object and a Kind, wrapped in a FactoryProvider or
 * SingletonProvider, and passed to module.declare; some are also handed with a second class to
 * DefinitionBinding.bind. Kind 7 sends that work to registerModules, the one helper method. The
 * other kinds are small predicates over characters or null, a sequence-to-iterator step, a draw
 * pass, a semantics role setter, an error logger, a preferences cleanup and two coroutine-context
 * lookups. The only state is the immutable kind, and every branch except kind 2 casts its argument
 * first, so a wrong or null argument throws before any side effect.
 */
package com.fasterxml.jackson.module.kotlin

import app.favorites.LoyaltyCardSyncRepository as HistoryRepository
import app.loyalty.cards.PrideRelViewModel2 as PlacesViewModel
import app.folder.FolderRepository as AccountRepository
import app.callbacks2.EventImpressionTracker as LoadAction
import app.callbacks2.DisplayRepository as RefreshAction
import app.callbacks2.OfferImpressionTracker as RemoveAction
import app.callbacks2.DnrProductIndexImpressionTracker as SaveAction
import app.analytics.events.AdvertisingIdProvider as AnalyticsTracker
import binding.DefinitionBinding
import app.database.ReadFolderDao as BookmarkDao
import app.launch.DeepLinkViewModel as BrandsViewModel
import events.store.SessionStore as CartDao
import events.store.EventDataStore as CartItemDao
import app.lists.AisleRepository2 as CatalogCache
import app.lists.SearchRepository as CatalogIndex
import app.lists.OfferRepository2 as CatalogRepository
import com.google.firebase.analytics.FirebaseAnalytics
import android.content.SharedPreferences
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.device.DeviceStateProvider as PlatformContract
import push.OneSignalWrapper as SyncContract
import definition.Definition
import definition.DefinitionHandle
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.folder3.FolderLauncher as EventBus
import app.offers.OverviewViewModel as ExploreCategoryViewModel
import app.offers.TagOffersViewModel as ExploreFeedViewModel
import app.offers.AisleSearchViewModel as ExploreFilterViewModel
import app.offers.CategoryFoldersViewModel as ExploreResultsViewModel
import app.offers.CategoryOffersViewModel as ExploreSearchViewModel
import app.offers.FolderSearchViewModel as ExploreViewModel
import app.analytics2.FavoritesSync as ExtrasRepository
import app.di2.ModuleFactories as CoreFactories
import app.di2.DependencyFactory as DataFactories
import app.di2.DatabaseFactories
import app.di2.ViewModelFactory as FeatureFactories
import app.di2.DefinitionFactory as MoreFeatureFactories
import app.categories.PostalCodeRepository as DefaultFavoritesStore
import app.categories.LocationSaver as FavoritesStore
import app.folder4.OfferSearchViewModel as FlyerDetailViewModel
import app.folder4.RelatedFoldersViewModel as FlyerGridViewModel
import app.folder4.NearbyFoldersViewModel as FlyerOverviewViewModel
import app.pages.FolderPagesViewModel as FlyerPagerViewModel
import app.folder4.FolderDetailViewModel2 as FlyerViewModel
import location.LocationRepository as FolderRepository
import app.consent.ChannelsViewModel as HighlightDetailViewModel
import app.consent.PrivacyViewModel as HighlightsViewModel
import app.aisles.AisleDetailViewModel as HomeBannerViewModel
import app.aisles.CategoriesViewModel as HomeFeedViewModel
import app.aisles.OffersViewModel as HomeViewModel
import app.schedule.week.AisleWeekFormatter as IdentityStore
import instance.FactoryProvider
import instance.SingletonProvider
import app.device.DeviceTypeProvider as InteractionTracker
import app.notifications.NotificationsViewModel as InteractionViewModel
import app.notifications.DarkModeSettingsViewModel as RatingViewModel
import app.notifications.EnvironmentViewModel as ReportViewModel
import app.notifications.BetaSettingsViewModel as ShareViewModel
import tracking.SearchQueryDao as ItemDao
import app.newsletter.NewsletterRepository as JobRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.datetime.Clock
import kotlinx.coroutines.CoroutineDispatcher
import app.location2.LocationViewModel as ListsViewModel
import app.privacy.AuthIntegration as LocationProvider
import app.privacy.AnalyticsParamKeys as LocationReader
import app.privacy.IntegrationsManager as LocationService
import logs.Logs
import analytics.TrackerManager as ContentMapper
import app.retailer.RetailerRepository2 as MarketRepository
import app.checkout.GiveawayRepository as MediaCache
import app.checkout.GiveawayConfig as MediaController
import app.checkout.GiveawayViewModel as MediaGalleryViewModel
import app.checkout.FolderViewModel as MediaViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as MessagingClient
import kotlinx.coroutines.Job
import app.shoppinglist.ShoppingListViewModel as AboutViewModel
import app.shoppinglist.AddProductOrOfferViewModel as FeedbackViewModel
import app.shoppinglist.AddProductToListViewModel as LanguageViewModel
import app.shoppinglist.ShoppingListsViewModel as MoreViewModel
import app.sharing.SharingViewModel as NearbyViewModel
import app.cache.SearchQueryStore as NewsRepository
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AuthManager
import nl.alroren.api.AlrorenApi
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.data.greenfield.RetailerPageRepository
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import nl.alroren.navigation.splash.AppInitializer
import org.koin.core.definition.Kind
import app.featureflags.RemoteConfigProvider as DefaultNotifier
import app.featureflags.RemoteConfigSource as NotificationChannels
import app.featureflags.FeatureFlagResolver as NotificationScheduler
import app.featureflags.FeatureFlagProvider as Notifier
import app.dnr.DnrTimerManagerImpl as DefaultOffersSource
import app.dnr.OffersViewModel as OfferCategoryViewModel
import app.dnr.DnrOverviewViewModel as OfferDetailViewModel
import app.dnr.WeekFilterViewModel as OfferFilterViewModel
import app.dnr.DnrProductIndexViewModel as OfferListViewModel
import app.dnr.OfferDetailViewModel as OfferSearchViewModel
import app.dnr.DnrTimerManager as OffersSource
import shopping.list.ShoppingListDao as OfflineStore
import app.loyalty.cards.PrideRelViewModel as PlaceDetailViewModel
import app.loyalty.cards.RetailerListViewModel as PlacePickerViewModel
import app.loyalty.cards.LoyaltyCardListViewModel as PlaceSearchViewModel
import app.device.ResourceStrings as PlatformInfo
import app.device.DeviceInfoProvider2 as PlatformServices
import org.koin.core.module.Module
import app.config2.Logger2 as PreferenceReader
import app.config2.AsyncStore as PreferenceStore
import app.listcontext.ShoppingListSyncer as ProductCache
import app.listcontext.ShoppingListRepository as ProductRepository
import app.category.CategoryViewModel as LoginViewModel
import app.category.CategoryDetailsViewModel as PasswordResetViewModel
import app.category.RetailerListViewModel as ProfileViewModel
import app.category.RetailerLocationOverviewViewModel as RegisterViewModel
import app.di.ModuleDefinitions as ServiceFactories
import org.koin.core.qualifier.Qualifier
import app.folder6.FolderDataSource as QueryBuilder
import registry.ScopeRoot
import app.folders.stats.FolderStatsTracker as DefaultRemoteConfig
import app.folders.stats.AnalyticsEvent as RemoteConfig
import app.folders2.FoldersViewModel as RetailerDetailViewModel
import app.folders2.CategoryTagsViewModel as RetailerFavoritesViewModel
import app.folders2.FoldersViewModel2 as RetailersViewModel
import shopping.list.ShoppingListItemDao as SearchHistoryDao
import app.location.LoyaltyCardRepository as SearchSuggestionDao
import semantics.SemanticsSetters
import app.logging2.DismissalStore as DefaultSessionListener
import app.logging2.AdEvent2 as DefaultSessionManager
import app.logging2.DismissalRepository as SessionListener
import app.logging2.CacheManager2 as SessionManager
import app.build.BuildInfo as SettingsEditor
import app.notifications.DarkModeSettingSource as SettingsReader
import app.messages.AddTagsToFavoritesViewModel as ShoppingEditViewModel
import app.messages.RetailerOfferViewModel as ShoppingItemViewModel
import app.messages.OfferViewDataConverter as ShoppingListManager
import app.messages.OfferDetailViewModel as ShoppingListViewModel
import app.core.AppInitializerImpl as StartupInitializer
import app.core.DeviceRegistrar as StartupState
import app.core.OneSignalManager as StartupSync
import favorites.FavoritesDao as OfferDao
import favorites.FavoriteCategoriesBrandsDao as RetailerDao
import ads.AdConfigRepository as UpdateRepository
import app.coroutine3.NetworkMonitor as UserRepository
import feedback.FeedbackViewModel as ViewerViewModel
import app.login.ProfileWebViewModel as VoucherViewModel
import app.migration.MigrationManager as WidgetUpdater
import app.migration.UserDataSyncer as DefaultWidgetLoader
import app.migration.MigrationTarget as WidgetLoader
import app.migration.MigrationContext as DefaultWidgetRenderer
import app.migration.MigrationSource as WidgetRenderer
import app.tags.TagRepositoryImpl as WorkQueue
import app.contact.ContactSubmitter as ZoneRepository

/**
 * Groups several small lambdas; [kind] selects which one [invoke] runs, from dependency
 * module declarations to character and coroutine context checks.
 */
public class b_2(@JvmField public val kind: Int) : Function1<Any?, Any?> {

    /**
     * Fills the Module handed to kind 7 with the largest group of definitions, in source order on
     * that one module, and returns Unit so invoke has a value to give back. The first eight
     * entries come from ServiceFactories and are declared bare. Most later ones come from
     * CoreFactories and are also passed with the module to the DefinitionHandle constructor, and
     * some of those go on to DefinitionBinding.bind.
     */
    private fun registerModules(moduleDsl: Any?): Any {
        // A non-Module argument throws ClassCastException here, and a null one throws as well, so
        // in either case nothing below is declared.
        val module = moduleDsl as Module
        // Every declaration in this method shares this one qualifier, read once per call, and each
        // passes emptyList() as its last Definition argument. Many target types are import
        // aliases, so the class actually registered is the one named in the import line, not the
        // alias.
        val rootQualifier: Qualifier = ScopeRoot.rootQualifier
        // In this file every FactoryProvider is built with Kind.Factory and every
        // SingletonProvider with Kind.Singleton. Keep the provider class and the kind
        // matched when adding or moving a declaration.
        module.declare(FactoryProvider(Definition(rootQualifier, PlatformInfo::class, ServiceFactories(12, 0.toByte()), Kind.Factory, emptyList())))
        // Each ServiceFactories value takes an int and a byte. The byte is 0 in every use in this
        // file, and no int is used twice for ServiceFactories across the file's branches: for
        // example 12 and 15 here, 13 and 14 later in this method, and 5 to 8 in kind 3.
        module.declare(FactoryProvider(Definition(rootQualifier, SettingsEditor::class, ServiceFactories(15, 0.toByte()), Kind.Factory, emptyList())))
        // The next six bare declarations switch to Kind.Singleton, which in Koin's Kind enum marks
        // one shared instance, where the two Factory entries above mark a new instance per lookup.
        module.declare(SingletonProvider(Definition(rootQualifier, AuthManager::class, ServiceFactories(16, 0.toByte()), Kind.Singleton, emptyList())))
        module.declare(SingletonProvider(Definition(rootQualifier, LocationProvider::class, ServiceFactories(17, 0.toByte()), Kind.Singleton, emptyList())))
        module.declare(SingletonProvider(Definition(rootQualifier, StartupState::class, ServiceFactories(18, 0.toByte()), Kind.Singleton, emptyList())))
        // MessagingClient is an alias for FirebaseRemoteConfig, so this singleton is registered
        // under the Firebase class itself.
        module.declare(SingletonProvider(Definition(rootQualifier, MessagingClient::class, ServiceFactories(20, 0.toByte()), Kind.Singleton, emptyList())))
        module.declare(SingletonProvider(Definition(rootQualifier, Navigator::class, ServiceFactories(21, 0.toByte()), Kind.Singleton, emptyList())))
        // InteractionTracker, from ServiceFactories(22), is the last of the eight bare
        // declarations at the head of the method.
        module.declare(SingletonProvider(Definition(rootQualifier, InteractionTracker::class, ServiceFactories(22, 0.toByte()), Kind.Singleton, emptyList())))
        // From here the provider is built first and then used twice inside also: once for declare
        // and once, together with the module, for the DefinitionHandle constructor, whose result
        // is not kept. CoreFactories indices 14 to 22 run in order over this and the following
        // singleton entries, up to IdentityStore.
        SingletonProvider(Definition(rootQualifier, AlrorenApi::class, CoreFactories(14), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // Same shape as the entry above, with CoreFactories(15): declared, then a discarded
        // handle, and no bind.
        SingletonProvider(Definition(rootQualifier, LocationService::class, CoreFactories(15), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // GreenFieldApiConfig follows the same declare-then-handle shape with CoreFactories(16).
        SingletonProvider(Definition(rootQualifier, GreenFieldApiConfig::class, CoreFactories(16), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // MediaCache is an alias for the imported GiveawayRepository, and that class is what this
        // singleton registers.
        SingletonProvider(Definition(rootQualifier, MediaCache::class, CoreFactories(17), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // Here the handle is not discarded but passed straight to DefinitionBinding.bind together
        // with AppInitializer::class. In every bind entry in this file declare runs first and bind
        // second, inside the same also block; keep that order when adding one.
        SingletonProvider(Definition(rootQualifier, StartupInitializer::class, CoreFactories(18), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionBinding.bind(DefinitionHandle(module, it), AppInitializer::class)
        }
        // The concrete DefaultSessionManager is declared, and SessionManager is the second class
        // handed to bind. This method has seven such bind calls, kind 5 has two and kind 9 has
        // two.
        SingletonProvider(Definition(rootQualifier, DefaultSessionManager::class, CoreFactories(19), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionBinding.bind(DefinitionHandle(module, it), SessionManager::class)
        }
        // DefaultSessionListener with CoreFactories(20) is bound to SessionListener in the same
        // declare-then-bind order.
        SingletonProvider(Definition(rootQualifier, DefaultSessionListener::class, CoreFactories(20), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionBinding.bind(DefinitionHandle(module, it), SessionListener::class)
        }
        // DefaultOffersSource closes the run of four consecutive bind entries that began with
        // StartupInitializer. It is bound to OffersSource, and both names are aliases for imported
        // timer-manager classes.
        SingletonProvider(Definition(rootQualifier, DefaultOffersSource::class, CoreFactories(21), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionBinding.bind(DefinitionHandle(module, it), OffersSource::class)
        }
        // ProductCache, and later PlatformServices and NotificationScheduler, are ServiceFactories
        // entries placed among CoreFactories ones. ProductCache and NotificationScheduler are
        // declared bare, while PlatformServices takes the handle-and-bind path, so the factory
        // class does not decide which path is used.
        module.declare(SingletonProvider(Definition(rootQualifier, ProductCache::class, ServiceFactories(23, 0.toByte()), Kind.Singleton, emptyList())))
        // IdentityStore takes CoreFactories(22), the end of the 14 to 22 run. The numbering then
        // restarts at 0 for the factory entries that follow.
        SingletonProvider(Definition(rootQualifier, IdentityStore::class, CoreFactories(22), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // The five entries starting here, LoadAction, RefreshAction, SaveAction, RemoveAction and
        // ContentMapper, are the only Kind.Factory declarations in this method that use
        // CoreFactories; they take indices 0, 1, 2, 4 and 5.
        FactoryProvider(Definition(rootQualifier, LoadAction::class, CoreFactories(0), Kind.Factory, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // RefreshAction is a factory like its neighbours, declared and then handed to a discarded
        // DefinitionHandle.
        FactoryProvider(Definition(rootQualifier, RefreshAction::class, CoreFactories(1), Kind.Factory, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // SaveAction is registered as a factory under CoreFactories(2); the alias names an
        // impression-tracker class in the import.
        FactoryProvider(Definition(rootQualifier, SaveAction::class, CoreFactories(2), Kind.Factory, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // RemoveAction takes CoreFactories(4), the next index used after SaveAction's 2.
        FactoryProvider(Definition(rootQualifier, RemoveAction::class, CoreFactories(4), Kind.Factory, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // ContentMapper is the last Kind.Factory in this method; every declaration after it is a
        // singleton.
        FactoryProvider(Definition(rootQualifier, ContentMapper::class, CoreFactories(5), Kind.Factory, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // DefaultNotifier is declared as a singleton and handed to bind with Notifier, with
        // CoreFactories(6) continuing the sequence after ContentMapper's 5.
        SingletonProvider(Definition(rootQualifier, DefaultNotifier::class, CoreFactories(6), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionBinding.bind(DefinitionHandle(module, it), Notifier::class)
        }
        // PlatformServices comes from ServiceFactories(13), yet unlike the bare ServiceFactories
        // entries it builds a handle and is bound to PlatformContract.
        SingletonProvider(Definition(rootQualifier, PlatformServices::class, ServiceFactories(13, 0.toByte()), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionBinding.bind(DefinitionHandle(module, it), PlatformContract::class)
        }
        // NotificationChannels takes CoreFactories(7) and keeps the handle-only shape with no
        // bind.
        SingletonProvider(Definition(rootQualifier, NotificationChannels::class, CoreFactories(7), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // NotificationScheduler is a bare singleton declaration; no handle is built for it.
        module.declare(SingletonProvider(Definition(rootQualifier, NotificationScheduler::class, ServiceFactories(14, 0.toByte()), Kind.Singleton, emptyList())))
        // DefaultFavoritesStore bound to FavoritesStore is the last bind in this method. Both
        // aliases point at classes under the same imported categories package.
        SingletonProvider(Definition(rootQualifier, DefaultFavoritesStore::class, CoreFactories(8), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionBinding.bind(DefinitionHandle(module, it), FavoritesStore::class)
        }
        // EventBus, WorkQueue, ShoppingListManager, AppUiController and MediaController follow
        // with CoreFactories 9 to 13 in order. Each is a singleton with a discarded handle and no
        // bind.
        SingletonProvider(Definition(rootQualifier, EventBus::class, CoreFactories(9), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        SingletonProvider(Definition(rootQualifier, WorkQueue::class, CoreFactories(10), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        SingletonProvider(Definition(rootQualifier, ShoppingListManager::class, CoreFactories(11), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        SingletonProvider(Definition(rootQualifier, AppUiController::class, CoreFactories(12), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // MediaController, with CoreFactories(13), is the last declaration; after it the method
        // only returns.
        SingletonProvider(Definition(rootQualifier, MediaController::class, CoreFactories(13), Kind.Singleton, emptyList())).also {
            module.declare(it)
            DefinitionHandle(module, it)
        }
        // Returning Unit gives kind 7 the same result value as the other module branches in
        // invoke.
        return Unit
    }

    /**
     * Chooses the branch from kind alone and returns the branch value as Any?. Module and
     * side-effect branches give Unit, character and null checks give Boolean, kind 1 gives an
     * Iterator, and the last two branches give a context element or null.
     */
    public override fun invoke(p1: Any?): Any? = when (kind) {
        // Calls iterator() afresh on each invoke. For a sequence that can be iterated only once,
        // such as one from constrainOnce, a second call on the same sequence throws
        // IllegalStateException.
        1 -> (p1 as Sequence<*>).iterator()
        // The only branch with no cast, so any value is accepted: null gives true and everything
        // else, including false or 0, gives false.
        2 -> p1 == null
        3 -> {
            val module = p1 as Module
            val rootQualifier: Qualifier = ScopeRoot.rootQualifier
            // Clock is a factory, unlike the three singletons that follow. The argument must be a
            // Module, or the cast throws before anything is declared.
            module.declare(FactoryProvider(Definition(rootQualifier, Clock::class, ServiceFactories(5, 0.toByte()), Kind.Factory, emptyList())))
            // PreferenceStore, FirebaseAnalytics and AnalyticsTracker are singletons from
            // ServiceFactories 6, 7 and 8, all declared bare with no handle.
            module.declare(SingletonProvider(Definition(rootQualifier, PreferenceStore::class, ServiceFactories(6, 0.toByte()), Kind.Singleton, emptyList())))
            // FirebaseAnalytics is registered under its own library class, not an alias, so
            // lookups use that exact type.
            module.declare(SingletonProvider(Definition(rootQualifier, FirebaseAnalytics::class, ServiceFactories(7, 0.toByte()), Kind.Singleton, emptyList())))
            module.declare(SingletonProvider(Definition(rootQualifier, AnalyticsTracker::class, ServiceFactories(8, 0.toByte()), Kind.Singleton, emptyList())))
            // Unit is the value of this branch and so the value invoke returns for kind 3.
            Unit
        }

        // Declares fourteen singletons through the declare-then-handle path without any bind, then
        // two bare ServiceFactories entries. A wrong argument fails at the cast below before any
        // of them is declared.
        4 -> {
            val module = p1 as Module
            val rootQualifier: Qualifier = ScopeRoot.rootQualifier
            // DataFactories indices 1 to 9 run in order over this and the next eight entries;
            // index 0 is used later, for NewsRepository.
            SingletonProvider(Definition(rootQualifier, AccountRepository::class, DataFactories(1), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // CatalogRepository aliases an imported offer repository class; it takes
            // DataFactories(2) in the running sequence.
            SingletonProvider(Definition(rootQualifier, CatalogRepository::class, DataFactories(2), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            SingletonProvider(Definition(rootQualifier, CatalogIndex::class, DataFactories(3), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // FolderRepository here is an alias for the imported location repository class, not
            // for anything in a folder package.
            SingletonProvider(Definition(rootQualifier, FolderRepository::class, DataFactories(4), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            SingletonProvider(Definition(rootQualifier, MarketRepository::class, DataFactories(5), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            SingletonProvider(Definition(rootQualifier, HistoryRepository::class, DataFactories(6), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // UserRepository aliases an imported network monitor class, registered as a singleton
            // under DataFactories(7).
            SingletonProvider(Definition(rootQualifier, UserRepository::class, DataFactories(7), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            SingletonProvider(Definition(rootQualifier, UpdateRepository::class, DataFactories(8), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // CatalogCache, with DataFactories(9), ends the nine-entry DataFactories run.
            SingletonProvider(Definition(rootQualifier, CatalogCache::class, DataFactories(9), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // These four entries, ZoneRepository, JobRepository, RetailerPageRepository and
            // ProductRepository, switch to CoreFactories 26 to 29 in this order.
            SingletonProvider(Definition(rootQualifier, ZoneRepository::class, CoreFactories(26), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            SingletonProvider(Definition(rootQualifier, JobRepository::class, CoreFactories(27), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            SingletonProvider(Definition(rootQualifier, RetailerPageRepository::class, CoreFactories(28), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            SingletonProvider(Definition(rootQualifier, ProductRepository::class, CoreFactories(29), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // NewsRepository uses DataFactories(0) even though it is declared after indices 1 to
            // 9. Index order and declaration order need not match.
            SingletonProvider(Definition(rootQualifier, NewsRepository::class, DataFactories(0), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // ExtrasRepository is a bare singleton from ServiceFactories(25), so unlike the
            // entries above it gets no DefinitionHandle.
            module.declare(SingletonProvider(Definition(rootQualifier, ExtrasRepository::class, ServiceFactories(25, 0.toByte()), Kind.Singleton, emptyList())))
            // QueryBuilder, from ServiceFactories(26), is the only Kind.Factory in kind 4 and is
            // declared bare.
            module.declare(FactoryProvider(Definition(rootQualifier, QueryBuilder::class, ServiceFactories(26, 0.toByte()), Kind.Factory, emptyList())))
            Unit
        }

        // Declares two singletons from CoreFactories 24 and 25, and binds each to a second class:
        // DefaultRemoteConfig to RemoteConfig and StartupSync to SyncContract.
        5 -> {
            val module = p1 as Module
            val rootQualifier: Qualifier = ScopeRoot.rootQualifier
            SingletonProvider(Definition(rootQualifier, DefaultRemoteConfig::class, CoreFactories(24), Kind.Singleton, emptyList())).also {
                module.declare(it)
                DefinitionBinding.bind(DefinitionHandle(module, it), RemoteConfig::class)
            }
            SingletonProvider(Definition(rootQualifier, StartupSync::class, CoreFactories(25), Kind.Singleton, emptyList())).also {
                module.declare(it)
                // SyncContract is an alias for an imported push wrapper class, so that wrapper
                // type is what bind receives here.
                DefinitionBinding.bind(DefinitionHandle(module, it), SyncContract::class)
            }
            Unit
        }

        // Every entry in this branch is a Kind.Factory built through the declare-then-handle path,
        // and none calls bind.
        6 -> {
            val module = p1 as Module
            val rootQualifier: Qualifier = ScopeRoot.rootQualifier
            // DataFactories, FeatureFactories and MoreFeatureFactories all supply entries here,
            // and their indices are not in declaration order. Before adding an entry, check the
            // index against every use of that factory class in the file, not just the neighbouring
            // lines.
            FactoryProvider(Definition(rootQualifier, MediaViewModel::class, DataFactories(20), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // FlyerViewModel takes FeatureFactories(1). The same class later supplies indices 2 to
            // 11 in a separate run.
            FactoryProvider(Definition(rootQualifier, FlyerViewModel::class, FeatureFactories(1), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, FlyerPagerViewModel::class, FeatureFactories(12), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // ShoppingListViewModel is an alias for an imported offer detail class, so renaming or
            // moving it means following the import, not the alias.
            FactoryProvider(Definition(rootQualifier, ShoppingListViewModel::class, FeatureFactories(23), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ShoppingItemViewModel::class, FeatureFactories(29), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // MoreFeatureFactories appears only in this branch, with indices 0 to 3 over this
            // entry and the next three.
            FactoryProvider(Definition(rootQualifier, ShoppingEditViewModel::class, MoreFeatureFactories(0), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ListsViewModel::class, MoreFeatureFactories(1), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, RetailersViewModel::class, MoreFeatureFactories(2), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, RetailerDetailViewModel::class, MoreFeatureFactories(3), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // DataFactories resumes here at 10. Index 20 was already used for MediaViewModel at
            // the top of the branch.
            FactoryProvider(Definition(rootQualifier, RetailerFavoritesViewModel::class, DataFactories(10), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, MoreViewModel::class, DataFactories(11), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, AboutViewModel::class, DataFactories(12), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, FeedbackViewModel::class, DataFactories(14), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, LanguageViewModel::class, DataFactories(15), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ProfileViewModel::class, DataFactories(16), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, LoginViewModel::class, DataFactories(17), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, RegisterViewModel::class, DataFactories(18), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // PasswordResetViewModel jumps to DataFactories(21), and the run then continues to 29
            // with NearbyViewModel.
            FactoryProvider(Definition(rootQualifier, PasswordResetViewModel::class, DataFactories(21), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, PlacesViewModel::class, DataFactories(22), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, PlaceSearchViewModel::class, DataFactories(23), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, PlacePickerViewModel::class, DataFactories(24), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ExploreViewModel::class, DataFactories(25), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, PlaceDetailViewModel::class, DataFactories(26), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, FlyerDetailViewModel::class, DataFactories(27), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, VoucherViewModel::class, DataFactories(28), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, NearbyViewModel::class, DataFactories(29), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // FeatureFactories picks up again at 2 after the DataFactories run. The run below
            // passes over 12 and 23, which appear earlier in this branch for FlyerPagerViewModel
            // and ShoppingListViewModel.
            FactoryProvider(Definition(rootQualifier, FlyerOverviewViewModel::class, FeatureFactories(2), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, FlyerGridViewModel::class, FeatureFactories(3), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, HomeViewModel::class, FeatureFactories(4), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, HomeBannerViewModel::class, FeatureFactories(5), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, HomeFeedViewModel::class, FeatureFactories(6), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, BrandsViewModel::class, FeatureFactories(7), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ViewerViewModel::class, FeatureFactories(8), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, HighlightsViewModel::class, FeatureFactories(9), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, InteractionViewModel::class, FeatureFactories(10), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, RatingViewModel::class, FeatureFactories(11), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // HighlightDetailViewModel takes FeatureFactories(13), after RatingViewModel's 11,
            // because 12 is already held by FlyerPagerViewModel.
            FactoryProvider(Definition(rootQualifier, HighlightDetailViewModel::class, FeatureFactories(13), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, OfferDetailViewModel::class, FeatureFactories(15), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ShareViewModel::class, FeatureFactories(16), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ReportViewModel::class, FeatureFactories(17), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, OfferListViewModel::class, FeatureFactories(18), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, OfferSearchViewModel::class, FeatureFactories(19), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, MediaGalleryViewModel::class, FeatureFactories(20), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ExploreFeedViewModel::class, FeatureFactories(21), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ExploreCategoryViewModel::class, FeatureFactories(22), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // ExploreSearchViewModel uses 24, after ExploreCategoryViewModel's 22, because 23 is
            // held by ShoppingListViewModel.
            FactoryProvider(Definition(rootQualifier, ExploreSearchViewModel::class, FeatureFactories(24), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ExploreResultsViewModel::class, FeatureFactories(25), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, ExploreFilterViewModel::class, FeatureFactories(26), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            FactoryProvider(Definition(rootQualifier, OfferFilterViewModel::class, FeatureFactories(27), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            // OfferCategoryViewModel with FeatureFactories(28) is the last entry; index 29 belongs
            // to ShoppingItemViewModel near the top.
            FactoryProvider(Definition(rootQualifier, OfferCategoryViewModel::class, FeatureFactories(28), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionHandle(module, it)
            }
            Unit
        }

        // This delegates to registerModules, which does its own Module cast.
        7 -> registerModules(moduleDsl = p1)
        // Three factory definitions from ServiceFactories 9 to 11, declared bare with no handles,
        // the same shape as kind 3.
        8 -> {
            val module = p1 as Module
            val rootQualifier: Qualifier = ScopeRoot.rootQualifier
            module.declare(FactoryProvider(Definition(rootQualifier, LocationReader::class, ServiceFactories(9, 0.toByte()), Kind.Factory, emptyList())))
            module.declare(FactoryProvider(Definition(rootQualifier, PreferenceReader::class, ServiceFactories(10, 0.toByte()), Kind.Factory, emptyList())))
            module.declare(FactoryProvider(Definition(rootQualifier, SettingsReader::class, ServiceFactories(11, 0.toByte()), Kind.Factory, emptyList())))
            Unit
        }

        // The only branch where bind is used on Kind.Factory entries; every other bind in this
        // file is on a singleton.
        9 -> {
            val module = p1 as Module
            val rootQualifier: Qualifier = ScopeRoot.rootQualifier
            // WidgetUpdater is the bare factory of the three; it is declared but never given a
            // handle.
            module.declare(FactoryProvider(Definition(rootQualifier, WidgetUpdater::class, ServiceFactories(27, 0.toByte()), Kind.Factory, emptyList())))
            // DefaultWidgetRenderer comes from ServiceFactories(28) but still goes through bind
            // with WidgetRenderer, while DefaultWidgetLoader below uses CoreFactories(23) and
            // binds to WidgetLoader.
            FactoryProvider(Definition(rootQualifier, DefaultWidgetRenderer::class, ServiceFactories(28, 0.toByte()), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionBinding.bind(DefinitionHandle(module, it), WidgetRenderer::class)
            }
            FactoryProvider(Definition(rootQualifier, DefaultWidgetLoader::class, CoreFactories(23), Kind.Factory, emptyList())).also {
                module.declare(it)
                DefinitionBinding.bind(DefinitionHandle(module, it), WidgetLoader::class)
            }
            Unit
        }

        // DatabaseFactories is used only in this branch: index 0 for the database class, then 1 to
        // 8 in order for the next eight singletons, with OfflineStore last from
        // ServiceFactories(29).
        10 -> {
            val module = p1 as Module
            val rootQualifier: Qualifier = ScopeRoot.rootQualifier
            // All ten entries here are bare declares, so none of them gets a DefinitionHandle.
            module.declare(SingletonProvider(Definition(rootQualifier, AlrorenDatabase::class, DatabaseFactories(0), Kind.Singleton, emptyList())))
            module.declare(SingletonProvider(Definition(rootQualifier, BookmarkDao::class, DatabaseFactories(1), Kind.Singleton, emptyList())))
            module.declare(SingletonProvider(Definition(rootQualifier, OfferDao::class, DatabaseFactories(2), Kind.Singleton, emptyList())))
            module.declare(SingletonProvider(Definition(rootQualifier, RetailerDao::class, DatabaseFactories(3), Kind.Singleton, emptyList())))
            module.declare(SingletonProvider(Definition(rootQualifier, SearchHistoryDao::class, DatabaseFactories(4), Kind.Singleton, emptyList())))
            module.declare(SingletonProvider(Definition(rootQualifier, SearchSuggestionDao::class, DatabaseFactories(5), Kind.Singleton, emptyList())))
            module.declare(SingletonProvider(Definition(rootQualifier, ItemDao::class, DatabaseFactories(6), Kind.Singleton, emptyList())))
            module.declare(SingletonProvider(Definition(rootQualifier, CartDao::class, DatabaseFactories(7), Kind.Singleton, emptyList())))
            module.declare(SingletonProvider(Definition(rootQualifier, CartItemDao::class, DatabaseFactories(8), Kind.Singleton, emptyList())))
            // OfflineStore is an alias for an imported shopping list DAO, registered under
            // ServiceFactories(29), the highest ServiceFactories index in the file.
            module.declare(SingletonProvider(Definition(rootQualifier, OfflineStore::class, ServiceFactories(29, 0.toByte()), Kind.Singleton, emptyList())))
            Unit
        }

        12 -> {
            // The argument is cast twice. A ContentDrawScope that is not also a ContentDrawScope throws
            // ClassCastException before any drawing happens.
            val scope = p1 as ContentDrawScope
            // Draws only the wrapped content, with nothing before or after it, so the drawn output
            // is the content itself.
            scope.drawContent()
            Unit
        }

        13 -> {
            // Checks only that p1 is a Boolean. true and false both give Unit, while null or any
            // other type throws.
            p1 as Boolean
            Unit
        }

        // Kinds 15 and 16 are the same hyphen test: '-' gives true, any other Char false, and a
        // non-Char argument throws.
        15 -> (p1 as Char) == '-'
        16 -> (p1 as Char) == '-'
        // Accepts the letter in either case, so 'T' and 't' give true while 'U' gives false.
        17 -> {
            val character = p1 as Char
            character == 'T' || character == 't'
        }

        // Kinds 18 and 19 are the same colon test and behave alike.
        18 -> (p1 as Char) == ':'
        19 -> (p1 as Char) == ':'
        // ASCII digits only
        20 -> {
            // Because ':' is the character right after '9', the exclusive bound makes '0' and '9'
            // pass while '/' and ':' fail. Digits from other scripts fail as well, since only this
            // character range is checked.
            val character = p1 as Char
            '0' <= character && character < ':'
        }

        23 -> {
            // Logs a fixed message and then the exception through the same tree, text first. A
            // Throwable that is not an Exception, such as an Error, throws at this cast instead of
            // being logged.
            val exception = p1 as Exception
            // The tree is read once, so both calls below go to the same object.
            val tree = Logs.tree
            tree.message("Error getting coordinates")
            tree.error(exception)
            Unit
        }

        // Drops the stored location from the preferences being edited
        25 -> {
            // Only stages six removals on the editor passed in. Nothing is written until the
            // caller runs apply() or commit() on that editor, and a key that is not present causes
            // no error.
            val editor = p1 as SharedPreferences.Editor
            editor.remove("latitude")
            editor.remove("postalCode")
            editor.remove("city")
            editor.remove("longitude")
            editor.remove("radius")
            // The order of these remove calls does not change the result, since they are all
            // staged on the same editor.
            editor.remove("locationSrc")
            Unit
        }

        26 -> {
            // p1 must be a SemanticsPropertyReceiver. The role value is passed through unchanged, and the
            // branch returns Unit.
            SemanticsSetters.setRole(p1 as SemanticsPropertyReceiver, 0)
            // Unit is the branch value, whatever the role setter returns.
            Unit
        }

        27 -> {
            // Only the cast runs here. Nothing is placed through the scope, and a
            // non-Placeable.PlacementScope argument throws.
            p1 as Placeable.PlacementScope
            // Unit is returned for every PlacementScope passed in.
            Unit
        }

        28 -> {
            // The argument must be a CoroutineContext.Element, or the cast throws. Any element
            // that is not a Job gives null, not an exception.
            val element = p1 as CoroutineContext.Element
            // A Job element, such as one taken from a launched coroutine's context, comes back as
            // itself, while a CoroutineName element gives null.
            if (element is Job) element else null
        }

        else -> {
            // This uses a safe cast, so a non-CoroutineDispatcher element yields null. A p1 that is
            // not a CoroutineContext.Element still throws on the first cast. Unknown kind values
            // also end up here, so they are treated as this lookup.
            val element = p1 as CoroutineContext.Element
            // Dispatchers.Default passed in comes back as is, and a Job element gives null. Kinds
            // with no branch of their own, such as 0, 11, 14, 21, 22 and 24, all run this lookup.
            element as? CoroutineDispatcher
        }
    }
}
