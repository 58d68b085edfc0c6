package app.db.tasks

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

// The statement calls of the DAO bodies, under the names DatabaseTask uses.
fun SharedSQLiteStatement.acquireStatement(): SupportSQLiteStatement = acquire()

fun SharedSQLiteStatement.releaseStatement(statement: SupportSQLiteStatement) = release(statement)

fun SupportSQLiteStatement.updateOrDelete(): Int = executeUpdateDelete()

internal fun SupportSQLiteStatement.bindText(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindString(index, value)
}

internal fun SupportSQLiteStatement.bindInt(index: Int, value: Int?) {
    if (value == null) bindNull(index) else bindLong(index, value.toLong())
}

/**
 * Runs an update or delete statement in its own transaction, as Room's generated bodies do, and
 * hands the statement back whatever happens.
 */
internal suspend fun runUpdate(
    database: RoomDatabase,
    statement: SharedSQLiteStatement,
    bind: (SupportSQLiteStatement) -> Unit,
): Int = CoroutinesRoom.execute(database, true, Callable {
    val stmt = statement.acquire()
    bind(stmt)
    try {
        database.beginTransaction()
        try {
            val count = stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
            count
        } finally {
            database.endTransaction()
        }
    } finally {
        statement.release(stmt)
    }
})
