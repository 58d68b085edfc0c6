/*
 * Pending finance to-do tallies: the deposit, payment and reimburse entries may be null, and the
 * other four counts default to zero.
 */
package com.brisatra.app.data.remote.api

data class FinanceTodoDto(
    val depositPending: FinanceTodoItemDto? = null,
    val paymentPending: FinanceTodoItemDto? = null,
    val contractPending: Int = 0,
    val changePending: Int = 0,
    val orderPending: Int = 0,
    val sheetPending: Int = 0,
    val reimbursePending: FinanceTodoItemDto? = null,
)
