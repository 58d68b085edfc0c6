package com.brisatra.app.data.remote.api

/** 为客户设置标签入参。 */
data class SetTagsRequest(val tag_ids: List<Int>)
