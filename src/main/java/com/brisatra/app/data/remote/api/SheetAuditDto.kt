/*
 * Holds one sheet audit record as plain values: the order and customer, screen counts and area,
 * photo and drawing lists, payment receipts and amounts, and report, order and finance-audit
 * states, with snake_case property names kept as they stand.
 */
package com.brisatra.app.data.remote.api

/**
 * Every property has a default, so a record can be built with no arguments. The photo lists
 * default to null but drawings and receipts default to empty, so only the photo lists need null
 * checks. The amounts are stored separately, and nothing here works out remaining from contract
 * minus paid.
 */
data class SheetAuditDto(
    val task_id: Int = 0,
    val order_id: Int? = null,
    val order_no: String? = null,
    val customer_name: String? = null,
    val customer_phone: String? = null,
    val customer_source: String? = null,
    val address: String? = null,
    val sales_name: String? = null,
    val series: String? = null,
    val glass: String? = null,
    val screens_count: Int = 0,
    val screens_summary: String? = null,
    val screen_total: Double? = null,
    val total_area: Double? = null,
    val sash_count: Int = 0,
    val contract_photos: List<String>? = null,
    val config_photos: List<String>? = null,
    val drawings: List<SheetDrawingDto> = emptyList(),
    val payment_receipts: List<SheetReceiptDto> = emptyList(),
    val contract_amount: Double = 0.0,
    val paid_amount: Double = 0.0,
    val remaining_amount: Double = 0.0,
    val payment_all_collected: Boolean = false,
    val deposit_amount: Double = 0.0,
    val final_payment_amount: Double = 0.0,
    val deposit_remark: String? = null,
    val remark: String? = null,
    val report_status: String? = null,
    val order_status: String? = null,
    val confirmed_at: String? = null,
    val finance_audit_status: String? = null,
    val finance_audit_at: String? = null,
    val finance_auditor: String? = null,
    val return_reason: String? = null,
)
