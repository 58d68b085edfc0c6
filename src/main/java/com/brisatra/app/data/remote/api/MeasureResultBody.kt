/*
 * Carries a measure result's layout, remark and area, all null unless set.
 */
package com.brisatra.app.data.remote.api

data class MeasureResultBody(
    val layout: String? = null,
    val result_remark: String? = null,
    val area: Double? = null
)
