/*
 * Wraps an OpenHelper, a SQLiteOpenHelper subclass, that is created lazily on the first read of
 * writableDatabase. close and setWriteAheadLoggingEnabled touch the helper only if it already
 * exists, so neither call creates it.
 */
package app.sqlite

import A0.p0_2
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import app.database.SqliteOpenHelper
import app.db.SqliteOpenHelperCallback

class FrameworkSqliteOpenHelper(
    context: Context,
    name: String?,
    callback: SqliteOpenHelperCallback,
    useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean
) : SqliteOpenHelper {

    // Kept as a field so it does not clash with setWriteAheadLoggingEnabled below.
    @JvmField
    var writeAheadLoggingEnabled: Boolean = false
    val context: Context
    val name: String?
    val callback: SqliteOpenHelperCallback
    val useNoBackupDirectory: Boolean
    val allowDataLossOnRecovery: Boolean
    val openHelper: Lazy<Any?>

    /**
     * Each read creates the helper if needed and returns getWrappedDb(true) from it.
     */
    override val writableDatabase: SqliteDatabaseWrapper
        get() = (openHelper.value as OpenHelper).getWrappedDb(true)

    override fun close() {
        if (openHelper.isInitialized()) {
            (openHelper.value as OpenHelper).close()
        }
    }

    init {
        this.context = context
        this.name = name
        this.callback = callback
        this.useNoBackupDirectory = useNoBackupDirectory
        this.allowDataLossOnRecovery = allowDataLossOnRecovery
        this.openHelper = lazy(p0_2(12, this))
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (openHelper.isInitialized()) {
            val helper: SQLiteOpenHelper = openHelper.value as OpenHelper
            helper.setWriteAheadLoggingEnabled(enabled)
        }
        // The flag is stored whether or not the helper exists, so the setting is kept even when it
        // could not be applied yet.
        writeAheadLoggingEnabled = enabled
    }
}
