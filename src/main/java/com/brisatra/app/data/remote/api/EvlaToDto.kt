/*
 * Carries one record of a customer moving from one owner to another, with the operator, a remark
 * and the creation time.
 */
package com.brisatra.app.data.remote.api

/**
 * Only action, to-owner and operator fields default to null; the from-owner fields and remark
 * accept null but must be passed.
 */
data class EvlaToDto(
    val id: Int,
    val customer_id: Int,
    val customer_name: String,
    val action: String? = null,
    val from_owner_id: Int?,
    val from_owner_name: String?,
    val to_owner_id: Int? = null,
    val to_owner_name: String? = null,
    val operator_id: Int? = null,
    val operator_name: String? = null,
    val remark: String?,
    val created_at: String
)
