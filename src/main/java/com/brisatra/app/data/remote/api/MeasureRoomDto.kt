package com.brisatra.app.data.remote.api

/** 测量房间 */
data class MeasureRoomDto(
    val id: Int,
    val task_id: Int?,
    val name: String?,
    val corner_type: String? = null,
    val corner_length: Double? = null,
    val sash_count: Int? = 0,
    val product_model_id: Int? = null,
    val estimated_price: Double? = null,
    val price_detail: RoomPriceDetail? = null,
    val sort: Int? = 0,
    val holes: List<MeasureHoleDto> = emptyList(),
    val photos: List<MeasurePhotoDto> = emptyList(),
    val product_model_name: String? = null,
    val product_sale_price: Double? = null,
    val product_sash_price: Double? = null,
)
