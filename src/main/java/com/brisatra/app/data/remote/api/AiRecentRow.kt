/*
 * One recent analysed item; every field except id may be null.
 */
package com.brisatra.app.data.remote.api

data class AiRecentRow(
    val id: Int,
    val finished_at: String?,
    val sales_name: String?,
    val customer_name: String?,
    val intent_level: Int?,
    val summary: String?,
)
