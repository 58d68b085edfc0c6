/*
 * Transfer request body requiring surveyor_id, while remark and scheduled_time default to null.
 */
package com.brisatra.app.data.remote.api

data class MeasureTransferBody(
    val surveyor_id: Int,
    val transfer_remark: String? = null,
    val scheduled_time: String? = null,
)
