/*
 * Groups feedback entries with missing-item data, per-phase progress, a completion note and
 * acceptance checks.
 */
package com.brisatra.app.data.remote.api

data class FeedbackStateDto(
    val groups: List<FeedbackGroupDto>?,
    val missing_count: Int? = 0,
    val missing: List<String>?,
    val phase_progress: Map<String, PhaseProgressDto>? = null,
    val complete_note: String? = null,
    val accept_checks: List<AcceptCheckDto>? = null
)
