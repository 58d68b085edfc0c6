/*
 * Pairs a dimension and current level with training advice and an example script, all nullable.
 */
package com.brisatra.app.data.remote.api

data class GrowthSuggestion(
    val dimension: String?,
    val current_level: String?,
    val training_advice: String?,
    val example_script: String?,
)
