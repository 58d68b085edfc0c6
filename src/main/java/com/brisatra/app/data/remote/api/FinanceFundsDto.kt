/*
 * Holds contract-wide and monthly finance amounts plus an integer collection rate.
 */
package com.brisatra.app.data.remote.api

/**
 * Amounts default to 0.0, but monthExpense and monthNet default to null.
 */
data class FinanceFundsDto(
    val totalContract: Double = 0.0,
    val totalCollected: Double = 0.0,
    val totalRemaining: Double = 0.0,
    val collectionRate: Int = 0,
    val monthCollected: Double = 0.0,
    val monthPerfCollected: Double = 0.0,
    val monthDeposit: Double = 0.0,
    val monthSignAmount: Double = 0.0,
    val monthExpense: Double? = null,
    val monthNet: Double? = null
)
