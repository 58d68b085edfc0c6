/*
 * Describes one target entry: its id, user id with optional user name and role, period, period
 * type and target amount.
 */
package com.brisatra.app.data.remote.api

data class TargetItemDto(
    val id: Int,
    val user_id: Int,
    val user_name: String?,
    val user_role: String?,
    val period: String,
    val period_type: String,
    val target_amount: Double
)
