/*
 * Wraps a single required reason string; there are no other fields or defaults.
 */
package com.brisatra.app.data.remote.api

data class CancelBody(val reason: String)
