/*
 * Pairs one date string with a count; neither field may be null.
 */
package com.brisatra.app.data.remote.api

data class AiDailyCount(val date: String, val count: Int)
