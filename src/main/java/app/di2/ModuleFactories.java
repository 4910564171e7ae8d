package app.di2;

import analytics.TrackerManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.analytics.events.EventRouter;
import app.analytics2.FavoritesSync;
import app.apiconfig.ApiConfig;
import app.build.BuildInfo;
import app.callbacks2.DnrProductIndexImpressionTracker;
import app.callbacks2.EventImpressionTracker;
import app.callbacks2.ImpressionTracker;
import app.callbacks2.OfferImpressionTracker;
import app.callbacks2.TimedImpressionTracker;
import app.camera.CameraSource;
import app.categories.PostalCodeRepository;
import app.checkout.GiveawayConfig;
import app.checkout.GiveawayRepository;
import app.concurrency.CoroutineScope;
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
import app.injection.ScopeNode;
import app.listcontext.ShoppingListRepository;
import app.listcontext.ShoppingListSyncer;
import app.location.LoyaltyCardRepository;
import app.logging2.DismissalStore;
import app.logging2.LogFileManager;
import app.messages.OfferViewDataConverter;
import app.migration.MigrationManager;
import app.migration.UserDataSyncer;
import app.newsletter.NewsletterRepository;
import app.parameters.ParametersHolder;
import app.privacy.AuthIntegration;
import app.privacy.IntegrationsManager;
import app.privacy.PrivacyConfig;
import app.registry.DeviceRegistry;
import app.registry.DeviceStateProvider;
import app.remoteconfig.FirebaseRemoteConfig;
import app.scanning.CameraController;
import app.schedule.week.AisleWeekFormatter;
import shopping.list.ShoppingListDao;
import shopping.list.ShoppingListItemDao;
import app.core.AppInitializerImpl;

import com.google.android.gms.internal.ads.cj_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.datetime.Clock;

import nl.alroren.api.AuthManager;
import nl.alroren.api.AlrorenApi;
import nl.alroren.api.greenfield.GreenFieldApiConfig;
import nl.alroren.data.greenfield.RetailerPageRepository;
import nl.alroren.navigation.routes.Navigator;
import nl.alroren.navigation.scaffold.AppUiController;

// Dependency definitions; index selects which instance is built from the scope.
public final class ModuleFactories implements Function2 {
    /**
     * Fixed at construction, so one instance always builds the same type.
     */
    public final int index;
    
    /**
     * The index is stored as given; which value builds what is decided only in invoke.
     */
    public ModuleFactories(int i) {
        this.index = i;
    }
    
    /**
     * obj must be a ScopeNode and paramHolder a ParametersHolder or null, otherwise the casts
     * throw ClassCastException. Each call constructs a new object. Arguments must follow each
     * constructor's parameter order.
     */
    @Override
    public final Object invoke(Object obj, Object paramHolder) {
        // The case numbers are the contract with whoever creates these factories, so renumbering
        // one changes what every existing index builds. In each case the first dependency comes
        // through cj_2.e with its class, and the rest from scope.resolve, which takes a Kotlin
        // class and so needs getOrCreateKotlinClass.
        switch (this.index) {
            // Cases 0 to 5 and 23 pass "$this$factory" as the label, while all other cases pass
            // "$this$single".
            case 0: {
                ScopeNode scope = (ScopeNode) obj;
                return new EventImpressionTracker(
                        (TrackerManager) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", TrackerManager.class),
                        (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)),
                        (EventRouter) scope.resolve(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // Same three dependencies as case 0; only the tracker class differs.
            case 1: {
                ScopeNode scope = (ScopeNode) obj;
                return new ImpressionTracker(
                        (TrackerManager) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", TrackerManager.class),
                        (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)),
                        (EventRouter) scope.resolve(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // Cases 0 to 2 share one dependency list, so keep them in step when their constructors
            // change.
            case 2: {
                ScopeNode scope = (ScopeNode) obj;
                return new DnrProductIndexImpressionTracker(
                        (TrackerManager) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", TrackerManager.class),
                        (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)),
                        (EventRouter) scope.resolve(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // Takes a Clock in place of the TrackerManager used by cases 0 to 2.
            case 3: {
                ScopeNode scope = (ScopeNode) obj;
                return new TimedImpressionTracker(
                        (Clock) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", Clock.class),
                        (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)),
                        (EventRouter) scope.resolve(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            case 4: {
                ScopeNode scope = (ScopeNode) obj;
                return new OfferImpressionTracker(
                        (Clock) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", Clock.class),
                        (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)),
                        (EventRouter) scope.resolve(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            // Builds the TrackerManager type that cases 0 to 2 take as their first dependency.
            case 5: {
                ScopeNode scope = (ScopeNode) obj;
                return new TrackerManager(
                        (Clock) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", Clock.class),
                        (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)));
            }
            // Needs the RemoteConfigSource type that case 7 builds, plus BuildInfo.
            case 6: {
                ScopeNode scope = (ScopeNode) obj;
                return new RemoteConfigProvider(
                        (RemoteConfigSource) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", RemoteConfigSource.class),
                        (BuildInfo) scope.resolve(Reflection.getOrCreateKotlinClass(BuildInfo.class)));
            }
            // Wraps FirebaseRemoteConfig. Cases 6, 13, 17 and 18 all request the
            // RemoteConfigSource type built here.
            case 7: {
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) cj_2.e((ScopeNode) obj, "$this$single", (ParametersHolder) paramHolder, "it", FirebaseRemoteConfig.class);
                return new RemoteConfigSource(remoteConfig);
            }
            // Here CoroutineScope is the first dependency, so it comes through cj_2.e rather than
            // resolve.
            case 8: {
                ScopeNode scope = (ScopeNode) obj;
                return new PostalCodeRepository(
                        (CoroutineScope) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", CoroutineScope.class),
                        (LocationRepository) scope.resolve(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                        (EventRouter) scope.resolve(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (Logger2) scope.resolve(Reflection.getOrCreateKotlinClass(Logger2.class)));
            }
            // Needs both FolderRepository and Navigator to be available from the scope.
            case 9: {
                ScopeNode scope = (ScopeNode) obj;
                return new FolderLauncher(
                        (FolderRepository) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", FolderRepository.class),
                        (Navigator) scope.resolve(Reflection.getOrCreateKotlinClass(Navigator.class)));
            }
            case 10: {
                ScopeNode scope = (ScopeNode) obj;
                return new CameraController(
                        (CameraSource) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", CameraSource.class),
                        (FavoritesSync) scope.resolve(Reflection.getOrCreateKotlinClass(FavoritesSync.class)));
            }
            case 11:
                return new OfferViewDataConverter((ResourceStrings) cj_2.e((ScopeNode) obj, "$this$single", (ParametersHolder) paramHolder, "it", ResourceStrings.class));
            case 12: {
                ScopeNode scope = (ScopeNode) obj;
                // CoroutineScope is taken first here, ahead of EventRouter and DeviceRegistry.
                return new AppUiController(
                        (CoroutineScope) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", CoroutineScope.class),
                        (EventRouter) scope.resolve(Reflection.getOrCreateKotlinClass(EventRouter.class)),
                        (DeviceRegistry) scope.resolve(Reflection.getOrCreateKotlinClass(DeviceRegistry.class)));
            }
            case 13:
                return new GiveawayConfig((RemoteConfigSource) cj_2.e((ScopeNode) obj, "$this$single", (ParametersHolder) paramHolder, "it", RemoteConfigSource.class));
            // Builds the AlrorenApi type that cases 26 and 27 request as their first
            // dependency.
            case 14: {
                ScopeNode scope = (ScopeNode) obj;
                return new AlrorenApi(
                        (ApiConfig) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", ApiConfig.class),
                        (AuthManager) scope.resolve(Reflection.getOrCreateKotlinClass(AuthManager.class)),
                        (Logger2) scope.resolve(Reflection.getOrCreateKotlinClass(Logger2.class)));
            }
            // Builds the IntegrationsManager type that case 18 resolves. It needs the Application
            // rather than a plain Context.
            case 15: {
                ScopeNode scope = (ScopeNode) obj;
                return new IntegrationsManager(
                        (Application) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", Application.class),
                        (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)),
                        (PrivacyConfig) scope.resolve(Reflection.getOrCreateKotlinClass(PrivacyConfig.class)),
                        (Logger2) scope.resolve(Reflection.getOrCreateKotlinClass(Logger2.class)));
            }
            // Builds the GreenFieldApiConfig type that case 28 requests as its first dependency.
            case 16: {
                ScopeNode scope = (ScopeNode) obj;
                return new GreenFieldApiConfig(
                        (AsyncStore) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", AsyncStore.class),
                        (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)),
                        (BuildInfo) scope.resolve(Reflection.getOrCreateKotlinClass(BuildInfo.class)));
            }
            // Takes five dependencies. AsyncStore, DeviceRegistry, Clock and CoroutineScope are
            // the same four that case 24 uses.
            case 17: {
                ScopeNode scope = (ScopeNode) obj;
                return new GiveawayRepository(
                        (RemoteConfigSource) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", RemoteConfigSource.class),
                        (AsyncStore) scope.resolve(Reflection.getOrCreateKotlinClass(AsyncStore.class)),
                        (DeviceRegistry) scope.resolve(Reflection.getOrCreateKotlinClass(DeviceRegistry.class)),
                        (Clock) scope.resolve(Reflection.getOrCreateKotlinClass(Clock.class)),
                        (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)));
            }
            // The longest dependency list here, eleven types. It includes an Activity, so this
            // definition needs an Activity resolvable from the scope.
            case 18: {
                ScopeNode scope = (ScopeNode) obj;
                return new FolderStatsTracker(
                        (EventRouter) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", EventRouter.class),
                        (RemoteConfigSource) scope.resolve(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class)),
                        (AuthManager) scope.resolve(Reflection.getOrCreateKotlinClass(AuthManager.class)),
                        (IntegrationsManager) scope.resolve(Reflection.getOrCreateKotlinClass(IntegrationsManager.class)),
                        (AuthIntegration) scope.resolve(Reflection.getOrCreateKotlinClass(AuthIntegration.class)),
                        (DeviceRegistrar) scope.resolve(Reflection.getOrCreateKotlinClass(DeviceRegistrar.class)),
                        (Activity) scope.resolve(Reflection.getOrCreateKotlinClass(Activity.class)),
                        (MigrationManager) scope.resolve(Reflection.getOrCreateKotlinClass(MigrationManager.class)),
                        (Logger2) scope.resolve(Reflection.getOrCreateKotlinClass(Logger2.class)),
                        (AsyncStore) scope.resolve(Reflection.getOrCreateKotlinClass(AsyncStore.class)),
                        (DeviceRegistry) scope.resolve(Reflection.getOrCreateKotlinClass(DeviceRegistry.class)));
            }
            case 19:
                // A Context is enough here; the Application is requested only in case 15.
                return new LogFileManager((Context) cj_2.e((ScopeNode) obj, "$this$single", (ParametersHolder) paramHolder, "it", Context.class));
            case 20:
                return new DismissalStore((AsyncStore) cj_2.e((ScopeNode) obj, "$this$single", (ParametersHolder) paramHolder, "it", AsyncStore.class));
            case 21: {
                ScopeNode applicationScope = (ScopeNode) obj;
                return new DnrTimerManagerImpl(
                        (AsyncStore) cj_2.e(applicationScope, "$this$single", (ParametersHolder) paramHolder, "it", AsyncStore.class),
                        (CoroutineScope) applicationScope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)),
                        (EventRouter) applicationScope.resolve(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            }
            case 22:
                return new AisleWeekFormatter((ResourceStrings) cj_2.e((ScopeNode) obj, "$this$single", (ParametersHolder) paramHolder, "it", ResourceStrings.class));
            // Reads from three DAOs plus loyalty cards, location, AsyncStore and AuthManager.
            // Unlike its neighbours it uses the "$this$factory" label.
            case 23: {
                ScopeNode scopeNode = (ScopeNode) obj;
                return new UserDataSyncer
                        ((FavoritesDao) cj_2.e(scopeNode, "$this$factory", (ParametersHolder) paramHolder, "it", FavoritesDao.class),
                                (LoyaltyCardRepository) scopeNode.resolve(Reflection.getOrCreateKotlinClass(LoyaltyCardRepository.class)),
                                (ShoppingListDao) scopeNode.resolve(Reflection.getOrCreateKotlinClass(ShoppingListDao.class)),
                                (ShoppingListItemDao) scopeNode.resolve(Reflection.getOrCreateKotlinClass(ShoppingListItemDao.class)),
                                (ReadFolderDao) scopeNode.resolve(Reflection.getOrCreateKotlinClass(ReadFolderDao.class)),
                                (LocationRepository) scopeNode.resolve(Reflection.getOrCreateKotlinClass(LocationRepository.class)),
                                (AsyncStore) scopeNode.resolve(Reflection.getOrCreateKotlinClass(AsyncStore.class)),
                                (AuthManager) scopeNode.resolve(Reflection.getOrCreateKotlinClass(AuthManager.class)));
            }
            // Shares the AsyncStore, DeviceRegistry, Clock and CoroutineScope dependencies with
            // case 17, in a different order.
            case 24: {
                ScopeNode scope = (ScopeNode) obj;
                return new AppInitializerImpl
                        ((AsyncStore) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", AsyncStore.class),
                                (DeviceRegistry) scope.resolve(Reflection.getOrCreateKotlinClass(DeviceRegistry.class)),
                                (Clock) scope.resolve(Reflection.getOrCreateKotlinClass(Clock.class)),
                                (CoroutineScope) scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)));
            }
            case 25:
                return new OneSignalManager((BuildInfo) cj_2.e((ScopeNode) obj, "$this$single", (ParametersHolder) paramHolder, "it", BuildInfo.class));
            case 26: {
                ScopeNode scopeNode2 = (ScopeNode) obj;
                // Besides the api from case 14, it needs AsyncStore and a DeviceStateProvider.
                return new ContactSubmitter((AlrorenApi) cj_2.e(scopeNode2, "$this$single", (ParametersHolder) paramHolder, "it", AlrorenApi.class),
                        (AsyncStore) scopeNode2.resolve(Reflection.getOrCreateKotlinClass(AsyncStore.class)),
                        (DeviceStateProvider) scopeNode2.resolve(Reflection.getOrCreateKotlinClass(DeviceStateProvider.class)));
            }
            case 27:
                return new NewsletterRepository((AlrorenApi) cj_2.e((ScopeNode) obj, "$this$single", (ParametersHolder) paramHolder, "it", AlrorenApi.class));
            case 28: {
                ScopeNode scopeNode3 = (ScopeNode) obj;
                return new RetailerPageRepository((GreenFieldApiConfig) cj_2.e(scopeNode3, "$this$single", (ParametersHolder) paramHolder, "it", GreenFieldApiConfig.class),
                        (Logger2) scopeNode3.resolve(Reflection.getOrCreateKotlinClass(Logger2.class)),
                        (FeatureFlagResolver) scopeNode3.resolve(Reflection.getOrCreateKotlinClass(FeatureFlagResolver.class)));
            }
            // Catch-all for index 29 and every unlisted value, negatives included; all of them
            // build a ShoppingListRepository.
            default: {
                ScopeNode scopeNode5 = (ScopeNode) obj;
                return new ShoppingListRepository(
                        (ShoppingListDao) cj_2.e(scopeNode5, "$this$single", (ParametersHolder) paramHolder, "it", ShoppingListDao.class),
                        (ShoppingListItemDao) scopeNode5.resolve(Reflection.getOrCreateKotlinClass(ShoppingListItemDao.class)),
                        (CoroutineScope) scopeNode5.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class)),
                        (ResourceStrings) scopeNode5.resolve(Reflection.getOrCreateKotlinClass(ResourceStrings.class)),
                        (ShoppingListSyncer) scopeNode5.resolve(Reflection.getOrCreateKotlinClass(ShoppingListSyncer.class)));
            }
        }
    }
}
