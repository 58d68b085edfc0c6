/*
 * One dated value in TrendMetricDto's series, with defaults for absent fields.
 */
package com.brisatra.app.data.remote.api

data class TrendPoint(
    val date: String = "",
    val value: Int = 0
)
