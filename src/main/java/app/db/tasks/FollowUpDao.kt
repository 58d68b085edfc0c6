package app.db.tasks

import androidx.room.RoomDatabase

/**
 * The follow-ups DAO (FollowUpDao_Impl). CustomerRepository takes it but calls none of its
 * queries, so it holds only the database.
 */
class FollowUpDao(@JvmField val database: RoomDatabase)
