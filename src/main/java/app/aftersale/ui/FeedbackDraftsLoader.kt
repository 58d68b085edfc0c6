/*
 * Builds a query for the feedback drafts of the view model's selectedId and passes it to G3.d_2
 * along with the database and the "feedback_drafts" table name, then collects the result into the
 * view model through EventCollector.
 */
package app.aftersale.ui

import app.db.tasks.DraftQueryCallable
import app.db.tasks.FeedbackDraftHolder
import app.dashboard2.EventCollector

class FeedbackDraftsLoader internal constructor(
    private val viewModel: InstallFeedbackViewModel,
) {
    suspend fun load() {
        val dao = viewModel.feedbackDraftDao as FeedbackDraftHolder
        val flow = G3.d_2(
            dao.database,
            arrayOf("feedback_drafts"),
            DraftQueryCallable(
                dao,
                G3.x_2.i(1, "SELECT * FROM feedback_drafts WHERE taskId = ?").apply {
                    // Binds selectedId to the single placeholder at index 1, widened to Long.
                    J(1, viewModel.selectedId.toLong())
                },
                1,
            ),
            null,
        )
        D6.i_2(1, flow).a(EventCollector(10, viewModel))
    }
}
