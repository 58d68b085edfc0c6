/*
 * Summarises follow-up efficiency as two averages and two counts, each defaulting to zero.
 */
package com.brisatra.app.data.remote.api

data class FollowUpEfficiencyDto(
    val avgResponseHours: Double = 0.0,
    val avgFollowCount: Double = 0.0,
    val sevenDaysNoFollow: Int = 0,
    val todayTodoFollow: Int = 0
)
