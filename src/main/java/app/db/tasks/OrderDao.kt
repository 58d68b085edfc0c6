/*
 * Keeps order drafts in the order_drafts table. insert and deleteById run DatabaseTask kinds 4 and
 * 5 as write transactions. getAll hands a prepared query to kind 3 as a read and casts the result.
 * insertAdapter and idStatement are public fields built on the same database that those tasks run
 * against.
 */
package app.db.tasks

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import app.report.ui.EntityDao
import com.brisatra.app.data.local.entity.OrderDraftEntity

/** DatabaseTask's name for the order draft DAO. */
typealias OrderDraftDao = OrderDao

/**
 * The order drafts DAO (OrderDraftDao_Impl) in the form Room generates; its bodies are
 * DatabaseTask types 3 (list), 4 (insert) and the id statement (delete).
 */
class OrderDao(@JvmField val database: RoomDatabase) {

    /** Saving a draft again under its id replaces it. */
    @JvmField
    val insertAdapter: EntityDao = object : EntityDao(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `order_drafts` (`id`,`customerId`,`customerName`,`customerPhone`,`totalAmount`," +
                "`paymentType`,`productDetails`,`remark`,`syncStatus`,`errorMsg`,`createdAt`,`updatedAt`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Indices 1 to 12 follow the INSERT's column list. bindText and bindInt store NULL for
        // null fields, while bindString and bindDouble need a value.
        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            val draft = entity as OrderDraftEntity
            statement.bindString(1, draft.id)
            statement.bindInt(2, draft.customerId)
            statement.bindText(3, draft.customerName)
            statement.bindText(4, draft.customerPhone)
            statement.bindDouble(5, draft.totalAmount)
            statement.bindText(6, draft.paymentType)
            statement.bindText(7, draft.productDetails)
            statement.bindText(8, draft.remark)
            statement.bindString(9, draft.syncStatus)
            statement.bindText(10, draft.errorMsg)
            statement.bindLong(11, draft.createdAt)
            statement.bindLong(12, draft.updatedAt)
        }
    }

    /**
     * Its single placeholder takes the draft's string id, so at most the row with that id is
     * removed.
     */
    @JvmField
    val idStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM order_drafts WHERE id = ?"
    }

    suspend fun insert(draft: OrderDraftEntity) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 4, draft))
    }

    /** Newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<OrderDraftEntity> {
        // The count is 0 because the SQL has no placeholders. For example, a draft updated at 2000
        // comes before one updated at 1000.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM order_drafts ORDER BY updatedAt DESC", 0)
        val signal = createCancellationSignal()
        // The cast is unchecked: a wrong element type would fail only when an element is read, not
        // here.
        return CoroutinesRoom.execute(database, false, signal, DatabaseTask(this, 3, query)) as List<OrderDraftEntity>
    }

    suspend fun deleteById(id: String) {
        // The id string itself is the task's data; deleting an id that is not stored changes no
        // row.
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 5, id))
    }
}
