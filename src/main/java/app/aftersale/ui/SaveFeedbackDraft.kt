/*
 * Adds picked files to a stored feedback draft and then calls uploadPending for that feedback. The
 * Uris are turned into strings on the IO dispatcher and added after the draft's existing pending
 * list. The draft is saved with its note and sync status carried over before the upload call is
 * made.
 */
package app.aftersale.ui

import android.net.Uri
import app.json.JsonArrayParser
import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveFeedbackDraft(private val singleFile: Boolean, private val files: List<Uri>, private val viewModel: FeedbackViewModel, private val feedbackId: String) {

    suspend fun invoke() {
        // Only the first file is used when a single file is expected
        val selectedFiles = if (singleFile) files.take(1) else files
        val uriStrings = withContext(Dispatchers.IO) {
            UriStringCollector(viewModel, selectedFiles).collect()
        }
        // Stops before the draft is read or written when no strings came back, so the stored draft
        // stays as it was.
        if (uriStrings.isEmpty()) { viewModel.errorMessage.value = "文件读取失败"; return }
        val dao = viewModel.draftDao
        val installId = viewModel.installId
        val current = dao.loadDraft(installId, feedbackId)
        // New files are appended to the draft's pending list
        val currentFiles = viewModel.parseFileList(current?.pendingFiles)
        // Joining the lists keeps their order and does not drop duplicates: existing [a] plus new
        // [b, c] gives [a, b, c].
        val merged = JsonArrayParser(currentFiles + uriStrings).toString()
        // With no stored draft, current is null, so the note is saved as null and the status falls
        // back to synced.
        dao.saveDraft(FeedbackDraftEntity(
            installId = installId,
            feedbackId = feedbackId,
            note = current?.note,
            pendingFiles = merged,
            noteSyncStatus = current?.noteSyncStatus ?: "synced"
        ))
        viewModel.uploadPending(feedbackId)
    }
}
