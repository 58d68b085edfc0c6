/*
 * Carries a user's target amount for a period; target id and period value default to null when not
 * supplied.
 */
package com.brisatra.app.data.remote.api

data class TargetDto(
    val user_id: Int,
    val period: String,
    val target_amount: Double,
    val target_id: Int? = null,
    val period_value: String? = null
)
