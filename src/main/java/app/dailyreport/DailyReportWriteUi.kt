package app.dailyreport

import com.brisatra.app.data.remote.api.DailyReportCommentDto

/**
 * Starts with loading true, so the screen waits for the first load; values is keyed by field names
 * such as "new_leads".
 */
data class DailyReportWriteUi(
    val loading: Boolean = true,
    val date: String = "",
    val submitted: Boolean = false,
    val submittedTime: String? = null,
    val values: Map<String, Int> = emptyMap(),
    /** Keys pre-filled with a non-zero value while no report has been submitted */
    val prefilledKeys: Set<String> = emptySet(),
    val feedback: String = "",
    val tomorrowPlan: String = "",
    val comments: List<DailyReportCommentDto> = emptyList(),
    val saving: Boolean = false,
    val saveSuccess: Boolean = false,
    val error: String? = null
)
