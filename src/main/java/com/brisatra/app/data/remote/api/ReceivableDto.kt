/*
 * A receivable record holding amounts, names and statuses; every field has a default, so
 * ReceivableDto() gives zeroes and nulls.
 */
package com.brisatra.app.data.remote.api

data class ReceivableDto(
    val id: Int = 0,
    val customer_name: String? = null,
    val contract_amount: Double = 0.0,
    val paid_amount: Double = 0.0,
    val balance: Double = 0.0,
    val order_status: String? = null,
    val sales_name: String? = null,
    val change_status: String? = null,
)
