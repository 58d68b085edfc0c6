/*
 * Holds one order's payment summary: order presence and statuses, contract and instalment amounts,
 * paid and remaining totals, and the payment records.
 */
package com.brisatra.app.data.remote.api

/**
 * Every field has a default, so the class can be built with no arguments, giving false, 0, 0.0,
 * null and an empty list.
 */
data class PaymentSummaryDto(
    val hasOrder: Boolean = false,
    val orderId: Int = 0,
    val signStatus: String? = null,
    val reportStatus: String? = null,
    val contractAmount: Double = 0.0,
    val depositAmount: Double = 0.0,
    val firstPaymentAmount: Double = 0.0,
    val finalPaymentAmount: Double = 0.0,
    val paidAmount: Double = 0.0,
    val remainingAmount: Double = 0.0,
    val allCollected: Boolean = false,
    val payments: List<PaymentRecordDto> = emptyList()
)
