/*
 * Deletes a comment through the API and reloads the report detail only on a successful response;
 * exceptions are just logged.
 */
package app.dailyreport

import android.util.Log

internal suspend fun deleteCommentJob(viewModel: DailyReportViewModel2,commentId: Int, reportId: Int) {
        try {
            val resp = viewModel.api.deleteComment(commentId)
            if (resp.isSuccessful) viewModel.refreshDetail(reportId)
        } catch (e: Exception) { Log.e("TeamDailyReport", "delete comment error", e) }
    }
