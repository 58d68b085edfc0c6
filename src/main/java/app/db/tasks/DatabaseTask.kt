/*
 * Runs one database operation chosen by taskType against the holder in target, with argument as
 * its input, and returns either Unit for writes or a list of entities for reads. The write
 * branches share one pattern: begin a transaction, do the write, mark success, then end the
 * transaction in a finally block, so an exception skips the success mark. The read branches run a
 * SqlQuery through Room's query helper and walk the cursor row by row into entity objects, then
 * close the cursor. A write branch that gets no match for taskType falls to the else branch, which
 * runs a shared statement bound to a String id.
 */
package app.db.tasks

import app.report.ui.EntityDao
import adapters.EntityStatement
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import com.brisatra.app.data.local.entity.OrderDraftEntity
import cursors.ComposeSpacer
import database.SqlQuery
import database.TransactionalDatabase
import androidx.room.util.query
import app.tasks.SharedSqlStatement
import java.util.concurrent.Callable

/**
 * Each branch casts target and argument to the types its taskType expects, so a mismatched pair
 * fails with a ClassCastException at the first cast rather than running the wrong operation.
 */
class DatabaseTask(
    val target: Any,    // RequestBundle / FeedbackDraftHolder / OrderDraftDao
    val taskType: Int,  // 0=insert entity list 1=query customers 2=insert feedback draft 3=query order drafts 4=insert order draft else=run statement bound to an id
    val argument: Any,  // entity list / SqlQuery / FeedbackDraftEntity / OrderDraftEntity / String id
) : Callable<Any> {

    /**
     * Any taskType other than 0 to 4, including negative values, reaches the else branch rather
     * than failing.
     */
    override fun call(): Any? = when (taskType) {
        0 -> {
            val bundle = target as RequestBundle
            val db = bundle.primary as TransactionalDatabase
            // One transaction covers the whole list, so the batch is marked successful only as a
            // unit and never item by item.
            db.beginTransaction()
            try {
                val dao = bundle.secondary as EntityDao
                @Suppress("UNCHECKED_CAST")
                val items = argument as List<Any>
                // A single statement is reused for every item: bind overwrites the previous item's
                // values and executeInsert runs it again, so a list of 3 items means 3 binds and 3
                // inserts on one statement.
                val stmt = dao.acquireStatement()
                try {
                    for (item in items) {
                        dao.bind(stmt, item)
                        stmt.executeInsert()
                    }
                } finally {
                    // The statement goes back to the dao even when an insert throws, and this
                    // happens before the outer finally ends the transaction.
                    dao.releaseStatement(stmt)
                }
                // The success mark is reached only after every item is inserted, and an empty list
                // reaches it at once with no inserts.
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        }
        1 -> {
            val bundle = target as RequestBundle
            val db = bundle.primary as TransactionalDatabase
            val sql = argument as SqlQuery
            // The returned cursor is owned by this branch and must be closed here, which the
            // finally block does.
            val c = query(db, sql, false, null)
            try {
                // Column positions are looked up by name once before the loop, so each row is read
                // by index instead of by name.
                val iId = ComposeSpacer.getColumnIndex(c, "id")
                val iTenant = ComposeSpacer.getColumnIndex(c, "tenant_id")
                val iName = ComposeSpacer.getColumnIndex(c, "name")
                val iPhone = ComposeSpacer.getColumnIndex(c, "phone")
                val iSource = ComposeSpacer.getColumnIndex(c, "source")
                val iStage = ComposeSpacer.getColumnIndex(c, "stage")
                val iOwnerId = ComposeSpacer.getColumnIndex(c, "owner_id")
                val iFollow = ComposeSpacer.getColumnIndex(c, "follow_count")
                val iCommunity = ComposeSpacer.getColumnIndex(c, "community")
                val iAddr = ComposeSpacer.getColumnIndex(c, "address")
                val iCreated = ComposeSpacer.getColumnIndex(c, "created_at")
                val iUpdated = ComposeSpacer.getColumnIndex(c, "updated_at")
                val iLastFollow = ComposeSpacer.getColumnIndex(c, "last_follow_at")
                val iIntent = ComposeSpacer.getColumnIndex(c, "intent_level")
                val iProv = ComposeSpacer.getColumnIndex(c, "province")
                val iCity = ComposeSpacer.getColumnIndex(c, "city")
                val iDist = ComposeSpacer.getColumnIndex(c, "district")
                val iStreet = ComposeSpacer.getColumnIndex(c, "street")
                val iDetail = ComposeSpacer.getColumnIndex(c, "detail_address")

                // The list is presized to the cursor's row count, so filling it does not grow the
                // backing array.
                val list = ArrayList<CustomerEntity>(c.count)
                while (c.moveToNext()) {
                    // Columns that may hold SQL NULL are checked with isNull and mapped to Kotlin
                    // null, while id, tenant_id, name and follow_count are read directly.
                    list += CustomerEntity(
                        id = c.getInt(iId),
                        tenant_id = c.getInt(iTenant),
                        name = c.getString(iName),
                        phone = if (c.isNull(iPhone)) null else c.getString(iPhone),
                        source = if (c.isNull(iSource)) null else c.getString(iSource),
                        stage = if (c.isNull(iStage)) null else c.getString(iStage),
                        owner_id = if (c.isNull(iOwnerId)) null else c.getInt(iOwnerId),
                        follow_count = c.getInt(iFollow),
                        community = if (c.isNull(iCommunity)) null else c.getString(iCommunity),
                        address = if (c.isNull(iAddr)) null else c.getString(iAddr),
                        created_at = if (c.isNull(iCreated)) null else c.getString(iCreated),
                        updated_at = if (c.isNull(iUpdated)) null else c.getString(iUpdated),
                        last_follow_at = if (c.isNull(iLastFollow)) null else c.getString(iLastFollow),
                        intent_level = if (c.isNull(iIntent)) null else c.getString(iIntent),
                        province = if (c.isNull(iProv)) null else c.getString(iProv),
                        city = if (c.isNull(iCity)) null else c.getString(iCity),
                        district = if (c.isNull(iDist)) null else c.getString(iDist),
                        street = if (c.isNull(iStreet)) null else c.getString(iStreet),
                        detail_address = if (c.isNull(iDetail)) null else c.getString(iDetail),
                    )
                }
                // A query that matches no rows returns an empty list, not null.
                list
            } finally {
                // This branch closes only the cursor and leaves the SqlQuery unreleased, because
                // finalize releases it for taskType 1.
                c.close()
            }
        }
        2 -> {
            // The feedback holder exposes its database without a cast, unlike the order draft
            // branches that cast to TransactionalDatabase.
            val holder = target as FeedbackDraftHolder
            val db = holder.database
            db.beginTransaction()
            try {
                // The insert runs inside the transaction opened just above, so a throw here skips
                // the success mark.
                holder.insertAdapter.insert(argument as FeedbackDraftEntity)
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        }
        3 -> {
            val holder = target as OrderDraftDao
            val db = holder.database as TransactionalDatabase
            val sql = argument as SqlQuery
            val c = query(db, sql, false, null)
            try {
                // These column names are camelCase, unlike the snake_case names used by the
                // customer query.
                val iId = ComposeSpacer.getColumnIndex(c, "id")
                val iCustomerId = ComposeSpacer.getColumnIndex(c, "customerId")
                val iCustomerName = ComposeSpacer.getColumnIndex(c, "customerName")
                val iCustomerPhone = ComposeSpacer.getColumnIndex(c, "customerPhone")
                val iAmount = ComposeSpacer.getColumnIndex(c, "totalAmount")
                val iPayment = ComposeSpacer.getColumnIndex(c, "paymentType")
                val iProducts = ComposeSpacer.getColumnIndex(c, "productDetails")
                val iRemark = ComposeSpacer.getColumnIndex(c, "remark")
                val iStatus = ComposeSpacer.getColumnIndex(c, "syncStatus")
                val iErr = ComposeSpacer.getColumnIndex(c, "errorMsg")
                val iCreated = ComposeSpacer.getColumnIndex(c, "createdAt")
                val iUpdated = ComposeSpacer.getColumnIndex(c, "updatedAt")
                val list = ArrayList<OrderDraftEntity>(c.count)
                while (c.moveToNext()) {
                    // The id column is read as a String, and createdAt and updatedAt are read as
                    // Long values with no null check.
                    list += OrderDraftEntity(
                        id = c.getString(iId),
                        customerId = if (c.isNull(iCustomerId)) null else c.getInt(iCustomerId),
                        customerName = if (c.isNull(iCustomerName)) null else c.getString(iCustomerName),
                        customerPhone = if (c.isNull(iCustomerPhone)) null else c.getString(iCustomerPhone),
                        totalAmount = c.getDouble(iAmount),
                        paymentType = if (c.isNull(iPayment)) null else c.getString(iPayment),
                        productDetails = if (c.isNull(iProducts)) null else c.getString(iProducts),
                        remark = if (c.isNull(iRemark)) null else c.getString(iRemark),
                        syncStatus = c.getString(iStatus),
                        errorMsg = if (c.isNull(iErr)) null else c.getString(iErr),
                        createdAt = c.getLong(iCreated),
                        updatedAt = c.getLong(iUpdated),
                    )
                }
                list
            } finally {
                c.close()
                // Unlike taskType 1, the SqlQuery is released right after the cursor closes, so a
                // type 3 task has nothing left for finalize to do.
                sql.release()
            }
        }
        4 -> {
            val holder = target as OrderDraftDao
            val db = holder.database as TransactionalDatabase
            db.beginTransaction()
            try {
                (holder.insertAdapter as EntityDao).insert(argument as OrderDraftEntity)
                // The success mark is reached only when the insert returns without throwing.
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        }
        else -> {
            val holder = target as OrderDraftDao
            // The id statement held by the order draft holder is cast to EntityStatement and then
            // used through the SharedSqlStatement type.
            val dao: SharedSqlStatement = holder.idStatement as EntityStatement
            val db = holder.database as TransactionalDatabase
            val stmt = dao.acquireStatement()
            // The id goes into the first placeholder, since statement parameters are numbered from
            // 1.
            stmt.bindString(1, argument as String)
            try {
                // The transaction sits inside the statement's try, so it ends before the statement
                // is released in the outer finally.
                db.beginTransaction()
                try {
                    // Any result of updateOrDelete is discarded and the branch yields Unit.
                    stmt.updateOrDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                dao.releaseStatement(stmt)
            }
            Unit
        }
    }

    // The customer query (type 1) is released only when this task is collected.
    @Suppress("DEPRECATION")
    fun finalize() {
        // Only a taskType 1 task still holds an unreleased SqlQuery at this point, so every other
        // type returns without doing anything.
        when (taskType) {
            1 -> (argument as SqlQuery).release()
            else -> return
        }
    }
}
