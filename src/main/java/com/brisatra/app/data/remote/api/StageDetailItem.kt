/*
 * Holds one stage's name, color, customer, added, follow and deal counts, amount and rate, with
 * numbers zero by default.
 */
package com.brisatra.app.data.remote.api

data class StageDetailItem(
    val name: String = "",
    val color: String? = null,
    val customers: Int = 0,
    val added: Int = 0,
    val follows: Int = 0,
    val deals: Int = 0,
    val amount: Double = 0.0,
    val rate: Double = 0.0,
)
