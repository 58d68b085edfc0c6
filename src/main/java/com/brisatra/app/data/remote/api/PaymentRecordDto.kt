package com.brisatra.app.data.remote.api

// ── DTO 定义 ───────────────────────────────────────────────────────

data class PaymentRecordDto(
    val id: Int,
    val order_id: Int,
    val customer_id: Int,
    val payment_type: String,
    val payment_type_label: String,
    val amount: Double,
    val status: String,
    val status_label: String,
    val paid_at: String?,
    val submitted_at: String?,
    val reviewed_at: String?,
    val reject_reason: String?,
    val receipt_url: String?,
    val receipt_urls: List<String>? = null,
    val remark: String?,
    val version: Int,
    val created_at: String?
)
