/*
 * Builds one object per call from a Koin Scope and a ParametersHolder: four view models, an events
 * target or one of four analytics trackers. The kind fixed at construction picks the branch. In
 * each branch the first constructor argument is taken through cj_2.e from the call's parameters,
 * given the expected class. The other arguments are looked up in the Scope by Kotlin class, with
 * no qualifier and no parameters. A new instance is returned on every call and nothing is cached
 * here.
 */
package app.di2;

import app.analytics2.FavoritesSync;

import app.folder.FolderRepository;

import app.folder3.FolderLauncher;

import app.folder5.OfferId;

import app.folder6.FolderDataSource;

import app.folders2.FoldersViewModel;
import app.folders2.FoldersViewModel2;

import app.callbacks2.DisplayRepository;
import app.callbacks2.OfferImpressionTracker;

import app.categories.PostalCodeRepository;

import app.config2.AsyncStore;
import app.config2.Logger2;

import app.location2.LocationViewModel;

import app.lists.OfferRepository2;

import app.logging2.DismissalRepository;

import app.messages.AddTagsToFavoritesViewModel;

import org.koin.core.parameter.ParametersHolder;

import app.retailer.RetailerRepository2;

import app.analytics.events.EventRouter;

import ads.AdConfigRepository;

import analytics.ComscoreTracker;
import analytics.FirebaseTracker;
import analytics.OneSignalEventTracker;
import analytics.SnowplowTracker;

import events.store.EventDataStore;
import events.store.EventsApi;
import events.store.EventsConfig;
import events.store.SessionStore;

import location.LocationRepository;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.datetime.Clock;

import app.build.BuildInfo;

import org.koin.core.scope.Scope;

import nl.alroren.api.AuthManager;
import nl.alroren.events.core.rfevents.RfEventTarget;
import nl.alroren.navigation.routes.Navigator;

import app.tags.TagRepositoryImpl;

import push.OneSignalWrapper;

import android.content.Context;

import com.google.android.gms.internal.ads.cj_2;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Implements the raw Function2, so invoke takes and returns Object and casts its arguments; a
 * non-null first argument that is not a Scope fails with ClassCastException.
 */
public final class DefinitionFactory implements Function2 {
    /**
     * Branch selector read by invoke. Values 0 to 7 each pick a specific object, and any other
     * value, negative ones included, builds the SnowplowTracker.
     */
    public final int kind;

    /**
     * The kind is only stored here; it is not checked against the known branches.
     */
    public DefinitionFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch resolves its dependencies in constructor order, and a Koin get for a class with
     * no registered definition fails there, before the object is constructed.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            // Kind 0 builds AddTagsToFavoritesViewModel from the OfferId parameter and five Scope
            // lookups; the local named cameraController holds the TagRepositoryImpl passed as the
            // fifth argument.
            case 0: {
                Scope $this$viewModel = (Scope) p1;
                OfferId offerId = (OfferId) cj_2.e($this$viewModel, "$this$viewModel", (ParametersHolder) p2, "it", OfferId.class);
                FavoritesSync favoritesSync = (FavoritesSync) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FavoritesSync.class), null, null);
                CoroutineScope coroutineScope = (CoroutineScope) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                Navigator navigator = (Navigator) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                TagRepositoryImpl cameraController = (TagRepositoryImpl) $this$viewModel.get(Reflection.getOrCreateKotlinClass(TagRepositoryImpl.class), null, null);
                EventRouter eventRouter = (EventRouter) $this$viewModel.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                return new AddTagsToFavoritesViewModel(offerId, favoritesSync, coroutineScope, navigator, cameraController, eventRouter);
            }
            // Kind 1 builds LocationViewModel: the permission flag comes from the parameters and
            // the other four arguments come from the Scope.
            case 1: {
                Scope $this$viewModel = (Scope) p1;
                // The Boolean parameter is unboxed here, so a null value throws
                // NullPointerException before any lookup runs.
                boolean needsLocationPermission = ((Boolean) cj_2.e($this$viewModel, "$this$viewModel", (ParametersHolder) p2, "it", Boolean.class)).booleanValue();
                LocationRepository locationRepository = (LocationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                EventRouter eventRouter = (EventRouter) $this$viewModel.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                Navigator navigator = (Navigator) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                PostalCodeRepository postalCodeRepository = (PostalCodeRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class), null, null);
                return new LocationViewModel(needsLocationPermission, locationRepository, eventRouter, navigator, postalCodeRepository);
            }
            // Kind 2 builds FoldersViewModel2, the widest branch, with sixteen constructor
            // arguments: FavoritesSync from the parameters and fifteen lookups, run in the order
            // listed.
            case 2: {
                Scope $this$viewModel = (Scope) p1;
                FavoritesSync favoritesSync = (FavoritesSync) cj_2.e($this$viewModel, "$this$viewModel", (ParametersHolder) p2, "it", FavoritesSync.class);
                FolderRepository folderRepository = (FolderRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null);
                OfferRepository2 offerRepository = (OfferRepository2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null);
                FolderDataSource folderDataSource = (FolderDataSource) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null);
                AdConfigRepository adConfigRepository = (AdConfigRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null);
                CoroutineScope coroutineScope = (CoroutineScope) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                DisplayRepository displayRepository = (DisplayRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null);
                OfferImpressionTracker offerImpressionTracker = (OfferImpressionTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class), null, null);
                Navigator navigator = (Navigator) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                LocationRepository locationRepository = (LocationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                EventRouter eventRouter = (EventRouter) $this$viewModel.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                RetailerRepository2 retailerRepository = (RetailerRepository2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null);
                AuthManager authManager = (AuthManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null);
                DismissalRepository dismissalRepository = (DismissalRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DismissalRepository.class), null, null);
                PostalCodeRepository postalCodeRepository = (PostalCodeRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class), null, null);
                FolderLauncher folderLauncher = (FolderLauncher) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FolderLauncher.class), null, null);
                return new FoldersViewModel2(favoritesSync, folderRepository, offerRepository, folderDataSource, adConfigRepository, coroutineScope, displayRepository, offerImpressionTracker, navigator, locationRepository, eventRouter, retailerRepository, authManager, dismissalRepository, postalCodeRepository, folderLauncher);
            }
            // Kind 3 builds FoldersViewModel. Here FolderRepository is the parameter and
            // FavoritesSync is looked up, the reverse of kind 2.
            case 3: {
                Scope $this$viewModel = (Scope) p1;
                FolderRepository folderRepository = (FolderRepository) cj_2.e($this$viewModel, "$this$viewModel", (ParametersHolder) p2, "it", FolderRepository.class);
                FavoritesSync favoritesSync = (FavoritesSync) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FavoritesSync.class), null, null);
                FolderDataSource folderDataSource = (FolderDataSource) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null);
                RetailerRepository2 retailerRepository = (RetailerRepository2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null);
                EventRouter eventRouter = (EventRouter) $this$viewModel.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                LocationRepository locationRepository = (LocationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                return new FoldersViewModel(folderRepository, favoritesSync, folderDataSource, retailerRepository, eventRouter, locationRepository);
            }
            // Kind 4 builds RfEventTarget from the EventDataStore parameter plus seven Scope
            // lookups. From this kind on, the receiver name passed to cj_2.e is "$this$factory"
            // instead of "$this$viewModel".
            case 4: {
                Scope $this$factory = (Scope) p1;
                EventDataStore eventDataStore = (EventDataStore) cj_2.e($this$factory, "$this$factory", (ParametersHolder) p2, "it", EventDataStore.class);
                SessionStore sessionStore = (SessionStore) $this$factory.get(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null);
                CoroutineScope coroutineScope = (CoroutineScope) $this$factory.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                Logger2 exceptionLogger = (Logger2) $this$factory.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
                EventsApi eventsApi = (EventsApi) $this$factory.get(Reflection.getOrCreateKotlinClass(EventsApi.class), null, null);
                Clock clock = (Clock) $this$factory.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
                EventsConfig config = (EventsConfig) $this$factory.get(Reflection.getOrCreateKotlinClass(EventsConfig.class), null, null);
                return new RfEventTarget(eventDataStore, sessionStore, coroutineScope, exceptionLogger, eventsApi, clock, config);
            }
            // Kind 5 builds FirebaseTracker, which needs only the FirebaseAnalytics parameter, so
            // this branch makes no Scope lookups.
            case 5: {
                Scope $this$factory = (Scope) p1;
                FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) cj_2.e($this$factory, "$this$factory", (ParametersHolder) p2, "it", FirebaseAnalytics.class);
                return new FirebaseTracker(firebaseAnalytics);
            }
            // Kind 6 builds ComscoreTracker from the Context parameter plus a CoroutineScope, a
            // Logger2 and an AsyncStore from the Scope.
            case 6: {
                Scope $this$factory = (Scope) p1;
                Context context = (Context) cj_2.e($this$factory, "$this$factory", (ParametersHolder) p2, "it", Context.class);
                CoroutineScope coroutineScope = (CoroutineScope) $this$factory.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                Logger2 exceptionLogger = (Logger2) $this$factory.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
                AsyncStore keyValueStore = (AsyncStore) $this$factory.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null);
                return new ComscoreTracker(context, coroutineScope, exceptionLogger, keyValueStore);
            }
            // Kind 7 builds OneSignalEventTracker from the OneSignalWrapper parameter and the
            // Scope's CoroutineScope.
            case 7: {
                Scope $this$factory = (Scope) p1;
                OneSignalWrapper deviceRegistry = (OneSignalWrapper) cj_2.e($this$factory, "$this$factory", (ParametersHolder) p2, "it", OneSignalWrapper.class);
                CoroutineScope coroutineScope = (CoroutineScope) $this$factory.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                return new OneSignalEventTracker(deviceRegistry, coroutineScope);
            }
            // This fallback handles any kind not matched above, for example 8 or -1, and builds
            // SnowplowTracker from the BuildInfo parameter alone.
            default: {
                Scope $this$factory = (Scope) p1;
                BuildInfo buildInfo = (BuildInfo) cj_2.e($this$factory, "$this$factory", (ParametersHolder) p2, "it", BuildInfo.class);
                return new SnowplowTracker(buildInfo);
            }
        }
    }
}
