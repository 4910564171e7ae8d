package favorites

import app.database.EntityInsertAdapter
import favorites.BrandCategoryDeleteStatement as d_2
import kotlinx.coroutines.flow.Flow
import app.layout3.LambdaDispatcher
import app.folder5.SubscriptionType
import app.folder5.SyncState
import kotlinx.coroutines.flow.first
import app.util3.ArgumentHelpers
import app.util2.RoomCoroutines
import app.address.form.SemanticsLambda
import app.util2.CursorHelper
import app.database.migrations.TypeConverters
import androidx.sqlite.SQLiteConnection
import helpers.RoomFlow
import androidx.room.RoomDatabase
import strings.StringBuilders

public class FavoriteCategoriesBrandsDao(
  __db: RoomDatabase,
) {
  @JvmField
  public val __db: RoomDatabase

  @JvmField
  public val __insertAdapterOfSelectedFilter: EntityInsertAdapter

  init {
    this.__db = __db
    __insertAdapterOfSelectedFilter = EntityInsertAdapter(this, 5)
  }

  /**
   * Builds one placeholder per id, followed by a placeholder for the type. Example: with 2 ids,
   * the type is bound at index 3.
   */
  public suspend fun deleteBrandCategories(categories: ArrayList<String>, categoryType: SubscriptionType) {
    val builder: StringBuilder = StringBuilders.startWith("DELETE FROM favorite_categories_brands WHERE brandCategoryId in (")
    val size: Int = categories.size
    ArgumentHelpers.appendPlaceholders(size, builder)
    val _sql: String = builder.append(") AND brandCategoryType = ").append("?").toString()
    // The arguments follow the order sql, ids, placeholder count, dao, type, matching
    // BrandCategoryDeleteStatement.
    val statement = d_2(_sql, categories, size, this, categoryType)
    RoomCoroutines.performSuspending(__db, false, true, statement)
  }

  /**
   * The query in case 0 reads the whole favorite_categories_brands table, and this is the same
   * table the flow is created with.
   */
  public fun observeFavoriteCategoriesBrands(): Flow<List<SelectedFilter>> {
    val tables: Array<String> = arrayOf("favorite_categories_brands")
    val query = ::readFavoriteCategoriesBrands
    return RoomFlow.createFlow(__db, tables, query)
  }

  /**
   * The query of [observeFavoriteCategoriesBrands], case 0 of the merged CaseDispatchFunction, which
   * cannot build yet (its case 25 needs app.di2.DefinitionFactory). The type must be a string that
   * [toDatabaseString] writes, and the status one that TypeConverters maps.
   */
  private fun readFavoriteCategoriesBrands(connection: SQLiteConnection): List<SelectedFilter> =
    connection.prepare("SELECT * FROM favorite_categories_brands").use { statement ->
      val columns = listOf("id", "brandCategoryId", "brandCategoryName", "brandCategoryType", "status").map { CursorHelper.getColumnIndexOrThrow(statement, it) }
      buildList {
        while (statement.step()) {
          val type = statement.getText(columns[3]).let { value ->
            SubscriptionType.entries.firstOrNull { toDatabaseString(it) == value }
              ?: throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
          }
          val status = TypeConverters.intToStatus(if (statement.isNull(columns[4])) null else statement.getLong(columns[4]).toInt())
            ?: error("Expected NON-NULL 'nl.alroren.domain.SyncStatus', but it was NULL.")
          add(SelectedFilter(statement.getLong(columns[0]).toInt(), statement.getText(columns[1]), statement.getText(columns[2]), type, status))
        }
      }
    }

  /** True when the brand or category is followed; a row marked deleted does not count (SemanticsLambda kind 7). */
  public suspend fun exists(brandCategoryId: String): Boolean =
    RoomCoroutines.performSuspending(__db, true, false, SemanticsLambda(brandCategoryId, 7)) as Boolean

  public suspend fun upsert(filter: SelectedFilter) {
    val insert = LambdaDispatcher(25, this, filter)
    RoomCoroutines.performSuspending(__db, false, true, insert)
  }

  /**
   * Marks the followed brand or category [id] of [type] DELETED, so the next sync can tell it from
   * one the server has not heard of yet.
   */
  public suspend fun removeSubscription(id: String, type: SubscriptionType) {
    observeFavoriteCategoriesBrands().first()
      .filter { it.brandCategoryId == id && it.brandCategoryType == type }
      .forEach { upsert(it.copy(status = SyncState.DELETED)) }
  }

  public companion object {
    @JvmStatic
    public fun toDatabaseString(`value`: SubscriptionType): String {
      val _result: String = when (`value`) {
        SubscriptionType.BRAND -> "BRAND"
        SubscriptionType.CATEGORY -> "CATEGORY"
      }
      return _result
    }
  }
}
