/*
 * Carries one worker-sheet task from the remote API, with its completion, acceptance and rejection
 * details; every field except id is nullable.
 */
package com.brisatra.app.data.remote.api

/**
 * Defaults apply only when an argument is omitted; an explicitly passed null stays null.
 */
data class WorkerSheetTaskDto(
    val id: Int,
    val status: String?,
    val scheduled_time: String?,
    val actual_start_time: String?,
    val balance_collected: Double? = 0.0,
    val unfinished_count: Int? = 0,
    val unfinished_reason: String? = null,
    /** 已完成的孔 id。 */
    val completed_hole_ids: List<Int>? = null,
    /** 验收时勾选的项。 */
    val accept_checks: List<String>? = null,
    val rework_item_id: Int? = null,
    /** 被退回的原因。 */
    val reject_reason: String? = null,
    /** 被退回的日期。 */
    val rejected_at: String? = null,
    /** 累计被退回的次数。 */
    val reject_count: Int? = 0
)
