package app.report.ui

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** The code's name for Room's EntityInsertionAdapter, with bind open to the DAO bodies that loop over a list. */
abstract class EntityDao(database: RoomDatabase) : EntityInsertionAdapter<Any>(database) {
    public abstract override fun bind(statement: SupportSQLiteStatement, entity: Any)
}
