/*
 * Immutable state for adding follow-ups to the report; the coroutines here replace it through
 * copy.
 */
package app.managerreport

import kotlin.collections.emptySet

data class AddToReportUi(
    val loaded: Boolean = false,
    val submitted: Boolean = false,
    val draftFollowUpIds: Set<Int> = emptySet(),
    val saving: Boolean = false,
    @JvmField val success: Boolean = false,
    val error: String? = null
)
