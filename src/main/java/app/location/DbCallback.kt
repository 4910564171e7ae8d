/*
 * Packs several one-argument callbacks into one function object, picked by kind and fed the
 * integer value. Kinds 0 and 1 take an open SQLite connection and work on the loyalty_cards row
 * whose id is value. Kind 0 reads that row into a CardSyncEntry, or null if there is none. Kind 1
 * deletes it. The repository's getCard and deleteCard pass these two to RoomCoroutines.execute.
 * Kind 2 tags a semantics receiver, kind 3 always throws, kind 4 offsets an entry's index, and any
 * other kind turns value, a resource id, into an image.
 */
package app.location

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.migrations.TypeConverters
import app.folder5.SyncState
import app.index.IndexedEntry
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import coil3.request.ImageRequest
import app.semantics.SemanticsUtil
import app.ui2.StringCase
import app.util2.CursorHelper
import image.ImageUtils

/**
 * value is the row id for kinds 0 and 1, the test tag for kind 2, the index in kind 3's message,
 * the amount subtracted in kind 4 and the resource id otherwise.
 */
class DbCallback(val value: Int, val kind: Int) : (Any?) -> Any?{
    /**
     * The repository argument is not kept; this constructor always builds the kind 0 select.
     */
    constructor(value: Int, repository: LoyaltyCardRepository) : this(value, 0)

    override operator fun invoke(p1: Any?): Any? {
        // Each branch casts p1 unchecked, so pairing a kind with the wrong argument type throws
        // ClassCastException.
        return when (kind) {
            0 -> run {
                val _connection = p1 as SQLiteConnection
                // LIMIT 1 makes step() below run at most once, so only the first matching row is
                // ever read.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM loyalty_cards WHERE id = ? LIMIT 1")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, value.toLong())
                    // Columns are found by name rather than by position, so the order SELECT *
                    // returns doesn't matter; a missing column throws here, before any row is
                    // read.
                    val _columnIndexOfId: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfRetailerName: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "retailerName")
                    val _columnIndexOfRetailerLogo: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "retailerLogo")
                    val _columnIndexOfRetailerColor: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "retailerColor")
                    val _columnIndexOfRetailerId: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "retailerId")
                    val _columnIndexOfCardNumber: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "card_number")
                    val _columnIndexOfBarcodeFormat: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "barcodeFormat")
                    val _columnIndexOfStatus: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfApiId: Int = CursorHelper.getColumnIndexOrThrow(_stmt, "apiId")
                    // Stays null unless step() yields a row, as for an id that was never inserted
                    // or was deleted through kind 1.
                    val _result: CardSyncEntry?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // The id comes back as a 64-bit value and is narrowed to Int, the same
                        // width value had when it was bound.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpRetailerName: String?
                        if (_stmt.isNull(_columnIndexOfRetailerName)) {
                            _tmpRetailerName = null
                        } else {
                            _tmpRetailerName = _stmt.getText(_columnIndexOfRetailerName)
                        }
                        val _tmpRetailerLogo: String?
                        if (_stmt.isNull(_columnIndexOfRetailerLogo)) {
                            _tmpRetailerLogo = null
                        } else {
                            _tmpRetailerLogo = _stmt.getText(_columnIndexOfRetailerLogo)
                        }
                        val _tmpRetailerColor: String?
                        if (_stmt.isNull(_columnIndexOfRetailerColor)) {
                            _tmpRetailerColor = null
                        } else {
                            _tmpRetailerColor = _stmt.getText(_columnIndexOfRetailerColor)
                        }
                        val _tmpRetailerId: String?
                        if (_stmt.isNull(_columnIndexOfRetailerId)) {
                            _tmpRetailerId = null
                        } else {
                            _tmpRetailerId = _stmt.getText(_columnIndexOfRetailerId)
                        }
                        val _tmpCardNumber: String
                        // card_number and barcodeFormat are read with no null check, unlike the
                        // retailer columns, because the entity holds them as non-null strings.
                        _tmpCardNumber = _stmt.getText(_columnIndexOfCardNumber)
                        val _tmpBarcodeFormat: String
                        _tmpBarcodeFormat = _stmt.getText(_columnIndexOfBarcodeFormat)
                        val _tmpStatus: SyncState
                        val _tmp: Int?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
                        }
                        // A NULL status, or one that intToStatus cannot map, ends the read with an
                        // error instead of returning a card.
                        _tmpStatus = TypeConverters.intToStatus(_tmp) ?: error("Expected NON-NULL 'nl.alroren.domain.SyncStatus', but it was NULL.")
                        val _tmpApiId: String?
                        if (_stmt.isNull(_columnIndexOfApiId)) {
                            _tmpApiId = null
                        } else {
                            _tmpApiId = _stmt.getText(_columnIndexOfApiId)
                        }
                        _result = CardSyncEntry(_tmpId, _tmpRetailerName, _tmpRetailerLogo, _tmpRetailerColor, _tmpRetailerId, _tmpCardNumber, _tmpBarcodeFormat, _tmpStatus, _tmpApiId)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when a column lookup or the
                    // status conversion throws.
                    _stmt.close()
                }
            }
            1 -> run {
                val _connection = p1 as SQLiteConnection
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM loyalty_cards WHERE id = ?")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, value.toLong())
                    // A single step runs the DELETE; an id with no row simply removes nothing.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            2 -> run {
                val coordinates = p1 as SemanticsPropertyReceiver
                SemanticsUtil.setTestTag(value.toString(), coordinates)
                SemanticsUtil.setRole(coordinates, 0)
                Unit
            }

            3 -> run{
                p1 as Int
                // p1 is only cast and then dropped; the message reports value, not the argument.
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
            }

            4 -> {
                val product = p1 as IndexedEntry
                // For example, index 7 with value 3 gives 4.
                product.index - value
            }
            else -> run {
                val coordinates = p1 as ImageRequest
                val drawable = StringCase.getDrawable(coordinates.context, value)
                    ?: error("Invalid resource ID: $value")
                return ImageUtils.toImage(drawable)
            }
        }
    }
}
