package app.player

/** The code's name for androidx.sqlite's open-helper callback. */
typealias DatabaseCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
