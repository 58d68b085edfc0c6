/*
 * Carries five integer counts, each defaulting to zero unless a value is supplied.
 */
package com.brisatra.app.data.remote.api

data class DayCountsDto(
    val today: Int = 0,
    val tomorrow: Int = 0,
    val after: Int = 0,
    val week: Int = 0,
    val all: Int = 0,
)
