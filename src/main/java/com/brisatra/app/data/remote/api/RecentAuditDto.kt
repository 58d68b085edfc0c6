/*
 * An audit entry recording an action on an entity, with user, time and detail; every field has a
 * default.
 */
package com.brisatra.app.data.remote.api

data class RecentAuditDto(
    val action: String? = null,
    val entity_type: String? = null,
    val entity_id: Int = 0,
    val user_name: String? = null,
    val created_at: String? = null,
    val detail: String? = null,
)
