/*
 * Request body pairing a user with a target amount for one period type.
 */
package com.brisatra.app.data.remote.api

data class UpsertTargetBody(
    val user_id: Int,
    val period_type: String,
    val target_amount: Double,
)
