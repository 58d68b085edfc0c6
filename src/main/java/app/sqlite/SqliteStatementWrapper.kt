/*
 * Adds execution to the program wrapper: every read of lastInsertRowId or affectedRowCount runs
 * the statement again.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import app.database.SqliteProgram

class SqliteStatementWrapper(val statement: SQLiteStatement) :
    SqliteProgramWrapper(statement), SqliteProgram {
    val lastInsertRowId: Long
        get() = statement.executeInsert()
    val affectedRowCount: Int
        get() = statement.executeUpdateDelete()
}
