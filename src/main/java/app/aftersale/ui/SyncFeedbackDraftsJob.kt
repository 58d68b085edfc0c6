/*
 * Replays stored feedback drafts: it queries through Room for the feedback_drafts rows whose
 * taskId equals installId, then for each row retries the pending uploads and resends any unsynced
 * note.
 */
package app.aftersale.ui

import android.os.CancellationSignal
import app.aftersale.ui.FeedbackViewModel.Companion.parsePendingFiles
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.brisatra.app.data.local.dao.DraftQueryCallable
import com.brisatra.app.data.local.dao.FeedbackDraftDaoImpl
import com.brisatra.app.data.local.entity.FeedbackDraftEntity

suspend fun FeedbackViewModel.syncFeedbackDrafts() {
    val dao = draftDao as FeedbackDraftDaoImpl
    val query = RoomSQLiteQuery.acquire("SELECT * FROM feedback_drafts WHERE taskId = ?", 1)
    query.bindLong(1, installId.toLong())
    val signal = CancellationSignal()
    val drafts: List<FeedbackDraftEntity> =
        CoroutinesRoom.execute(dao.db, false, signal, DraftQueryCallable(dao, query, 0))
    drafts.forEach { draft ->
        val stage = draft.stage
        // The upload runs only when the parsed pending-file list has entries; an empty list skips
        // that stage.
        if (parsePendingFiles(draft.pendingFiles).isNotEmpty()) {
            uploadPending(stage)
        }
        val submittedNote = draft.note
        // A null note is never sent, and a note already marked "synced" is not resent.
        if (draft.noteSyncStatus != "synced" && submittedNote != null) {
            saveNote(stage, submittedNote)
        }
    }
}
