/*
 * Room row for the customers table; property names are the column names, and the caller supplies
 * id because it is not generated.
 */
package com.brisatra.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "customers")
data class CustomerEntity(
    @PrimaryKey val id: Int,
    val tenant_id: Int,
    val name: String,
    val phone: String?,
    val source: String?,
    val stage: String?,
    val owner_id: Int?,
    val follow_count: Int,
    val community: String?,
    val address: String?,
    val created_at: String?,
    val updated_at: String?,
    val last_follow_at: String? = null,
    val intent_level: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val street: String? = null,
    val detail_address: String? = null,
)
