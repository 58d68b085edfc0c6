/*
 * Sales user record, where private_pool_count defaults to zero and status to one.
 */
package com.brisatra.app.data.remote.api

data class SalesUserDto(
    val id: Int,
    val username: String,
    val real_name: String?,
    val role: String,
    val phone: String?,
    val private_pool_count: Int = 0,
    val status: Int = 1
)
