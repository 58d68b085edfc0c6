/*
 * Carries an open count plus an optional latest status and ticket number.
 */
package com.brisatra.app.data.remote.api

data class TrackingAfterSaleDto(val open_count: Int = 0, val latest_status: String? = null, val latest_ticket_no: String? = null)
