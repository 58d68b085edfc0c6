package app.sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The code's name for androidx.sqlite's SupportSQLiteDatabase (an interface, since Java code names it). */
public interface SqliteDatabase extends SupportSQLiteDatabase {
}
