package app.di2;

import ads.AdConfigRepository;

import app.aisles.AisleDetailViewModel;
import app.aisles.CategoriesViewModel;
import app.aisles.OffersViewModel;

import app.analytics.events.AdvertisingIdProvider;
import app.analytics.events.EventRouter;

import app.callbacks2.DarkModeHolder;
import app.callbacks2.DisplayRepository;
import app.callbacks2.DnrProductIndexImpressionTracker;
import app.callbacks2.EventImpressionTracker;
import app.callbacks2.OfferImpressionTracker;

import app.camera.CameraController;

import app.categories.PostalCodeRepository;

import app.checkout.GiveawayRepository;
import app.checkout.GiveawayViewModel;

import app.consent.ChannelsViewModel;
import app.consent.PrivacyViewModel;

import app.contact.ContactSubmitter;

import app.config2.AsyncStore;
import app.config2.Logger2;

import app.coroutine3.NetworkMonitor;

import app.device.ResourceStrings;

import app.dnr.DnrOverviewViewModel;
import app.dnr.DnrProductIndexViewModel;
import app.dnr.DnrTimerManagerImpl;
import app.dnr.DnrViewModel;
import app.dnr.WeekFilterViewModel;

import app.featureflags.FeatureFlagResolver;
import app.featureflags.RemoteConfigSource;

import feedback.FeedbackViewModel;

import app.folder.FolderRepository;

import app.folder3.FolderLauncher;

import app.folder4.FolderDetailViewModel;
import app.folder4.FolderDetailViewModel2;
import app.folder4.FolderDetailsContext;
import app.folder4.FolderDetailsViewData;
import app.folder4.FolderLoadViewModel;
import app.folder4.NearbyFoldersViewModel;
import app.folder4.RelatedFoldersViewModel;

import app.folder5.OfferId;
import app.folder5.ShoppingBase;
import app.folder5.VersionId;

import app.folder6.FolderDataSource;

import app.folders.stats.StatsRepository;

import app.launch.DeepLinkViewModel;

import app.listcontext.ShoppingListRepository;

import app.lists.AisleRepository2;
import app.lists.OfferRepository2;

import location.LocationRepository;

import app.logging2.CacheManager2;

import app.messages.OfferViewDataConverter;
import app.messages.RequestBase;
import app.messages.RetailerOfferViewModel;

import app.newsletter.NewsletterRepository;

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

import app.privacy.IntegrationsManager;

import app.retailer.RetailerRepository2;

import app.schedule.week.AisleWeekFormatter;

import app.settings.AppSettingsStore;
import app.settings.BuildInfo;

import app.sheets.SheetContentEmpty;

import app.startup.DeviceRegistry;
import app.startup.DeviceStateProvider;

import com.google.android.gms.internal.ads.cj_2;

import g10.b0_2;

import java.util.UUID;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.datetime.Clock;

import nl.alroren.api.AuthManager;
import nl.alroren.api.greenfield.GreenFieldApiConfig;
import nl.alroren.data.greenfield.RetailerPageRepository;
import nl.alroren.data.greenfield.repositories.OfferRepository;
import nl.alroren.navigation.routes.Navigator;
import nl.alroren.navigation.scaffold.AppUiController;
import nl.alroren.navigation.splash.AppInitializer;

/**
 * View model factories selected by id. The first constructor argument comes from the call's
 * parameters, the remaining ones are resolved from the scope.
 */
public final class ViewModelFactory implements Function2 {

    /**
     * Selects the branch taken by invoke. It is final and set only by the constructor, so one
     * instance always builds the same view model type.
     */
    public final int $id;

    /**
     * Any int is accepted. Ids 0 to 28 each have their own case; every other value, negatives
     * included, reaches the default branch.
     */
    public ViewModelFactory(int id) {
        this.$id = id;
    }

    /**
     * Builds a new view model on every call, since nothing is cached here. Java evaluates
     * constructor arguments left to right, so the scope lookups run in the order listed. The first
     * one that throws stops the call before any later lookup or the constructor runs.
     */
    @Override
    public final Object invoke(Object receiver, Object args) {
        // Case numbers are the only link between an id and its view model. Renumbering a case, or
        // inserting one in the middle, silently changes what an existing id produces. A new view
        // model needs its own case above default, or its id falls through to
        // RetailerOfferViewModel.
        switch ($id) {
            case 0: {
                // The same two casts open every case. A non-null receiver or argument object of
                // another type fails here with ClassCastException, before anything is resolved.
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                // The cast must match the constructor's first parameter type. A value of any other
                // type fails here with ClassCastException rather than inside the view model.
                FolderDetailsViewData viewData = (FolderDetailsViewData) cj_2.e(scope, "$this$viewModel", parameters, "it", FolderDetailsViewData.class);
                // Each dependency is requested by the Kotlin class of its cast type alone, with no
                // name or qualifier passed. Arguments are positional, so the order here must
                // follow the constructor's parameter order.
                return new FolderDetailViewModel(
                        viewData,
                        (FolderRepository) scope.a(Reflection.getOrCreateKotlinClass(FolderRepository.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (FolderDataSource) scope.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (AdConfigRepository) scope.a(Reflection.getOrCreateKotlinClass(AdConfigRepository.class)),
                        (DisplayRepository) scope.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (PostalCodeRepository) scope.a(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class)),
                        (FeatureFlagResolver) scope.a(Reflection.getOrCreateKotlinClass(FeatureFlagResolver.class)),
                        (FolderLauncher) scope.a(Reflection.getOrCreateKotlinClass(FolderLauncher.class)));
            }
            // Keyed by a VersionId, the same first-argument type as id 12's FolderLoadViewModel.
            case 1: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                VersionId versionId = (VersionId) cj_2.e(scope, "$this$viewModel", parameters, "it", VersionId.class);
                return new FolderDetailViewModel2(
                        versionId,
                        (AppSettingsStore) scope.a(Reflection.getOrCreateKotlinClass(AppSettingsStore.class)),
                        (FolderRepository) scope.a(Reflection.getOrCreateKotlinClass(FolderRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (SheetContentEmpty) scope.a(Reflection.getOrCreateKotlinClass(SheetContentEmpty.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (b0_2) scope.a(Reflection.getOrCreateKotlinClass(b0_2.class)),
                        (FolderDetailsContext) scope.a(Reflection.getOrCreateKotlinClass(FolderDetailsContext.class)),
                        (ResourceStrings) scope.a(Reflection.getOrCreateKotlinClass(ResourceStrings.class)),
                        (RetailerRepository2) scope.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class)),
                        (Clock) scope.a(Reflection.getOrCreateKotlinClass(Clock.class)),
                        (AppUiController) scope.a(Reflection.getOrCreateKotlinClass(AppUiController.class)),
                        (Logger2) scope.a(Reflection.getOrCreateKotlinClass(Logger2.class)),
                        (StatsRepository) scope.a(Reflection.getOrCreateKotlinClass(StatsRepository.class)));
            }
            // The Navigator comes from the call's parameters here, as in ids 3, 9, 11, 13, 20 and
            // 27. The remaining cases request Navigator from the scope instead, so for these ids
            // the caller chooses which Navigator the view model receives.
            case 2: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new NearbyFoldersViewModel(
                        navigator,
                        (FolderRepository) scope.a(Reflection.getOrCreateKotlinClass(FolderRepository.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (FolderDataSource) scope.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class)),
                        (AdConfigRepository) scope.a(Reflection.getOrCreateKotlinClass(AdConfigRepository.class)),
                        (b0_2) scope.a(Reflection.getOrCreateKotlinClass(b0_2.class)),
                        (DisplayRepository) scope.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // Takes the same Navigator parameter as id 2. It adds RetailerRepository2,
            // PostalCodeRepository and FolderLauncher from the scope.
            case 3: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new RelatedFoldersViewModel(
                        navigator,
                        (RetailerRepository2) scope.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class)),
                        (FolderRepository) scope.a(Reflection.getOrCreateKotlinClass(FolderRepository.class)),
                        (FolderDataSource) scope.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (AdConfigRepository) scope.a(Reflection.getOrCreateKotlinClass(AdConfigRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (DisplayRepository) scope.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class)),
                        (PostalCodeRepository) scope.a(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class)),
                        (FolderLauncher) scope.a(Reflection.getOrCreateKotlinClass(FolderLauncher.class)));
            }
            // This is the imported app.aisles OffersViewModel. RetailerRepository2 comes from the
            // parameters here and in id 22, whereas ids 1, 3, 5, 6, 24, 25 and 26 request it from
            // the scope.
            case 4: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                RetailerRepository2 retailerRepository = (RetailerRepository2) cj_2.e(scope, "$this$viewModel", parameters, "it", RetailerRepository2.class);
                return new OffersViewModel(
                        retailerRepository,
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (OfferRepository2) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (OfferImpressionTracker) scope.a(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class)),
                        (AdConfigRepository) scope.a(Reflection.getOrCreateKotlinClass(AdConfigRepository.class)));
            }
            // The first argument is a plain String, here and in every case that starts with one.
            // Nothing in the type system stops a caller passing a string meant for a different id.
            case 5: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new AisleDetailViewModel(
                        argument,
                        (ShoppingBase) scope.a(Reflection.getOrCreateKotlinClass(ShoppingBase.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (OfferRepository2) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class)),
                        (RetailerRepository2) scope.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class)),
                        (AisleRepository2) scope.a(Reflection.getOrCreateKotlinClass(AisleRepository2.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (OfferImpressionTracker) scope.a(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class)));
            }
            // Same String-first shape as id 5. The dependencies after the first are all requested
            // from the scope.
            case 6: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new CategoriesViewModel(
                        argument,
                        (RetailerRepository2) scope.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (FolderDataSource) scope.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (DisplayRepository) scope.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class)),
                        (PostalCodeRepository) scope.a(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class)),
                        (FolderLauncher) scope.a(Reflection.getOrCreateKotlinClass(FolderLauncher.class)),
                        (AdConfigRepository) scope.a(Reflection.getOrCreateKotlinClass(AdConfigRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // The Boolean is unboxed immediately, so a null value throws NullPointerException here
            // instead of reaching the constructor.
            case 7: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                boolean flag = ((Boolean) cj_2.e(scope, "$this$viewModel", parameters, "it", Boolean.class)).booleanValue();
                return new DeepLinkViewModel(
                        flag,
                        (AppInitializer) scope.a(Reflection.getOrCreateKotlinClass(AppInitializer.class)),
                        (DeviceStateProvider) scope.a(Reflection.getOrCreateKotlinClass(DeviceStateProvider.class)),
                        (AppSettingsStore) scope.a(Reflection.getOrCreateKotlinClass(AppSettingsStore.class)),
                        (AsyncStore) scope.a(Reflection.getOrCreateKotlinClass(AsyncStore.class)),
                        (DeviceRegistry) scope.a(Reflection.getOrCreateKotlinClass(DeviceRegistry.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)));
            }
            // Unboxed the same way as id 7; a null flag fails before FeedbackViewModel is built.
            case 8: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                boolean flag = ((Boolean) cj_2.e(scope, "$this$viewModel", parameters, "it", Boolean.class)).booleanValue();
                return new FeedbackViewModel(
                        flag,
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (AuthManager) scope.a(Reflection.getOrCreateKotlinClass(AuthManager.class)),
                        (NetworkMonitor) scope.a(Reflection.getOrCreateKotlinClass(NetworkMonitor.class)),
                        (ContactSubmitter) scope.a(Reflection.getOrCreateKotlinClass(ContactSubmitter.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)));
            }
            case 9: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new PrivacyViewModel(
                        navigator,
                        (AsyncStore) scope.a(Reflection.getOrCreateKotlinClass(AsyncStore.class)),
                        (IntegrationsManager) scope.a(Reflection.getOrCreateKotlinClass(IntegrationsManager.class)),
                        (AuthManager) scope.a(Reflection.getOrCreateKotlinClass(AuthManager.class)),
                        (AdvertisingIdProvider) scope.a(Reflection.getOrCreateKotlinClass(AdvertisingIdProvider.class)));
            }
            // The AsyncStore is taken from the parameters here, whereas ids 7, 9, 13 and 17
            // request AsyncStore from the scope. NotificationsViewModel can therefore be given a
            // store other than the one those view models receive.
            case 10: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                AsyncStore asyncStore = (AsyncStore) cj_2.e(scope, "$this$viewModel", parameters, "it", AsyncStore.class);
                return new NotificationsViewModel(
                        asyncStore,
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (AuthManager) scope.a(Reflection.getOrCreateKotlinClass(AuthManager.class)),
                        (NetworkMonitor) scope.a(Reflection.getOrCreateKotlinClass(NetworkMonitor.class)),
                        (NewsletterRepository) scope.a(Reflection.getOrCreateKotlinClass(NewsletterRepository.class)),
                        (CacheManager2) scope.a(Reflection.getOrCreateKotlinClass(CacheManager2.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (DeviceRegistry) scope.a(Reflection.getOrCreateKotlinClass(DeviceRegistry.class)));
            }
            case 11: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new DarkModeSettingsViewModel(
                        navigator,
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (ChannelRepository) scope.a(Reflection.getOrCreateKotlinClass(ChannelRepository.class)));
            }
            // The UUID is requested from the scope by its class alone. Its value comes from
            // whatever the scope provides for UUID, not from this call's parameters.
            case 12: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                VersionId versionId = (VersionId) cj_2.e(scope, "$this$viewModel", parameters, "it", VersionId.class);
                return new FolderLoadViewModel(
                        versionId,
                        (UUID) scope.a(Reflection.getOrCreateKotlinClass(UUID.class)),
                        (AppSettingsStore) scope.a(Reflection.getOrCreateKotlinClass(AppSettingsStore.class)),
                        (FolderRepository) scope.a(Reflection.getOrCreateKotlinClass(FolderRepository.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)));
            }
            case 13: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new ChannelsViewModel(
                        navigator,
                        (AsyncStore) scope.a(Reflection.getOrCreateKotlinClass(AsyncStore.class)),
                        (FolderRepository) scope.a(Reflection.getOrCreateKotlinClass(FolderRepository.class)),
                        (RemoteConfigSource) scope.a(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class)),
                        (NewsletterRepository) scope.a(Reflection.getOrCreateKotlinClass(NewsletterRepository.class)),
                        (NetworkMonitor) scope.a(Reflection.getOrCreateKotlinClass(NetworkMonitor.class)),
                        (Logger2) scope.a(Reflection.getOrCreateKotlinClass(Logger2.class)),
                        (BuildInfo) scope.a(Reflection.getOrCreateKotlinClass(BuildInfo.class)),
                        (CacheManager2) scope.a(Reflection.getOrCreateKotlinClass(CacheManager2.class)));
            }
            // DnrTimerManagerImpl is requested by its concrete class. Ids 15, 18 and 19 request it
            // under the same class key.
            case 14: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new DnrViewModel(
                        argument,
                        (RetailerPageRepository) scope.a(Reflection.getOrCreateKotlinClass(RetailerPageRepository.class)),
                        (OfferRepository) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (DnrTimerManagerImpl) scope.a(Reflection.getOrCreateKotlinClass(DnrTimerManagerImpl.class)),
                        (DarkModeHolder) scope.a(Reflection.getOrCreateKotlinClass(DarkModeHolder.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (AisleWeekFormatter) scope.a(Reflection.getOrCreateKotlinClass(AisleWeekFormatter.class)));
            }
            case 15: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new DnrOverviewViewModel(
                        argument,
                        (OfferRepository) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository.class)),
                        (ShoppingListRepository) scope.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (AisleWeekFormatter) scope.a(Reflection.getOrCreateKotlinClass(AisleWeekFormatter.class)),
                        (DnrTimerManagerImpl) scope.a(Reflection.getOrCreateKotlinClass(DnrTimerManagerImpl.class)),
                        (DarkModeHolder) scope.a(Reflection.getOrCreateKotlinClass(DarkModeHolder.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // FeatureFlagResolver is a parameter for ids 16 and 17 but is requested from the scope
            // by id 0.
            case 16: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                FeatureFlagResolver featureFlagResolver = (FeatureFlagResolver) cj_2.e(scope, "$this$viewModel", parameters, "it", FeatureFlagResolver.class);
                return new BetaSettingsViewModel(
                        featureFlagResolver,
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (ResourceStrings) scope.a(Reflection.getOrCreateKotlinClass(ResourceStrings.class)),
                        (AuthManager) scope.a(Reflection.getOrCreateKotlinClass(AuthManager.class)),
                        (NetworkMonitor) scope.a(Reflection.getOrCreateKotlinClass(NetworkMonitor.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (DeviceRegistry) scope.a(Reflection.getOrCreateKotlinClass(DeviceRegistry.class)));
            }
            // Same FeatureFlagResolver parameter as id 16. It additionally requests
            // GreenFieldApiConfig from the scope.
            case 17: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                FeatureFlagResolver featureFlagResolver = (FeatureFlagResolver) cj_2.e(scope, "$this$viewModel", parameters, "it", FeatureFlagResolver.class);
                return new EnvironmentViewModel(
                        featureFlagResolver,
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (AsyncStore) scope.a(Reflection.getOrCreateKotlinClass(AsyncStore.class)),
                        (GreenFieldApiConfig) scope.a(Reflection.getOrCreateKotlinClass(GreenFieldApiConfig.class)),
                        (b0_2) scope.a(Reflection.getOrCreateKotlinClass(b0_2.class)));
            }
            case 18: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new DnrProductIndexViewModel(
                        argument,
                        (RetailerPageRepository) scope.a(Reflection.getOrCreateKotlinClass(RetailerPageRepository.class)),
                        (ShoppingListRepository) scope.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (DnrProductIndexImpressionTracker) scope.a(Reflection.getOrCreateKotlinClass(DnrProductIndexImpressionTracker.class)),
                        (DnrTimerManagerImpl) scope.a(Reflection.getOrCreateKotlinClass(DnrTimerManagerImpl.class)));
            }
            // app.dnr.OfferDetailViewModel is written fully qualified because
            // app.messages.OfferDetailViewModel, built by id 23, shares its simple name.
            case 19: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                // This first String comes from the parameters and the second from the scope. Both
                // are plain Strings, so swapping their order would still compile.
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new app.dnr.OfferDetailViewModel(
                        argument,
                        (String) scope.a(Reflection.getOrCreateKotlinClass(String.class)),
                        (OfferRepository) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository.class)),
                        (ShoppingListRepository) scope.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (DnrTimerManagerImpl) scope.a(Reflection.getOrCreateKotlinClass(DnrTimerManagerImpl.class)));
            }
            case 20: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new GiveawayViewModel(
                        navigator,
                        (GiveawayRepository) scope.a(Reflection.getOrCreateKotlinClass(GiveawayRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // After the String parameter, two more Strings are requested with the same class key,
            // one after the other. Nothing in this call tells them apart, so any difference
            // between them depends on what the scope returns for String.
            case 21: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new TagOffersViewModel(
                        argument,
                        (String) scope.a(Reflection.getOrCreateKotlinClass(String.class)),
                        (String) scope.a(Reflection.getOrCreateKotlinClass(String.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (OfferRepository2) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (OfferViewDataConverter) scope.a(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class)),
                        (SheetContentEmpty) scope.a(Reflection.getOrCreateKotlinClass(SheetContentEmpty.class)),
                        (ShoppingListRepository) scope.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (EventImpressionTracker) scope.a(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class)),
                        (AppUiController) scope.a(Reflection.getOrCreateKotlinClass(AppUiController.class)));
            }
            // Takes RetailerRepository2 from the parameters, like id 4.
            case 22: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                RetailerRepository2 retailerRepository = (RetailerRepository2) cj_2.e(scope, "$this$viewModel", parameters, "it", RetailerRepository2.class);
                return new OverviewViewModel(
                        retailerRepository,
                        (FolderRepository) scope.a(Reflection.getOrCreateKotlinClass(FolderRepository.class)),
                        (FolderDataSource) scope.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (DisplayRepository) scope.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // app.messages.OfferDetailViewModel, qualified to keep it apart from app.dnr's version
            // built by id 19. Keyed by an OfferId, as is the default branch.
            case 23: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                OfferId offerId = (OfferId) cj_2.e(scope, "$this$viewModel", parameters, "it", OfferId.class);
                return new app.messages.OfferDetailViewModel(
                        offerId,
                        (OfferRepository2) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (RequestBase) scope.a(Reflection.getOrCreateKotlinClass(RequestBase.class)),
                        (ResourceStrings) scope.a(Reflection.getOrCreateKotlinClass(ResourceStrings.class)),
                        (EventImpressionTracker) scope.a(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class)),
                        (ShoppingListRepository) scope.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class)),
                        (AppUiController) scope.a(Reflection.getOrCreateKotlinClass(AppUiController.class)),
                        (CameraController) scope.a(Reflection.getOrCreateKotlinClass(CameraController.class)),
                        (StatsRepository) scope.a(Reflection.getOrCreateKotlinClass(StatsRepository.class)),
                        (OfferViewDataConverter) scope.a(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class)));
            }
            case 24: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new CategoryOffersViewModel(
                        argument,
                        (RetailerRepository2) scope.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (FolderDataSource) scope.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (OfferRepository2) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class)),
                        (DisplayRepository) scope.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // Same String-first shape as id 24; the view model and its dependency order differ.
            case 25: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new CategoryFoldersViewModel(
                        argument,
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (RetailerRepository2) scope.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (FolderDataSource) scope.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class)),
                        (FolderRepository) scope.a(Reflection.getOrCreateKotlinClass(FolderRepository.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (DisplayRepository) scope.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class)));
            }
            // ShoppingBase is a parameter here but is requested from the scope by id 5. The String
            // that follows comes from the scope, not the parameters.
            case 26: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                ShoppingBase shoppingBase = (ShoppingBase) cj_2.e(scope, "$this$viewModel", parameters, "it", ShoppingBase.class);
                return new AisleSearchViewModel(
                        shoppingBase,
                        (String) scope.a(Reflection.getOrCreateKotlinClass(String.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (AisleRepository2) scope.a(Reflection.getOrCreateKotlinClass(AisleRepository2.class)),
                        (OfferRepository2) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class)),
                        (RetailerRepository2) scope.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class)),
                        (OfferViewDataConverter) scope.a(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class)),
                        (ShoppingListRepository) scope.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class)),
                        (LocationRepository) scope.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (ResourceStrings) scope.a(Reflection.getOrCreateKotlinClass(ResourceStrings.class)),
                        (EventImpressionTracker) scope.a(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class)),
                        (EventRouter) scope.a(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // Only two arguments: the Navigator parameter and AisleWeekFormatter from the scope.
            case 27: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new WeekFilterViewModel(
                        navigator,
                        (AisleWeekFormatter) scope.a(Reflection.getOrCreateKotlinClass(AisleWeekFormatter.class)));
            }
            // Fully qualified so it is not confused with the imported app.aisles.OffersViewModel
            // used by id 4. The second String comes from the scope and is not checked against the
            // first.
            case 28: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new app.dnr.OffersViewModel(
                        argument,
                        (String) scope.a(Reflection.getOrCreateKotlinClass(String.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (OfferRepository) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository.class)),
                        (AisleWeekFormatter) scope.a(Reflection.getOrCreateKotlinClass(AisleWeekFormatter.class)));
            }
            // Reached for every id outside 0 to 28, so an unknown id builds RetailerOfferViewModel
            // instead of failing. This branch is also the only path to that view model.
            default: {
                m80.a_2 scope = (m80.a_2) receiver;
                i80.a_2 parameters = (i80.a_2) args;
                OfferId offerId = (OfferId) cj_2.e(scope, "$this$viewModel", parameters, "it", OfferId.class);
                return new RetailerOfferViewModel(
                        offerId,
                        (String) scope.a(Reflection.getOrCreateKotlinClass(String.class)),
                        (Navigator) scope.a(Reflection.getOrCreateKotlinClass(Navigator.class)),
                        (OfferRepository2) scope.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class)),
                        (RetailerPageRepository) scope.a(Reflection.getOrCreateKotlinClass(RetailerPageRepository.class)));
            }
        }
    }
}
