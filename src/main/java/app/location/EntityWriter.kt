/*
 * Binds one entity's fields to the ? placeholders of an UPDATE or DELETE, with the table and
 * statement chosen by kind. invoke fills the placeholders of the SQL that createQuery returns for
 * the same kind, so the bind positions in one must follow the column order in the other. Each
 * UPDATE sets every column, the key included, then binds the key again for its WHERE clause.
 * LoyaltyCardRepository pairs kind 0 with an insert adapter inside its RefreshAdapter for upserts.
 */
package app.location

import androidx.sqlite.SQLiteStatement
import app.database.migrations.TypeConverters
import app.folder5.SyncState
import app.folders.EntityAdapter
import events.store.SessionData as SessionData2
import kotlinx.datetime.Instant
import shopping.list.ShoppingListData

/**
 * The default kind 2 is the session_data delete.
 */
class EntityWriter(val kind: Int = 2) : EntityAdapter() {
    /**
     * owner is not kept; only kind decides behaviour.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override operator fun invoke(statement: SQLiteStatement, item: Any?) {
        when (kind) {
            0 -> {
                val entity = item as CardSyncEntry
                var _argIndex: Int = 1
                // Position 1 sets id and position 10 matches it in WHERE; both take the same
                // value, so the row keeps its key.
                statement.bindLong(_argIndex, entity.id.toLong())
                _argIndex = 2
                if (entity.retailerName == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindText(_argIndex, entity.retailerName)
                }
                _argIndex = 3
                if (entity.retailerLogo == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindText(_argIndex, entity.retailerLogo)
                }
                _argIndex = 4
                if (entity.retailerColor == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindText(_argIndex, entity.retailerColor)
                }
                _argIndex = 5
                if (entity.retailerId == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindText(_argIndex, entity.retailerId)
                }
                _argIndex = 6
                statement.bindText(_argIndex, entity.cardNumber)
                _argIndex = 7
                statement.bindText(_argIndex, entity.barcodeFormat)
                _argIndex = 8
                // A null from statusToInt is stored as SQL NULL, which DbCallback's kind 0 read
                // would then reject with an error.
                val _tmp: Int? = TypeConverters.statusToInt(entity.status)
                if (_tmp == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindLong(_argIndex, _tmp.toLong())
                }
                _argIndex = 9
                if (entity.apiId == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindText(_argIndex, entity.apiId)
                }
                _argIndex = 10
                statement.bindLong(_argIndex, entity.id.toLong())
            }
            1 ->{
                val l  = (item as ShoppingListData)
                statement.bindText(1, l.name)
                // The list id is bound as a Long directly, while the card id above is widened from
                // Int.
                statement.bindLong(2, l.id)
                val _tmpStatus: SyncState = l.status
                val _tmp: Int? = TypeConverters.statusToInt(_tmpStatus)
                if ((_tmp == null)) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp.toLong())
                }
                if ((l.apiId == null)) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, l.apiId)
                }
                statement.bindLong(5, l.id)
            }

            // The DELETE has a single placeholder, so only the session key is bound.
            2 ->statement.bindText(1, (item as SessionData2).sessionId)
            else ->{
                val session = item as SessionData2
                statement.bindText(1, session.sessionId)
                val _tmpTimestamp: Instant? = session.timestamp
                // The timestamp is stored as epoch milliseconds, or NULL when absent; for example,
                // 1.5 seconds after the epoch binds 1500.
                val _tmp: Long? = _tmpTimestamp?.toEpochMilliseconds()
                if ((_tmp == null)) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmp)
                }
                statement.bindText(3, session.dataJson)
                statement.bindLong(4, session.syncErrors.toLong())
                // The fifth placeholder is the WHERE key, the same sessionId already written to
                // position 1.
                statement.bindText(5, session.sessionId)
            }
        }
    }

    override fun createQuery(): String {
        return when (kind) {
            0 -> "UPDATE `loyalty_cards` SET `id` = ?,`retailerName` = ?,`retailerLogo` = ?,`retailerColor` = ?,`retailerId` = ?,`card_number` = ?,`barcodeFormat` = ?,`status` = ?,`apiId` = ? WHERE `id` = ?"
            // OR IGNORE skips a row whose update would break a constraint, such as an id already
            // taken, instead of failing the statement.
            1 -> "UPDATE OR IGNORE `shopping_lists` SET `name` = ?,`id` = ?,`status` = ?,`apiId` = ? WHERE `id` = ?"
            2 -> "DELETE FROM `session_data` WHERE `sessionId` = ?"
            else -> "UPDATE `session_data` SET `sessionId` = ?,`timestamp` = ?,`dataJson` = ?,`syncErrors` = ? WHERE `sessionId` = ?"
        }
    }
}
