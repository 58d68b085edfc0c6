package com.brisatra.app.data.remote.api

/**
 * 变更审批详情
 */
data class AuditChangeDto(
    val id: Int = 0,
    val order_id: Int = 0,
    val customer_id: Int = 0,
    val customer_name: String? = null,
    val initiator_name: String? = null,
    val sales_name: String? = null,
    val reviewer_name: String? = null,
    val delta_amount: Double = 0.0,
    val delta_handling: String? = null,
    val delta_handling_label: String? = null,
    val reason: String? = null,
    val status: String? = null,
    val status_label: String? = null,
    val contract_photos: List<String>? = null,
    val created_at: String? = null,
    val reviewed_at: String? = null,
)
