/*
 * Models one measure task from the remote API; all fields except id and version are nullable, so
 * consumers must handle null customer, surveyor, time and address values.
 */
package com.brisatra.app.data.remote.api

data class MeasureTaskDto(
    val id: Int,
    val customer_id: Int?,
    val customer_name: String?,
    val customer_phone: String?,
    val type: String?,
    val version: Int = 1,  // 版本号，默认为 1
    val status: String?,
    val surveyor_id: Int?,
    val surveyor_name: String?,
    val scheduled_time: String?,
    val actual_start_time: String?,
    val address: String?,
    val remark: String?,
    val exception_reason: String?,
    val created_at: String?,
)
