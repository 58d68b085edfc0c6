/*
 * Carries one admin user; all fields except id are nullable.
 */
package com.brisatra.app.data.remote.api

data class AdminUserDto(val id: Int, val username: String?, val real_name: String?, val role: String?, val phone: String?, val display_name: String?)
