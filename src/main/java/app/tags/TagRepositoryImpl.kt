package app.tags

import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import app.folder5.SubscriptionType
import app.folder5.SyncState
import app.lists.OfferRepository2
import favorites.FavoriteCategoriesBrandsDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * The offer-tags use case: the tags of an offer, each marked as favourite while the user follows a
 * brand or category of that id (one marked DELETED is followed no more). A tag nobody follows
 * counts as a category.
 */
class TagRepositoryImpl(
    private val offerRepository: OfferRepository2,
    private val favoritesDao: FavoriteCategoriesBrandsDao,
) {
    operator fun invoke(offerId: OfferId): Flow<List<CategoryBrandLabel>> =
        flow { emit(offerRepository.fetchOffer(offerId)?.tags.orEmpty()) }
            .combine(favoritesDao.observeFavoriteCategoriesBrands()) { tags, favorites ->
                tags.map { tag ->
                    val favorite = favorites.firstOrNull { it.brandCategoryId == tag.id && it.status != SyncState.DELETED }
                    CategoryBrandLabel(tag.id, tag.name, favorite?.type ?: SubscriptionType.CATEGORY, favorite != null)
                }
            }
}
