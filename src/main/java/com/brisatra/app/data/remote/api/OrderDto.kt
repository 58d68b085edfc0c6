/*
 * Holds one order record from the remote API layer, with money amounts, status strings, photo
 * lists and joined customer and sales details. Every property except id has a default, so an
 * OrderDto can be built from an id alone.
 */
package com.brisatra.app.data.remote.api

/**
 * Photo lists are nullable rather than empty by default, so callers must handle null.
 * product_details is typed Any?, so callers must check its runtime type before reading it.
 */
data class OrderDto(
    val id: Int,
    val customer_id: Int = 0,
    val sales_id: Int = 0,
    val total_amount: Double = 0.0,
    val paid_amount: Double = 0.0,
    val report_status: String? = null,
    val order_status: String? = null,
    val created_at: String? = null,
    // 对应合同金额、各类型收款、全款标记、来源、备注、取消/驳回原因、附件等
    val contract_amount: Double = 0.0,
    val deposit_amount: Double = 0.0,
    val first_payment_amount: Double = 0.0,
    val final_payment_amount: Double = 0.0,
    val payment_all_collected: Boolean = false,
    val source: String? = null,
    val remark: String? = null,
    val cancel_reason: String? = null,
    val rejected_reason: String? = null,
    val contract_photos: List<String>? = null,
    val config_photos: List<String>? = null,
    val whole_drawings: List<String>? = null,
    val contract_audit_status: String? = null,
    val sign_status: String? = null,
    val contract_audit_reason: String? = null,
    val change_status: String? = null,
    val product_details: Any? = null,
    // 附加信息
    val customer_name: String? = null,
    val customer_phone: String? = null,
    val customer_address: String? = null,
    val sales_name: String? = null,
)
