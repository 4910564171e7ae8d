/*
 * Wraps a SQLiteStatement and forwards each binding, step and column read to it unchanged. Only
 * close differs, so code that closes the wrapper does not release the wrapped statement.
 */
package database

import androidx.sqlite.SQLiteStatement

class StatementDelegate(@JvmField val delegate: SQLiteStatement) : SQLiteStatement {
    // Closing only resets the statement and clears its bindings so it can be reused
    override fun close() {
        // The wrapped statement is rewound first and then its bindings dropped; the wrapper never
        // closes the wrapped statement.
        delegate.reset()
        delegate.clearBindings()
    }

    override fun step(): Boolean = delegate.step()

    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun getColumnCount(): Int = delegate.getColumnCount()

    override fun getColumnName(index: Int): String = delegate.getColumnName(index)

    override fun getDouble(index: Int): Double = delegate.getDouble(index)

    override fun getLong(index: Int): Long = delegate.getLong(index)

    override fun isNull(index: Int): Boolean = delegate.isNull(index)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun hasNext(): Boolean = delegate.hasNext()

    override fun clearBindings() = delegate.clearBindings()

    override fun reset() = delegate.reset()

    override fun getText(index: Int): String = delegate.getText(index)

    override fun bindText(index: Int, value: String) = delegate.bindText(index, value)
}
