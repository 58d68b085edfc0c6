/*
 * Pairs a current position with a total count, both plain integers.
 */
package com.brisatra.app.data.remote.api

data class RankingDto(val current: Int, val total: Int)
