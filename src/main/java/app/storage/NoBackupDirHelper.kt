/*
 * Gives the context's no-backup files directory for storage kept out of backups.
 */
package app.storage

import android.content.Context

import java.io.File

object NoBackupDirHelper {

    fun noBackupDir(ctx: Context): File = ctx.noBackupFilesDir
}
