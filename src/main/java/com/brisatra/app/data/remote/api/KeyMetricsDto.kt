/*
 * Carries four key metrics, each with a zero default value.
 */
package com.brisatra.app.data.remote.api

data class KeyMetricsDto(
    val avgResponseHours: Double = 0.0,
    val dealRate: Int = 0,
    val lossRate: Int = 0,
    val avgFollowPerPerson: Double = 0.0
)
