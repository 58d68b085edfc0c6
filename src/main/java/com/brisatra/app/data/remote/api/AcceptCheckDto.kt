/*
 * Holds one keyed, titled check whose confirmed flag defaults to false.
 */
package com.brisatra.app.data.remote.api

data class AcceptCheckDto(val key: String, val title: String, val confirmed: Boolean? = false)
