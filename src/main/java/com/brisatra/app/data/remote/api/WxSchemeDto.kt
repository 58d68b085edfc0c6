package com.brisatra.app.data.remote.api

/**
 * 微信 scheme 的 dto：openlink 必填，其它可选。
 */
data class WxSchemeDto(
    val openlink: String,
    val path: String? = null,
    val query: String? = null,
    val env: String? = null
)
