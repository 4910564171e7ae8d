package nl.alroren.androidapp.room

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import events.store.EventDataStore
import favorites.FavoriteCategoriesBrandsDao
import favorites.FavoritesDao
import app.database.ReadFolderDao
import app.location.LoyaltyCardRepository
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListItemDao
import tracking.SearchQueryDao
import events.store.SessionStore

/**
 * Every abstract accessor here is overridden in AlrorenDatabase_Impl, so adding a DAO also
 * needs a matching lazy field and override there.
 */
abstract class AlrorenDatabase : RoomDatabase() {
  abstract fun getFolderDao(): ReadFolderDao

  abstract fun getFavoriteDao(): FavoritesDao

  abstract fun getCategoryBrandDao(): FavoriteCategoriesBrandsDao

  abstract fun getShoppingListDao(): ShoppingListDao

  abstract fun getShoppingListItemDao(): ShoppingListItemDao

  abstract fun getLoyaltyCardDao(): LoyaltyCardRepository

  abstract fun getSearchQueryDao(): SearchQueryDao

  abstract fun getSessionDao(): SessionStore

  abstract fun getEventDao(): EventDataStore

  /** Starts the invalidation tracker on the opened connection; the schema delegate calls it on open. */
  fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
