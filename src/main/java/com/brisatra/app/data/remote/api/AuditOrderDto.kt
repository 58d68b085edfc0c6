package com.brisatra.app.data.remote.api

/**
 * 审核订单 DTO。
 */
data class AuditOrderDto(
    val id: Int = 0,
    val customer_id: Int = 0,
    val customer_name: String? = null,
    val sales_name: String? = null,
    val contract_amount: Double = 0.0,
    val total_amount: Double = 0.0,
    val paid_amount: Double = 0.0,
    val sign_status: String? = null,
    val report_status: String? = null,
    val contract_audit_status: String? = null,
    val order_status: String? = null,
    val submitted_at: String? = null,
    val created_at: String? = null,
    val remark: String? = null,
    val contract_photos: List<String>? = null
)
