package cursors

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** The code's name for Room's CursorUtil.getColumnIndexOrThrow: getColumnIndex fails when the column is missing. */
object ComposeSpacer {
    fun getColumnIndex(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
