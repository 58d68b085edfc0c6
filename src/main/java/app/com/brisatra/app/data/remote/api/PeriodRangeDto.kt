/*
 * A period's start and end as strings; either may be null.
 */
package com.brisatra.app.data.remote.api

data class PeriodRangeDto(
    val start: String? = null,
    val end: String? = null,
)
