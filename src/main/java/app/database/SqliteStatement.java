/*
 * Closeable statement with typed bind methods; bindDouble, unlike the others, takes the value
 * first and the index second.
 */
package app.database;

import java.io.Closeable;

public interface SqliteStatement extends Closeable {
    void bindLong(int index, long value);
    void bindBlob(int index, byte[] value);
    void bindString(int index, String value);
    void bindDouble(double value, int index);
    void bindNull(int index);
}
