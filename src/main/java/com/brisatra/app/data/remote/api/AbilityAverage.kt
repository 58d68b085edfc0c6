/*
 * Holds a dimension name with an optional average score and sample count.
 */
package com.brisatra.app.data.remote.api

data class AbilityAverage(val dimension: String, val avg_score: Double?, val sample_count: Int?)
