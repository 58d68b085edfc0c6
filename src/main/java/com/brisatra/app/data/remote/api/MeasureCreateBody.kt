/*
 * Groups customer, surveyor, scheduled time, address parts and remark into one immutable value for
 * creating a measure.
 */
package com.brisatra.app.data.remote.api

/**
 * Every field except type defaults to null, so callers pass only what they know; type falls back
 * to "初测".
 */
data class MeasureCreateBody(
    val customer_id: Int? = null,
    val customer_name: String? = null,
    val customer_phone: String? = null,
    val type: String = "初测",
    val surveyor_id: Int? = null,
    val scheduled_time: String? = null,
    val address: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val street: String? = null,
    val community: String? = null,
    val detail_address: String? = null,
    val remark: String? = null,
)
