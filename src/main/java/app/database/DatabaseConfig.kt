/*
 * Holds the settings a database is opened with: context, name, callback, and read-only and
 * no-backup flags.
 */
package app.database

import android.content.Context
import app.player.DatabaseCallback

class DatabaseConfig(
    val context: Context,
    val name: String?,
    val callback: DatabaseCallback,
    val readOnly: Boolean,
    val noBackup: Boolean
)
