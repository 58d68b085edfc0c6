/*
 * Holds one receipt's payment type, amount, status, paid time and URLs, all defaulted, with text
 * fields nullable.
 */
package com.brisatra.app.data.remote.api

data class SheetReceiptDto(
    val id: Int = 0,
    val payment_type: String? = null,
    val amount: Double = 0.0,
    val status: String? = null,
    val paid_at: String? = null,
    val urls: List<String> = emptyList(),
)
