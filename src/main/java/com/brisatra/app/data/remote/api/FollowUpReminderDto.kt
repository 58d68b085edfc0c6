/*
 * Pairs a named contact with its phone, next follow-up time and latest follow-up content.
 */
package com.brisatra.app.data.remote.api

data class FollowUpReminderDto(
    val id: Int,
    val name: String,
    val phone: String?,
    val next_follow_at: String?,
    val last_follow_content: String?
)
