/*
 * One page of tracking records with total count, paging position and per-stage counts.
 */
package com.brisatra.app.data.remote.api

data class OrderTrackingPageDto(
    val data: List<OrderTrackingDto> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20,
    val stage_counts: Map<String, Int> = emptyMap()
)
