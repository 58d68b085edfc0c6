package app.sqlite

/** TableInfo's name for androidx.sqlite's SupportSQLiteDatabase. */
typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
