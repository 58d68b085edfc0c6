package app.db.tasks

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import cursors.ComposeSpacer
import java.util.concurrent.Callable

/**
 * Reads feedback draft rows for a query of the feedback draft DAO. Kind 0 runs once and releases
 * its query at the end of call; kind 1 backs a flow, runs on every change and releases its query
 * when collected.
 */
class DraftQueryCallable(
    private val dao: FeedbackDraftHolder,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<List<FeedbackDraftEntity>> {

    override fun call(): List<FeedbackDraftEntity> {
        val c = query(dao.database, query, false, null)
        try {
            val iTask = ComposeSpacer.getColumnIndex(c, "taskId")
            val iStage = ComposeSpacer.getColumnIndex(c, "stage")
            val iNote = ComposeSpacer.getColumnIndex(c, "note")
            val iPending = ComposeSpacer.getColumnIndex(c, "pendingFiles")
            val iStatus = ComposeSpacer.getColumnIndex(c, "noteSyncStatus")
            val iUpdated = ComposeSpacer.getColumnIndex(c, "updatedAt")
            val list = ArrayList<FeedbackDraftEntity>(c.count)
            while (c.moveToNext()) {
                list += FeedbackDraftEntity(
                    taskId = c.getInt(iTask),
                    stage = c.getString(iStage),
                    note = if (c.isNull(iNote)) null else c.getString(iNote),
                    pendingFiles = if (c.isNull(iPending)) null else c.getString(iPending),
                    noteSyncStatus = c.getString(iStatus),
                    updatedAt = c.getLong(iUpdated),
                )
            }
            return list
        } finally {
            c.close()
            if (kind == 0) query.release()
        }
    }

    @Suppress("DEPRECATION")
    fun finalize() {
        if (kind == 1) query.release()
    }
}
