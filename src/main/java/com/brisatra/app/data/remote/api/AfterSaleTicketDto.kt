/*
 * Holds one after-sale ticket record together with its customer, order, worker and reporter
 * details, plus nested fee items and an order summary, as a plain data class with generated
 * equality and copy.
 */
package com.brisatra.app.data.remote.api

/**
 * Only id is non-null. Nullable properties without a default, such as order_id or urge_count, must
 * still be passed when building one in code. The rest fall back to null, except unfinished_count,
 * which falls back to 0.
 */
data class AfterSaleTicketDto(
    val id: Int,
    val ticket_no: String? = null,
    val order_id: Int?,
    val customer_id: Int?,
    val type: String?,
    val description: String?,
    val photos: List<String>?,
    val status: String?,
    val source: String? = null,
    val worker_id: Int?,
    val scheduled_time: String?,
    val actual_start_time: String? = null,
    val resolved_at: String?,
    val review_remark: String?,
    val solution: String? = null,
    val fee_items: List<AfterSaleFeeItem>? = null,
    val fee_total: Double? = null,
    val urge_count: Int?,
    val unfinished_count: Int? = 0,
    val unfinished_type: String? = null,
    val unfinished_reason: String? = null,
    val created_at: String?,
    val created_by: Int?,
    val customer_name: String? = null,
    val customer_phone: String? = null,
    val community: String? = null,
    val address: String? = null,
    val order_amount: Double? = null,
    val order_status: String? = null,
    val sales_id: Int? = null,
    val sales_name: String? = null,
    val order_created_at: String? = null,
    val order_summary: OrderSummaryDto? = null,
    val expect_time: String? = null,
    val worker_name: String? = null,
    val last_worker_name: String? = null,
    val reporter_name: String? = null,
)
