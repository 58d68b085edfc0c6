package androidx.emoji2.text;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import storage.SchemaDelegate;

/** The code's name for AppDatabase's migration; the one kind used (5) takes version 1 to 2 by creating the tables it lacks. */
public final class b_2 extends Migration {
    public b_2(int kind) {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        for (String ddl : SchemaDelegate.TABLES.values()) {
            db.execSQL(ddl);
        }
    }
}
