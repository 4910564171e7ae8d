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
import app.category.RetailersViewModel;
import app.checkout.FolderViewModel;
import app.checkout.GiveawayRepository;
import app.config2.AsyncStore;
import app.config2.Logger2;
import app.coroutine3.NetworkMonitor;
import app.database.ReadFolderDao;
import app.device.ResourceStrings;
import app.favorites.LoyaltyCardSyncRepository;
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
import app.messages.OfferViewDataConverter;
import app.messages.RequestBase;
import app.network.HttpClientConfig;
import app.offers.FolderSearchViewModel;
import location.LocationRepository;
import app.retailer.RetailerRepository2;
import app.sharing.SharingViewModel;
import app.shoppinglist.AddProductOrOfferViewModel;
import app.shoppinglist.AddProductToListViewModel;
import app.shoppinglist.ShoppingListViewModel;
import app.shoppinglist.ShoppingListViewModel2;
import app.shoppinglist.ShoppingListsViewModel;

import com.google.android.gms.internal.ads.cj_2;

import g10.b0_2;

import kotlin.jvm.functions.Function2;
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
     * instance always builds the same type. Values 0 to 28 reach their own cases, and any other
     * value, negative ones included, falls through to the SharingViewModel branch.
     */
    public final int kind;

    /**
     * No range check is made here. An unlisted kind is not rejected; it produces a
     * SharingViewModel when invoked.
     */
    public DependencyFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Both arguments arrive as Object through Function2 and are cast inside each branch. A
     * receiver or parameters of another type therefore fail with ClassCastException inside this
     * method, not at the caller. Every branch returns a new instance, and this class keeps no
     * state beyond kind.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Kinds 0 to 9 pass the label "$this$single" and kinds 10 and up pass "$this$viewModel". A
        // case moved or added on either side of that boundary has to use the label of its group.
        switch (this.kind) {
            case 0:
                // In every branch, the first dependency comes from cj_2.e and the rest come from
                // the receiver's a. Each result is cast to the class that was passed in, so the
                // class argument and the cast have to name the same type. Otherwise the cast
                // throws ClassCastException.
                HttpClientConfig httpClientConfig = (HttpClientConfig) cj_2.e((m80.a_2) receiver, "$this$single", (i80.a_2) parameters, "it", HttpClientConfig.class);
                // Kind 25 asks the receiver for a SearchQueryStore, which is the type this case
                // builds.
                return new SearchQueryStore(httpClientConfig);
            case 1:
                m80.a_2 scope = (m80.a_2) receiver;
                Object api1 = cj_2.e(scope, "$this$single", (i80.a_2) parameters, "it", AlrorenApi.class);
                Object readFolderDao1 = scope.a(Reflection.getOrCreateKotlinClass(ReadFolderDao.class));
                Object remoteConfigSource1 = scope.a(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class));
                Object logger1 = scope.a(Reflection.getOrCreateKotlinClass(Logger2.class));
                // FolderRepository is also the type that kinds 20 and 25 look up by type or
                // receive through cj_2.e.
                return new FolderRepository((AlrorenApi) api1, (ReadFolderDao) readFolderDao1, (RemoteConfigSource) remoteConfigSource1, (Logger2) logger1);
            case 2:
                return new OfferRepository2((AlrorenApi) cj_2.e((m80.a_2) receiver, "$this$single", (i80.a_2) parameters, "it", AlrorenApi.class));
            case 3:
                return new SearchRepository((AlrorenApi) cj_2.e((m80.a_2) receiver, "$this$single", (i80.a_2) parameters, "it", AlrorenApi.class));
            case 4:
                m80.a_2 scope2 = (m80.a_2) receiver;
                Object api4 = cj_2.e(scope2, "$this$single", (i80.a_2) parameters, "it", AlrorenApi.class);
                Object asyncStore4 = scope2.a(Reflection.getOrCreateKotlinClass(AsyncStore.class));
                Object appScope4 = scope2.a(Reflection.getOrCreateKotlinClass(b0_2.class));
                return new LocationRepository((AlrorenApi) api4, (AsyncStore) asyncStore4, (b0_2) appScope4);
            case 5:
                m80.a_2 scope3 = (m80.a_2) receiver;
                Object api5 = cj_2.e(scope3, "$this$single", (i80.a_2) parameters, "it", AlrorenApi.class);
                Object remoteConfigSource5 = scope3.a(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class));
                return new RetailerRepository2((AlrorenApi) api5, (RemoteConfigSource) remoteConfigSource5);
            case 6:
                m80.a_2 scope4 = (m80.a_2) receiver;
                // Unlike its neighbours, this branch gets LoyaltyCardRepository from cj_2.e and
                // looks up AlrorenApi on the receiver instead. The LoyaltyCardSyncRepository
                // it builds is the type requested by kinds 22, 23 and 26.
                Object loyaltyCardRepository6 = cj_2.e(scope4, "$this$single", (i80.a_2) parameters, "it", LoyaltyCardRepository.class);
                Object api6 = scope4.a(Reflection.getOrCreateKotlinClass(AlrorenApi.class));
                Object appScope6 = scope4.a(Reflection.getOrCreateKotlinClass(b0_2.class));
                Object dismissalRepository6 = scope4.a(Reflection.getOrCreateKotlinClass(DismissalRepository.class));
                return new LoyaltyCardSyncRepository((LoyaltyCardRepository) loyaltyCardRepository6, (AlrorenApi) api6, (b0_2) appScope6, (DismissalRepository) dismissalRepository6);
            case 7:
                m80.a_2 scope5 = (m80.a_2) receiver;
                Object api7 = cj_2.e(scope5, "$this$single", (i80.a_2) parameters, "it", AlrorenApi.class);
                Object asyncStore7 = scope5.a(Reflection.getOrCreateKotlinClass(AsyncStore.class));
                return new NetworkMonitor((AlrorenApi) api7, (AsyncStore) asyncStore7);
            case 8:
                return new AdConfigRepository((AlrorenApi) cj_2.e((m80.a_2) receiver, "$this$single", (i80.a_2) parameters, "it", AlrorenApi.class));
            case 9:
                return new AisleRepository2((AlrorenApi) cj_2.e((m80.a_2) receiver, "$this$single", (i80.a_2) parameters, "it", AlrorenApi.class));
            case 10:
                m80.a_2 viewModel = (m80.a_2) receiver;
                // From this case on, every branch passes "$this$viewModel" as the label, including
                // the default branch.
                Object searchRepository10 = cj_2.e(viewModel, "$this$viewModel", (i80.a_2) parameters, "it", SearchRepository.class);
                Object favoritesSync10 = viewModel.a(Reflection.getOrCreateKotlinClass(FavoritesSync.class));
                Object eventRouter10 = viewModel.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                return new CategoryTagsViewModel((SearchRepository) searchRepository10, (FavoritesSync) favoritesSync10, (EventRouter) eventRouter10);
            case 11:
                m80.a_2 viewModel2 = (m80.a_2) receiver;
                Object shoppingListRepository11 = cj_2.e(viewModel2, "$this$viewModel", (i80.a_2) parameters, "it", ShoppingListRepository.class);
                Object appScope11 = viewModel2.a(Reflection.getOrCreateKotlinClass(b0_2.class));
                Object navigator11 = viewModel2.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object adConfigRepository11 = viewModel2.a(Reflection.getOrCreateKotlinClass(AdConfigRepository.class));
                Object dismissalRepository11 = viewModel2.a(Reflection.getOrCreateKotlinClass(DismissalRepository.class));
                Object authManager11 = viewModel2.a(Reflection.getOrCreateKotlinClass(AuthManager.class));
                Object eventRouter11 = viewModel2.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                return new ShoppingListsViewModel((ShoppingListRepository) shoppingListRepository11, (b0_2) appScope11, (Navigator) navigator11, (AdConfigRepository) adConfigRepository11, (DismissalRepository) dismissalRepository11, (AuthManager) authManager11, (EventRouter) eventRouter11);
            case 12:
                m80.a_2 viewModel3 = (m80.a_2) receiver;
                // Here the ShoppingListId comes through cj_2.e, while kind 13 looks it up on the
                // receiver by type. The two view models get their id by different routes.
                Object shoppingListId12 = cj_2.e(viewModel3, "$this$viewModel", (i80.a_2) parameters, "it", ShoppingListId.class);
                Object shoppingListRepository12 = viewModel3.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class));
                Object offerRepository12 = viewModel3.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class));
                Object resourceStrings12 = viewModel3.a(Reflection.getOrCreateKotlinClass(ResourceStrings.class));
                Object navigator12 = viewModel3.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object appScope12 = viewModel3.a(Reflection.getOrCreateKotlinClass(b0_2.class));
                Object eventRouter12 = viewModel3.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                Object adConfigRepository12 = viewModel3.a(Reflection.getOrCreateKotlinClass(AdConfigRepository.class));
                Object offerImpressionTracker12 = viewModel3.a(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class));
                // The LocationRepository lookup sits inside the argument list. Java evaluates
                // arguments left to right, so it still runs after every lookup above and before
                // the constructor.
                return new ShoppingListViewModel((ShoppingListId) shoppingListId12, (ShoppingListRepository) shoppingListRepository12, (OfferRepository2) offerRepository12, (ResourceStrings) resourceStrings12, (Navigator) navigator12, (b0_2) appScope12, (EventRouter) eventRouter12, (AdConfigRepository) adConfigRepository12, (OfferImpressionTracker) offerImpressionTracker12, (LocationRepository) viewModel3.a(Reflection.getOrCreateKotlinClass(LocationRepository.class)));
            case 13:
                m80.a_2 viewModel4 = (m80.a_2) receiver;
                Object shoppingListRepository13 = cj_2.e(viewModel4, "$this$viewModel", (i80.a_2) parameters, "it", ShoppingListRepository.class);
                Object offerRepository13 = viewModel4.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class));
                // This ShoppingListId is resolved by type on the receiver, not taken from the
                // parameters as in kind 12.
                Object shoppingListId13 = viewModel4.a(Reflection.getOrCreateKotlinClass(ShoppingListId.class));
                Object appScope13 = viewModel4.a(Reflection.getOrCreateKotlinClass(b0_2.class));
                Object eventRouter13 = viewModel4.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                Object eventImpressionTracker13 = viewModel4.a(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class));
                Object locationRepository13 = viewModel4.a(Reflection.getOrCreateKotlinClass(LocationRepository.class));
                // The OfferViewDataConverter lookup is evaluated last, after the casts of the
                // earlier arguments. A failure there leaves no view model half-built.
                return new ShoppingListViewModel2((ShoppingListRepository) shoppingListRepository13, (OfferRepository2) offerRepository13, (ShoppingListId) shoppingListId13, (b0_2) appScope13, (EventRouter) eventRouter13, (EventImpressionTracker) eventImpressionTracker13, (LocationRepository) locationRepository13, (OfferViewDataConverter) viewModel4.a(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class)));
            case 14:
                m80.a_2 viewModel5 = (m80.a_2) receiver;
                Object offerId14 = cj_2.e(viewModel5, "$this$viewModel", (i80.a_2) parameters, "it", OfferId.class);
                Object shoppingListRepository14 = viewModel5.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class));
                Object offerRepository14 = viewModel5.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class));
                Object greenfieldOfferRepository14 = viewModel5.a(Reflection.getOrCreateKotlinClass(OfferRepository.class));
                Object eventRouter14 = viewModel5.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                Object requestBase14 = viewModel5.a(Reflection.getOrCreateKotlinClass(RequestBase.class));
                Object navigator14 = viewModel5.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object appUiController14 = viewModel5.a(Reflection.getOrCreateKotlinClass(AppUiController.class));
                return new AddProductOrOfferViewModel((OfferId) offerId14, (ShoppingListRepository) shoppingListRepository14, (OfferRepository2) offerRepository14, (OfferRepository) greenfieldOfferRepository14, (EventRouter) eventRouter14, (RequestBase) requestBase14, (Navigator) navigator14, (AppUiController) appUiController14);
            case 15:
                m80.a_2 viewModel6 = (m80.a_2) receiver;
                Object navigator15 = cj_2.e(viewModel6, "$this$viewModel", (i80.a_2) parameters, "it", Navigator.class);
                // The String is looked up by type alone, so the value is whatever the receiver
                // yields for String.class. Kind 21 does the same lookup.
                Object value15 = viewModel6.a(Reflection.getOrCreateKotlinClass(String.class));
                Object shoppingListRepository15 = viewModel6.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class));
                Object eventRouter15 = viewModel6.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                Object appUiController15 = viewModel6.a(Reflection.getOrCreateKotlinClass(AppUiController.class));
                Object appScope15 = viewModel6.a(Reflection.getOrCreateKotlinClass(b0_2.class));
                // The String is the second constructor argument, between Navigator and
                // ShoppingListRepository, in the same order it was fetched.
                return new AddProductToListViewModel((Navigator) navigator15, (String) value15, (ShoppingListRepository) shoppingListRepository15, (EventRouter) eventRouter15, (AppUiController) appUiController15, (b0_2) appScope15);
            case 16:
                m80.a_2 viewModel7 = (m80.a_2) receiver;
                Object retailerRepository16 = cj_2.e(viewModel7, "$this$viewModel", (i80.a_2) parameters, "it", RetailerRepository2.class);
                Object favoritesSync16 = viewModel7.a(Reflection.getOrCreateKotlinClass(FavoritesSync.class));
                Object appScope16 = viewModel7.a(Reflection.getOrCreateKotlinClass(b0_2.class));
                Object navigator16 = viewModel7.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object eventRouter16 = viewModel7.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                return new RetailerListViewModel((RetailerRepository2) retailerRepository16, (FavoritesSync) favoritesSync16, (b0_2) appScope16, (Navigator) navigator16, (EventRouter) eventRouter16);
            case 17:
                m80.a_2 viewModel8 = (m80.a_2) receiver;
                Object analyticsScreen17 = cj_2.e(viewModel8, "$this$viewModel", (i80.a_2) parameters, "it", AnalyticsScreen.class);
                Object retailerRepository17 = viewModel8.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class));
                Object offerRepository17 = viewModel8.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class));
                Object locationRepository17 = viewModel8.a(Reflection.getOrCreateKotlinClass(LocationRepository.class));
                Object folderDataSource17 = viewModel8.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class));
                Object navigator17 = viewModel8.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object displayRepository17 = viewModel8.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class));
                Object offerImpressionTracker17 = viewModel8.a(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class));
                return new CategoryViewModel((AnalyticsScreen) analyticsScreen17, (RetailerRepository2) retailerRepository17, (OfferRepository2) offerRepository17, (LocationRepository) locationRepository17, (FolderDataSource) folderDataSource17, (Navigator) navigator17, (DisplayRepository) displayRepository17, (OfferImpressionTracker) offerImpressionTracker17, (EventRouter) viewModel8.a(Reflection.getOrCreateKotlinClass(EventRouter.class)));
            case 18:
                m80.a_2 viewModel9 = (m80.a_2) receiver;
                Object retailerId18 = cj_2.e(viewModel9, "$this$viewModel", (i80.a_2) parameters, "it", RetailerId.class);
                Object retailerRepository18 = viewModel9.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class));
                Object locationRepository18 = viewModel9.a(Reflection.getOrCreateKotlinClass(LocationRepository.class));
                return new RetailerLocationOverviewViewModel((RetailerId) retailerId18, (RetailerRepository2) retailerRepository18, (LocationRepository) locationRepository18, (Navigator) viewModel9.a(Reflection.getOrCreateKotlinClass(Navigator.class)));
            case 19:
                m80.a_2 viewModel10 = (m80.a_2) receiver;
                Object retailerRepository19 = cj_2.e(viewModel10, "$this$viewModel", (i80.a_2) parameters, "it", RetailerRepository2.class);
                return new RetailersViewModel((RetailerRepository2) retailerRepository19, (Navigator) viewModel10.a(Reflection.getOrCreateKotlinClass(Navigator.class)));
            case 20:
                m80.a_2 viewModel11 = (m80.a_2) receiver;
                Object folderRepository20 = cj_2.e(viewModel11, "$this$viewModel", (i80.a_2) parameters, "it", FolderRepository.class);
                Object eventRouter20 = viewModel11.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                Object folderDataSource20 = viewModel11.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class));
                Object navigator20 = viewModel11.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object adConfigRepository20 = viewModel11.a(Reflection.getOrCreateKotlinClass(AdConfigRepository.class));
                Object locationRepository20 = viewModel11.a(Reflection.getOrCreateKotlinClass(LocationRepository.class));
                Object displayRepository20 = viewModel11.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class));
                Object postalCodeRepository20 = viewModel11.a(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class));
                Object folderLauncher20 = viewModel11.a(Reflection.getOrCreateKotlinClass(FolderLauncher.class));
                Object retailerPageRepository20 = viewModel11.a(Reflection.getOrCreateKotlinClass(RetailerPageRepository.class));
                Object featureFlagResolver20 = viewModel11.a(Reflection.getOrCreateKotlinClass(FeatureFlagResolver.class));
                return new FolderViewModel((FolderRepository) folderRepository20, (EventRouter) eventRouter20, (FolderDataSource) folderDataSource20, (Navigator) navigator20, (AdConfigRepository) adConfigRepository20, (LocationRepository) locationRepository20, (DisplayRepository) displayRepository20, (PostalCodeRepository) postalCodeRepository20, (FolderLauncher) folderLauncher20, (RetailerPageRepository) retailerPageRepository20, (FeatureFlagResolver) featureFlagResolver20, (GiveawayRepository) viewModel11.a(Reflection.getOrCreateKotlinClass(GiveawayRepository.class)));
            case 21:
                m80.a_2 viewModel12 = (m80.a_2) receiver;
                Object retailerRepository21 = cj_2.e(viewModel12, "$this$viewModel", (i80.a_2) parameters, "it", RetailerRepository2.class);
                Object locationRepository21 = viewModel12.a(Reflection.getOrCreateKotlinClass(LocationRepository.class));
                Object navigator21 = viewModel12.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object value21 = viewModel12.a(Reflection.getOrCreateKotlinClass(String.class));
                Object folderDataSource21 = viewModel12.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class));
                Object adConfigRepository21 = viewModel12.a(Reflection.getOrCreateKotlinClass(AdConfigRepository.class));
                Object offerRepository21 = viewModel12.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class));
                Object displayRepository21 = viewModel12.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class));
                Object offerImpressionTracker21 = viewModel12.a(Reflection.getOrCreateKotlinClass(OfferImpressionTracker.class));
                Object eventRouter21 = viewModel12.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                Object postalCodeRepository21 = viewModel12.a(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class));
                Object folderLauncher21 = viewModel12.a(Reflection.getOrCreateKotlinClass(FolderLauncher.class));
                // The String goes fourth, after Navigator and before FolderDataSource. Its
                // position is the only thing tying it to the right parameter, because it is
                // resolved by type alone.
                return new CategoryDetailsViewModel((RetailerRepository2) retailerRepository21, (LocationRepository) locationRepository21, (Navigator) navigator21, (String) value21, (FolderDataSource) folderDataSource21, (AdConfigRepository) adConfigRepository21, (OfferRepository2) offerRepository21, (DisplayRepository) displayRepository21, (OfferImpressionTracker) offerImpressionTracker21, (EventRouter) eventRouter21, (PostalCodeRepository) postalCodeRepository21, (FolderLauncher) folderLauncher21);
            case 22:
                m80.a_2 viewModel13 = (m80.a_2) receiver;
                Object loyaltyCardSyncRepository22 = cj_2.e(viewModel13, "$this$viewModel", (i80.a_2) parameters, "it", LoyaltyCardSyncRepository.class);
                Object retailerRepository22 = viewModel13.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class));
                Object navigator22 = viewModel13.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object eventRouter22 = viewModel13.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                Object authManager22 = viewModel13.a(Reflection.getOrCreateKotlinClass(AuthManager.class));
                Object dismissalRepository22 = viewModel13.a(Reflection.getOrCreateKotlinClass(DismissalRepository.class));
                return new PrideRelViewModel2((LoyaltyCardSyncRepository) loyaltyCardSyncRepository22, (RetailerRepository2) retailerRepository22, (Navigator) navigator22, (EventRouter) eventRouter22, (AuthManager) authManager22, (DismissalRepository) dismissalRepository22);
            case 23:
                m80.a_2 viewModel14 = (m80.a_2) receiver;
                // The parameter is requested as Integer but cast to Number and unboxed with
                // intValue(). A null throws NullPointerException and a non-Number throws
                // ClassCastException before any view model is created.
                Object number23 = cj_2.e(viewModel14, "$this$viewModel", (i80.a_2) parameters, "it", Integer.class);
                Object loyaltyCardSyncRepository23 = viewModel14.a(Reflection.getOrCreateKotlinClass(LoyaltyCardSyncRepository.class));
                Object navigator23 = viewModel14.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object appScope23 = viewModel14.a(Reflection.getOrCreateKotlinClass(b0_2.class));
                Object eventRouter23 = viewModel14.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                return new LoyaltyCardListViewModel(((Number) number23).intValue(), (LoyaltyCardSyncRepository) loyaltyCardSyncRepository23, (Navigator) navigator23, (b0_2) appScope23, (EventRouter) eventRouter23, (RetailerRepository2) viewModel14.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class)));
            case 24:
                m80.a_2 viewModel15 = (m80.a_2) receiver;
                Object navigator24 = cj_2.e(viewModel15, "$this$viewModel", (i80.a_2) parameters, "it", Navigator.class);
                // The name is fully qualified because the imported RetailerListViewModel is
                // app.category's, which kind 16 builds. This branch builds the loyalty-cards one,
                // with the navigator from cj_2.e passed last.
                return new app.loyalty.cards.RetailerListViewModel((RetailerRepository2) viewModel15.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class)), (Navigator) navigator24);
            case 25:
                m80.a_2 viewModel16 = (m80.a_2) receiver;
                Object folderRepository25 = cj_2.e(viewModel16, "$this$viewModel", (i80.a_2) parameters, "it", FolderRepository.class);
                Object offerRepository25 = viewModel16.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class));
                Object searchRepository25 = viewModel16.a(Reflection.getOrCreateKotlinClass(SearchRepository.class));
                Object favoritesSync25 = viewModel16.a(Reflection.getOrCreateKotlinClass(FavoritesSync.class));
                Object locationRepository25 = viewModel16.a(Reflection.getOrCreateKotlinClass(LocationRepository.class));
                Object shoppingListRepository25 = viewModel16.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class));
                Object folderDataSource25 = viewModel16.a(Reflection.getOrCreateKotlinClass(FolderDataSource.class));
                Object navigator25 = viewModel16.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object eventRouter25 = viewModel16.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                Object analyticsScreen25 = viewModel16.a(Reflection.getOrCreateKotlinClass(AnalyticsScreen.class));
                Object appScope25 = viewModel16.a(Reflection.getOrCreateKotlinClass(b0_2.class));
                Object displayRepository25 = viewModel16.a(Reflection.getOrCreateKotlinClass(DisplayRepository.class));
                Object eventImpressionTracker25 = viewModel16.a(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class));
                Object appUiController25 = viewModel16.a(Reflection.getOrCreateKotlinClass(AppUiController.class));
                Object postalCodeRepository25 = viewModel16.a(Reflection.getOrCreateKotlinClass(PostalCodeRepository.class));
                Object folderLauncher25 = viewModel16.a(Reflection.getOrCreateKotlinClass(FolderLauncher.class));
                Object offerViewDataConverter25 = viewModel16.a(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class));
                // Only this lookup is cast where it is fetched; the others are cast when passed.
                // Either way, a wrong type throws before the constructor runs.
                SearchQueryStore searchQueryStore = (SearchQueryStore) viewModel16.a(Reflection.getOrCreateKotlinClass(SearchQueryStore.class));
                // There are eighteen arguments in constructor order, with the SearchQueryStore
                // built by kind 0 last.
                return new FolderSearchViewModel((FolderRepository) folderRepository25, (OfferRepository2) offerRepository25, (SearchRepository) searchRepository25, (FavoritesSync) favoritesSync25, (LocationRepository) locationRepository25, (ShoppingListRepository) shoppingListRepository25, (FolderDataSource) folderDataSource25, (Navigator) navigator25, (EventRouter) eventRouter25, (AnalyticsScreen) analyticsScreen25, (b0_2) appScope25, (DisplayRepository) displayRepository25, (EventImpressionTracker) eventImpressionTracker25, (AppUiController) appUiController25, (PostalCodeRepository) postalCodeRepository25, (FolderLauncher) folderLauncher25, (OfferViewDataConverter) offerViewDataConverter25, searchQueryStore);
            case 26:
                m80.a_2 viewModel17 = (m80.a_2) receiver;
                Object navigator26 = cj_2.e(viewModel17, "$this$viewModel", (i80.a_2) parameters, "it", Navigator.class);
                Object loyaltyCardSyncRepository26 = viewModel17.a(Reflection.getOrCreateKotlinClass(LoyaltyCardSyncRepository.class));
                Object retailerRepository26 = viewModel17.a(Reflection.getOrCreateKotlinClass(RetailerRepository2.class));
                Object eventRouter26 = viewModel17.a(Reflection.getOrCreateKotlinClass(EventRouter.class));
                return new PrideRelViewModel((Navigator) navigator26, (LoyaltyCardSyncRepository) loyaltyCardSyncRepository26, (RetailerRepository2) retailerRepository26, (EventRouter) eventRouter26);
            case 27:
                m80.a_2 viewModel18 = (m80.a_2) receiver;
                Object value27 = cj_2.e(viewModel18, "$this$viewModel", (i80.a_2) parameters, "it", String.class);
                Object offerRepository27 = viewModel18.a(Reflection.getOrCreateKotlinClass(OfferRepository2.class));
                Object navigator27 = viewModel18.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object eventImpressionTracker27 = viewModel18.a(Reflection.getOrCreateKotlinClass(EventImpressionTracker.class));
                Object locationRepository27 = viewModel18.a(Reflection.getOrCreateKotlinClass(LocationRepository.class));
                Object shoppingListRepository27 = viewModel18.a(Reflection.getOrCreateKotlinClass(ShoppingListRepository.class));
                return new OfferSearchViewModel((String) value27, (OfferRepository2) offerRepository27, (Navigator) navigator27, (EventImpressionTracker) eventImpressionTracker27, (LocationRepository) locationRepository27, (ShoppingListRepository) shoppingListRepository27, (OfferViewDataConverter) viewModel18.a(Reflection.getOrCreateKotlinClass(OfferViewDataConverter.class)));
            case 28:
                m80.a_2 viewModel19 = (m80.a_2) receiver;
                // The Boolean is unboxed with booleanValue(), so a null parameter throws
                // NullPointerException and any other type throws ClassCastException.
                Object flag28 = cj_2.e(viewModel19, "$this$viewModel", (i80.a_2) parameters, "it", Boolean.class);
                Object navigator28 = viewModel19.a(Reflection.getOrCreateKotlinClass(Navigator.class));
                Object authManager28 = viewModel19.a(Reflection.getOrCreateKotlinClass(AuthManager.class));
                // The b0_2 lookup is inline and runs after the Navigator and AuthManager lookups
                // above.
                return new ProfileWebViewModel(((Boolean) flag28).booleanValue(), (Navigator) navigator28, (AuthManager) authManager28, (b0_2) viewModel19.a(Reflection.getOrCreateKotlinClass(b0_2.class)));
            // The default branch handles kind 29 and every value not listed above. A new kind
            // therefore needs its own case before default; otherwise it quietly builds a
            // SharingViewModel.
            default:
                m80.a_2 viewModel20 = (m80.a_2) receiver;
                // This branch starts from AlrorenApi like kinds 1 to 9, but it passes
                // "$this$viewModel" rather than "$this$single".
                Object api29 = cj_2.e(viewModel20, "$this$viewModel", (i80.a_2) parameters, "it", AlrorenApi.class);
                Object authManager29 = viewModel20.a(Reflection.getOrCreateKotlinClass(AuthManager.class));
                Object asyncStore29 = viewModel20.a(Reflection.getOrCreateKotlinClass(AsyncStore.class));
                return new SharingViewModel((AlrorenApi) api29, (AuthManager) authManager29, (AsyncStore) asyncStore29);
        }
    }
}
