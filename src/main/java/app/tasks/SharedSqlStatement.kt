package app.tasks

/** The code's name for Room's SharedSQLiteStatement. */
typealias SharedSqlStatement = androidx.room.SharedSQLiteStatement
