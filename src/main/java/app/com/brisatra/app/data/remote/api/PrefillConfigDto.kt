/*
 * Task prefill data: optional product config and holes, empty by default.
 */
package com.brisatra.app.data.remote.api

data class PrefillConfigDto(
    val task_id: Int? = null,
    val config: ProductConfigDto? = null,
    val holes: List<PrefillHoleDto> = emptyList(),
)
