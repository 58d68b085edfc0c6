package app.aftersale.ui

import kotlinx.coroutines.delay

// Saves the draft field after a short pause in typing.
private class DelayedDraftSubmit(
    private val owner: FeedbackViewModel,
    private val draftTitle: String,
    private val draftContent: String,
) {
    suspend operator fun invoke() {
        // If the coroutine is cancelled during this delay, nothing is saved.
        delay(800)
        owner.saveNote(draftTitle, draftContent)
    }
}
