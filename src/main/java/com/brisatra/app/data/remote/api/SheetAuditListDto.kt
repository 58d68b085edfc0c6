/*
 * Holds a list of sheet audit entries plus optional counts, which default to null.
 */
package com.brisatra.app.data.remote.api

data class SheetAuditListDto(
    val data: List<SheetAuditDto> = emptyList(),
    val counts: SheetCountsDto? = null,
)
