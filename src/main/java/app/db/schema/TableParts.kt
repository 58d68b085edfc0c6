package app.db.schema

// The parts of a table that TableInfo reads, under the names it uses for Room's own classes.
typealias Column = androidx.room.util.TableInfo.Column
typealias ForeignKey = androidx.room.util.TableInfo.ForeignKey
typealias Index = androidx.room.util.TableInfo.Index

/** One row of PRAGMA foreign_key_list; sorts by key id, then by the column's place in the key. */
class ForeignKeyWithSequence(
    val id: Int,
    val sequence: Int,
    val from: String,
    val to: String,
) : Comparable<ForeignKeyWithSequence> {
    override fun compareTo(other: ForeignKeyWithSequence): Int =
        if (id == other.id) sequence - other.sequence else id - other.id
}
