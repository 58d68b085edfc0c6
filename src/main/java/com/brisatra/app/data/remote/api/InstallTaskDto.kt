/*
 * Models one install task from the remote API. It carries the same core fields as the detail
 * model, plus unfinished-work details, on-site conditions and final-payment status.
 */
package com.brisatra.app.data.remote.api

/**
 * Only id is required. safety_confirmed is held as an Int, while payment_all_collected is a
 * Boolean defaulting to false.
 */
data class InstallTaskDto(
    val id: Int, val order_id: Int?, val worker_id: Int?,
    val scheduled_time: String?, val status: String?,
    val customer_name: String?, val customer_phone: String?,
    val address: String?, val latitude: Double?, val longitude: Double?,
    val balance_collected: Double? = 0.0,
    val safety_confirmed: Int? = 0,
    val unfinished_count: Int? = 0,
    val unfinished_reason: String? = null,
    // 现场条件
    val community: String? = null,
    val elevator: String? = null,
    val crane: String? = null,
    val old_window: String? = null,
    // 尾款状态
    val final_payment_amount: Double? = null,
    val payment_all_collected: Boolean? = false
)
