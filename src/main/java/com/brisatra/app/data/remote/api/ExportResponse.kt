/*
 * Carries an exported file's URL and name plus an integer total, all required.
 */
package com.brisatra.app.data.remote.api

data class ExportResponse(val file_url: String, val file_name: String, val total: Int)
