/*
 * Holds per-salesperson counts for key customers; only sales_id is required, the three counts
 * default to zero and every other field defaults to null.
 */
package com.brisatra.app.data.remote.api

data class ManagerKeyCustomerDto(
    val id: Int? = null,
    val sales_id: Int,
    val sales_name: String? = null,
    val quoted_count: Int = 0,
    val over_10k_count: Int = 0,
    val signable_count: Int = 0,
    val expected_sign_date: String? = null,
    val remark: String? = null
)
