/*
 * Gathers one worker sheet from its parts: task, customer, coordinates, products, environment,
 * install, remarks, drawings, rooms and ungrouped holes. Every field is nullable.
 */
package com.brisatra.app.data.remote.api

data class WorkerSheetDto(
    val task: WorkerSheetTaskDto?,
    val customer: WorkerSheetCustomerDto?,
    val latitude: Double?,
    val longitude: Double?,
    val sales_name: String?,
    val area: Double?,
    val products: WorkerSheetProductsDto?,
    val env: WorkerSheetEnvDto?,
    val install: WorkerSheetInstallDto?,
    val remarks: WorkerSheetRemarksDto?,
    val drawings: List<String>?,
    val rooms: List<WorkerSheetRoomDto>?,
    val ungrouped_holes: List<WorkerSheetHoleDto>?,
    val feedback: FeedbackStateDto?,
    /** 未完工项 */
    val unfinished_items: List<UnfinishedItemDto>? = null,
)
