/*
 * Request body carrying a single status string for a report.
 */
package com.brisatra.app.data.remote.api

data class ReportStatusBody(val status: String)
