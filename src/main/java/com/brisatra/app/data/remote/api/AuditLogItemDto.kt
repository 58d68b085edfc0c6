/*
 * Describes one labelled field change within an audit log entry.
 */
package com.brisatra.app.data.remote.api

/**
 * Either old_value or new_value may be null.
 */
data class AuditLogItemDto(
    val label: String,
    val type: String,
    val old_value: String?,
    val new_value: String?
)
