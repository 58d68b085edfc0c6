/*
 * Describes one room by id and name, with its own nullable list of holes.
 */
package com.brisatra.app.data.remote.api

data class WorkerSheetRoomDto(
    val id: Int?,
    val name: String?,
    val holes: List<WorkerSheetHoleDto>?
)
