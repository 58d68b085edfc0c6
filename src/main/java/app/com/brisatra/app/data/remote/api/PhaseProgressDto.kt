/*
 * Done and total counts for a phase, nullable but defaulting to zero.
 */
package com.brisatra.app.data.remote.api

data class PhaseProgressDto(
    val done: Int? = 0,
    val total: Int? = 0,
)
