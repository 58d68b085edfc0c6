/*
 * Implements the feedback draft DAO on one Room database. Reads build a RoomSQLiteQuery and hand
 * it to DraftQueryCallable under CoroutinesRoom. One-shot reads use kind 0 and free the query
 * after their single run; the flow uses kind 1 and keeps the query for every rerun. Writes go
 * either through insertAdapter, driven by DatabaseTask kind 2, or through the two shared
 * statements that runUpdate executes. saveNote and updatePendingFiles read the current row and
 * upsert inside one withTransaction, so no other write can land between the read and the replace.
 */
package app.db.tasks

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.report.ui.EntityDao
import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import kotlinx.coroutines.flow.Flow

/** The feedback draft DAO implementation (FeedbackDraftDao_Impl) in the form Room generates. */
class FeedbackDraftHolder(@JvmField val database: RoomDatabase) : FeedbackDraftDao {

    /** The name SyncFeedbackDraftsJob reads the database under. */
    val db: RoomDatabase
        get() = database

    /**
     * Indices 1 to 6 must follow the column list of the INSERT below; changing one without the
     * other stores values in the wrong columns.
     */
    @JvmField
    val insertAdapter: EntityDao = object : EntityDao(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `feedback_drafts` (`taskId`,`stage`,`note`,`pendingFiles`,`noteSyncStatus`,`updatedAt`) " +
                "VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            val draft = entity as FeedbackDraftEntity
            statement.bindLong(1, draft.taskId.toLong())
            statement.bindString(2, draft.stage)
            // bindText stores SQL NULL for a null note or file list, and DraftQueryCallable turns
            // those back into null through isNull.
            statement.bindText(3, draft.note)
            statement.bindText(4, draft.pendingFiles)
            statement.bindString(5, draft.noteSyncStatus)
            statement.bindLong(6, draft.updatedAt)
        }
    }

    /**
     * A SharedSQLiteStatement compiles its SQL once and reuses it; runUpdate acquires it and hands
     * it back on each call.
     */
    private val noteSyncStatusStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE feedback_drafts SET noteSyncStatus = ? WHERE taskId = ? AND stage = ?"
    }

    private val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM feedback_drafts WHERE taskId = ?"
    }

    override suspend fun getAllWithPendingFiles(): List<FeedbackDraftEntity> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM feedback_drafts WHERE pendingFiles IS NOT NULL AND pendingFiles != ?", 1,
        )
        // Binding "[]" leaves out drafts whose file list is an empty JSON array, so only drafts
        // with files still to upload come back.
        query.bindString(1, "[]")
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), DraftQueryCallable(this, query, 0))
    }

    override suspend fun getDraft(taskId: Int, stage: String): FeedbackDraftEntity? {
        // LIMIT 1 with firstOrNull yields null when the task has no draft for that stage.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM feedback_drafts WHERE taskId = ? AND stage = ? LIMIT 1", 2)
        query.bindLong(1, taskId.toLong())
        query.bindString(2, stage)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), DraftQueryCallable(this, query, 0))
            .firstOrNull()
    }

    override fun flow(taskId: Int): Flow<List<FeedbackDraftEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM feedback_drafts WHERE taskId = ?", 1)
        query.bindLong(1, taskId.toLong())
        // Kind 1 keeps the query alive, because createFlow reruns it whenever feedback_drafts
        // changes; it is released only in DraftQueryCallable.finalize.
        return CoroutinesRoom.createFlow(database, false, arrayOf("feedback_drafts"), DraftQueryCallable(this, query, 1))
    }

    override suspend fun upsert(draft: FeedbackDraftEntity) {
        // The true flag runs the insert inside a write transaction.
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 2, draft))
    }

    override suspend fun saveNote(taskId: Int, stage: String, note: String) {
        database.withTransaction {
            val current = getDraft(taskId, stage)
            // Example: for a draft with files "[a]" and status "synced", saving note "x" replaces
            // the row with note "x", files "[a]" and status "pending".
            upsert(FeedbackDraftEntity(taskId, stage, note, current?.pendingFiles, "pending"))
        }
    }

    override suspend fun updatePendingFiles(taskId: Int, stage: String, pendingFiles: String) {
        database.withTransaction {
            val current = getDraft(taskId, stage)
            // An existing draft keeps its note and sync status and gets the new list and a fresh
            // updatedAt. With no draft, the new row sets only the task, stage and files, and the
            // entity's defaults fill the rest.
            upsert(
                current?.copy(pendingFiles = pendingFiles, updatedAt = System.currentTimeMillis())
                    ?: FeedbackDraftEntity(taskId, stage, pendingFiles = pendingFiles),
            )
        }
    }

    override suspend fun updateNoteSyncStatus(taskId: Int, stage: String, status: String) {
        // The changed-row count is dropped, so a missing task and stage pair changes nothing and
        // raises no error.
        runUpdate(database, noteSyncStatusStatement) {
            it.bindString(1, status)
            it.bindLong(2, taskId.toLong())
            it.bindString(3, stage)
        }
    }

    override suspend fun deleteDraft(taskId: Int) {
        // Binds only the task id, so drafts of every stage of that task go.
        runUpdate(database, deleteStatement) { it.bindLong(1, taskId.toLong()) }
    }
}
