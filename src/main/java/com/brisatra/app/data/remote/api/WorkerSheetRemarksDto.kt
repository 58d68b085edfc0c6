/*
 * Carries the optional order remark and measurement remark for a worker sheet.
 */
package com.brisatra.app.data.remote.api

data class WorkerSheetRemarksDto(
    val order_remark: String?,
    val measure_remark: String?
)
