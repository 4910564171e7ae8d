package nl.alroren.androidapp

import addproduct.AddProductViewModel
import analytics.FirebaseTracker
import app.aisles.AisleDetailViewModel
import app.analytics2.FavoritesSync
import app.callbacks2.EventImpressionTracker
import app.callbacks2.OfferImpressionTracker
import app.category.RetailerLocationOverviewViewModel
import app.checkout.GiveawayViewModel
import app.consent.ChannelsViewModel
import app.consent.PrivacyViewModel
import app.contact.ContactSubmitter
import app.coroutine3.NetworkMonitor
import app.device.ResourceStrings
import app.dnr.OffersViewModel
import app.dnr.WeekFilterViewModel
import app.folder4.FolderDetailViewModel2
import app.folder4.FolderDetailsContext
import app.folder4.NearbyFoldersViewModel
import app.folder4.OfferSearchViewModel
import app.folder5.AisleId
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.Slug
import app.folder5.VersionId
import app.folders.stats.FolderStatsTracker
import app.folders.stats.StatsRepository
import app.folders2.CategoryTagsViewModel
import app.folders2.FoldersViewModel
import app.folders2.FoldersViewModel2
import app.listcontext.ShoppingListRepository
import app.listcontext.ShoppingListSyncer
import app.lists.AisleRepository2
import app.lists.OfferRepository2
import app.lists.SearchRepository
import app.location2.LocationViewModel
import app.login.ProfileWebViewModel
import app.loyalty.cards.AddCardManuallyViewModel
import app.loyalty.cards.LoyaltyCardListViewModel
import app.loyalty.cards.PrideRelViewModel
import app.loyalty.cards.PrideRelViewModel2
import app.favorites.LoyaltyCardSyncRepository
import app.loyalty.cards.RetailerListViewModel
import app.loyalty.cards.ScanBarcodeViewModel
import app.messages.AddTagsToFavoritesViewModel
import app.messages.OfferDetailViewModel
import app.messages.OfferViewDataConverter
import app.messages.PrimaryRequest
import app.messages.RequestBase
import app.newsletter.NewsletterRepository
import app.notifications.BetaSettingsViewModel
import app.notifications.DarkModeSettingsViewModel
import app.notifications.EnvironmentViewModel
import app.notifications.NotificationsViewModel
import app.offers.AisleSearchViewModel
import app.offers.CategoryFoldersViewModel
import app.offers.TagOffersViewModel
import app.pages.FolderPagesViewModel
import app.retailer.RetailerRepository2
import app.schedule.week.AisleWeekFormatter
import app.screen.ScreenModeRepository
import app.sharing.SharingViewModel
import app.shoppinglist.AddProductOrOfferViewModel
import app.shoppinglist.AddProductToListViewModel
import app.shoppinglist.ShoppingListsViewModel
import app.tags.TagRepositoryImpl
import feedback.FeedbackViewModel
import java.util.UUID
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.menu.MenuViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the NavigationGraph screens and the repositories they share, each built from
 * the parameters its screen hands to koinViewModel, in that order.
 */
internal val screenModule = module {
    single { ResourceStrings(androidContext()) }
    single { ShoppingListSyncer(get(), get(), get(), get<FirebaseTracker>(), get(), get(), get()) }
    single { ShoppingListRepository(get(), get(), get(), get(), get()) }
    single { OfferRepository2(get()) }
    single { AisleRepository2(get()) }
    single { RetailerRepository2(get(), get()) }
    single { SearchRepository(get()) }
    single { TagRepositoryImpl(get(), get()) }
    single { LoyaltyCardSyncRepository(get(), get(), get(), get()) }
    single { NetworkMonitor(get(), get()) }
    single { NewsletterRepository(get()) }
    single { ContactSubmitter(get(), get(), get()) }
    single { OfferViewDataConverter(get()) }
    single { AisleWeekFormatter(get()) }
    single { ScreenModeRepository() }
    single<StatsRepository> { FolderStatsTracker(get(), get(), get(), get()) }
    factory { EventImpressionTracker(analytics.TrackerManager(get(), get()), get(), get()) }
    factory { OfferImpressionTracker(get(), get(), get()) }
    viewModel { MenuViewModel(get(), get(), get(), get(), get(), androidContext()) }
    viewModel { GiveawayViewModel(get(), get(), get()) }
    viewModel { FoldersViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { FoldersViewModel2(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { NearbyFoldersViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { CategoryTagsViewModel(get(), get(), get()) }
    viewModel { ShoppingListsViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ChannelsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { EnvironmentViewModel(get(), get(), get(), get(), get()) }
    viewModel { NotificationsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { DarkModeSettingsViewModel(get(), get(), get()) }
    viewModel { BetaSettingsViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { RetailerListViewModel(get(), get()) }
    viewModel { PrideRelViewModel(get(), get(), get(), get()) }
    viewModel { PrideRelViewModel2(get(), get(), get(), get(), get(), get()) }
    viewModel { AddCardManuallyViewModel(get(), get()) }
    viewModel { ScanBarcodeViewModel(get(), get(), get(), get()) }
    viewModel { WeekFilterViewModel(get(), get()) }
    viewModel { (retailerId: Int) -> LoyaltyCardListViewModel(retailerId, get(), get(), get(), get(), get()) }
    viewModel { (inEditMode: Boolean) -> LocationViewModel(inEditMode, get(), get(), get(), get()) }
    viewModel { (prefill: Boolean) -> FeedbackViewModel(prefill, get(), get(), get(), get(), get()) }
    viewModel { (appIntegration: Boolean) -> ProfileWebViewModel(appIntegration, get(), get(), get()) }
    viewModel { (query: String) -> OfferSearchViewModel(query, get(), get(), get(), get(), get(), get()) }
    viewModel { (categoryId: String) -> CategoryFoldersViewModel(categoryId, get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (text: String) -> AddProductToListViewModel(get(), text, get(), get(), get(), get()) }
    viewModel { (listId: ShoppingListId) -> AddProductViewModel(listId, get(), get(), get()) }
    viewModel { (retailerId: RetailerId) -> RetailerLocationOverviewViewModel(retailerId, get(), get(), get()) }
    viewModel { (offerId: OfferId) -> AddTagsToFavoritesViewModel(offerId, get(), get(), get(), get(), get()) }
    viewModel { (offerId: OfferId, context: PrimaryRequest) ->
        AddProductOrOfferViewModel(offerId, get(), get(), get(), get(), context, get(), get())
    }
    viewModel { (offerId: OfferId, context: RequestBase) ->
        OfferDetailViewModel(offerId, get(), get(), get(), context, get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { (folderId: VersionId, context: FolderDetailsContext) ->
        FolderDetailViewModel2(folderId, get(), get(), get(), context, get(), get(), get(), get())
    }
    viewModel { (folderId: VersionId, sessionId: UUID) -> FolderPagesViewModel(folderId, sessionId, get(), get()) }
    viewModel { (retailerSlug: String, week: String) -> OffersViewModel(retailerSlug, week, get(), get(), get()) }
    viewModel { (categoryId: String, aisleId: String) ->
        AisleDetailViewModel(categoryId, Slug(aisleId), get(), get(), get(), get(), get(), get())
    }
    viewModel { (aisleId: AisleId, categoryId: String) ->
        AisleSearchViewModel(aisleId, categoryId, get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { (tagName: String, tagType: String, tagId: String) ->
        TagOffersViewModel(tagName, tagType, tagId, get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { PrivacyViewModel(get(), get(), get(), get(), get()) }
    viewModel { app.offers.OverviewViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { app.folder4.RelatedFoldersViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { SharingViewModel(get(), get(), get()) }
    factory { app.callbacks2.DnrProductIndexImpressionTracker(analytics.TrackerManager(get(), get()), get(), get()) }
    viewModel { (reference: String) -> app.dnr.DnrProductIndexViewModel(reference, get(), get(), get(), get(), get(), get()) }
    single { converters.CategoriesConverter(get()) }
    viewModel { (postalCode: String?) -> app.aisles.CategoriesViewModel(postalCode, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (categoryId: String) ->
        app.category.CategoryDetailsViewModel(categoryId, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { (categoryId: String) ->
        app.offers.CategoryOffersViewModel(categoryId, get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { (screen: app.analytics.events.AnalyticsScreen) ->
        app.offers.FolderSearchViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), screen, get(), get<app.callbacks2.DisplayRepository>(), get(), get(),
            get(), get(), get(), app.cache.SearchQueryStore(get()),
        )
    }
    viewModel { app.aisles.OffersViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (reference: String, productId: String?) -> app.dnr.OfferDetailViewModel(reference, productId, get(), get(), get(), get(), get()) }
}
