/*
 * Holds call count, total duration and average intent, each possibly null.
 */
package com.brisatra.app.data.remote.api

data class ReportStats(
    val call_count: Int?,
    val total_duration: Int?,
    val avg_intent: Double?,
)
