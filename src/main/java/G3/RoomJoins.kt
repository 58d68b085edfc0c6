package G3

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

// The code's obfuscated names for Room's database and query classes and the members it calls.
typealias t_2 = RoomDatabase
typealias x_2 = RoomSQLiteQuery

fun t_2.m(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor = query(query, signal)

fun RoomSQLiteQuery.Companion.i(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)

fun x_2.J(index: Int, value: Long) = bindLong(index, value)
