package K3

/** The code's obfuscated name for androidx.sqlite's SupportSQLiteQuery. */
typealias e_2 = androidx.sqlite.db.SupportSQLiteQuery
