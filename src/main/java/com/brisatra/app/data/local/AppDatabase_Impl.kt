/*
 * Room database implementation that links four tables to their DAO objects, the invalidation
 * tracker and the SQLite open helper. createOpenHelper passes open-helper events to
 * SchemaDelegate, which calls back into the dispatch methods here. Each DAO getter builds its DAO
 * lazily, once per database instance, and shares it across threads. clearAllTables wipes all four
 * tables together.
 */
package com.brisatra.app.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.tasks.FeedbackDraftHolder
import db.FeedbackDraftHolderImpl
import app.db.tasks.FollowUpDao
import app.db.tasks.OrderDao
import app.db.tasks.RequestBundle
import java.util.Collections
import storage.SchemaDelegate

class AppDatabase_Impl : AppDatabase() {
  @JvmField
  @Volatile
  var _customerDao: RequestBundle? = null

  @JvmField
  @Volatile
  var _followUpDao: FollowUpDao? = null

  @JvmField
  @Volatile
  var _orderDraftDao: OrderDao? = null

  @JvmField
  @Volatile
  var _feedbackDraftDao: FeedbackDraftHolderImpl? = null

  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: HashMap<String, String> = HashMap(0)
    val viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Watches these four table names with empty shadow and view maps, so observers react to writes
    // on these tables themselves.
    return InvalidationTracker(
      this@AppDatabase_Impl,
      shadowTablesMap,
      viewTables,
      "customers", "follow_ups", "order_drafts", "feedback_drafts"
    )
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // identity hash first, legacy hash second
    val openCallback: RoomOpenHelper = RoomOpenHelper(
      config,
      SchemaDelegate(this@AppDatabase_Impl),
      "33b17563b3b39231076eb4185e089b91",
      "cd1b06177180ac83df72a190547fa674"
    )
    val sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
      config.context,
      config.name,
      openCallback,
      false,
      false
    )
    return config.sqliteOpenHelperFactory.create(sqliteConfig)
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val typeConverters: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // Each DAO class is listed with an empty list, so none of them asks for a type converter.
    typeConverters.put(RequestBundle::class.java, Collections.emptyList())
    typeConverters.put(FollowUpDao::class.java, Collections.emptyList())
    typeConverters.put(OrderDao::class.java, Collections.emptyList())
    typeConverters.put(FeedbackDraftHolder::class.java, Collections.emptyList())
    return typeConverters
  }

  /** Empties every table in one transaction, then reclaims the space. */
  public override fun clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, because the deletes and
    // VACUUM block.
    super.assertNotMainThread()
    val db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      db.execSQL("DELETE FROM `customers`")
      db.execSQL("DELETE FROM `follow_ups`")
      db.execSQL("DELETE FROM `order_drafts`")
      db.execSQL("DELETE FROM `feedback_drafts`")
      // Without this, endTransaction rolls back and every table keeps its rows; if any DELETE
      // throws, none of the deletes take effect.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs even after a failed delete; the full checkpoint writes the WAL back into the main
      // file before VACUUM rebuilds it.
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so when this runs within an outer transaction,
      // that transaction is still open and the VACUUM is skipped.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM")
      }
    }
  }

  // SchemaDelegate hands its open-helper events on to these, since the database field, the
  // callbacks and the tracker set-up are protected in RoomDatabase.
  fun dispatchCreate(db: SupportSQLiteDatabase) {
    // mCallbacks is null when no callbacks were registered, and then nothing runs.
    mCallbacks?.forEach { it.onCreate(db) }
  }

  fun dispatchOpen(db: SupportSQLiteDatabase) {
    // The database is stored and the tracker set up before the onOpen callbacks run, so callbacks
    // that query or observe tables find both ready.
    mDatabase = db
    internalInitInvalidationTracker(db)
    mCallbacks?.forEach { it.onOpen(db) }
  }

  fun dispatchDestructiveMigration(db: SupportSQLiteDatabase) {
    mCallbacks?.forEach { it.onDestructiveMigration(db) }
  }

  public override fun customerDao(): RequestBundle {
    // The unlocked read skips the lock once the DAO exists; the second check inside
    // synchronized(this) stops two racing threads from creating two instances.
    _customerDao?.let { return it }
    return synchronized(this) {
      if (_customerDao == null) {
        _customerDao = RequestBundle(this)
      }
      _customerDao!!
    }
  }

  public override fun orderDraftDao(): OrderDao {
    // Same double-checked creation as customerDao.
    _orderDraftDao?.let { return it }
    return synchronized(this) {
      if (_orderDraftDao == null) {
        _orderDraftDao = OrderDao(this)
      }
      _orderDraftDao!!
    }
  }

  public override fun feedbackDraftDao(): FeedbackDraftHolder {
    // Same pattern, stored as FeedbackDraftHolderImpl and returned as FeedbackDraftHolder.
    _feedbackDraftDao?.let { return it }
    return synchronized(this) {
      if (_feedbackDraftDao == null) {
        _feedbackDraftDao = FeedbackDraftHolderImpl(this)
      }
      _feedbackDraftDao!!
    }
  }

  public override fun followUpDao(): FollowUpDao {
    // Same double-checked creation as customerDao.
    _followUpDao?.let { return it }
    return synchronized(this) {
      if (_followUpDao == null) {
        _followUpDao = FollowUpDao(this)
      }
      _followUpDao!!
    }
  }
}
