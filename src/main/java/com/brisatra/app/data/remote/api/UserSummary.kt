package com.brisatra.app.data.remote.api

/** A user as the dashboard's salesperson picker reads it. */
data class UserSummary(
    val id: Int,
    val name: String,
    val role: String,
    val department_id: Int? = null,
    val department_name: String? = null,
    val group_name: String? = null,
    val region_name: String? = null
)

/** The workbench's follow-up rows are the follow-up-reminders rows. */
typealias CustomerListDto = FollowUpReminderDto

/** The workbench's pending sheets are the pending-sales-confirm rows. */
typealias SalesSheetListDto = PendingSalesConfirmDto
