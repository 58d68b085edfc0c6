package com.brisatra.app.data.remote.api

/** 照片登记 */
data class MeasurePhotoBody(
    val url: String,                       // 照片地址
    val type: String = "site",             // 照片类型
    val annotation: String? = null,        // 备注
    val hole_id: Int? = null,              // 关联洞口
    val room_id: Int? = null,              // 关联房间
    val slot: String? = null,              // 槽位
)
