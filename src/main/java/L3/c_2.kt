package L3

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

// The code's obfuscated name for androidx.sqlite's SupportSQLiteDatabase and the members it calls.
typealias c_2 = SupportSQLiteDatabase

fun c_2.b0(sql: String): Cursor = query(sql)

fun c_2.L(sql: String) = execSQL(sql)
