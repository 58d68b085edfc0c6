/*
 * Counts one payment type's total, pending and approved records, plus the approved amount.
 */
package com.brisatra.app.data.remote.api

data class PaymentTypeStatDto(
    val total: Int = 0,
    val pending: Int = 0,
    val approved: Int = 0,
    val approvedAmount: Double = 0.0
)
