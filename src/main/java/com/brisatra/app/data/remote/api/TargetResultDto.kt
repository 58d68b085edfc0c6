/*
 * Holds a target's id, user id, period, period type and amount, like the item form but without the
 * user name and role.
 */
package com.brisatra.app.data.remote.api

data class TargetResultDto(
    val id: Int,
    val user_id: Int,
    val period: String,
    val period_type: String,
    val target_amount: Double
)
