/*
 * Describes one stage's status, optional times, notes and task details, and counters that default
 * to zero.
 */
package com.brisatra.app.data.remote.api

data class TrackingStageDto(
    val status: String = "todo",
    val at: String? = null,
    val note: String? = null,
    val total: Int = 0,
    val ordered: Int = 0,
    val arrived: Int = 0,
    val target_date: String? = null,
    val task_no: String? = null,
    val task_status: String? = null,
    val scheduled_time: String? = null,
    val worker_name: String? = null,
    val unfinished_count: Int = 0,
    val count: Int = 0,
)
