/*
 * Three metric counts, each with a constructor default of 0.
 */
package com.brisatra.app.data.remote.api

data class DailyReportPrefillDto(
    val new_leads: Int = 0, val revisit_count: Int = 0, val onsite_measure: Int = 0
)
