/*
 * Holds one order's profit figures; money fields default to 0.0 and text fields to null.
 */
package com.brisatra.app.data.remote.api

/**
 * Only margin among the numbers is nullable, keeping a missing margin distinct from zero.
 */
data class OrderProfitRowDto(
    val id: Int = 0,
    val customer_name: String? = null,
    val community: String? = null,
    val sales_name: String? = null,
    val store_name: String? = null,
    val order_status: String? = null,
    val contract_amount: Double = 0.0,
    val paid_amount: Double = 0.0,
    val material_cost: Double = 0.0,
    val install_cost: Double = 0.0,
    val total_cost: Double = 0.0,
    val profit: Double = 0.0,
    val aftersale_cost: Double = 0.0,
    val net_profit: Double = 0.0,
    val margin: Double? = null,
    val created_at: String? = null
)
