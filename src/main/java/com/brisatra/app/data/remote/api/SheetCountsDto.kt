/*
 * Holds pending, approved and rejected totals, each zero unless given.
 */
package com.brisatra.app.data.remote.api

data class SheetCountsDto(
    val pending: Int = 0,
    val approved: Int = 0,
    val rejected: Int = 0,
)
