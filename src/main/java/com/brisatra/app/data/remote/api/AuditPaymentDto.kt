package com.brisatra.app.data.remote.api

/**
 * 审核 — 打款项 列表项 DTO
 */
data class AuditPaymentDto(
    val id: Int = 0,
    val order_id: Int = 0,
    val customer_id: Int = 0,
    val payment_type: String? = null,
    val payment_type_label: String? = null,
    val amount: Double = 0.0,
    val status: String? = null,
    val status_label: String? = null,
    val paid_at: String? = null,               // 实际支付日期
    val submitted_at: String? = null,
    val reviewed_at: String? = null,
    val created_at: String? = null,
    val reject_reason: String? = null,
    val receipt_url: String? = null,
    val receipt_urls: List<String>? = null,
    val remark: String? = null,
    // 联查字段
    val customer_name: String? = null,
    val customer_phone: String? = null,
    val sales_name: String? = null,
    val contract_amount: Double = 0.0,
    val order_total: Double = 0.0,
    val sign_status: String? = null,
    val contract_unsigned: Boolean = false       // 合同未签
)
