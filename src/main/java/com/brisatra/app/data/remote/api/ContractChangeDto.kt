package com.brisatra.app.data.remote.api

/** 主合同变更单 */
data class ContractChangeDto(
    val id: Int = 0,
    val order_id: Int = 0,
    val reason: String? = null,
    val old_contract_amount: Double = 0.0,
    val new_contract_amount: Double = 0.0,
    val old_final_payment_amount: Double = 0.0,
    val new_final_payment_amount: Double = 0.0,
    val delta_amount: Double = 0.0,
    val delta_handling: String? = null,
    val delta_handling_label: String? = null,
    val status: String? = null,
    val status_label: String? = null,
    val initiator_name: String? = null,
    val reviewer_name: String? = null,
    val reject_reason: String? = null,
    val contract_photos: List<String>? = null,
    val created_at: String? = null,
    val reviewed_at: String? = null
)
