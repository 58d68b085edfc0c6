/*
 * Single factory method that turns a DatabaseConfig into a SqliteOpenHelper.
 */
package app.database;

public interface OpenHelperFactory {
    SqliteOpenHelper create(final DatabaseConfig configuration);
}
