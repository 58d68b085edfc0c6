/*
 * Describes one order's tracking state from the remote API: customer, sales, payment amounts,
 * status strings, the current stage with its ordinal, and nested stage, after-sale and alert data.
 */
package com.brisatra.app.data.remote.api

/**
 * Only order_id and current_stage lack defaults, so Kotlin callers must pass both.
 */
data class OrderTrackingDto(
    val order_id: Int,
    val customer_id: Int = 0,
    val customer_name: String? = null,
    val customer_phone: String? = null,
    val community: String? = null,
    val address: String? = null,
    val sales_id: Int = 0,
    val sales_name: String? = null,
    val contract_amount: Double = 0.0,
    val total_amount: Double = 0.0,
    val paid_amount: Double = 0.0,
    val payment_all_collected: Boolean = false,
    val report_status: String? = null,
    val order_status: String? = null,
    val sign_status: String? = null,
    val contract_audit_status: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val current_stage: String,
    val current_stage_order: Int = 0,
    val stages: TrackingStagesDto = TrackingStagesDto(),
    val after_sale: TrackingAfterSaleDto = TrackingAfterSaleDto(),
    val alerts: List<TrackingAlertDto> = emptyList()
)
