/*
 * Pairs one radar dimension label with its non-null average value.
 */
package com.brisatra.app.data.remote.api

data class AiRadarAvg(
    val dimension: String,
    val avg: Double,
)
