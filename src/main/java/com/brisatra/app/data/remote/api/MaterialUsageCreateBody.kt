/*
 * Body sent by MaterialUsageApi.create; remark defaults to null.
 */
package com.brisatra.app.data.remote.api

data class MaterialUsageCreateBody(
    val biz_type: String,
    val biz_id:   Int,
    val items:    List<MaterialUsageItemBody>,
    val remark:   String? = null
)
