/*
 * Splits an intent tally into high, mid and low counts, none nullable.
 */
package com.brisatra.app.data.remote.api

data class AiIntentDist(val high: Int, val mid: Int, val low: Int)
