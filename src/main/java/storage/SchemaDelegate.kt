/*
 * Describes AppDatabase's four-table schema to Room's open helper. TABLES holds each table's
 * CREATE statement and COLUMNS the columns expected of it. createAllTables runs the first,
 * dropAllTables drops by its keys, and onValidateSchema checks the database against the second.
 * The remaining hooks pass db on to database. Because the two maps describe the same tables twice,
 * a column changed in one and not the other makes onValidateSchema report a mismatch.
 */
package storage

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import app.db.schema.Column
import app.db.schema.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brisatra.app.data.local.AppDatabase_Impl

/**
 * The schema of AppDatabase (version 2): creates, drops and checks the tables of the four
 * entities, as Room's generated open-helper delegate does.
 */
class SchemaDelegate(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(VERSION) {

    /**
     * Runs every CREATE statement in TABLES' insertion order, then stores the identity hash; IF
     * NOT EXISTS skips a table that is already present.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        TABLES.values.forEach { db.execSQL(it) }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is a constant primary key, so INSERT OR REPLACE keeps a single row and
        // overwrites its hash each time; the two values bind to the ? marks in order.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", arrayOf<Any>(42, IDENTITY_HASH))
    }

    /**
     * Drops each table named in TABLES in the same order, then passes db to
     * database.dispatchDestructiveMigration; room_master_table is not in TABLES and is left in
     * place.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
        database.dispatchDestructiveMigration(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.dispatchCreate(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.dispatchOpen(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes Room's FTS sync triggers before the migration steps run.
        dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /** Compares each table's columns with the entity's; the first difference fails the open. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Walks COLUMNS in insertion order, so when several tables differ only the first is
        // reported, customers first; a table present in TABLES but missing from COLUMNS would go
        // unchecked.
        for ((table, columns) in COLUMNS) {
            // Each Col destructures into name, type, notNull and pk, with empty foreign-key and
            // index sets; for example Col("stage", "TEXT", true, 2) gives a required TEXT column
            // second in the key.
            val expected = TableInfo(
                table,
                columns.associate { (name, type, notNull, pk) ->
                    name to Column(name, type, notNull, pk, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY)
                },
                HashSet(),
                HashSet(),
            )
            val existing = TableInfo.read(db, table)
            // Relies on TableInfo's equality; the message names the table and the superclass of
            // database's class, then both descriptions.
            if (expected != existing) {
                return RoomOpenHelper.ValidationResult(
                    false,
                    "$table(${database.javaClass.superclass.name}).\n Expected:\n$expected\n Found:\n$existing",
                )
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * pk is 0 for a column outside the primary key, otherwise its place in the key, so taskId 1
     * and stage 2 mirror feedback_drafts' PRIMARY KEY(`taskId`, `stage`).
     */
    private data class Col(val name: String, val type: String, val notNull: Boolean, val pk: Int)

    companion object {
        /**
         * Passed to the Delegate base constructor as the schema version.
         */
        const val VERSION = 2
        const val IDENTITY_HASH = "33b17563b3b39231076eb4185e089b91"

        /** The DDL of each table, by table name. */
        @JvmField
        val TABLES: Map<String, String> = linkedMapOf(
            "customers" to "CREATE TABLE IF NOT EXISTS `customers` (`id` INTEGER NOT NULL, `tenant_id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, `phone` TEXT, `source` TEXT, `stage` TEXT, `owner_id` INTEGER, " +
                "`follow_count` INTEGER NOT NULL, `community` TEXT, `address` TEXT, `created_at` TEXT, `updated_at` TEXT, " +
                "`last_follow_at` TEXT, `intent_level` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `street` TEXT, " +
                "`detail_address` TEXT, PRIMARY KEY(`id`))",
            "follow_ups" to "CREATE TABLE IF NOT EXISTS `follow_ups` (`id` INTEGER NOT NULL, `tenant_id` INTEGER NOT NULL, " +
                "`customer_id` INTEGER NOT NULL, `type` TEXT, `content` TEXT, `next_follow_at` TEXT, `operator_id` INTEGER, " +
                "`created_at` TEXT, PRIMARY KEY(`id`))",
            "order_drafts" to "CREATE TABLE IF NOT EXISTS `order_drafts` (`id` TEXT NOT NULL, `customerId` INTEGER, " +
                "`customerName` TEXT, `customerPhone` TEXT, `totalAmount` REAL NOT NULL, `paymentType` TEXT, " +
                "`productDetails` TEXT, `remark` TEXT, `syncStatus` TEXT NOT NULL, `errorMsg` TEXT, " +
                "`createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "feedback_drafts" to "CREATE TABLE IF NOT EXISTS `feedback_drafts` (`taskId` INTEGER NOT NULL, `stage` TEXT NOT NULL, " +
                "`note` TEXT, `pendingFiles` TEXT, `noteSyncStatus` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, " +
                "PRIMARY KEY(`taskId`, `stage`))",
        )

        /**
         * Must match TABLES' DDL column for column, including NOT NULL and primary-key positions.
         */
        private val COLUMNS: Map<String, List<Col>> = mapOf(
            "customers" to listOf(
                Col("id", "INTEGER", true, 1), Col("tenant_id", "INTEGER", true, 0), Col("name", "TEXT", true, 0),
                Col("phone", "TEXT", false, 0), Col("source", "TEXT", false, 0), Col("stage", "TEXT", false, 0),
                Col("owner_id", "INTEGER", false, 0), Col("follow_count", "INTEGER", true, 0),
                Col("community", "TEXT", false, 0), Col("address", "TEXT", false, 0), Col("created_at", "TEXT", false, 0),
                Col("updated_at", "TEXT", false, 0), Col("last_follow_at", "TEXT", false, 0),
                Col("intent_level", "TEXT", false, 0), Col("province", "TEXT", false, 0), Col("city", "TEXT", false, 0),
                Col("district", "TEXT", false, 0), Col("street", "TEXT", false, 0), Col("detail_address", "TEXT", false, 0),
            ),
            "follow_ups" to listOf(
                Col("id", "INTEGER", true, 1), Col("tenant_id", "INTEGER", true, 0), Col("customer_id", "INTEGER", true, 0),
                Col("type", "TEXT", false, 0), Col("content", "TEXT", false, 0), Col("next_follow_at", "TEXT", false, 0),
                Col("operator_id", "INTEGER", false, 0), Col("created_at", "TEXT", false, 0),
            ),
            "order_drafts" to listOf(
                Col("id", "TEXT", true, 1), Col("customerId", "INTEGER", false, 0), Col("customerName", "TEXT", false, 0),
                Col("customerPhone", "TEXT", false, 0), Col("totalAmount", "REAL", true, 0),
                Col("paymentType", "TEXT", false, 0), Col("productDetails", "TEXT", false, 0), Col("remark", "TEXT", false, 0),
                Col("syncStatus", "TEXT", true, 0), Col("errorMsg", "TEXT", false, 0), Col("createdAt", "INTEGER", true, 0),
                Col("updatedAt", "INTEGER", true, 0),
            ),
            "feedback_drafts" to listOf(
                Col("taskId", "INTEGER", true, 1), Col("stage", "TEXT", true, 2), Col("note", "TEXT", false, 0),
                Col("pendingFiles", "TEXT", false, 0), Col("noteSyncStatus", "TEXT", true, 0),
                Col("updatedAt", "INTEGER", true, 0),
            ),
        )
    }
}
