/*
 * Runs the parameterised DELETE that FavoriteCategoriesBrandsDao.deleteBrandCategories builds.
 * When called with an open SQLite connection, it prepares sql, binds every id and then the
 * category type's database string, and steps once. The finally block closes the statement even
 * when binding or stepping throws.
 */
package favorites

import app.folder5.SubscriptionType
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public class BrandCategoryDeleteStatement(
    @JvmField public val sql: String,
    @JvmField public val bindArgs: List<*>,
    @JvmField public val argCount: Int,
    @JvmField public val owner: FavoriteCategoriesBrandsDao,
    @JvmField public val categoryType: SubscriptionType,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // Bind slots are 1-based, so with argCount 3 the ids fill slots 1 to 3 and the type
            // fills slot 4.
            var _argIndex: Int = 1
            for (_item in bindArgs) {
                // Each element must be a String, or the cast throws before the statement runs.
                _stmt.bindText(_argIndex, _item as String)
                _argIndex++
            }
            // The category type follows the placeholders of the id list.
            _argIndex = argCount + 1
            _stmt.bindText(_argIndex, FavoriteCategoriesBrandsDao.toDatabaseString(categoryType))
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
