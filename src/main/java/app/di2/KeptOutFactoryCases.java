/*
 * Builds Koin definitions by index. moduleFactories, dependencyFactory and viewModelFactory each
 * switch on an index, and for a matching case they cast the receiver to a Koin Scope and take one
 * value through cj_2.e with the ParametersHolder. They then resolve every other constructor
 * argument from the scope by Kotlin class, with no qualifier, and call one constructor. An index
 * without a case yields null. The methods keep no state, so each call does all its lookups again
 * and returns a new object, and a failed cast or lookup leaves the call as an exception.
 */
package app.di2;

import analytics.TrackerManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import app.analytics.events.EventRouter;
import app.analytics2.FavoritesSync;
import com.apollographql.apollo.ApolloClient;
import app.build.BuildInfo;
import app.callbacks2.DnrProductIndexImpressionTracker;
import app.callbacks2.EventImpressionTracker;
import app.callbacks2.DisplayRepository;
import app.callbacks2.OfferImpressionTracker;
import app.lists.OfferRepository2;
import app.categories.PostalCodeRepository;
import app.checkout.GiveawayConfig;
import app.checkout.GiveawayRepository;
import app.config2.AsyncStore;
import app.config2.Logger2;
import app.contact.ContactSubmitter;
import app.core.DeviceRegistrar;
import app.folders.stats.FolderStatsTracker;
import app.core.OneSignalManager;
import app.database.ReadFolderDao;
import app.device.ResourceStrings;
import app.dnr.DnrTimerManagerImpl;
import favorites.FavoritesDao;
import app.featureflags.FeatureFlagResolver;
import app.featureflags.RemoteConfigProvider;
import app.featureflags.RemoteConfigSource;
import app.folder.FolderRepository;
import app.folder3.FolderLauncher;
import location.LocationRepository;
import app.listcontext.ShoppingListRepository;
import app.listcontext.ShoppingListSyncer;
import app.location.LoyaltyCardRepository;
import app.logging2.DismissalStore;
import app.logging2.AdEvent2;
import app.messages.OfferViewDataConverter;
import app.migration.MigrationManager;
import app.newsletter.NewsletterRepository;
import app.privacy.AuthIntegration;
import app.privacy.IntegrationsManager;
import app.privacy.AnalyticsParamKeys;
import app.push.DeviceRegistry;
import app.device.DeviceStateProvider;
import push.OneSignalWrapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.tags.TagRepositoryImpl;
import favorites.FavoriteCategoriesBrandsDao;
import app.schedule.week.AisleWeekFormatter;
import shopping.list.ShoppingListDao;
import shopping.list.ShoppingListItemDao;
import app.core.AppInitializerImpl;
import com.google.android.gms.internal.ads.cj_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.Clock;
import nl.alroren.api.AuthManager;
import nl.alroren.api.AlrorenApi;
import nl.alroren.api.greenfield.GreenFieldApiConfig;
import nl.alroren.data.greenfield.RetailerPageRepository;
import nl.alroren.navigation.routes.Navigator;
import nl.alroren.navigation.scaffold.AppUiController;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.events.AnalyticsScreen;
import app.cache.SearchQueryStore;
import app.category.CategoryDetailsViewModel;
import app.category.CategoryViewModel;
import app.category.RetailerListViewModel;
import app.category.RetailerLocationOverviewViewModel;
import app.category.RetailersViewModel;
import app.checkout.FolderViewModel;
import app.coroutine3.NetworkMonitor;
import app.favorites.LoyaltyCardSyncRepository;
import app.folder4.OfferSearchViewModel;
import app.folder5.OfferId;
import app.folder5.RetailerId;
import app.folder6.FolderDataSource;
import app.folders2.CategoryTagsViewModel;
import app.lists.AisleRepository2;
import app.lists.SearchRepository;
import app.login.ProfileWebViewModel;
import app.logging2.DismissalRepository;
import app.loyalty.cards.LoyaltyCardListViewModel;
import app.loyalty.cards.PrideRelViewModel;
import app.loyalty.cards.PrideRelViewModel2;
import app.messages.RequestBase;
import app.network.HttpClientConfig;
import app.offers.FolderSearchViewModel;
import app.retailer.RetailerRepository2;
import app.sharing.SharingViewModel;
import app.shoppinglist.AddProductOrOfferViewModel;
import app.shoppinglist.AddProductToListViewModel;
import app.shoppinglist.ShoppingListViewModel;
import app.shoppinglist.ShoppingListViewModel2;
import app.shoppinglist.ShoppingListsViewModel;
import nl.alroren.data.greenfield.repositories.OfferRepository;
import nl.alroren.domain.ShoppingListId;
import ads.AdConfigRepository;
import app.aisles.AisleDetailViewModel;
import app.aisles.CategoriesViewModel;
import app.aisles.OffersViewModel;
import app.analytics.events.AdvertisingIdProvider;
import app.callbacks2.DarkModeHolder;
import app.camera.CameraController;
import app.checkout.GiveawayViewModel;
import app.consent.ChannelsViewModel;
import app.consent.PrivacyViewModel;
import app.dnr.DnrOverviewViewModel;
import app.dnr.DnrProductIndexViewModel;
import app.dnr.DnrViewModel;
import app.dnr.WeekFilterViewModel;
import feedback.FeedbackViewModel;
import app.folder4.FolderDetailViewModel;
import app.folder4.FolderDetailViewModel2;
import app.folder4.FolderDetailsContext;
import app.folder4.FolderDetailsViewData;
import app.folder4.FolderLoadViewModel;
import app.folder4.NearbyFoldersViewModel;
import app.folder4.RelatedFoldersViewModel;
import app.folder5.ShoppingBase;
import app.folder5.VersionId;
import app.folders.stats.StatsRepository;
import app.launch.DeepLinkViewModel;
import app.logging2.CacheManager2;
import app.messages.RetailerOfferViewModel;
import app.notifications.BetaSettingsViewModel;
import app.notifications.ChannelRepository;
import app.notifications.DarkModeSettingsViewModel;
import app.notifications.EnvironmentViewModel;
import app.notifications.NotificationsViewModel;
import app.offers.AisleSearchViewModel;
import app.offers.CategoryFoldersViewModel;
import app.offers.CategoryOffersViewModel;
import app.offers.OverviewViewModel;
import app.offers.TagOffersViewModel;
import app.settings.AppSettingsStore;
import app.sheets.SheetContentEmpty;
import java.util.UUID;
import nl.alroren.navigation.splash.AppInitializer;

/**
 * Kept out of the build (see README): the cases of the Koin definition factories whose classes are kept out,
 * moved here unchanged from ModuleFactories (3 DarkModeHolder), DependencyFactory (13
 * ShoppingListViewModel2, 19 RetailersViewModel) and
 * ViewModelFactory (0 FolderDetailViewModel, 14 DnrViewModel).
 */
public final class KeptOutFactoryCases {
    /** The kept-out cases of ModuleFactories. */
    public static Object moduleFactories(int index, Object obj, Object paramHolder) {
        // Only index 3 is handled here; every other index falls through to the null below.
        switch (index) {
            // Takes a Clock in place of the TrackerManager used by cases 0 to 2.
            case 3: {
                // The receiver must be a Scope; the argument object is cast to ParametersHolder
                // only inside the Clock lookup.
                Scope scope = (Scope) obj;
                // Java evaluates the arguments left to right, so the Clock comes first, then the
                // CoroutineScope and then the EventRouter. A failure at any step leaves no tracker
                // built.
                return new TimedImpressionTracker(
                        (Clock) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", Clock.class),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
        }
        // Reached for any index other than 3, so an unknown index gives the caller null rather
        // than an exception.
        return null;
    }

    /** The kept-out cases of DependencyFactory. */
    public static Object dependencyFactory(int index, Object receiver, Object args) {
        // Handles indices 13 and 19. Case 13 has no braces, so its locals share one scope with
        // case 19, and the numeric suffixes keep their names distinct.
        switch (index) {
            // Builds the shopping-list view model from one value taken with the parameters, the
            // ShoppingListRepository, plus seven lookups on the scope.
            case 13:
                Scope viewModel4 = (Scope) receiver;
                // Held as Object and cast only at the constructor call, so a value of another type
                // fails with ClassCastException after all the lookups below have already run.
                Object shoppingListRepository13 = cj_2.e(viewModel4, "$this$viewModel", (ParametersHolder) args, "it", ShoppingListRepository.class);
                // This is OfferRepository2, not the greenfield OfferRepository that case 14 of
                // viewModelFactory resolves.
                Object offerRepository13 = viewModel4.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null);
                // This ShoppingListId is resolved by type on the receiver, not taken from the
                // parameters as in kind 12.
                Object shoppingListId13 = viewModel4.get(Reflection.getOrCreateKotlinClass(ShoppingListId.class), null, null);
                // The same unqualified CoroutineScope lookup as case 3 of moduleFactories, so both
                // receive whatever the scope resolves for that class.
                Object appScope13 = viewModel4.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                Object eventRouter13 = viewModel4.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                Object eventImpressionTracker13 = viewModel4.get(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class), null, null);
                // The LocationRepository here is the location package's type, as imported above.
                Object locationRepository13 = viewModel4.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                // The OfferViewDataConverter lookup is evaluated last, after the casts of the
                // earlier arguments. A failure there leaves no view model half-built.
                return new ShoppingListViewModel2((ShoppingListRepository) shoppingListRepository13, (OfferRepository2) offerRepository13, (ShoppingListId) shoppingListId13, (CoroutineScope) appScope13, (EventRouter) eventRouter13, (EventImpressionTracker) eventImpressionTracker13, (LocationRepository) locationRepository13, (OfferViewDataConverter) viewModel4.get(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class), null, null));
            // Builds RetailersViewModel from a RetailerRepository2 taken with the parameters and
            // the Navigator resolved from the scope.
            case 19:
                Scope viewModel10 = (Scope) receiver;
                // Held as Object and cast as the first constructor argument, so a value of another
                // type fails before the Navigator is looked up.
                Object retailerRepository19 = cj_2.e(viewModel10, "$this$viewModel", (ParametersHolder) args, "it", RetailerRepository2.class);
                return new RetailersViewModel((RetailerRepository2) retailerRepository19, (Navigator) viewModel10.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null));
        }
        // Reached for any index other than 13 and 19.
        return null;
    }

    /** The kept-out cases of ViewModelFactory. */
    public static Object viewModelFactory(int index, Object receiver, Object args) {
        // Handles indices 0 and 14. Each case is braced, so both can reuse the local names scope
        // and parameters.
        switch (index) {
            // Builds the folder detail view model from view data passed as a parameter and ten
            // scope lookups, from FolderRepository through FolderLauncher.
            case 0: {
                // The same two casts open every case. A non-null receiver or argument object of
                // another type fails here with ClassCastException, before anything is resolved.
                Scope scope = (Scope) receiver;
                // The holder is read only by the FolderDetailsViewData lookup below; every other
                // dependency comes from the scope.
                ParametersHolder parameters = (ParametersHolder) args;
                // The cast must match the constructor's first parameter type. A value of any other
                // type fails here with ClassCastException rather than inside the view model.
                FolderDetailsViewData viewData = (FolderDetailsViewData) cj_2.e(scope, "$this$viewModel", parameters, "it", FolderDetailsViewData.class);
                // Each dependency is requested by the Kotlin class of its cast type alone, with no
                // name or qualifier passed. Arguments are positional, so the order here must
                // follow the constructor's parameter order.
                return new FolderDetailViewModel(
                        viewData,
                        (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (FolderDataSource) scope.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (AdConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null),
                        (DisplayRepository) scope.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (PostalCodeRepository) scope.get(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class), null, null),
                        (FeatureFlagResolver) scope.get(Reflection.getOrCreateKotlinClass(FeatureFlagResolver.class), null, null),
                        (FolderLauncher) scope.get(Reflection.getOrCreateKotlinClass(FolderLauncher.class), null, null));
            }
            // DnrTimerManagerImpl is requested by its concrete class. Ids 15, 18 and 19 request it
            // under the same class key.
            case 14: {
                // Builds DnrViewModel from a String passed as a parameter and seven scope lookups.
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                // A null passes this cast unchanged, while a value of another type fails here with
                // ClassCastException before any scope lookup.
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                // The lookups run left to right, so a failure to resolve an earlier type, such as
                // RetailerPageRepository, stops the call before the later types are requested.
                return new DnrViewModel(
                        argument,
                        (RetailerPageRepository) scope.get(Reflection.getOrCreateKotlinClass(RetailerPageRepository.class), null, null),
                        (OfferRepository) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (DnrTimerManagerImpl) scope.get(Reflection.getOrCreateKotlinClass(DnrTimerManagerImpl.class), null, null),
                        (DarkModeHolder) scope.get(Reflection.getOrCreateKotlinClass(DarkModeHolder.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (AisleWeekFormatter) scope.get(Reflection.getOrCreateKotlinClass(AisleWeekFormatter.class), null, null));
            }
        }
        // Reached for any index other than 0 and 14.
        return null;
    }

}
