/*
 * Maps an integer kind to one constructor call that assembles an app object from a Koin Scope and
 * a ParametersHolder. Because it implements Kotlin's Function2, an instance can be passed where a
 * two-argument function is expected. invoke casts its receiver to Scope and its second argument to
 * ParametersHolder, hands both with a label string and a class to cj_2.e, then asks the scope for
 * every other constructor argument by type. Kinds 0 to 9 pass the label "$this$single" and every
 * later branch passes "$this$viewModel"; several types built by low kinds, such as
 * FolderRepository or RetailerRepository2, are the types later kinds ask for. The only state is
 * the final kind field, so an instance keeps nothing between calls.
 */
package app.di2;

import app.analytics.events.AnalyticsScreen;
import app.analytics.events.EventRouter;
import app.analytics2.FavoritesSync;
import app.callbacks2.DisplayRepository;
import app.callbacks2.EventImpressionTracker;
import app.callbacks2.OfferImpressionTracker;
import app.cache.SearchQueryStore;
import app.categories.PostalCodeRepository;
import app.category.CategoryDetailsViewModel;
import app.category.CategoryViewModel;
import app.category.RetailerListViewModel;
import app.category.RetailerLocationOverviewViewModel;
import app.checkout.FolderViewModel;
import app.checkout.GiveawayRepository;
import app.config2.AsyncStore;
import app.config2.Logger2;
import app.coroutine3.NetworkMonitor;
import app.database.ReadFolderDao;
import app.device.ResourceStrings;
import app.featureflags.FeatureFlagResolver;
import app.featureflags.RemoteConfigSource;
import app.folder.FolderRepository;
import app.folder3.FolderLauncher;
import app.folder4.OfferSearchViewModel;
import app.folder5.OfferId;
import app.folder5.RetailerId;
import app.folder6.FolderDataSource;
import app.folders2.CategoryTagsViewModel;
import app.listcontext.ShoppingListRepository;
import app.lists.AisleRepository2;
import app.lists.OfferRepository2;
import app.lists.SearchRepository;
import app.location.LoyaltyCardRepository;
import app.login.ProfileWebViewModel;
import app.logging2.DismissalRepository;
import app.loyalty.cards.LoyaltyCardListViewModel;
import app.loyalty.cards.PrideRelViewModel;
import app.loyalty.cards.PrideRelViewModel2;
import app.favorites.LoyaltyCardSyncRepository;
import app.messages.OfferViewDataConverter;
import app.messages.RequestBase;
import tracking.SearchQueryDao;
import app.offers.FolderSearchViewModel;
import location.LocationRepository;
import app.retailer.RetailerRepository2;
import app.sharing.SharingViewModel;
import app.shoppinglist.AddProductOrOfferViewModel;
import app.shoppinglist.AddProductToListViewModel;
import app.shoppinglist.ShoppingListViewModel;
import app.shoppinglist.ShoppingListsViewModel;

import com.google.android.gms.internal.ads.cj_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

import nl.alroren.api.AuthManager;
import nl.alroren.api.AlrorenApi;
import nl.alroren.data.greenfield.RetailerPageRepository;
import nl.alroren.data.greenfield.repositories.OfferRepository;
import nl.alroren.domain.ShoppingListId;
import nl.alroren.navigation.routes.Navigator;
import nl.alroren.navigation.scaffold.AppUiController;

import ads.AdConfigRepository;

// Builds the dependency selected by kind from the scope and its parameters.
public final class DependencyFactory implements Function2 {
    /**
     * Selects the branch that invoke runs. It is final and set only in the constructor, so one
     * instance always builds the same type. Values 0 to 28 reach their own cases, but for 13 and 19,
     * whose cases stand in KeptOutFactoryCases while their view models are kept out; those and any
     * other value, negative ones included, fall through to the SharingViewModel branch.
     */
    public final int kind;

    /**
     * Accepts any int without checking it. The value only decides which switch branch invoke
     * takes, so an unexpected kind surfaces later, when invoke builds a SharingViewModel instead
     * of failing here.
     */
    public DependencyFactory(int kind) {
        this.kind = kind;
    }

    /**
     * receiver must be a Koin Scope and parameters a ParametersHolder, or the first cast in the
     * chosen branch throws ClassCastException. Each call constructs a new object and keeps no
     * reference to it, so how often a type gets built is up to whoever holds and calls this
     * instance. Every Scope.get call passes a null qualifier and null parameters, so each lookup
     * resolves by class alone.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Every case ends in a return, so no branch falls into the next. Looked-up values stay
        // typed as Object until the constructor call, where a scope entry of the wrong class
        // throws ClassCastException at its cast.
        switch (this.kind) {
            case 0:
                // The SearchQueryStore built here is the type that kind 25 requests from the scope
                // by class for FolderSearchViewModel.
                SearchQueryDao httpClientConfig = (SearchQueryDao) cj_2.e((Scope) receiver, "$this$single", (ParametersHolder) parameters, "it", SearchQueryDao.class);
                return new SearchQueryStore(httpClientConfig);
            case 1:
                Scope scope = (Scope) receiver;
                // The FolderRepository built in this branch is the class kinds 20 and 25 pass to
                // cj_2.e. ReadFolderDao, RemoteConfigSource and Logger2 are resolved by class in
                // the order shown, which is also their constructor order.
                Object api1 = cj_2.e(scope, "$this$single", (ParametersHolder) parameters, "it", AlrorenApi.class);
                Object readFolderDao1 = scope.get(Reflection.getOrCreateKotlinClass(ReadFolderDao.class), null, null);
                Object remoteConfigSource1 = scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null);
                Object logger1 = scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
                return new FolderRepository((AlrorenApi) api1, (ReadFolderDao) readFolderDao1, (RemoteConfigSource) remoteConfigSource1, (Logger2) logger1);
            case 2:
                // OfferRepository2 built here is requested by class in kinds 12, 14, 17, 21, 25
                // and 27.
                return new OfferRepository2((AlrorenApi) cj_2.e((Scope) receiver, "$this$single", (ParametersHolder) parameters, "it", AlrorenApi.class));
            case 3:
                // SearchRepository, built from the AlrorenApi alone, is the class kind 10 hands to
                // cj_2.e and kind 25 looks up in the scope.
                return new SearchRepository((AlrorenApi) cj_2.e((Scope) receiver, "$this$single", (ParametersHolder) parameters, "it", AlrorenApi.class));
            case 4:
                Scope scope2 = (Scope) receiver;
                Object api4 = cj_2.e(scope2, "$this$single", (ParametersHolder) parameters, "it", AlrorenApi.class);
                Object asyncStore4 = scope2.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null);
                // This is the unqualified CoroutineScope lookup that kinds 6, 11, 12, 15, 16, 23,
                // 25 and 28 also make, so they all receive whatever the scope resolves for that
                // type. Kinds 12, 17, 18, 20, 21, 25 and 27 ask for the LocationRepository built
                // here.
                Object appScope4 = scope2.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                return new LocationRepository((AlrorenApi) api4, (AsyncStore) asyncStore4, (CoroutineScope) appScope4);
            case 5:
                Scope scope3 = (Scope) receiver;
                Object api5 = cj_2.e(scope3, "$this$single", (ParametersHolder) parameters, "it", AlrorenApi.class);
                Object remoteConfigSource5 = scope3.get(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null);
                // Kinds 16 and 21 pass the RetailerRepository2 class to cj_2.e, and kinds 17, 18,
                // 22, 23, 24 and 26 look it up in the scope by class.
                return new RetailerRepository2((AlrorenApi) api5, (RemoteConfigSource) remoteConfigSource5);
            case 6:
                Scope scope4 = (Scope) receiver;
                // Unlike its neighbours, this branch gets LoyaltyCardRepository from cj_2.e and
                // looks up AlrorenApi on the receiver instead. The LoyaltyCardSyncRepository
                // it builds is the type requested by kinds 22, 23 and 26.
                Object loyaltyCardRepository6 = cj_2.e(scope4, "$this$single", (ParametersHolder) parameters, "it", LoyaltyCardRepository.class);
                Object api6 = scope4.get(Reflection.getOrCreateKotlinClass(AlrorenApi.class), null, null);
                Object appScope6 = scope4.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                // DismissalRepository is also asked for by kinds 11 and 22. Kotlin's
                // Reflection.getOrCreateKotlinClass turns each Java class into the KClass that
                // Scope.get expects.
                Object dismissalRepository6 = scope4.get(Reflection.getOrCreateKotlinClass(DismissalRepository.class), null, null);
                return new LoyaltyCardSyncRepository((LoyaltyCardRepository) loyaltyCardRepository6, (AlrorenApi) api6, (CoroutineScope) appScope6, (DismissalRepository) dismissalRepository6);
            case 7:
                Scope scope5 = (Scope) receiver;
                Object api7 = cj_2.e(scope5, "$this$single", (ParametersHolder) parameters, "it", AlrorenApi.class);
                Object asyncStore7 = scope5.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null);
                // NetworkMonitor takes the same AlrorenApi-and-AsyncStore pair that the default
                // branch combines with AuthManager. No branch in this class asks the scope for
                // NetworkMonitor.
                return new NetworkMonitor((AlrorenApi) api7, (AsyncStore) asyncStore7);
            case 8:
                // AdConfigRepository built here is the type kinds 11, 12, 20 and 21 look up by
                // class.
                return new AdConfigRepository((AlrorenApi) cj_2.e((Scope) receiver, "$this$single", (ParametersHolder) parameters, "it", AlrorenApi.class));
            case 9:
                // No other branch requests AisleRepository2, so within this class this is its only
                // construction and it has no consumer.
                return new AisleRepository2((AlrorenApi) cj_2.e((Scope) receiver, "$this$single", (ParametersHolder) parameters, "it", AlrorenApi.class));
            case 10:
                Scope viewModel = (Scope) receiver;
                // SearchRepository, the class kind 3 builds, comes through cj_2.e. FavoritesSync
                // and EventRouter are resolved from the scope, and the constructor takes all three
                // in that order.
                Object searchRepository10 = cj_2.e(viewModel, "$this$viewModel", (ParametersHolder) parameters, "it", SearchRepository.class);
                Object favoritesSync10 = viewModel.get(Reflection.getOrCreateKotlinClass(FavoritesSync.class), null, null);
                Object eventRouter10 = viewModel.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                return new CategoryTagsViewModel((SearchRepository) searchRepository10, (FavoritesSync) favoritesSync10, (EventRouter) eventRouter10);
            case 11:
                Scope viewModel2 = (Scope) receiver;
                // ShoppingListsViewModel takes seven values, fetched in the same order as its
                // constructor parameters. A new parameter needs both a lookup and a matching cast
                // in the call below.
                Object shoppingListRepository11 = cj_2.e(viewModel2, "$this$viewModel", (ParametersHolder) parameters, "it", ShoppingListRepository.class);
                Object appScope11 = viewModel2.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                Object navigator11 = viewModel2.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object adConfigRepository11 = viewModel2.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null);
                Object dismissalRepository11 = viewModel2.get(Reflection.getOrCreateKotlinClass(DismissalRepository.class), null, null);
                Object authManager11 = viewModel2.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null);
                Object eventRouter11 = viewModel2.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                return new ShoppingListsViewModel((ShoppingListRepository) shoppingListRepository11, (CoroutineScope) appScope11, (Navigator) navigator11, (AdConfigRepository) adConfigRepository11, (DismissalRepository) dismissalRepository11, (AuthManager) authManager11, (EventRouter) eventRouter11);
            case 12:
                Scope viewModel3 = (Scope) receiver;
                // The ShoppingListId is the one value obtained by passing parameters to cj_2.e.
                // The nine other collaborators are resolved from the scope by class.
                Object shoppingListId12 = cj_2.e(viewModel3, "$this$viewModel", (ParametersHolder) parameters, "it", ShoppingListId.class);
                Object shoppingListRepository12 = viewModel3.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null);
                Object offerRepository12 = viewModel3.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null);
                Object resourceStrings12 = viewModel3.get(Reflection.getOrCreateKotlinClass(ResourceStrings.class), null, null);
                Object navigator12 = viewModel3.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object appScope12 = viewModel3.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                Object eventRouter12 = viewModel3.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                Object adConfigRepository12 = viewModel3.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null);
                Object offerImpressionTracker12 = viewModel3.get(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class), null, null);
                // LocationRepository is looked up inside the argument list. Java evaluates
                // arguments left to right, so this request comes last, after the
                // OfferImpressionTracker lookup.
                return new ShoppingListViewModel((ShoppingListId) shoppingListId12, (ShoppingListRepository) shoppingListRepository12, (OfferRepository2) offerRepository12, (ResourceStrings) resourceStrings12, (Navigator) navigator12, (CoroutineScope) appScope12, (EventRouter) eventRouter12, (AdConfigRepository) adConfigRepository12, (OfferImpressionTracker) offerImpressionTracker12, (LocationRepository) viewModel3.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null));
            case 14:
                Scope viewModel5 = (Scope) receiver;
                // OfferId comes through cj_2.e. The remaining seven values are resolved by class
                // in the order the constructor takes them.
                Object offerId14 = cj_2.e(viewModel5, "$this$viewModel", (ParametersHolder) parameters, "it", OfferId.class);
                Object shoppingListRepository14 = viewModel5.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null);
                Object offerRepository14 = viewModel5.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null);
                // Two distinct offer repository classes are fetched: OfferRepository2 from
                // app.lists, which kind 2 builds, and OfferRepository from
                // nl.alroren.data.greenfield.repositories. The constructor takes them as separate
                // parameters.
                Object greenfieldOfferRepository14 = viewModel5.get(Reflection.getOrCreateKotlinClass(OfferRepository.class), null, null);
                Object eventRouter14 = viewModel5.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                Object requestBase14 = viewModel5.get(Reflection.getOrCreateKotlinClass(RequestBase.class), null, null);
                Object navigator14 = viewModel5.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object appUiController14 = viewModel5.get(Reflection.getOrCreateKotlinClass(AppUiController.class), null, null);
                return new AddProductOrOfferViewModel((OfferId) offerId14, (ShoppingListRepository) shoppingListRepository14, (OfferRepository2) offerRepository14, (OfferRepository) greenfieldOfferRepository14, (EventRouter) eventRouter14, (RequestBase) requestBase14, (Navigator) navigator14, (AppUiController) appUiController14);
            case 15:
                Scope viewModel6 = (Scope) receiver;
                // Here the Navigator comes through cj_2.e. The String below is looked up in the
                // scope by the String class with no qualifier, the same lookup kind 21 makes, so
                // it is whatever unqualified String the scope resolves.
                Object navigator15 = cj_2.e(viewModel6, "$this$viewModel", (ParametersHolder) parameters, "it", Navigator.class);
                Object value15 = viewModel6.get(Reflection.getOrCreateKotlinClass(String.class), null, null);
                Object shoppingListRepository15 = viewModel6.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null);
                Object eventRouter15 = viewModel6.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                Object appUiController15 = viewModel6.get(Reflection.getOrCreateKotlinClass(AppUiController.class), null, null);
                Object appScope15 = viewModel6.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                return new AddProductToListViewModel((Navigator) navigator15, (String) value15, (ShoppingListRepository) shoppingListRepository15, (EventRouter) eventRouter15, (AppUiController) appUiController15, (CoroutineScope) appScope15);
            case 16:
                Scope viewModel7 = (Scope) receiver;
                // The RetailerListViewModel built here is the app.category class. Kind 24 builds a
                // different class with the same simple name.
                Object retailerRepository16 = cj_2.e(viewModel7, "$this$viewModel", (ParametersHolder) parameters, "it", RetailerRepository2.class);
                Object favoritesSync16 = viewModel7.get(Reflection.getOrCreateKotlinClass(FavoritesSync.class), null, null);
                Object appScope16 = viewModel7.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                Object navigator16 = viewModel7.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object eventRouter16 = viewModel7.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                return new RetailerListViewModel((RetailerRepository2) retailerRepository16, (FavoritesSync) favoritesSync16, (CoroutineScope) appScope16, (Navigator) navigator16, (EventRouter) eventRouter16);
            case 17:
                Scope viewModel8 = (Scope) receiver;
                // AnalyticsScreen enters through cj_2.e in this kind, whereas kind 25 resolves
                // AnalyticsScreen from the scope by class.
                Object analyticsScreen17 = cj_2.e(viewModel8, "$this$viewModel", (ParametersHolder) parameters, "it", AnalyticsScreen.class);
                Object retailerRepository17 = viewModel8.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null);
                Object offerRepository17 = viewModel8.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null);
                Object locationRepository17 = viewModel8.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                Object folderDataSource17 = viewModel8.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null);
                Object navigator17 = viewModel8.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object displayRepository17 = viewModel8.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null);
                Object offerImpressionTracker17 = viewModel8.get(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class), null, null);
                // EventRouter is resolved inline as the ninth and last argument, after the
                // OfferImpressionTracker lookup.
                return new CategoryViewModel((AnalyticsScreen) analyticsScreen17, (RetailerRepository2) retailerRepository17, (OfferRepository2) offerRepository17, (LocationRepository) locationRepository17, (FolderDataSource) folderDataSource17, (Navigator) navigator17, (DisplayRepository) displayRepository17, (OfferImpressionTracker) offerImpressionTracker17, (EventRouter) viewModel8.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null));
            case 18:
                Scope viewModel9 = (Scope) receiver;
                // RetailerId comes through cj_2.e. Navigator is resolved inline as the fourth
                // constructor argument, after the two repository lookups.
                Object retailerId18 = cj_2.e(viewModel9, "$this$viewModel", (ParametersHolder) parameters, "it", RetailerId.class);
                Object retailerRepository18 = viewModel9.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null);
                Object locationRepository18 = viewModel9.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                return new RetailerLocationOverviewViewModel((RetailerId) retailerId18, (RetailerRepository2) retailerRepository18, (LocationRepository) locationRepository18, (Navigator) viewModel9.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null));
            case 20:
                Scope viewModel11 = (Scope) receiver;
                // FolderViewModel takes twelve values: the FolderRepository from cj_2.e, which is
                // the type kind 1 builds, and eleven scope lookups. The last lookup,
                // GiveawayRepository, is made inline in the constructor call.
                Object folderRepository20 = cj_2.e(viewModel11, "$this$viewModel", (ParametersHolder) parameters, "it", FolderRepository.class);
                Object eventRouter20 = viewModel11.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                Object folderDataSource20 = viewModel11.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null);
                Object navigator20 = viewModel11.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object adConfigRepository20 = viewModel11.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null);
                Object locationRepository20 = viewModel11.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                Object displayRepository20 = viewModel11.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null);
                Object postalCodeRepository20 = viewModel11.get(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class), null, null);
                Object folderLauncher20 = viewModel11.get(Reflection.getOrCreateKotlinClass(FolderLauncher.class), null, null);
                Object retailerPageRepository20 = viewModel11.get(Reflection.getOrCreateKotlinClass(RetailerPageRepository.class), null, null);
                Object featureFlagResolver20 = viewModel11.get(Reflection.getOrCreateKotlinClass(FeatureFlagResolver.class), null, null);
                return new FolderViewModel((FolderRepository) folderRepository20, (EventRouter) eventRouter20, (FolderDataSource) folderDataSource20, (Navigator) navigator20, (AdConfigRepository) adConfigRepository20, (LocationRepository) locationRepository20, (DisplayRepository) displayRepository20, (PostalCodeRepository) postalCodeRepository20, (FolderLauncher) folderLauncher20, (RetailerPageRepository) retailerPageRepository20, (FeatureFlagResolver) featureFlagResolver20, (GiveawayRepository) viewModel11.get(Reflection.getOrCreateKotlinClass(GiveawayRepository.class), null, null));
            case 21:
                Scope viewModel12 = (Scope) receiver;
                Object retailerRepository21 = cj_2.e(viewModel12, "$this$viewModel", (ParametersHolder) parameters, "it", RetailerRepository2.class);
                Object locationRepository21 = viewModel12.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                Object navigator21 = viewModel12.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                // Lookup order differs from constructor order here. The String is fetched fourth
                // but passed first, and Navigator, OfferRepository2, PostalCodeRepository and
                // FolderLauncher also sit at different positions. Each value has to be matched to
                // its parameter by its cast, not by its place in the lookup list.
                Object value21 = viewModel12.get(Reflection.getOrCreateKotlinClass(String.class), null, null);
                Object folderDataSource21 = viewModel12.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null);
                Object adConfigRepository21 = viewModel12.get(Reflection.getOrCreateKotlinClass(AdConfigRepository.class), null, null);
                Object offerRepository21 = viewModel12.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null);
                Object displayRepository21 = viewModel12.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null);
                Object offerImpressionTracker21 = viewModel12.get(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class), null, null);
                Object eventRouter21 = viewModel12.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                Object postalCodeRepository21 = viewModel12.get(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class), null, null);
                Object folderLauncher21 = viewModel12.get(Reflection.getOrCreateKotlinClass(FolderLauncher.class), null, null);
                // Every lookup finishes before the constructor runs, so if any Scope.get throws,
                // the branch stops before a CategoryDetailsViewModel exists.
                return new CategoryDetailsViewModel((String) value21, (RetailerRepository2) retailerRepository21, (OfferRepository2) offerRepository21, (LocationRepository) locationRepository21, (FolderDataSource) folderDataSource21, (AdConfigRepository) adConfigRepository21, (PostalCodeRepository) postalCodeRepository21, (FolderLauncher) folderLauncher21, (Navigator) navigator21, (DisplayRepository) displayRepository21, (OfferImpressionTracker) offerImpressionTracker21, (EventRouter) eventRouter21);
            case 22:
                Scope viewModel13 = (Scope) receiver;
                // LoyaltyCardSyncRepository, the type kind 6 builds, comes through cj_2.e here.
                // Kinds 23 and 26 instead look it up in the scope by class.
                Object loyaltyCardSyncRepository22 = cj_2.e(viewModel13, "$this$viewModel", (ParametersHolder) parameters, "it", LoyaltyCardSyncRepository.class);
                Object retailerRepository22 = viewModel13.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null);
                Object navigator22 = viewModel13.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object eventRouter22 = viewModel13.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                Object authManager22 = viewModel13.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null);
                Object dismissalRepository22 = viewModel13.get(Reflection.getOrCreateKotlinClass(DismissalRepository.class), null, null);
                return new PrideRelViewModel2((LoyaltyCardSyncRepository) loyaltyCardSyncRepository22, (RetailerRepository2) retailerRepository22, (Navigator) navigator22, (EventRouter) eventRouter22, (AuthManager) authManager22, (DismissalRepository) dismissalRepository22);
            case 23:
                Scope viewModel14 = (Scope) receiver;
                // The Integer is unboxed through Number.intValue when it is passed, so a null
                // result here throws NullPointerException before the constructor runs. A value of
                // 3 reaches LoyaltyCardListViewModel as the primitive 3.
                Object number23 = cj_2.e(viewModel14, "$this$viewModel", (ParametersHolder) parameters, "it", Integer.class);
                Object loyaltyCardSyncRepository23 = viewModel14.get(Reflection.getOrCreateKotlinClass(LoyaltyCardSyncRepository.class), null, null);
                Object navigator23 = viewModel14.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object appScope23 = viewModel14.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                Object eventRouter23 = viewModel14.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                // RetailerRepository2 is resolved inline as the sixth and last argument, after the
                // EventRouter lookup.
                return new LoyaltyCardListViewModel(((Number) number23).intValue(), (LoyaltyCardSyncRepository) loyaltyCardSyncRepository23, (Navigator) navigator23, (CoroutineScope) appScope23, (EventRouter) eventRouter23, (RetailerRepository2) viewModel14.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null));
            case 24:
                Scope viewModel15 = (Scope) receiver;
                Object navigator24 = cj_2.e(viewModel15, "$this$viewModel", (ParametersHolder) parameters, "it", Navigator.class);
                // The fully qualified name is required because RetailerListViewModel from
                // app.category is already imported for kind 16. The inline repository lookup runs
                // after the Navigator from cj_2.e, even though the constructor takes the
                // repository first.
                return new app.loyalty.cards.RetailerListViewModel((RetailerRepository2) viewModel15.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null), (Navigator) navigator24);
            case 25:
                Scope viewModel16 = (Scope) receiver;
                // FolderSearchViewModel has the most constructor arguments of any kind here. It
                // takes the FolderRepository through cj_2.e plus seventeen scope lookups,
                // including SearchQueryStore, the type kind 0 builds.
                Object folderRepository25 = cj_2.e(viewModel16, "$this$viewModel", (ParametersHolder) parameters, "it", FolderRepository.class);
                Object offerRepository25 = viewModel16.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null);
                Object searchRepository25 = viewModel16.get(Reflection.getOrCreateKotlinClass(SearchRepository.class), null, null);
                Object favoritesSync25 = viewModel16.get(Reflection.getOrCreateKotlinClass(FavoritesSync.class), null, null);
                Object locationRepository25 = viewModel16.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                Object shoppingListRepository25 = viewModel16.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null);
                Object folderDataSource25 = viewModel16.get(Reflection.getOrCreateKotlinClass(FolderDataSource.class), null, null);
                Object navigator25 = viewModel16.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object eventRouter25 = viewModel16.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                Object analyticsScreen25 = viewModel16.get(Reflection.getOrCreateKotlinClass(AnalyticsScreen.class), null, null);
                Object appScope25 = viewModel16.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
                Object displayRepository25 = viewModel16.get(Reflection.getOrCreateKotlinClass(DisplayRepository.class), null, null);
                Object eventImpressionTracker25 = viewModel16.get(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class), null, null);
                Object appUiController25 = viewModel16.get(Reflection.getOrCreateKotlinClass(AppUiController.class), null, null);
                Object postalCodeRepository25 = viewModel16.get(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class), null, null);
                Object folderLauncher25 = viewModel16.get(Reflection.getOrCreateKotlinClass(FolderLauncher.class), null, null);
                Object offerViewDataConverter25 = viewModel16.get(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class), null, null);
                // This is the only lookup cast at the point of retrieval, so a SearchQueryStore
                // entry of the wrong class fails on this line, after all other lookups, rather
                // than in the argument list.
                SearchQueryStore searchQueryStore = (SearchQueryStore) viewModel16.get(Reflection.getOrCreateKotlinClass(SearchQueryStore.class), null, null);
                return new FolderSearchViewModel((FolderRepository) folderRepository25, (OfferRepository2) offerRepository25, (SearchRepository) searchRepository25, (FavoritesSync) favoritesSync25, (LocationRepository) locationRepository25, (ShoppingListRepository) shoppingListRepository25, (FolderDataSource) folderDataSource25, (Navigator) navigator25, (EventRouter) eventRouter25, (AnalyticsScreen) analyticsScreen25, (CoroutineScope) appScope25, (DisplayRepository) displayRepository25, (EventImpressionTracker) eventImpressionTracker25, (AppUiController) appUiController25, (PostalCodeRepository) postalCodeRepository25, (FolderLauncher) folderLauncher25, (OfferViewDataConverter) offerViewDataConverter25, searchQueryStore);
            case 26:
                Scope viewModel17 = (Scope) receiver;
                // The Navigator from cj_2.e is the first constructor argument.
                // LoyaltyCardSyncRepository and RetailerRepository2 follow from scope lookups of
                // the same classes kinds 22 and 23 use.
                Object navigator26 = cj_2.e(viewModel17, "$this$viewModel", (ParametersHolder) parameters, "it", Navigator.class);
                Object loyaltyCardSyncRepository26 = viewModel17.get(Reflection.getOrCreateKotlinClass(LoyaltyCardSyncRepository.class), null, null);
                Object retailerRepository26 = viewModel17.get(Reflection.getOrCreateKotlinClass(RetailerRepository2.class), null, null);
                Object eventRouter26 = viewModel17.get(Reflection.getOrCreateKotlinClass(EventRouter.class), null, null);
                return new PrideRelViewModel((Navigator) navigator26, (LoyaltyCardSyncRepository) loyaltyCardSyncRepository26, (RetailerRepository2) retailerRepository26, (EventRouter) eventRouter26);
            case 27:
                Scope viewModel18 = (Scope) receiver;
                // The String is taken through cj_2.e here, unlike kinds 15 and 21, which ask the
                // scope for an unqualified String.
                Object value27 = cj_2.e(viewModel18, "$this$viewModel", (ParametersHolder) parameters, "it", String.class);
                Object offerRepository27 = viewModel18.get(Reflection.getOrCreateKotlinClass(OfferRepository2.class), null, null);
                Object navigator27 = viewModel18.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object eventImpressionTracker27 = viewModel18.get(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class), null, null);
                Object locationRepository27 = viewModel18.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null);
                Object shoppingListRepository27 = viewModel18.get(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class), null, null);
                // OfferViewDataConverter is looked up inline as the last argument. Kind 25
                // requests the same class.
                return new OfferSearchViewModel((String) value27, (OfferRepository2) offerRepository27, (Navigator) navigator27, (EventImpressionTracker) eventImpressionTracker27, (LocationRepository) locationRepository27, (ShoppingListRepository) shoppingListRepository27, (OfferViewDataConverter) viewModel18.get(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class), null, null));
            case 28:
                Scope viewModel19 = (Scope) receiver;
                // The Boolean is unboxed with booleanValue, so a null result here throws
                // NullPointerException. A true or false passes straight into the first constructor
                // parameter.
                Object flag28 = cj_2.e(viewModel19, "$this$viewModel", (ParametersHolder) parameters, "it", Boolean.class);
                Object navigator28 = viewModel19.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
                Object authManager28 = viewModel19.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null);
                // The CoroutineScope lookup is inline and runs after the Navigator and AuthManager lookups
                // above.
                return new ProfileWebViewModel(((Boolean) flag28).booleanValue(), (Navigator) navigator28, (AuthManager) authManager28, (CoroutineScope) viewModel19.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
            default:
                Scope viewModel20 = (Scope) receiver;
                // This branch starts from AlrorenApi like kinds 1 to 9, but it passes
                // "$this$viewModel" rather than "$this$single".
                Object api29 = cj_2.e(viewModel20, "$this$viewModel", (ParametersHolder) parameters, "it", AlrorenApi.class);
                // AuthManager is resolved after the AlrorenApi and is also asked for by kinds 11,
                // 22 and 28. The AsyncStore lookup matches the one kinds 4 and 7 make.
                Object authManager29 = viewModel20.get(Reflection.getOrCreateKotlinClass(AuthManager.class), null, null);
                Object asyncStore29 = viewModel20.get(Reflection.getOrCreateKotlinClass(AsyncStore.class), null, null);
                return new SharingViewModel((AlrorenApi) api29, (AuthManager) authManager29, (AsyncStore) asyncStore29);
        }
    }
}
