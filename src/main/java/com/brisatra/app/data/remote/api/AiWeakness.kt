/*
 * Every field may be null; frequency and evidence_samples default to null when omitted.
 */
package com.brisatra.app.data.remote.api

data class AiWeakness(
    val point: String?,
    val evidence: String?,
    val suggestion: String?,
    val frequency: Int? = null,
    val evidence_samples: List<String>? = null
)
