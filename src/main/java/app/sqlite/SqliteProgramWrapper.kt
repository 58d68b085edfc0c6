/*
 * Forwards SQLite parameter binds and close to the wrapped Android SQLiteProgram; each override is
 * final, so subclasses keep this forwarding.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import app.database.SqliteProgram

open class SqliteProgramWrapper(val delegate: SQLiteProgram) : SqliteProgram {
    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindDouble(value: Double, index: Int) {
        // This method takes value before index but passes them to the delegate in index, value
        // order.
        delegate.bindDouble(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun close() {
        delegate.close()
    }
}
