/*
 * Pairs a category name with a count; neither field has a default value.
 */
package com.brisatra.app.data.remote.api

data class ConcernCategory(val category: String, val count: Int)
