/*
 * Holds one daily report with its counters, text notes and comments. The counters default to zero,
 * and the optional text, timestamp and comment fields default to null.
 */
package com.brisatra.app.data.remote.api

data class DailyReportDetailDto(
    val id: Int,
    val user_id: Int,
    val user_name: String? = null,
    val report_date: String,
    val new_leads: Int = 0,
    val revisit_count: Int = 0,
    val high_intent_count: Int = 0,
    val store_reception: Int = 0,
    val onsite_measure: Int = 0,
    val deal_in_3d: Int = 0,
    val deal_in_7d: Int = 0,
    val feedback: String? = null,
    val tomorrow_plan: String? = null,
    val updated_at: String? = null,
    val comments: List<DailyReportCommentDto>? = null,
)
