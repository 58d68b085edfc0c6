/*
 * Writes one draft field for the current install to the local draft store with status pending. It
 * reads the existing row first so that its pendingFiles carry into the upsert.
 */
package app.aftersale.ui

import com.brisatra.app.data.local.entity.FeedbackDraftEntity

// Stores one draft field as pending, keeping the files already queued for it.
private class DraftSaver(
    private val owner: FeedbackViewModel,
    private val draftTitle: String,
    private val draftContent: String,
) {
    suspend operator fun invoke() {
        val draftDao = owner.draftDao
        val currentInstallId = owner.installId
        val note = draftDao.get(currentInstallId, draftTitle)
        // With no existing row this is null, and the upserted row starts with no pending files.
        val uris = note?.pendingFiles
        draftDao.upsert(
            FeedbackDraftEntity(
                currentInstallId,
                draftTitle,
                draftContent,
                uris,
                "pending",
            ),
        )
    }
}
