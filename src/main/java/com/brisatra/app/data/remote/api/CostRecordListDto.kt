/*
 * One page of cost records, with total count, paging values and a view_all flag.
 */
package com.brisatra.app.data.remote.api

data class CostRecordListDto(
    val data: List<CostRecordDto> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20,
    val view_all: Boolean = false
)
