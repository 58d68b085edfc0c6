/*
 * Customer details for a worker sheet; every field is nullable.
 */
package com.brisatra.app.data.remote.api

data class WorkerSheetCustomerDto(
    val name: String?,
    val phone: String?,
    val community: String?,
    val address: String?,
)
