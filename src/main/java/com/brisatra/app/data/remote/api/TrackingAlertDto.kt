/*
 * Carries a type and a label, both required and without defaults.
 */
package com.brisatra.app.data.remote.api

data class TrackingAlertDto(val type: String, val label: String)
