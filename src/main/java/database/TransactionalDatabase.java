package database;

import androidx.room.RoomDatabase;

/** The code's name for Room's RoomDatabase (a class, so that the Java AppDatabase can extend it). */
public abstract class TransactionalDatabase extends RoomDatabase {
}
