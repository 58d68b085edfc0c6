/*
 * Carries a lighter report row with recording and comment counts and optional summary, key insight
 * and risk texts instead of the nested lists.
 */
package com.brisatra.app.data.remote.api

/**
 * Unlike the detail form, status defaults to "draft"; id, user_id and report_date are required,
 * every other field may be null.
 */
data class ManagerReportDto(
    val id: Int,
    val user_id: Int,
    val user_name: String? = null,
    val report_date: String,
    val status: String = "draft",
    val free_text: String? = null,
    val submitted_at: String? = null,
    val recording_count: Int? = null,
    val comment_count: Int? = null,
    val today_measure_count: Int? = null,
    val today_visit_count: Int? = null,
    val today_sign_amount: Double? = null,
    val objection_count: Int? = null,
    val summary: String? = null,
    val key_insight: String? = null,
    val risk_signal: String? = null
)
