/*
 * Holds the settings for one customer list request as an immutable value: paging, view and scope,
 * sort field and order, and optional stage, source, intent, keyword and date-range filters.
 */
package com.brisatra.app.data.repository

/**
 * A default instance asks for page 1 with 20 per page, sorted by created_at DESC. Every nullable
 * filter starts as null. As a data class, copy() can change single fields while keeping the rest,
 * and equality compares every field.
 */
data class CustomerQuery(
    val page: Int = 1,
    val pageSize: Int = 20,
    val view: String = "all",
    val scope: String = "viewable",
    val memberId: Int? = null,
    val sort: String = "created_at",
    val order: String = "DESC",
    val stage: String? = null,
    val source: String? = null,
    val intentLevel: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val keyword: String = "",
    val acquireStart: String? = null,
    val acquireEnd: String? = null,
    val createdStart: String? = null,
    val createdEnd: String? = null,
    val followStart: String? = null,
    val followEnd: String? = null,
    val assignedStart: String? = null,
    val assignedEnd: String? = null,
    val enteredStage: String? = null,
    val enteredStart: String? = null,
    val enteredEnd: String? = null
)
