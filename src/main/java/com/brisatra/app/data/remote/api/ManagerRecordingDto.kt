/*
 * Carries one call recording in snake_case fields, linking optional call-log, follow-up and
 * customer ids to a required sales id.
 */
package com.brisatra.app.data.remote.api

/**
 * Categories come either as the problem_categories list or packed into the problem_category
 * string, and getCategories chooses between them.
 */
data class ManagerRecordingDto(
    val id: Int,
    val call_log_id: Int? = null,
    val follow_up_id: Int? = null,
    val sales_id: Int,
    val sales_name: String? = null,
    val customer_id: Int? = null,
    val customer_name: String? = null,
    val duration: Int? = null,
    val call_time: String? = null,
    val problem_category: String? = null,
    val problem_categories: List<String>? = null,
    val problem: String? = null,
    val solution: String? = null,
    val resolve_by: String? = null,
    val resolved: Int = 0,
    val oss_url: String? = null,
)
