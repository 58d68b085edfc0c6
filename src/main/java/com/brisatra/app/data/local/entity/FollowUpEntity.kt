/*
 * Room row for the follow_ups table, keyed by a caller-supplied id and linked to a customer
 * through customer_id.
 */
package com.brisatra.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "follow_ups")
data class FollowUpEntity(
    @PrimaryKey val id: Int,
    val tenant_id: Int,
    val customer_id: Int,
    val type: String?,
    val content: String?,
    val next_follow_at: String?,
    val operator_id: Int?,
    val created_at: String?,
)
