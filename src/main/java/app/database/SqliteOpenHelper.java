/*
 * Closeable handle that exposes a SqliteDatabase and a switch for write-ahead logging.
 */
package app.database;

import app.sqlite.SqliteDatabase;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {
    SqliteDatabase getDatabase();
    void setWriteAheadLoggingEnabled(final boolean enabled);
}
