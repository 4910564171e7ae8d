/*
 * Room database implementation that hands out one lazily built instance per accessor and registers
 * the tables Room watches and clears. Each lazy field is built on first use of its override at the
 * end of the class and passes this database to the constructed object. The same nine table names
 * appear in both the invalidation tracker and clearAllTables, so a table added to the schema needs
 * adding to both lists. The open delegate comes from RoomSchemaDelegate, and the migration and
 * converter hooks report that nothing extra is needed.
 */
package nl.alroren.androidapp.room

import androidx.room.RoomOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.database.migrations.RoomSchemaDelegate
import events.store.EventDataStore
import events.store.EventDataStore as EventDataStore_Impl
import favorites.FavoriteCategoriesBrandsDao
import favorites.FavoriteCategoriesBrandsDao as FavoriteCategoriesBrandsDao_Impl
import favorites.FavoritesDao
import favorites.FavoritesDao as FavoritesDao_Impl
import app.database.ReadFolderDao
import app.database.ReadFolderDao as ReadFolderDao_Impl
import app.location.LoyaltyCardRepository
import app.location.LoyaltyCardRepository as LoyaltyCardRepository_Impl
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListDao as ShoppingListDao_Impl
import shopping.list.ShoppingListItemDao
import shopping.list.ShoppingListItemDao as ShoppingListItemDao_Impl
import tracking.SearchQueryDao
import tracking.SearchQueryDao as SearchQueryDao_Impl
import events.store.SessionStore
import events.store.SessionStore as SessionStore_Impl
import kotlin.reflect.KClass

class AlrorenDatabase_Impl : AlrorenDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so the first getFolderDao() call builds the object
   * once and every later call returns that same instance.
   */
  private val _folderDao: Lazy<ReadFolderDao> = lazy {
    ReadFolderDao_Impl(this)
  }

  private val _favoriteDao: Lazy<FavoritesDao> = lazy {
    FavoritesDao_Impl(this)
  }

  private val _categoryBrandDao: Lazy<FavoriteCategoriesBrandsDao> = lazy {
    FavoriteCategoriesBrandsDao_Impl(this)
  }

  private val _shoppingListDao: Lazy<ShoppingListDao> = lazy {
    ShoppingListDao_Impl(this)
  }

  private val _shoppingListItemDao: Lazy<ShoppingListItemDao> = lazy {
    ShoppingListItemDao_Impl(this)
  }

  private val _loyaltyCardDao: Lazy<LoyaltyCardRepository> = lazy {
    LoyaltyCardRepository_Impl(this)
  }

  private val _searchQueryDao: Lazy<SearchQueryDao> = lazy {
    SearchQueryDao_Impl(this)
  }

  private val _sessionDao: Lazy<SessionStore> = lazy {
    SessionStore_Impl(this)
  }

  private val _eventDao: Lazy<EventDataStore> = lazy {
    EventDataStore_Impl(this)
  }

  /**
   * The schema delegate is given this database so it can reach back into it when the connection
   * opens.
   */
  override fun createOpenDelegate(): RoomOpenDelegate = RoomSchemaDelegate(this)

  /**
   * Room notifies observers of changes to the named tables; no shadow tables or views are
   * declared, so both maps stay empty.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, MutableSet<String>>()
    // These names must match the actual table names; a name missing here means queries on that
    // table are not refreshed on change.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "read_folders", "favorite_retailers", "favorite_categories_brands", "shopping_lists", "shopping_list_items", "loyalty_cards", "session_data", "event_data", "search_queries")
  }

  /**
   * Deletes the rows of every listed table; the leading true is Room's flag saying the schema has
   * foreign keys, which changes how the clear is carried out.
   */
  public override fun clearAllTables() {
    super.performClear(true, "read_folders", "favorite_retailers", "favorite_categories_brands", "shopping_lists", "shopping_list_items", "loyalty_cards", "session_data", "event_data", "search_queries")
  }

  /**
   * An empty set means Room expects no auto-migration spec classes to be supplied to the builder.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val tmp = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return tmp
  }

  /**
   * Every accessor type is mapped to an empty list, so no type converters are required for any of
   * them.
   */
  override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap[ReadFolderDao::class] = emptyList()
    _typeConvertersMap[FavoritesDao::class] = emptyList()
    _typeConvertersMap[FavoriteCategoriesBrandsDao::class] =
        emptyList()
    _typeConvertersMap[ShoppingListDao::class] = emptyList()
    _typeConvertersMap[ShoppingListItemDao::class] = emptyList()
    _typeConvertersMap[LoyaltyCardRepository::class] =
        emptyList()
    _typeConvertersMap[SearchQueryDao::class] = emptyList()
    _typeConvertersMap[SessionStore::class] = emptyList()
    _typeConvertersMap[EventDataStore::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are generated, so schema changes depend on migrations added elsewhere.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  override fun getFolderDao(): ReadFolderDao = _folderDao.value

  override fun getFavoriteDao(): FavoritesDao = _favoriteDao.value

  override fun getCategoryBrandDao(): FavoriteCategoriesBrandsDao = _categoryBrandDao.value

  override fun getShoppingListDao(): ShoppingListDao = _shoppingListDao.value

  override fun getShoppingListItemDao(): ShoppingListItemDao = _shoppingListItemDao.value

  override fun getLoyaltyCardDao(): LoyaltyCardRepository = _loyaltyCardDao.value

  override fun getSearchQueryDao(): SearchQueryDao = _searchQueryDao.value

  override fun getSessionDao(): SessionStore = _sessionDao.value

  override fun getEventDao(): EventDataStore = _eventDao.value
}
