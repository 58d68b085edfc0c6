/*
 * Holds one user's profile: id, username, role and tenant_id must be given, and real_name must be
 * passed even though it may be null.
 */
package com.brisatra.app.data.remote.api

data class UserProfile(
    val id: Int,
    val username: String,
    val role: String,
    val real_name: String?,
    val tenant_id: Int,
    val phone: String? = null,
    val email: String? = null,
    val avatar: String? = null,
    val gender: String? = null,
    val department: String? = null,
    val position: String? = null,
    val employee_no: String? = null,
    val address: String? = null,
    val birthday: String? = null,
    val private_pool_count: Int = 0,
    val expire_at: String? = null,
    val permissions: Map<String, Boolean>? = null,
)
