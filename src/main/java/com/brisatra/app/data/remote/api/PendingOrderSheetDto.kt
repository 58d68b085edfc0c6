/*
 * Carries one task row with customer, surveyor, status, return and date details, all kept as plain
 * strings.
 */
package com.brisatra.app.data.remote.api

/**
 * Only task_id is non-null; order_id may be null but has no default, so it must always be passed.
 */
data class PendingOrderSheetDto(
    val task_id: Int,
    val order_id: Int?,
    val customer_name: String? = null,
    val customer_phone: String? = null,
    val address: String? = null,
    val surveyor_name: String? = null,
    val order_created_at: String? = null,
    val order_status: String? = null,
    val report_status: String? = null,
    val reason: String? = null,
    val return_reason: String? = null,
    val returned_at: String? = null,
    val follow_up_date: String? = null,
    val measure_start_date: String? = null
)
