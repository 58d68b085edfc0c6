/*
 * Contract for a query that supplies its SQL text and binds its own arguments onto a statement.
 */
package app.database;

public interface BindableQuery {
    String getSql();
    void bindTo(SqliteStatement statement);
}
