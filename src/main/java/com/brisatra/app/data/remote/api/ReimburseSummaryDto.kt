/*
 * Holds pending and done reimbursement counts and amounts, each defaulting to zero.
 */
package com.brisatra.app.data.remote.api

data class ReimburseSummaryDto(
    val pending_count: Int = 0,
    val pending_amount: Double = 0.0,
    val done_count: Int = 0,
    val done_amount: Double = 0.0,
)
