/*
 * Request body that carries a target_id and a metric for a create call.
 */
package com.brisatra.app.data.remote.api

data class CreatePkBody(
    val target_id: Int,
    val metric: String
)
