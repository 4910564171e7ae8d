/*
 * Writes migrated user data into local storage. Favorites, loyalty cards, shopping lists with
 * their items, read folders and locations go to their DAOs or repositories, while the first-open
 * date, a map-hint flag, the refresh token and the installation id go into preferences through
 * AsyncStore. Each MigrationTarget method sets hasPendingChanges to true when it writes something,
 * and nothing here resets it. The methods do not depend on each other, except that addRefreshToken
 * stores the token before asking AuthManager for a new access token.
 */
package app.migration

import app.config2.AsyncStore
import app.database.ReadFolder
import app.database.ReadFolderDao
import app.folder5.LoyaltyCard2
import app.folder5.Offer2
import app.folder5.RetailerId
import app.folder5.ShoppingList
import app.folder5.Text
import app.listcontext.ShoppingListMapper
import app.location.CardSyncEntry
import app.location.LoyaltyCardRepository
import favorites.FavoriteRetailer
import favorites.FavoritesDao
import app.userlocation.LocationRepository
import kotlinx.datetime.Instant
import nl.alroren.api.AuthManager
import nl.alroren.domain.ShoppingListId
import shopping.list.ShoppingListData
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListItemDao
import app.logging.Logger2
import java.util.UUID

class UserDataSyncer(
    private val favoritesDao: FavoritesDao,
    private val prideRelDao: LoyaltyCardRepository,
    private val shoppingListDao: ShoppingListDao,
    private val shoppingListItemDao: ShoppingListItemDao,
    private val readFoldersDao: ReadFolderDao,
    private val locationRepository: LocationRepository,
    private val storage: AsyncStore,
    private val authManager: AuthManager
): MigrationTarget {
    /**
     * Starts false and only ever becomes true. It stays false if every call had nothing to write,
     * such as empty lists, a false map-hint flag or a null token.
     */
    var hasPendingChanges = false

    override suspend fun addFavoriteRetailers(retailerIds: List<RetailerId>) {
        retailerIds.forEach { retailerId ->
            favoritesDao.insert(FavoriteRetailer(retailerId.value))
            hasPendingChanges = true
            Logger2.log("Added favorite retailer ${retailerId.value}")
        }
    }

    override suspend fun addFirstOpenDate(firstOpenDate: Instant) {
        // The date is stored as the ISO-8601 text that Instant.toString produces, not as a number.
        storage.runWith { preferences ->
            preferences[FIRST_OPEN] = firstOpenDate.toString()
        }
        Logger2.log("Added first open: $firstOpenDate")
        hasPendingChanges = true
    }

    override suspend fun addOptionalFlag(isNewMapHintShowed: Boolean) {
        // A false flag writes nothing, so an already stored true value is never turned back to
        // false.
        if (isNewMapHintShowed) {
            storage.runWith { preferences ->
                preferences[NEW_MAP_HINT_SHOWN] = true
            }
            hasPendingChanges = true
        }
    }

    override suspend fun addLocation(name: String, meters: Int) {
        locationRepository.save(name, meters)
        Logger2.log("Added location $name = ${meters}m")
        hasPendingChanges = true
    }

    override suspend fun addPrideRel(prideRel: List<LoyaltyCard2>) {
        // Each card is copied field by field into a CardSyncEntry, with the retailer id unwrapped
        // to its raw value, and is inserted on its own.
        prideRel.forEach { loyaltyCard ->
            val cardSyncEntry = CardSyncEntry(
                id = loyaltyCard.loyaltyCardId,
                retailerName = loyaltyCard.retailerName,
                retailerLogo = loyaltyCard.logoUrl,
                retailerColor = loyaltyCard.retailerColor,
                retailerId = loyaltyCard.retailerId.value,
                cardNumber = loyaltyCard.cardNumber,
                barcodeFormat = loyaltyCard.barcodeFormat
            )
            prideRelDao.insertCard(cardSyncEntry)
            hasPendingChanges = true
            Logger2.log("Added loyalty card $loyaltyCard")
        }
    }

    override suspend fun addReadFolders(readFolders: List<ReadFolder>) {
        readFolders.forEach { readFolder ->
            readFoldersDao.save(readFolder)
            hasPendingChanges = true
        }
    }

    override suspend fun addShoppingLists(shoppingLists: List<ShoppingList>) {
        shoppingLists.forEach { shoppingList ->
            val listData = ShoppingListData(name = shoppingList.name)
            // The result of addList is cast to Long and becomes the id that every item of this
            // list is linked to. The cast throws if the DAO returns any other type.
            val listId = ShoppingListId(shoppingListDao.addList(listData) as Long)
            // In the else branch, return@forEach leaves only this inner lambda, so the loop goes
            // on with the next item.
            shoppingList.items.forEach { item ->
                val listItem = when (item) {
                    is Offer2 -> ShoppingListMapper.offerToListItem(item, listId)
                    is Text -> ShoppingListMapper.textItemToListItem(item, listId)
                    // Other item types are skipped.
                    else -> return@forEach
                }
                shoppingListItemDao.insertItem(listItem)
                // This logs once per inserted item, not once per list.
                Logger2.log("Added shopping list $shoppingList")
            }
            // Set once per list even when it had no items or all of them were skipped, because the
            // list row itself was added.
            hasPendingChanges = true
        }
    }

    override suspend fun addRefreshToken(refreshToken: String?) {
        // A null token does nothing: nothing is stored, no refresh happens and the flag is
        // unchanged.
        if (refreshToken == null) {
            return
        }
        storage.runWith { prefs ->
            prefs[REFRESH_TOKEN] = refreshToken
        }
        // Called only after the storage write has returned.
        authManager.refreshAccessToken()
        Logger2.log("Added refresh token")
        hasPendingChanges = true
    }

    override suspend fun addInstallationId(installationId: UUID) {
        // Stored as the UUID value itself, unlike the first-open date, which is converted to a
        // string.
        storage.runWith { prefs ->
            prefs[AUTH_ID] = installationId
        }
        hasPendingChanges = true
    }
}
