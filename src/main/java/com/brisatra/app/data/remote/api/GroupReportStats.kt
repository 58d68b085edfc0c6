/*
 * Groups customer and call counts, average intent and intent distribution, all nullable.
 */
package com.brisatra.app.data.remote.api

data class GroupReportStats(
    val customer_count: Int?,
    val call_count: Int?,
    val avg_intent: Double?,
    val intent_dist: AiIntentDist?,
)
