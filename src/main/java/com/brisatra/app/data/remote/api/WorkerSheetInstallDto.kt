/*
 * Carries a worker sheet's installation details; every field is nullable, so any value may be
 * missing.
 */
package com.brisatra.app.data.remote.api

/**
 * The two defaults apply only when an argument is omitted; an explicit null passed for either
 * stays null.
 */
data class WorkerSheetInstallDto(
    val scheduled_time: String?,
    val actual_start_time: String?,
    val worker_name: String?,
    val demolish_worker_name: String?,
    val old_window: String?,
    val floor_film: String?,
    val protect_after: String?,
    val property_procedure: String?,
    val upstairs_method: String?,
    val unload_position: String?,
    val install_note: String?,
    val house_status: String?,
    val need_balance: Boolean? = false,
    val balance_due: Double? = 0.0
)
