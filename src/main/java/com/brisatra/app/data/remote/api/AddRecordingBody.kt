/*
 * Groups optional call, follow-up, problem and solution fields, each of which defaults to null
 * when it is not passed.
 */
package com.brisatra.app.data.remote.api

data class AddRecordingBody(
    val call_log_id: Int? = null,
    val follow_up_id: Int? = null,
    val problem_categories: List<String>? = null,
    val problem: String? = null,
    val solution: String? = null,
    val resolve_by: String? = null,
)
