/*
 * Request body that carries a single required reason string.
 */
package com.brisatra.app.data.remote.api

data class SalesReturnBody(val reason: String)
