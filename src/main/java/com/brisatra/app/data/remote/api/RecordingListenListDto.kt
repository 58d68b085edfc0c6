/*
 * Summarizes listens as play and listener counts plus items, defaulting to zeroes and an empty
 * list.
 */
package com.brisatra.app.data.remote.api

data class RecordingListenListDto(
    val total_plays: Int = 0,
    val unique_listeners: Int = 0,
    val list: List<RecordingListenItemDto> = emptyList(),
)
