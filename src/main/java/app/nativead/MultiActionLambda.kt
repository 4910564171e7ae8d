/*
 * Implements one function object whose behaviour is picked by a case index fixed at construction,
 * pairing one captured Long with the receiver passed to invoke. Depending on the index, it draws a
 * line, returns the Long, writes a preference, or runs SQLite deletes and queries on shopping
 * lists, list items and search queries. Other indexes resume a waiting caller, build a cached
 * drawing result, or set a semantics property. invoke casts its argument to the type the chosen
 * case needs, so a caller must pass a receiver matching the index it built with. The object holds
 * no mutable state and can be invoked repeatedly.
 */
package app.nativead

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.migrations.TypeConverters
import androidx.compose.ui.draw.CacheDrawScope
import cache.put
import p3.a
import p3.b
import app.ui2.j6_2
import androidx.datastore.preferences.core.longPreferencesKey
import app.motion.j3_2
import shopping.list.ShoppingListData
import shopping.list.ShoppingListItemData
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Function object that runs one of several unrelated actions, chosen by [caseIndex],
 * each working with the captured [argument].
 */
class MultiActionLambda(
    private val argument: Long,
    private val caseIndex: Int
) : Function1<Any?, Any?> {

    // The middle argument is not used.
    constructor(argument: Long, unused: Any?, caseIndex: Int) : this(argument, caseIndex)

    /**
     * Each branch casts target to its own receiver type, so a mismatched target throws
     * ClassCastException. The result type also differs by branch (Unit, the Long itself, null, a
     * nullable ShoppingListData or a list of items), so a caller must know which case it built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(target: Any?): Any? = when (caseIndex) {
        // Case 0 uses argument as the packed ULong value of a Compose Color. The line runs corner
        // to corner with a stroke as thick as the area, which on a short strip paints a solid bar.
        0 -> {
            val scope = target as DrawScope
            scope.drawLine(
                color = Color(argument.toULong()),
                start = Offset(0f, 0f),
                end = Offset(scope.size.width, scope.size.height),
                strokeWidth = scope.size.height,
            )
            Unit
        }

        // Case 1 ignores target and returns the captured Long unchanged.
        1 -> argument

        // Case 2 stores argument under the long preference key and returns null rather than Unit.
        2 -> {
            target as MutablePreferences
            target.put(longPreferencesKey("last_folder_open"), argument)
            null
        }

        // Case 3 deletes the search query whose id equals argument. The finally block closes the
        // statement even when step throws, and an id that matches no row is not an error.
        3 -> {
            target as SQLiteConnection
            val statement = target.prepare("DELETE FROM search_queries WHERE id = ?")
            try {
                statement.bindLong(1, argument)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        // Case 4 loads one shopping list by id. Column indexes are looked up by name before
        // stepping, so a result without one of these columns throws before any row is read. No
        // matching row gives null.
        4 -> {
            target as SQLiteConnection
            val statement = target.prepare("SELECT * FROM shopping_lists WHERE id = ?")
            try {
                statement.bindLong(1, argument)
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                val apiIdIndex = getColumnIndexOrThrow(statement, "apiId")
                if (statement.step()) {
                    val name = statement.getText(nameIndex)
                    val id = statement.getLong(idIndex)
                    // status may not be null: a NULL column, or a value the converter maps to
                    // null, raises IllegalStateException through error() instead of building the
                    // object.
                    val status = TypeConverters.intToStatus(
                        if (statement.isNull(statusIndex)) null
                        else statement.getLong(statusIndex).toInt()
                    ) ?: error("Expected NON-NULL 'nl.alroren.domain.SyncStatus', but it was NULL.")
                    // The isNull check comes first, so a NULL apiId becomes null instead of being
                    // read with getText.
                    val apiId = if (statement.isNull(apiIdIndex)) null
                                else statement.getText(apiIdIndex)
                    ShoppingListData(name, id, status, apiId)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

        // Case 5 deletes only the list row. Its items are removed by case 6, which matches on
        // listId rather than id.
        5 -> {
            target as SQLiteConnection
            val statement = target.prepare("DELETE FROM shopping_lists WHERE id = ?")
            try {
                statement.bindLong(1, argument)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        // Case 6 removes every item of the list in one statement and returns Unit whether or not
        // any rows matched.
        6 -> {
            target as SQLiteConnection
            val statement = target.prepare("DELETE FROM shopping_list_items WHERE listId = ?")
            try {
                statement.bindLong(1, argument)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        // Case 7 collects the list's items, leaving out rows whose status column is 2. An unknown
        // list id yields an empty ArrayList, never null.
        7 -> {
            target as SQLiteConnection
            val statement = target.prepare("SELECT * FROM shopping_list_items WHERE listId = ? AND status != 2")
            try {
                statement.bindLong(1, argument)
                val listIdIndex = getColumnIndexOrThrow(statement, "listId")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val checkedIndex = getColumnIndexOrThrow(statement, "checked")
                val amountIndex = getColumnIndexOrThrow(statement, "amount")
                val imageUrlIndex = getColumnIndexOrThrow(statement, "imageUrl")
                val normalPriceIndex = getColumnIndexOrThrow(statement, "normalPrice")
                val offerPriceIndex = getColumnIndexOrThrow(statement, "offerPrice")
                val retailerNameIndex = getColumnIndexOrThrow(statement, "retailerName")
                val retailerPermaNameIndex = getColumnIndexOrThrow(statement, "retailerPermaName")
                val categoryPermaNameIndex = getColumnIndexOrThrow(statement, "categoryPermaName")
                val validFromIndex = getColumnIndexOrThrow(statement, "validFrom")
                val validThruIndex = getColumnIndexOrThrow(statement, "validThru")
                val taxonomiesIndex = getColumnIndexOrThrow(statement, "taxonomies")
                val offerIdIndex = getColumnIndexOrThrow(statement, "offerId")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                val folderVersionIdIndex = getColumnIndexOrThrow(statement, "folderVersionId")
                val externalIdIndex = getColumnIndexOrThrow(statement, "externalId")
                ArrayList<ShoppingListItemData>().apply {
                    while (statement.step()) {
                        // Any nonzero stored checked value counts as true, and amount is narrowed
                        // from Long to Int, so a value beyond the Int range wraps. Nullable
                        // columns are tested with isNull before reading, and a null status throws
                        // as in case 4.
                        add(
                            ShoppingListItemData(
                                listId = statement.getLong(listIdIndex),
                                name = statement.getText(nameIndex),
                                checked = statement.getLong(checkedIndex).toInt() != 0,
                                amount = statement.getLong(amountIndex).toInt(),
                                imageUrl = if (statement.isNull(imageUrlIndex)) null
                                           else statement.getText(imageUrlIndex),
                                normalPrice = if (statement.isNull(normalPriceIndex)) null
                                              else statement.getDouble(normalPriceIndex),
                                offerPrice = if (statement.isNull(offerPriceIndex)) null
                                             else statement.getDouble(offerPriceIndex),
                                retailerName = if (statement.isNull(retailerNameIndex)) null
                                               else statement.getText(retailerNameIndex),
                                retailerPermaName = if (statement.isNull(retailerPermaNameIndex)) null
                                                    else statement.getText(retailerPermaNameIndex),
                                categoryPermaName = if (statement.isNull(categoryPermaNameIndex)) null
                                                    else statement.getText(categoryPermaNameIndex),
                                validFrom = TypeConverters.longToInstant(
                                    if (statement.isNull(validFromIndex)) null
                                    else statement.getLong(validFromIndex)
                                ),
                                validThru = TypeConverters.longToInstant(
                                    if (statement.isNull(validThruIndex)) null
                                    else statement.getLong(validThruIndex)
                                ),
                                taxonomies = if (statement.isNull(taxonomiesIndex)) null
                                             else statement.getText(taxonomiesIndex),
                                offerId = if (statement.isNull(offerIdIndex)) null
                                          else statement.getText(offerIdIndex),
                                id = statement.getLong(idIndex),
                                status = TypeConverters.intToStatus(
                                    if (statement.isNull(statusIndex)) null
                                    else statement.getLong(statusIndex).toInt()
                                ) ?: error("Expected NON-NULL 'nl.alroren.domain.SyncStatus', but it was NULL."),
                                folderVersionId = if (statement.isNull(folderVersionIdIndex)) null
                                                  else statement.getText(folderVersionIdIndex),
                                externalId = if (statement.isNull(externalIdIndex)) null
                                             else statement.getText(externalIdIndex)
                            )
                        )
                    }
                }
            } finally {
                statement.close()
            }
        }

        // Case 8 reads two fields of target. Only when both are set does it call the first with
        // argument and resume the second with the outcome. runCatching turns a thrown exception
        // into a failed Result instead of letting it escape invoke, and if either field is null
        // nothing is resumed.
        8 -> {
            target as x2.d_2<Any?>
            val action = target.b
            val continuation = target.a
            if (action != null && continuation != null) {
                continuation.resumeWith(
                    runCatching { action(argument) }
                )
            }
            Unit
        }

        9 -> {
            val cacheScope = target as CacheDrawScope
            // The upper 32 bits of the Long from a.c() are reinterpreted as a Float and halved;
            // for example, bits encoding 48f give a radius of 24f.
            val radius = Float.fromBits((cacheScope.a.c() shr 32).toInt()) / 2f
            val handleImage = j6_2.d(cacheScope, radius)
            val colorFilter = s3.z_2.a(s3.a0_2.Companion, argument)
            // The three values are combined and passed to cacheScope.b, whose result becomes the
            // return value of invoke.
            cacheScope.b(j3_2(radius, handleImage, colorFilter))
        }

        else -> {
            // Any caseIndex outside 0 to 9, negative ones included, lands here. It sets one
            // semantics property built from argument and fixed values, then returns Unit.
            val semanticsScope = target as SemanticsPropertyReceiver
            semanticsScope[k2.m0_2.c] = k2.l0_2(z1.g0_2.Cursor, argument, k2.k0_2.Middle, true)
            Unit
        }
    }
}
