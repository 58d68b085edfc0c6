/*
 * One pending category's count, which defaults to zero, plus an amount that stays null when
 * absent.
 */
package com.brisatra.app.data.remote.api

data class FinanceTodoItemDto(val count: Int = 0, val amount: Double? = null)
