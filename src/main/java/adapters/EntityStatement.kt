package adapters

/** The code's name for Room's SharedSQLiteStatement. */
typealias EntityStatement = androidx.room.SharedSQLiteStatement
