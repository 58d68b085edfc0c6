/*
 * Carries four customer counts, each defaulting to zero when not supplied.
 */
package com.brisatra.app.data.remote.api

data class CustomerAnalysisKpi(
    val created: Int = 0,
    val assigned: Int = 0,
    val followed: Int = 0,
    val overdue: Int = 0
)
