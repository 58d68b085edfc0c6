/*
 * Caches customers in the customers table. upsertAllInternal writes a whole list through
 * DatabaseTask kind 0 in one write transaction. deleteAllInternal empties the table through
 * runUpdate. getAll returns a Flow that Room reruns with kind 1 each time the customers table
 * changes, so both writes make it emit again. An upsert only replaces rows whose id it carries, so
 * rows left out of a later list stay until deleteAllInternal clears the table.
 */
package app.db.tasks

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.report.ui.EntityDao
import com.brisatra.app.data.local.entity.CustomerEntity
import kotlinx.coroutines.flow.Flow

/**
 * The customers DAO (CustomerDao_Impl), written in the form Room generates: primary is the
 * database, secondary the insert adapter that DatabaseTask type 0 loops over.
 */
class RequestBundle(@JvmField val primary: RoomDatabase) {

    /** Upsert: a row with the same id is replaced. */
    @JvmField
    val secondary: EntityDao = object : EntityDao(primary) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `customers` (`id`,`tenant_id`,`name`,`phone`,`source`,`stage`,`owner_id`," +
                "`follow_count`,`community`,`address`,`created_at`,`updated_at`,`last_follow_at`,`intent_level`," +
                "`province`,`city`,`district`,`street`,`detail_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // The 19 values follow the column order above. id, tenant_id and follow_count go in as
        // longs. name uses bindString, so it must be present, while owner_id and the text fields
        // become NULL when they are null.
        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            val customer = entity as CustomerEntity
            statement.bindLong(1, customer.id.toLong())
            statement.bindLong(2, customer.tenant_id.toLong())
            statement.bindString(3, customer.name)
            statement.bindText(4, customer.phone)
            statement.bindText(5, customer.source)
            statement.bindText(6, customer.stage)
            statement.bindInt(7, customer.owner_id)
            statement.bindLong(8, customer.follow_count.toLong())
            statement.bindText(9, customer.community)
            statement.bindText(10, customer.address)
            statement.bindText(11, customer.created_at)
            statement.bindText(12, customer.updated_at)
            statement.bindText(13, customer.last_follow_at)
            statement.bindText(14, customer.intent_level)
            statement.bindText(15, customer.province)
            statement.bindText(16, customer.city)
            statement.bindText(17, customer.district)
            statement.bindText(18, customer.street)
            statement.bindText(19, customer.detail_address)
        }
    }

    /**
     * With no WHERE clause, this removes every cached customer.
     */
    private val deleteAll = object : SharedSQLiteStatement(primary) {
        override fun createQuery(): String = "DELETE FROM customers"
    }

    suspend fun upsertAllInternal(customers: List<CustomerEntity>) {
        CoroutinesRoom.execute(primary, true, DatabaseTask(this, 0, customers))
    }

    suspend fun deleteAllInternal() {
        // The bind lambda is empty because the statement has no placeholders; the count of removed
        // rows is dropped.
        runUpdate(primary, deleteAll) {}
    }

    /** Emits the table's rows again after every change to it. */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<CustomerEntity>> {
        // The query takes no arguments. The table array passed to createFlow names the table whose
        // changes trigger a rerun, and the cast on the result is unchecked.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM customers", 0)
        return CoroutinesRoom.createFlow(primary, false, arrayOf("customers"), DatabaseTask(this, 1, query))
            as Flow<List<CustomerEntity>>
    }
}
