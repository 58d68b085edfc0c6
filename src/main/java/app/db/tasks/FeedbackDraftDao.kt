package app.db.tasks

import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import kotlinx.coroutines.flow.Flow

/**
 * Local drafts of the construction feedback, one row per task and stage: the note and the JSON
 * list of files still to upload.
 */
interface FeedbackDraftDao {
    /** Drafts whose pendingFiles list is set and not empty. */
    suspend fun getAllWithPendingFiles(): List<FeedbackDraftEntity>

    suspend fun getDraft(taskId: Int, stage: String): FeedbackDraftEntity?

    /** All drafts of a task, emitted again after each change to the table. */
    fun flow(taskId: Int): Flow<List<FeedbackDraftEntity>>

    /** Inserts the draft, replacing the one with the same task and stage. */
    suspend fun upsert(draft: FeedbackDraftEntity)

    /** Stores the note as "pending", keeping the draft's files. */
    suspend fun saveNote(taskId: Int, stage: String, note: String)

    /** Stores the list of files still to upload, creating the draft when there is none. */
    suspend fun updatePendingFiles(taskId: Int, stage: String, pendingFiles: String)

    suspend fun updateNoteSyncStatus(taskId: Int, stage: String, status: String)

    /** Deletes every draft of the task. */
    suspend fun deleteDraft(taskId: Int)
}
