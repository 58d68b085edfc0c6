package database

/** The code's name for Room's RoomSQLiteQuery. */
typealias SqlQuery = androidx.room.RoomSQLiteQuery
