/*
 * Links an order and task with optional customer name and confirmation time.
 */
package com.brisatra.app.data.remote.api

data class PendingSalesConfirmDto(
    val order_id: Int,
    val task_id: Int,
    val customer_name: String? = null,
    val confirmed_at: String? = null
)
