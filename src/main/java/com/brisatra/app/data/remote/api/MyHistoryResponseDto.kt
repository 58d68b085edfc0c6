/*
 * A month's history reports; the list defaults to null, not empty.
 */
package com.brisatra.app.data.remote.api

data class MyHistoryResponseDto(
    val month: String,
    val list: List<MyHistoryItemDto>? = null,
)
