/*
 * Holds one entry of a public sea record's flow history; every field is a nullable string that
 * defaults to null.
 */
package com.brisatra.app.data.remote.api

data class PublicSeaFlowItemDto(
    val kind: String? = null,
    val action: String? = null,
    val label: String? = null,
    val from_owner_name: String? = null,
    val to_owner_name: String? = null,
    val operator_name: String? = null,
    val pool_name: String? = null,
    val remark: String? = null,
    val created_at: String? = null,
)
