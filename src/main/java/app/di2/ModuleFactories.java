/*
 * Builds one kind of object per instance for Koin: invoke gets a Scope and a ParametersHolder, and
 * the index fixed at construction picks which constructor runs. In every branch the first
 * constructor argument comes from cj_2.e, given the scope, a receiver label, the holder, an "it"
 * label and the wanted class. Every further argument is fetched with scope.get, using the Kotlin
 * class, a null qualifier and null parameters. Several branches build types that other branches
 * request, so building one object can pull others out of the container first.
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
import app.migration.UserDataSyncer;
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

// Dependency definitions; index selects which instance is built from the scope.
public final class ModuleFactories implements Function2 {
    /**
     * Picks the branch in invoke and cannot change after construction; 0 to 2 and 4 to 28 each
     * have their own case.
     */
    public final int index;
    
    /**
     * Any int is accepted here; no range check is made.
     */
    public ModuleFactories(int i) {
        this.index = i;
    }
    
    /**
     * obj must be a Scope and paramHolder a ParametersHolder or null, otherwise the casts
     * throw ClassCastException. Each call constructs a new object. Arguments must follow each
     * constructor's parameter order.
     */
    @Override
    public final Object invoke(Object obj, Object paramHolder) {
        // The label given to cj_2.e differs by branch: cases 0, 1, 2, 4, 5 and 23 pass
        // "$this$factory", all others pass "$this$single".
        switch (this.index) {
            // Needs a TrackerManager, the type case 5 builds, then the scope's CoroutineScope and
            // EventRouter; cases 1 and 2 take the same three inputs in the same order.
            case 0: {
                Scope scope = (Scope) obj;
                return new EventImpressionTracker(
                        (TrackerManager) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", TrackerManager.class),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // Same three inputs as case 0, in the same order, here fed into a DisplayRepository.
            case 1: {
                Scope scope = (Scope) obj;
                return new DisplayRepository(
                        (TrackerManager) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", TrackerManager.class),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // Third user of the TrackerManager, CoroutineScope and EventRouter trio, this time
            // building a DnrProductIndexImpressionTracker.
            case 2: {
                Scope scope = (Scope) obj;
                return new DnrProductIndexImpressionTracker(
                        (TrackerManager) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", TrackerManager.class),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // Unlike cases 0 to 2, the first input here is a Clock rather than a TrackerManager;
            // the CoroutineScope and EventRouter follow as before.
            case 4: {
                Scope scope = (Scope) obj;
                return new OfferImpressionTracker(
                        (Clock) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", Clock.class),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // Builds the TrackerManager type that cases 0, 1 and 2 take first, from a Clock and
            // the scope's CoroutineScope.
            case 5: {
                Scope scope = (Scope) obj;
                return new TrackerManager(
                        (Clock) cj_2.e(scope, "$this$factory", (ParametersHolder) paramHolder, "it", Clock.class),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
            }
            // Takes the RemoteConfigSource type that case 7 builds as its first argument, then the
            // BuildInfo held by the scope.
            case 6: {
                Scope scope = (Scope) obj;
                return new RemoteConfigProvider(
                        (RemoteConfigSource) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", RemoteConfigSource.class),
                        (BuildInfo) scope.get(Reflection.getOrCreateKotlinClass(BuildInfo.class), null, null));
            }
            // Wraps the FirebaseRemoteConfig in a RemoteConfigSource, the type that cases 6, 13
            // and 17 take first and that case 18 asks the scope for.
            case 7: {
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) cj_2.e((Scope) obj, "$this$single", (ParametersHolder) paramHolder, "it", FirebaseRemoteConfig.class);
                return new RemoteConfigSource(remoteConfig);
            }
            // Here a CoroutineScope is the input resolved through the holder, while
            // LocationRepository, EventRouter and Logger2 come from the scope.
            case 8: {
                Scope scope = (Scope) obj;
                return new PostalCodeRepository(
                        (CoroutineScope) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", CoroutineScope.class),
                        (LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
            }
            // Combines a FolderRepository, resolved first, with the Navigator held by the scope.
            case 9: {
                Scope scope = (Scope) obj;
                return new FolderLauncher(
                        (FolderRepository) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", FolderRepository.class),
                        (Navigator) scope.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null));
            }
            // Takes an OfferRepository2 first and a FavoriteCategoriesBrandsDao from the scope.
            case 10: {
                Scope scope = (Scope) obj;
                return new TagRepositoryImpl(
                        (OfferRepository2) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", OfferRepository2.class),
                        (FavoriteCategoriesBrandsDao) scope.get(Reflection.getOrCreateKotlinClass(FavoriteCategoriesBrandsDao.class), null, null));
            }
            // One-argument branch: only a ResourceStrings is resolved, as in case 22, and no scope
            // lookups follow.
            case 11:
                return new OfferViewDataConverter((ResourceStrings) cj_2.e((Scope) obj, "$this$single", (ParametersHolder) paramHolder, "it", ResourceStrings.class));
            // Builds an AppUiController from a CoroutineScope, then the EventRouter and
            // OneSignalWrapper held by the scope.
            case 12: {
                Scope scope = (Scope) obj;
                return new AppUiController(
                        (CoroutineScope) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", CoroutineScope.class),
                        (EventRouter) scope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null),
                        (OneSignalWrapper) scope.get(Reflection.getOrCreateKotlinClass(OneSignalWrapper.class), null, null));
            }
            // Depends only on the RemoteConfigSource type from case 7.
            case 13:
                return new GiveawayConfig((RemoteConfigSource) cj_2.e((Scope) obj, "$this$single", (ParametersHolder) paramHolder, "it", RemoteConfigSource.class));
            // Builds the AlrorenApi type that cases 26 and 27 request as their first
            // dependency.
            case 14: {
                // The ApolloClient goes through the holder; AuthManager and Logger2 are then taken
                // from the scope in that order.
                Scope scope = (Scope) obj;
                return new AlrorenApi(
                        (ApolloClient) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", ApolloClient.class),
                        (AuthManager) scope.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
            }
            // Builds the IntegrationsManager type that case 18 asks the scope for, from an
            // Application, a CoroutineScope, AnalyticsParamKeys and a Logger2.
            case 15: {
                Scope scope = (Scope) obj;
                return new IntegrationsManager(
                        (Application) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", Application.class),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (AnalyticsParamKeys) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsParamKeys.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
            }
            // Builds the GreenFieldApiConfig type that case 28 takes first, from an AsyncStore,
            // the scope's CoroutineScope and BuildInfo.
            case 16: {
                Scope scope = (Scope) obj;
                return new GreenFieldApiConfig(
                        (AsyncStore) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", AsyncStore.class),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (BuildInfo) scope.get(Reflection.getOrCreateKotlinClass(BuildInfo.class), null, null));
            }
            // Takes five inputs: RemoteConfigSource first, then AsyncStore, DeviceRegistry, Clock
            // and CoroutineScope in that order.
            case 17: {
                Scope scope = (Scope) obj;
                return new GiveawayRepository(
                        (RemoteConfigSource) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", RemoteConfigSource.class),
                        (AsyncStore) scope.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null),
                        (DeviceRegistry) scope.get(Reflection.getOrCreateKotlinClass(DeviceRegistry.class), null, null),
                        (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null),
                        (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
            }
            // The largest branch: the EventRouter comes through the holder, then ten more objects
            // from the scope, among them an Activity, so this object can only be built where the
            // scope can supply one. The argument order must stay in step with the
            // AppInitializerImpl constructor.
            case 18: {
                Scope scope = (Scope) obj;
                return new AppInitializerImpl(
                        (EventRouter) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", EventRouter.class),
                        (RemoteConfigSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null),
                        (AuthManager) scope.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null),
                        (IntegrationsManager) scope.get(Reflection.getOrCreateKotlinClass(IntegrationsManager.class), null, null),
                        (AuthIntegration) scope.get(Reflection.getOrCreateKotlinClass(AuthIntegration.class), null, null),
                        (DeviceRegistrar) scope.get(Reflection.getOrCreateKotlinClass(DeviceRegistrar.class), null, null),
                        (Activity) scope.get(Reflection.getOrCreateKotlinClass(Activity.class), null, null),
                        (MigrationManager) scope.get(Reflection.getOrCreateKotlinClass(MigrationManager.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (AsyncStore) scope.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null),
                        (OneSignalWrapper) scope.get(Reflection.getOrCreateKotlinClass(OneSignalWrapper.class), null, null));
            }
            // Needs only a Context, resolved through the holder.
            case 19:
                return new AdEvent2((Context) cj_2.e((Scope) obj, "$this$single", (ParametersHolder) paramHolder, "it", Context.class));
            // Needs only an AsyncStore, resolved through the holder.
            case 20:
                return new DismissalStore((AsyncStore) cj_2.e((Scope) obj, "$this$single", (ParametersHolder) paramHolder, "it", AsyncStore.class));
            // Takes an AsyncStore first, then the CoroutineScope and EventRouter from the same
            // scope.
            case 21: {
                Scope applicationScope = (Scope) obj;
                return new DnrTimerManagerImpl(
                        (AsyncStore) cj_2.e(applicationScope, "$this$single", (ParametersHolder) paramHolder, "it", AsyncStore.class),
                        (CoroutineScope) applicationScope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (EventRouter) applicationScope.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            }
            // Like case 11, only a ResourceStrings is needed.
            case 22:
                return new AisleWeekFormatter((ResourceStrings) cj_2.e((Scope) obj, "$this$single", (ParametersHolder) paramHolder, "it", ResourceStrings.class));
            // Resolves eight inputs: FavoritesDao through the holder, then LoyaltyCardRepository,
            // both shopping list DAOs, ReadFolderDao, LocationRepository, AsyncStore and
            // AuthManager from the scope.
            case 23: {
                Scope scopeNode = (Scope) obj;
                return new UserDataSyncer
                        ((FavoritesDao) cj_2.e(scopeNode, "$this$factory", (ParametersHolder) paramHolder, "it", FavoritesDao.class),
                                (LoyaltyCardRepository) scopeNode.get(Reflection.getOrCreateKotlinClass(LoyaltyCardRepository.class), null, null),
                                (ShoppingListDao) scopeNode.get(Reflection.getOrCreateKotlinClass(ShoppingListDao.class), null, null),
                                (ShoppingListItemDao) scopeNode.get(Reflection.getOrCreateKotlinClass(ShoppingListItemDao.class), null, null),
                                (ReadFolderDao) scopeNode.get(Reflection.getOrCreateKotlinClass(ReadFolderDao.class), null, null),
                                (LocationRepository) scopeNode.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                                (AsyncStore) scopeNode.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null),
                                (AuthManager) scopeNode.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null));
            }
            // Takes an AsyncStore first, then DeviceRegistry, Clock and CoroutineScope, the same
            // last three inputs that case 17 ends with.
            case 24: {
                Scope scope = (Scope) obj;
                return new FolderStatsTracker
                        ((AsyncStore) cj_2.e(scope, "$this$single", (ParametersHolder) paramHolder, "it", AsyncStore.class),
                                (DeviceRegistry) scope.get(Reflection.getOrCreateKotlinClass(DeviceRegistry.class), null, null),
                                (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null),
                                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
            }
            // Needs only BuildInfo, resolved through the holder.
            case 25:
                return new OneSignalManager((BuildInfo) cj_2.e((Scope) obj, "$this$single", (ParametersHolder) paramHolder, "it", BuildInfo.class));
            // After the AlrorenApi, an AsyncStore and a DeviceStateProvider are taken from the
            // scope.
            case 26: {
                Scope scopeNode2 = (Scope) obj;
                return new ContactSubmitter((AlrorenApi) cj_2.e(scopeNode2, "$this$single", (ParametersHolder) paramHolder, "it", AlrorenApi.class),
                        (AsyncStore) scopeNode2.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null),
                        (DeviceStateProvider) scopeNode2.get(Reflection.getOrCreateKotlinClass(DeviceStateProvider.class), null, null));
            }
            // Only the AlrorenApi is passed; no scope lookups follow.
            case 27:
                return new NewsletterRepository((AlrorenApi) cj_2.e((Scope) obj, "$this$single", (ParametersHolder) paramHolder, "it", AlrorenApi.class));
            // Takes the GreenFieldApiConfig type that case 16 builds, then Logger2 and
            // FeatureFlagResolver from the scope.
            case 28: {
                Scope scopeNode3 = (Scope) obj;
                return new RetailerPageRepository((GreenFieldApiConfig) cj_2.e(scopeNode3, "$this$single", (ParametersHolder) paramHolder, "it", GreenFieldApiConfig.class),
                        (Logger2) scopeNode3.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (FeatureFlagResolver) scopeNode3.get(Reflection.getOrCreateKotlinClass(FeatureFlagResolver.class), null, null));
            }
            // Reached by index 3 and by any value without its own case, negatives included; it
            // builds a ShoppingListRepository from a ShoppingListDao and four objects held by the
            // scope.
            default: {
                Scope scopeNode5 = (Scope) obj;
                return new ShoppingListRepository(
                        (ShoppingListDao) cj_2.e(scopeNode5, "$this$single", (ParametersHolder) paramHolder, "it", ShoppingListDao.class),
                        (ShoppingListItemDao) scopeNode5.get(Reflection.getOrCreateKotlinClass(ShoppingListItemDao.class), null, null),
                        (CoroutineScope) scopeNode5.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                        (ResourceStrings) scopeNode5.get(Reflection.getOrCreateKotlinClass(ResourceStrings.class), null, null),
                        (ShoppingListSyncer) scopeNode5.get(Reflection.getOrCreateKotlinClass(ShoppingListSyncer.class), null, null));
            }
        }
    }
}
