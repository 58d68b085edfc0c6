/*
 * Pairs a from and to value with a count and percent.
 */
package com.brisatra.app.data.remote.api

data class TopPathItem(val from: String = "", val to: String = "", val count: Int = 0, val percent: Double = 0.0)
