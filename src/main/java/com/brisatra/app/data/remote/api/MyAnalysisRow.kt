/*
 * One analysis entry in which every field except id is nullable, including intent_level and
 * finished_at.
 */
package com.brisatra.app.data.remote.api

data class MyAnalysisRow(
    val id: Int,
    val customer_id: Int?,
    val customer_name: String?,
    val intent_level: Int?,
    val summary: String?,
    val finished_at: String?,
)
