/*
 * Defines a version 9 database schema through overrides of SchemaOpenDelegate, which is imported
 * here as OrientationHelper. attachTo creates nine tables, their unique indices and
 * room_master_table, and then stores the same identity hash that is passed to the superclass.
 * detachFrom drops those nine tables. createState builds in code the shape that the CREATE
 * statements produce and compares it, table by table, with what TableInfoReader reads from the
 * open connection. The SQL strings, the expected column and index declarations and the identity
 * hash all describe one schema, so a change to any of them has to be mirrored in the others.
 */
package app.database.migrations

import app.database.migrations.SchemaOpenDelegate as OrientationHelper
import app.util2.RoomCoroutines
import nl.alroren.androidapp.room.AlrorenDatabase_Impl
import schema.AdEvent2
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import schema.TableInfoReader
import app.ui2.SqlStatements
import androidx.sqlite.SQLiteConnection

/**
 * Delegate that creates, drops and validates the database schema and records the schema identity hash.
 */
class RoomSchemaDelegate(val database: AlrorenDatabase_Impl) :
    OrientationHelper(
        version = 9,
        identityHash = "9dd54eebc347c214f0e5bb214e8057d2",
        legacyHash = "352cf8e62ef487dd2ce1618f25150d7f",
    ) {
    /**
     * Every statement uses IF NOT EXISTS, so running this on a connection that already holds some
     * of these tables leaves those tables and their rows untouched and only adds what is missing.
     * An existing table with a different shape is not altered here; such a difference only
     * surfaces in createState.
     */
    override fun attachTo(db: SQLiteConnection) {
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS `read_folders` (`folderVersionId` TEXT NOT NULL, `editionId` TEXT NOT NULL, `retailerId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `clickDate` INTEGER NOT NULL, PRIMARY KEY(`folderVersionId`))")
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS `favorite_retailers` (`retailerId` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`retailerId`))")
        // AUTOINCREMENT makes SQLite assign ids above the largest one ever used in the table, so
        // ids of deleted rows are not handed out again. The same holds for shopping_lists,
        // shopping_list_items, loyalty_cards, event_data and search_queries.
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS `favorite_categories_brands` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brandCategoryId` TEXT NOT NULL, `brandCategoryName` TEXT NOT NULL, `brandCategoryType` TEXT NOT NULL, `status` INTEGER NOT NULL)")
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS `shopping_lists` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `apiId` TEXT)")
        // The index is unique on name alone, so a second list with the same name violates it
        // whatever its status or apiId.
        SqlStatements.executeSql(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_shopping_lists_name` ON `shopping_lists` (`name`)")
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS `shopping_list_items` (`listId` INTEGER NOT NULL, `name` TEXT NOT NULL, `checked` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `imageUrl` TEXT, `normalPrice` REAL, `offerPrice` REAL, `retailerName` TEXT, `retailerPermaName` TEXT, `categoryPermaName` TEXT, `validFrom` INTEGER, `validThru` INTEGER, `taxonomies` TEXT, `offerId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `folderVersionId` TEXT, `externalId` TEXT)")
        // The unique index spans name, offerId and listId together, so the same item name may
        // appear in different lists or with different offers. SQLite treats NULLs as distinct in
        // unique indices, so two rows with name Milk, listId 3 and a null offerId do not conflict.
        SqlStatements.executeSql(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_shopping_list_items_name_offerId_listId` ON `shopping_list_items` (`name`, `offerId`, `listId`)")
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS `loyalty_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `retailerName` TEXT, `retailerLogo` TEXT, `retailerColor` TEXT, `retailerId` TEXT, `card_number` TEXT NOT NULL, `barcodeFormat` TEXT NOT NULL, `status` INTEGER NOT NULL, `apiId` TEXT)")
        // A card_number can be stored only once across the whole table, regardless of retailer or
        // status.
        SqlStatements.executeSql(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_loyalty_cards_card_number` ON `loyalty_cards` (`card_number`)")
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS `session_data` (`sessionId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `dataJson` TEXT NOT NULL, `syncErrors` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))")
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS `event_data` (`timestamp` INTEGER NOT NULL, `dataJson` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS `search_queries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL)")
        // Each query text can occur in only one row; inserting the same text again violates this
        // index.
        SqlStatements.executeSql(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_queries_query` ON `search_queries` (`query`)")
        // room_master_table is not among the tables detachFrom drops, so it survives a
        // drop-and-recreate cycle.
        SqlStatements.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Because the row id is fixed, INSERT OR REPLACE overwrites the same single row on every
        // run instead of adding rows. The hash literal equals the identityHash passed to the
        // superclass, so if only one of the two is changed they no longer agree.
        SqlStatements.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9dd54eebc347c214f0e5bb214e8057d2')")
    }

    /**
     * Drops exactly the nine tables that attachTo creates, and all their rows are lost. SQLite
     * removes each table's indices together with the table, so no DROP INDEX statements are
     * needed. A following attachTo rebuilds an empty schema and rewrites the hash row.
     */
    override fun detachFrom(db: SQLiteConnection) {
        SqlStatements.executeSql(db, "DROP TABLE IF EXISTS `read_folders`")
        SqlStatements.executeSql(db, "DROP TABLE IF EXISTS `favorite_retailers`")
        SqlStatements.executeSql(db, "DROP TABLE IF EXISTS `favorite_categories_brands`")
        SqlStatements.executeSql(db, "DROP TABLE IF EXISTS `shopping_lists`")
        SqlStatements.executeSql(db, "DROP TABLE IF EXISTS `shopping_list_items`")
        SqlStatements.executeSql(db, "DROP TABLE IF EXISTS `loyalty_cards`")
        SqlStatements.executeSql(db, "DROP TABLE IF EXISTS `session_data`")
        SqlStatements.executeSql(db, "DROP TABLE IF EXISTS `event_data`")
        SqlStatements.executeSql(db, "DROP TABLE IF EXISTS `search_queries`")
    }

    /**
     * Left empty, so this step issues no SQL on the connection.
     */
    override fun bindTo(db: SQLiteConnection) {}

    /**
     * Passes the connection on to database.onOpen; whatever that method does is the whole effect
     * of this override.
     */
    override fun unbindFrom(db: SQLiteConnection) {
        database.onOpen(db)
    }

    /**
     * Left empty, so this step issues no SQL on the connection.
     */
    override fun applyTo(db: SQLiteConnection) {}

    /**
     * Delegates to RoomCoroutines.createViews with the same connection. Neither attachTo nor
     * createState declares any views itself.
     */
    override fun restoreFrom(db: SQLiteConnection) {
        RoomCoroutines.createViews(db)
    }

    // Compares every expected table with the one read from the database and reports the first mismatch.
    override fun createState(db: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Column keys are the column names. AdEvent2's first argument is 1 exactly for the column
        // that the CREATE statement declares PRIMARY KEY and 0 otherwise, and its last argument is
        // true exactly for NOT NULL columns. folderVersionId therefore gets 1 and true, because
        // read_folders declares it TEXT NOT NULL and PRIMARY KEY.
        val _columnsReadFolders = mutableMapOf<String, TableInfo.Column>()
        _columnsReadFolders.put("folderVersionId", AdEvent2(1, 1, "folderVersionId", "TEXT", null, true))
        _columnsReadFolders.put("editionId", AdEvent2(0, 1, "editionId", "TEXT", null, true))
        _columnsReadFolders.put("retailerId", AdEvent2(0, 1, "retailerId", "TEXT", null, true))
        _columnsReadFolders.put("categoryId", AdEvent2(0, 1, "categoryId", "TEXT", null, true))
        _columnsReadFolders.put("clickDate", AdEvent2(0, 1, "clickDate", "INTEGER", null, true))
        // No CREATE statement declares a foreign key, so every expected foreign-key set in this
        // method stays empty. read_folders also has no index, so its index set is empty as well.
        val _foreignKeysReadFolders = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesReadFolders = mutableSetOf<TableInfo.Index>()
        val _infoReadFolders = TableInfo("read_folders", _columnsReadFolders, _foreignKeysReadFolders, _indicesReadFolders)
        // TableInfoReader.read describes the live table on this connection. The check passes only
        // when equals reports that description equal to the expected one built above.
        val _existingReadFolders = TableInfoReader.read(db, "read_folders")
        if (_infoReadFolders != _existingReadFolders) {
            // Returns at the first mismatch, so later tables are not checked in this call. The
            // message gives the table name with a qualified class name in parentheses, then an
            // Expected line followed by the built description, and a Found line followed by the
            // one read back. trimMargin strips the indentation and the pipe from each line and
            // drops the blank first line of each literal.
            return RoomOpenDelegate.ValidationResult(false, """
                    |read_folders(nl.alroren.data.folder.room.ReadFolder).
                    | Expected:
                    |""".trimMargin() + _infoReadFolders + """
                    |
                    | Found:
                    |""".trimMargin() + _existingReadFolders)
        }
        // retailerId is the table's only primary key column, so it is the only entry marked 1.
        val _columnsFavoriteRetailers = mutableMapOf<String, TableInfo.Column>()
        _columnsFavoriteRetailers.put("retailerId", AdEvent2(1, 1, "retailerId", "TEXT", null, true))
        _columnsFavoriteRetailers.put("status", AdEvent2(0, 1, "status", "INTEGER", null, true))
        val _foreignKeysFavoriteRetailers = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesFavoriteRetailers = mutableSetOf<TableInfo.Index>()
        val _infoFavoriteRetailers = TableInfo("favorite_retailers", _columnsFavoriteRetailers, _foreignKeysFavoriteRetailers, _indicesFavoriteRetailers)
        val _existingFavoriteRetailers = TableInfoReader.read(db, "favorite_retailers")
        if (_infoFavoriteRetailers != _existingFavoriteRetailers) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |favorite_retailers(nl.alroren.data.favorites.room.FavoriteRetailer).
                    | Expected:
                    |""".trimMargin() + _infoFavoriteRetailers + """
                    |
                    | Found:
                    |""".trimMargin() + _existingFavoriteRetailers)
        }
        // id is declared INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, so it is expected with the
        // primary key marker and the NOT NULL flag; the three brandCategory text columns are all
        // NOT NULL.
        val _columnsFavoriteCategoriesBrand = mutableMapOf<String, TableInfo.Column>()
        _columnsFavoriteCategoriesBrand.put("id", AdEvent2(1, 1, "id", "INTEGER", null, true))
        _columnsFavoriteCategoriesBrand.put("brandCategoryId", AdEvent2(0, 1, "brandCategoryId", "TEXT", null, true))
        _columnsFavoriteCategoriesBrand.put("brandCategoryName", AdEvent2(0, 1, "brandCategoryName", "TEXT", null, true))
        _columnsFavoriteCategoriesBrand.put("brandCategoryType", AdEvent2(0, 1, "brandCategoryType", "TEXT", null, true))
        _columnsFavoriteCategoriesBrand.put("status", AdEvent2(0, 1, "status", "INTEGER", null, true))
        val _foreignKeysFavoriteCategoriesBrand = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesFavoriteCategoriesBrand = mutableSetOf<TableInfo.Index>()
        val _infoFavoriteCategoriesBrand = TableInfo("favorite_categories_brands", _columnsFavoriteCategoriesBrand, _foreignKeysFavoriteCategoriesBrand, _indicesFavoriteCategoriesBrand)
        val _existingFavoriteCategoriesBrand = TableInfoReader.read(db, "favorite_categories_brands")
        if (_infoFavoriteCategoriesBrand != _existingFavoriteCategoriesBrand) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |favorite_categories_brands(nl.alroren.data.favorites.room.FavoriteCategoryBrand).
                    | Expected:
                    |""".trimMargin() + _infoFavoriteCategoriesBrand + """
                    |
                    | Found:
                    |""".trimMargin() + _existingFavoriteCategoriesBrand)
        }
        // The put calls follow the column order of the CREATE statement. That order does not
        // change the map's equality, which depends only on its keys and values.
        val _columnsShoppingLists = mutableMapOf<String, TableInfo.Column>()
        _columnsShoppingLists.put("name", AdEvent2(0, 1, "name", "TEXT", null, true))
        _columnsShoppingLists.put("id", AdEvent2(1, 1, "id", "INTEGER", null, true))
        _columnsShoppingLists.put("status", AdEvent2(0, 1, "status", "INTEGER", null, true))
        // apiId is the only nullable column of shopping_lists, so it is the only one whose last
        // argument is false.
        _columnsShoppingLists.put("apiId", AdEvent2(0, 1, "apiId", "TEXT", null, false))
        val _foreignKeysShoppingLists = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesShoppingLists = mutableSetOf<TableInfo.Index>()
        // The expected index mirrors the CREATE UNIQUE INDEX statement: the same name, unique set
        // to true, one column, and one ASC entry per column.
        _indicesShoppingLists.add(TableInfo.Index("index_shopping_lists_name", true, listOf("name"), listOf("ASC")))
        val _infoShoppingLists = TableInfo("shopping_lists", _columnsShoppingLists, _foreignKeysShoppingLists, _indicesShoppingLists)
        val _existingShoppingLists = TableInfoReader.read(db, "shopping_lists")
        if (_infoShoppingLists != _existingShoppingLists) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |shopping_lists(nl.alroren.data.shoppinglists.room.ShoppingListData).
                    | Expected:
                    |""".trimMargin() + _infoShoppingLists + """
                    |
                    | Found:
                    |""".trimMargin() + _existingShoppingLists)
        }
        // Of the eighteen columns, only listId, name, checked, amount, id and status are NOT NULL
        // and marked true. The other twelve, including prices, validity dates and offerId, are
        // nullable and marked false.
        val _columnsShoppingListItems = mutableMapOf<String, TableInfo.Column>()
        _columnsShoppingListItems.put("listId", AdEvent2(0, 1, "listId", "INTEGER", null, true))
        _columnsShoppingListItems.put("name", AdEvent2(0, 1, "name", "TEXT", null, true))
        _columnsShoppingListItems.put("checked", AdEvent2(0, 1, "checked", "INTEGER", null, true))
        _columnsShoppingListItems.put("amount", AdEvent2(0, 1, "amount", "INTEGER", null, true))
        _columnsShoppingListItems.put("imageUrl", AdEvent2(0, 1, "imageUrl", "TEXT", null, false))
        _columnsShoppingListItems.put("normalPrice", AdEvent2(0, 1, "normalPrice", "REAL", null, false))
        _columnsShoppingListItems.put("offerPrice", AdEvent2(0, 1, "offerPrice", "REAL", null, false))
        _columnsShoppingListItems.put("retailerName", AdEvent2(0, 1, "retailerName", "TEXT", null, false))
        _columnsShoppingListItems.put("retailerPermaName", AdEvent2(0, 1, "retailerPermaName", "TEXT", null, false))
        _columnsShoppingListItems.put("categoryPermaName", AdEvent2(0, 1, "categoryPermaName", "TEXT", null, false))
        _columnsShoppingListItems.put("validFrom", AdEvent2(0, 1, "validFrom", "INTEGER", null, false))
        _columnsShoppingListItems.put("validThru", AdEvent2(0, 1, "validThru", "INTEGER", null, false))
        _columnsShoppingListItems.put("taxonomies", AdEvent2(0, 1, "taxonomies", "TEXT", null, false))
        _columnsShoppingListItems.put("offerId", AdEvent2(0, 1, "offerId", "TEXT", null, false))
        _columnsShoppingListItems.put("id", AdEvent2(1, 1, "id", "INTEGER", null, true))
        _columnsShoppingListItems.put("status", AdEvent2(0, 1, "status", "INTEGER", null, true))
        _columnsShoppingListItems.put("folderVersionId", AdEvent2(0, 1, "folderVersionId", "TEXT", null, false))
        _columnsShoppingListItems.put("externalId", AdEvent2(0, 1, "externalId", "TEXT", null, false))
        val _foreignKeysShoppingListItems = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesShoppingListItems = mutableSetOf<TableInfo.Index>()
        // Three indexed columns give three ASC entries, listed in the same order as in the CREATE
        // UNIQUE INDEX statement.
        _indicesShoppingListItems.add(TableInfo.Index("index_shopping_list_items_name_offerId_listId", true, listOf("name", "offerId", "listId"), listOf("ASC", "ASC", "ASC")))
        val _infoShoppingListItems = TableInfo("shopping_list_items", _columnsShoppingListItems, _foreignKeysShoppingListItems, _indicesShoppingListItems)
        val _existingShoppingListItems = TableInfoReader.read(db, "shopping_list_items")
        if (_infoShoppingListItems != _existingShoppingListItems) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |shopping_list_items(nl.alroren.data.shoppinglists.room.ShoppingListItemData).
                    | Expected:
                    |""".trimMargin() + _infoShoppingListItems + """
                    |
                    | Found:
                    |""".trimMargin() + _existingShoppingListItems)
        }
        // The _PrideRel variables describe the loyalty_cards table. card_number and barcodeFormat
        // are its only NOT NULL text columns; every retailer column may be null.
        val _columnsPrideRel = mutableMapOf<String, TableInfo.Column>()
        _columnsPrideRel.put("id", AdEvent2(1, 1, "id", "INTEGER", null, true))
        _columnsPrideRel.put("retailerName", AdEvent2(0, 1, "retailerName", "TEXT", null, false))
        _columnsPrideRel.put("retailerLogo", AdEvent2(0, 1, "retailerLogo", "TEXT", null, false))
        _columnsPrideRel.put("retailerColor", AdEvent2(0, 1, "retailerColor", "TEXT", null, false))
        _columnsPrideRel.put("retailerId", AdEvent2(0, 1, "retailerId", "TEXT", null, false))
        _columnsPrideRel.put("card_number", AdEvent2(0, 1, "card_number", "TEXT", null, true))
        _columnsPrideRel.put("barcodeFormat", AdEvent2(0, 1, "barcodeFormat", "TEXT", null, true))
        _columnsPrideRel.put("status", AdEvent2(0, 1, "status", "INTEGER", null, true))
        _columnsPrideRel.put("apiId", AdEvent2(0, 1, "apiId", "TEXT", null, false))
        val _foreignKeysPrideRel = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPrideRel = mutableSetOf<TableInfo.Index>()
        // Matches the unique index on card_number that attachTo creates, with a single ASC entry.
        _indicesPrideRel.add(TableInfo.Index("index_loyalty_cards_card_number", true, listOf("card_number"), listOf("ASC")))
        val _infoPrideRel = TableInfo("loyalty_cards", _columnsPrideRel, _foreignKeysPrideRel, _indicesPrideRel)
        val _existingPrideRel = TableInfoReader.read(db, "loyalty_cards")
        if (_infoPrideRel != _existingPrideRel) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |loyalty_cards(nl.alroren.data.priderel.room.RoomLoyaltyCard).
                    | Expected:
                    |""".trimMargin() + _infoPrideRel + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPrideRel)
        }
        // sessionId is a TEXT primary key without AUTOINCREMENT, so its values come from whoever
        // inserts the row rather than from SQLite.
        val _columnsSessionData = mutableMapOf<String, TableInfo.Column>()
        _columnsSessionData.put("sessionId", AdEvent2(1, 1, "sessionId", "TEXT", null, true))
        _columnsSessionData.put("timestamp", AdEvent2(0, 1, "timestamp", "INTEGER", null, true))
        _columnsSessionData.put("dataJson", AdEvent2(0, 1, "dataJson", "TEXT", null, true))
        _columnsSessionData.put("syncErrors", AdEvent2(0, 1, "syncErrors", "INTEGER", null, true))
        val _foreignKeysSessionData = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesSessionData = mutableSetOf<TableInfo.Index>()
        val _infoSessionData = TableInfo("session_data", _columnsSessionData, _foreignKeysSessionData, _indicesSessionData)
        val _existingSessionData = TableInfoReader.read(db, "session_data")
        if (_infoSessionData != _existingSessionData) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |session_data(nl.alroren.events.core.rfevents.SessionData).
                    | Expected:
                    |""".trimMargin() + _infoSessionData + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSessionData)
        }
        // event_data holds a sessionId but no foreign key to session_data. Its expected
        // foreign-key set therefore stays empty, and the schema does not require an event's
        // sessionId to exist in session_data.
        val _columnsEventData = mutableMapOf<String, TableInfo.Column>()
        _columnsEventData.put("timestamp", AdEvent2(0, 1, "timestamp", "INTEGER", null, true))
        _columnsEventData.put("dataJson", AdEvent2(0, 1, "dataJson", "TEXT", null, true))
        _columnsEventData.put("sessionId", AdEvent2(0, 1, "sessionId", "TEXT", null, true))
        _columnsEventData.put("id", AdEvent2(1, 1, "id", "INTEGER", null, true))
        val _foreignKeysEventData = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesEventData = mutableSetOf<TableInfo.Index>()
        val _infoEventData = TableInfo("event_data", _columnsEventData, _foreignKeysEventData, _indicesEventData)
        val _existingEventData = TableInfoReader.read(db, "event_data")
        if (_infoEventData != _existingEventData) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |event_data(nl.alroren.events.core.rfevents.EventData).
                    | Expected:
                    |""".trimMargin() + _infoEventData + """
                    |
                    | Found:
                    |""".trimMargin() + _existingEventData)
        }
        // search_queries has only an autoincrement id and a NOT NULL query column, plus the unique
        // index on query added below.
        val _columnsSearchQueries = mutableMapOf<String, TableInfo.Column>()
        _columnsSearchQueries.put("id", AdEvent2(1, 1, "id", "INTEGER", null, true))
        _columnsSearchQueries.put("query", AdEvent2(0, 1, "query", "TEXT", null, true))
        val _foreignKeysSearchQueries = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesSearchQueries = mutableSetOf<TableInfo.Index>()
        _indicesSearchQueries.add(TableInfo.Index("index_search_queries_query", true, listOf("query"), listOf("ASC")))
        val _infoSearchQueries = TableInfo("search_queries", _columnsSearchQueries, _foreignKeysSearchQueries, _indicesSearchQueries)
        val _existingSearchQueries = TableInfoReader.read(db, "search_queries")
        if (_infoSearchQueries != _existingSearchQueries) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |search_queries(nl.alroren.data.search.room.SearchQuery).
                    | Expected:
                    |""".trimMargin() + _infoSearchQueries + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSearchQueries)
        }
        // Reached only when all nine tables match. A valid result carries a null message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
