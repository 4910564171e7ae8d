/*
 * Builds view models for a Koin container: each instance holds one fixed id, and the container
 * calls invoke with its Scope as the receiver and a ParametersHolder as the second argument, the
 * shape of a Koin definition lambda. A switch on that id picks exactly one constructor. The first
 * constructor argument is obtained from the parameters through cj_2.e, and every other argument is
 * looked up in the same scope by its class, with no qualifier and no parameters. Nothing is cached
 * and the only state is the final id, so each call builds a new view model from whatever the scope
 * binds at that moment.
 */
package app.di2;

import ads.AdConfigRepository;

import app.aisles.AisleDetailViewModel;
import app.aisles.CategoriesViewModel;
import app.aisles.OffersViewModel;

import app.analytics.events.AdvertisingIdProvider;
import app.analytics.events.EventRouter;

import app.callbacks2.DisplayRepository;
import app.callbacks2.DnrProductIndexImpressionTracker;
import app.callbacks2.EventImpressionTracker;
import app.callbacks2.OfferImpressionTracker;

import app.tags.TagRepositoryImpl;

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
import app.dnr.WeekFilterViewModel;

import app.featureflags.FeatureFlagResolver;
import app.featureflags.RemoteConfigSource;

import feedback.FeedbackViewModel;

import app.folder.FolderRepository;

import app.folder3.FolderLauncher;

import app.folder4.FolderDetailViewModel2;
import app.folder4.FolderDetailsContext;
import app.screen.ScreenModeRepository;
import app.folder4.FolderDetailsViewData;
import app.pages.FolderPagesViewModel;
import app.folder4.NearbyFoldersViewModel;
import app.folder4.RelatedFoldersViewModel;

import app.folder5.OfferId;
import app.folder5.ShoppingBase;
import app.folder5.VersionId;

import app.folder6.FolderDataSource;
import converters.CategoriesConverter;

import app.folders.stats.AnalyticsEvent;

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
import app.notifications.DarkModeSettingSource;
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

import app.build.BuildInfo;

import app.analytics2.FavoritesSync;

import app.push.DeviceRegistry;
import app.device.DeviceStateProvider;

import com.google.android.gms.internal.ads.cj_2;

import kotlinx.coroutines.CoroutineScope;

import java.util.UUID;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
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
     * Read once per invoke, by the switch. Being final, it fixes the branch an instance takes for
     * its whole life, so two definitions that need different view models need two instances with
     * different ids rather than one shared instance.
     */
    public final int $id;

    /**
     * Any int is accepted. Ids 1 to 28 but 14 each have their own case (the cases of 0 and 14 stand
     * in KeptOutFactoryCases while their view models are kept out); every other value, negatives
     * included, reaches the default branch.
     */
    public ViewModelFactory(int id) {
        // Stored without any check. A mistyped id is therefore never rejected here; it only shows
        // up at invoke time, as a different view model type than the caller expects.
        this.$id = id;
    }

    /**
     * Both parameters are plain Object because Function2 is used raw, so the compiler checks
     * nothing. Each branch casts receiver to Scope and args to ParametersHolder first, so a wrong
     * argument type throws ClassCastException before any lookup runs. The result comes back as
     * Object, and the caller must cast it to the type that belongs to the id. If the id and the
     * expected type disagree, the failure appears only at that caller-side cast.
     */
    @Override
    public final Object invoke(Object receiver, Object args) {
        // Every branch ends in a return, so no case falls through and nothing follows the switch.
        // A new case must also return, or control would run on into the next case's code and build
        // a second view model.
        switch ($id) {
            // Keyed by a VersionId, the same first-argument type as id 12's FolderPagesViewModel.
            case 1: {
                // This cast is repeated at the top of every branch. All later lookups in the
                // branch go through this one scope object, so a single view model is never
                // assembled from two scopes.
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                // cj_2.e is given the scope, the parameters, the labels "$this$viewModel" and
                // "it", and the expected class VersionId. Its result is then cast to VersionId, so
                // a value of another type fails with ClassCastException here, before any scope
                // lookup.
                VersionId versionId = (VersionId) cj_2.e(scope, "$this$viewModel", parameters, "it", VersionId.class);
                // Java evaluates arguments left to right. The VersionId is therefore taken first,
                // and the eight lookups then run in constructor order. If scope.get finds no
                // binding for one type, Koin throws, the later lookups never run and no view model
                // is built. The lookup order matters only for which missing binding is reported
                // first.
                return new FolderDetailViewModel2(
                        versionId,
                        (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (FolderDetailsContext) scope.get(Reflection.getOrCreateKotlinClass(FolderDetailsContext.class), null, null),
                        (FavoritesSync) scope.get(Reflection.getOrCreateKotlinClass(FavoritesSync.class), null, null),
                        (ScreenModeRepository) scope.get(Reflection.getOrCreateKotlinClass(ScreenModeRepository.class), null, null),
                        (AnalyticsEvent) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsEvent.class), null, null),
                        (ResourceStrings) scope.get(Reflection.getOrCreateKotlinClass(ResourceStrings.class), null, null));
            }
            // Here Navigator is the parameter, while case 1 looks it up in the scope. The
            // navigator this view model uses is whichever one the caller passes, not the scope's
            // binding.
            case 2: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                // Same extraction pattern as case 1, with Navigator as the expected class. A
                // parameter of another type fails at this cast.
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                // Needs FolderRepository, LocationRepository, FolderDataSource,
                // AdConfigRepository, a CoroutineScope, DisplayRepository and EventRouter bound in
                // the scope. A missing CoroutineScope binding fails this branch and case 17, which
                // are the only two branches that ask for one.
                return new NearbyFoldersViewModel(
                        navigator,
                        (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (FolderDataSource) scope.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null),
                        (AdConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (DisplayRepository) scope.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // Ten constructor arguments: the parameter navigator plus nine lookups. Three of them,
            // RetailerRepository2, PostalCodeRepository and FolderLauncher, are not asked for by
            // case 2. A scope can therefore build case 2 successfully yet fail on case 3.
            case 3: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                // The lookup order here differs from case 2 for the shared types. Each argument
                // list must follow its own constructor's parameter order, not a common pattern.
                return new RelatedFoldersViewModel(
                        navigator,
                        (RetailerRepository2) scope.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null),
                        (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null),
                        (FolderDataSource) scope.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (AdConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (DisplayRepository) scope.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null),
                        (PostalCodeRepository) scope.get(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class), null, null),
                        (FolderLauncher) scope.get(Reflection.getOrCreateKotlinClass(FolderLauncher.class), null, null));
            }
            // RetailerRepository2 comes from the parameters here, as it also does in case 22.
            // Cases 3, 5, 6, 24, 25 and 26 look it up in the scope instead. A caller of this
            // branch decides which repository instance the view model reads from.
            case 4: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                // The cast targets RetailerRepository2 itself. A parameter of a subtype passes,
                // but any other object fails with ClassCastException.
                RetailerRepository2 retailerRepository = (RetailerRepository2) cj_2.e(scope, "$this$viewModel", parameters, "it", RetailerRepository2.class);
                // Uses OfferImpressionTracker from the scope, shared with cases 5 and 15. All
                // three view models get whatever single binding the scope has for that type.
                return new OffersViewModel(
                        retailerRepository,
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (OfferRepository2) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (OfferImpressionTracker) scope.get(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class), null, null),
                        (AdConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null));
            }
            // The key arrives as a String and is only cast, never inspected. An empty or malformed
            // string passes straight into AisleDetailViewModel, and any handling of it happens
            // there.
            case 5: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                // ShoppingBase is looked up in the scope here, while case 26 takes it as its
                // parameter. The same type therefore reaches these two view models by different
                // paths.
                return new AisleDetailViewModel(
                        argument,
                        (ShoppingBase) scope.get(Reflection.getOrCreateKotlinClass(ShoppingBase.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (OfferRepository2) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null),
                        (RetailerRepository2) scope.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null),
                        (AisleRepository2) scope.get(Reflection.getOrCreateKotlinClass(AisleRepository2.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (OfferImpressionTracker) scope.get(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class), null, null));
            }
            // Another String-keyed branch, like cases 5, 15, 18, 19, 21, 24, 25 and 28. The id
            // alone decides which view model interprets the string; nothing in the string selects
            // the branch.
            case 6: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                // Ten arguments. CategoriesConverter is requested only by this branch, so a scope
                // missing it fails here and nowhere else.
                return new CategoriesViewModel(
                        argument,
                        (RetailerRepository2) scope.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (CategoriesConverter) scope.get(Reflection.getOrCreateKotlinClass(CategoriesConverter.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (DisplayRepository) scope.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null),
                        (PostalCodeRepository) scope.get(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class), null, null),
                        (FolderLauncher) scope.get(Reflection.getOrCreateKotlinClass(FolderLauncher.class), null, null),
                        (AdConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // The only cases with a boolean first argument are this one and case 8.
            case 7: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                // The value is cast to Boolean and then unboxed with booleanValue(). A null result
                // would throw NullPointerException at the unboxing, and a non-Boolean value would
                // throw ClassCastException at the cast.
                boolean flag = ((Boolean) cj_2.e(scope, "$this$viewModel", parameters, "it", Boolean.class)).booleanValue();
                // AppInitializer is requested only here. DarkModeSettingSource is shared with case
                // 11, and DeviceRegistry with cases 10 and 16, so those view models see the same
                // bindings.
                return new DeepLinkViewModel(
                        flag,
                        (AppInitializer) scope.get(Reflection.getOrCreateKotlinClass(AppInitializer.class), null, null),
                        (DeviceStateProvider) scope.get(Reflection.getOrCreateKotlinClass(DeviceStateProvider.class), null, null),
                        (DarkModeSettingSource) scope.get(Reflection.getOrCreateKotlinClass(DarkModeSettingSource.class), null, null),
                        (AsyncStore) scope.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null),
                        (DeviceRegistry) scope.get(Reflection.getOrCreateKotlinClass(DeviceRegistry.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null));
            }
            // Same boolean extraction as case 7. A null result fails at booleanValue() before any
            // of the five lookups run.
            case 8: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                boolean flag = ((Boolean) cj_2.e(scope, "$this$viewModel", parameters, "it", Boolean.class)).booleanValue();
                // FeedbackViewModel is the one type here imported from the top-level feedback
                // package rather than from under app. ContactSubmitter is requested only by this
                // branch.
                return new FeedbackViewModel(
                        flag,
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (AuthManager) scope.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null),
                        (NetworkMonitor) scope.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null),
                        (ContactSubmitter) scope.get(Reflection.getOrCreateKotlinClass(ContactSubmitter.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null));
            }
            // A compact branch with the parameter navigator plus four lookups. IntegrationsManager
            // and AdvertisingIdProvider are requested nowhere else in the switch.
            case 9: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new PrivacyViewModel(
                        navigator,
                        (AsyncStore) scope.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null),
                        (IntegrationsManager) scope.get(Reflection.getOrCreateKotlinClass(IntegrationsManager.class), null, null),
                        (AuthManager) scope.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null),
                        (AdvertisingIdProvider) scope.get(Reflection.getOrCreateKotlinClass(AdvertisingIdProvider.class), null, null));
            }
            // Here AsyncStore is the parameter, while cases 7, 9, 13 and 17 look AsyncStore up in
            // the scope. This view model may therefore hold a different store than those four if
            // the caller passes one.
            case 10: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                AsyncStore asyncStore = (AsyncStore) cj_2.e(scope, "$this$viewModel", parameters, "it", AsyncStore.class);
                // Eight arguments. NewsletterRepository and CacheManager2 are shared with case 13,
                // so both view models depend on the same two bindings.
                return new NotificationsViewModel(
                        asyncStore,
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (AuthManager) scope.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null),
                        (NetworkMonitor) scope.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null),
                        (NewsletterRepository) scope.get(Reflection.getOrCreateKotlinClass(NewsletterRepository.class), null, null),
                        (CacheManager2) scope.get(Reflection.getOrCreateKotlinClass(CacheManager2.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (DeviceRegistry) scope.get(Reflection.getOrCreateKotlinClass(DeviceRegistry.class), null, null));
            }
            // Among the smallest branches: the parameter navigator plus EventRouter and
            // DarkModeSettingSource. Only these three dependencies must be bound for it to
            // succeed.
            case 11: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new DarkModeSettingsViewModel(
                        navigator,
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (DarkModeSettingSource) scope.get(Reflection.getOrCreateKotlinClass(DarkModeSettingSource.class), null, null));
            }
            // Keyed by a VersionId, the same parameter type as case 1. The two branches differ
            // only in which view model and which dependencies the id selects.
            case 12: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                VersionId versionId = (VersionId) cj_2.e(scope, "$this$viewModel", parameters, "it", VersionId.class);
                // The UUID is resolved by type from the scope, not generated in this class.
                // Whatever UUID the scope binds without a qualifier is passed through unchanged.
                return new FolderPagesViewModel(
                        versionId,
                        (UUID) scope.get(Reflection.getOrCreateKotlinClass(UUID.class), null, null),
                        (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null));
            }
            // Nine arguments. RemoteConfigSource, Logger2 and BuildInfo are requested only by this
            // branch.
            case 13: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new ChannelsViewModel(
                        navigator,
                        (AsyncStore) scope.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null),
                        (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null),
                        (RemoteConfigSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null),
                        (NewsletterRepository) scope.get(Reflection.getOrCreateKotlinClass(NewsletterRepository.class), null, null),
                        (NetworkMonitor) scope.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (BuildInfo) scope.get(Reflection.getOrCreateKotlinClass(BuildInfo.class), null, null),
                        (CacheManager2) scope.get(Reflection.getOrCreateKotlinClass(CacheManager2.class), null, null));
            }
            // There is no case 14, so id 14 skips this switch position and lands in the default
            // branch, building RetailerOfferViewModel.
            case 15: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                // OfferRepository here is the nl.alroren.data.greenfield type, not
                // OfferRepository2. Cases 15, 19 and 28 need that binding, while cases 4, 5, 21,
                // 23, 26 and the default need OfferRepository2.
                return new DnrOverviewViewModel(
                        argument,
                        (OfferRepository) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository.class), null, null),
                        (ShoppingListRepository) scope.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (AisleWeekFormatter) scope.get(Reflection.getOrCreateKotlinClass(AisleWeekFormatter.class), null, null),
                        (DnrTimerManagerImpl) scope.get(Reflection.getOrCreateKotlinClass(DnrTimerManagerImpl.class), null, null),
                        (OfferImpressionTracker) scope.get(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // FeatureFlagResolver is the parameter here and in case 17. The scope is never asked
            // for it, so it need not be bound there.
            case 16: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                FeatureFlagResolver featureFlagResolver = (FeatureFlagResolver) cj_2.e(scope, "$this$viewModel", parameters, "it", FeatureFlagResolver.class);
                // Seven arguments. ResourceStrings is shared with cases 1, 23 and 26, and
                // DeviceRegistry with cases 7 and 10.
                return new BetaSettingsViewModel(
                        featureFlagResolver,
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (ResourceStrings) scope.get(Reflection.getOrCreateKotlinClass(ResourceStrings.class), null, null),
                        (AuthManager) scope.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null),
                        (NetworkMonitor) scope.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (DeviceRegistry) scope.get(Reflection.getOrCreateKotlinClass(DeviceRegistry.class), null, null));
            }
            // Same parameter type as case 16 but a different view model. Only the id tells the two
            // branches apart.
            case 17: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                FeatureFlagResolver featureFlagResolver = (FeatureFlagResolver) cj_2.e(scope, "$this$viewModel", parameters, "it", FeatureFlagResolver.class);
                // GreenFieldApiConfig is requested only here, and the CoroutineScope binding is
                // shared with case 2.
                return new EnvironmentViewModel(
                        featureFlagResolver,
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (AsyncStore) scope.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null),
                        (GreenFieldApiConfig) scope.get(Reflection.getOrCreateKotlinClass(GreenFieldApiConfig.class), null, null),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
            }
            // Takes a String key like case 15, but reads RetailerPageRepository instead of
            // OfferRepository. The default branch is the only other branch that needs
            // RetailerPageRepository.
            case 18: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                // DnrProductIndexImpressionTracker is requested only by this branch.
                return new DnrProductIndexViewModel(
                        argument,
                        (RetailerPageRepository) scope.get(Reflection.getOrCreateKotlinClass(RetailerPageRepository.class), null, null),
                        (ShoppingListRepository) scope.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (DnrProductIndexImpressionTracker) scope.get(Reflection.getOrCreateKotlinClass(DnrProductIndexImpressionTracker.class), null, null),
                        (DnrTimerManagerImpl) scope.get(Reflection.getOrCreateKotlinClass(DnrTimerManagerImpl.class), null, null));
            }
            // Besides the String parameter, a second String is resolved from the scope by type
            // alone. It is whatever String the scope binds without a qualifier, unrelated to the
            // parameter.
            case 19: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                // The name is fully qualified because app.messages.OfferDetailViewModel, built in
                // case 23, has the same simple name and neither class is imported.
                return new app.dnr.OfferDetailViewModel(
                        argument,
                        (String) scope.get(Reflection.getOrCreateKotlinClass(String.class), null, null),
                        (OfferRepository) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository.class), null, null),
                        (ShoppingListRepository) scope.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (DnrTimerManagerImpl) scope.get(Reflection.getOrCreateKotlinClass(DnrTimerManagerImpl.class), null, null));
            }
            // The smallest dependency set after case 27: a GiveawayRepository and an EventRouter
            // besides the navigator. GiveawayRepository is requested only here.
            case 20: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new GiveawayViewModel(
                        navigator,
                        (GiveawayRepository) scope.get(Reflection.getOrCreateKotlinClass(GiveawayRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // Twelve constructor arguments, with the String parameter first, so the parameter and
            // the String lookups that follow must line up with the constructor's own order.
            case 21: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                // AppUiController is shared only with case 23, and OfferViewDataConverter with
                // cases 23 and 26.
                return new TagOffersViewModel(
                        argument,
                        (String) scope.get(Reflection.getOrCreateKotlinClass(String.class), null, null),
                        (String) scope.get(Reflection.getOrCreateKotlinClass(String.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (OfferRepository2) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (OfferViewDataConverter) scope.get(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class), null, null),
                        (FavoritesSync) scope.get(Reflection.getOrCreateKotlinClass(FavoritesSync.class), null, null),
                        (ShoppingListRepository) scope.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (EventImpressionTracker) scope.get(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class), null, null),
                        (AppUiController) scope.get(Reflection.getOrCreateKotlinClass(AppUiController.class), null, null));
            }
            // The second branch whose parameter is a RetailerRepository2, after case 4. Cases 4
            // and 22 accept the same parameter type and differ only by id.
            case 22: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                RetailerRepository2 retailerRepository = (RetailerRepository2) cj_2.e(scope, "$this$viewModel", parameters, "it", RetailerRepository2.class);
                // Needs FolderRepository, FolderDataSource, Navigator, DisplayRepository and
                // EventRouter. Every one of these is also requested by case 25, so a scope that
                // serves case 25 also satisfies these lookups.
                return new OverviewViewModel(
                        retailerRepository,
                        (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null),
                        (FolderDataSource) scope.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (DisplayRepository) scope.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // The parameter is an OfferId, the same type the default branch casts to. Id 23 and
            // any unmatched id therefore accept the same kind of call arguments but build
            // different view models.
            case 23: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                OfferId offerId = (OfferId) cj_2.e(scope, "$this$viewModel", parameters, "it", OfferId.class);
                // Fully qualified to tell it apart from app.dnr.OfferDetailViewModel in case 19.
                // With twelve arguments it and cases 21 and 26 are the longest lists.
                // TagRepositoryImpl and RequestBase are requested only here.
                return new app.messages.OfferDetailViewModel(
                        offerId,
                        (OfferRepository2) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (RequestBase) scope.get(Reflection.getOrCreateKotlinClass(RequestBase.class), null, null),
                        (ResourceStrings) scope.get(Reflection.getOrCreateKotlinClass(ResourceStrings.class), null, null),
                        (EventImpressionTracker) scope.get(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class), null, null),
                        (ShoppingListRepository) scope.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null),
                        (AppUiController) scope.get(Reflection.getOrCreateKotlinClass(AppUiController.class), null, null),
                        (TagRepositoryImpl) scope.get(Reflection.getOrCreateKotlinClass(TagRepositoryImpl.class), null, null),
                        (AnalyticsEvent) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsEvent.class), null, null),
                        (OfferViewDataConverter) scope.get(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class), null, null));
            }
            // A String key with eight arguments. RetailerRepository2 appears at two positions, and
            // both are filled by separate lookups of that class.
            case 24: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new CategoryOffersViewModel(
                        argument,
                        (RetailerRepository2) scope.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (FolderDataSource) scope.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (RetailerRepository2) scope.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null),
                        (DisplayRepository) scope.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // Uses a similar set of types to case 24, but Navigator comes second here. Each
            // argument list follows its own constructor, not a shared order.
            case 25: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                return new CategoryFoldersViewModel(
                        argument,
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (RetailerRepository2) scope.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (FolderDataSource) scope.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null),
                        (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (DisplayRepository) scope.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null));
            }
            // The only branch whose parameter is a ShoppingBase. Case 5 looks ShoppingBase up in
            // the scope instead.
            case 26: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                ShoppingBase shoppingBase = (ShoppingBase) cj_2.e(scope, "$this$viewModel", parameters, "it", ShoppingBase.class);
                // Twelve arguments. A String is also resolved from the scope by type, separate
                // from any string held by the ShoppingBase parameter.
                return new AisleSearchViewModel(
                        shoppingBase,
                        (String) scope.get(Reflection.getOrCreateKotlinClass(String.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (AisleRepository2) scope.get(Reflection.getOrCreateKotlinClass(AisleRepository2.class), null, null),
                        (OfferRepository2) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null),
                        (RetailerRepository2) scope.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null),
                        (OfferViewDataConverter) scope.get(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class), null, null),
                        (ShoppingListRepository) scope.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (ResourceStrings) scope.get(Reflection.getOrCreateKotlinClass(ResourceStrings.class), null, null),
                        (EventImpressionTracker) scope.get(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // The smallest branch: the parameter navigator plus AisleWeekFormatter, the formatter
            // shared with cases 15 and 28.
            case 27: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                Navigator navigator = (Navigator) cj_2.e(scope, "$this$viewModel", parameters, "it", Navigator.class);
                return new WeekFilterViewModel(
                        navigator,
                        (AisleWeekFormatter) scope.get(Reflection.getOrCreateKotlinClass(AisleWeekFormatter.class), null, null));
            }
            // The last explicit case. Any id above 28 falls through to the default branch.
            case 28: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                String argument = (String) cj_2.e(scope, "$this$viewModel", parameters, "it", String.class);
                // Fully qualified because the imported simple name OffersViewModel already refers
                // to app.aisles.OffersViewModel, built in case 4.
                return new app.dnr.OffersViewModel(
                        argument,
                        (String) scope.get(Reflection.getOrCreateKotlinClass(String.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (OfferRepository) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository.class), null, null),
                        (AisleWeekFormatter) scope.get(Reflection.getOrCreateKotlinClass(AisleWeekFormatter.class), null, null));
            }
            // Reached for every id without a case above, so an unknown id builds RetailerOfferViewModel
            // instead of failing. This branch is also the only path to that view model.
            default: {
                // The same casts as every case, so an unmatched id with a wrong receiver or
                // argument type still fails with ClassCastException rather than building anything.
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) args;
                // The parameter is always cast to OfferId here. A caller that uses an unlisted id
                // with, say, a String parameter therefore gets ClassCastException at this line,
                // not a RetailerOfferViewModel.
                OfferId offerId = (OfferId) cj_2.e(scope, "$this$viewModel", parameters, "it", OfferId.class);
                // Besides the OfferId, this branch needs a String, a Navigator, OfferRepository2
                // and RetailerPageRepository from the scope. Ids 0, 14, negative values and values
                // above 28 all depend on these bindings.
                return new RetailerOfferViewModel(
                        offerId,
                        (String) scope.get(Reflection.getOrCreateKotlinClass(String.class), null, null),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null),
                        (OfferRepository2) scope.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null),
                        (RetailerPageRepository) scope.get(Reflection.getOrCreateKotlinClass(RetailerPageRepository.class), null, null));
            }
        }
    }
}
