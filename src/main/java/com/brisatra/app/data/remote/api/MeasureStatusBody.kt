/*
 * Holds a measurement status string and an exception reason that defaults to null.
 */
package com.brisatra.app.data.remote.api

data class MeasureStatusBody(val status: String, val exception_reason: String? = null)
