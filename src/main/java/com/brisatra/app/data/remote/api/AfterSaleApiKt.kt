/*
 * Maps unfinished-reason codes to labels; JvmName sets the Java class holding these top-level
 * members.
 */
@file:JvmName("AfterSaleApiKt")

package com.brisatra.app.data.remote.api

/** 未完成原因类型选项 */
val UNFINISHED_TYPE_OPTIONS: List<Pair<String, String>> = listOf(
    "lack_material" to "缺料",
    "size_error"    to "尺寸不符",
    "damaged"       to "货物损坏",
    "customer"      to "客户原因",
    "weather"       to "天气原因",
    "other"         to "其他"
)

/**
 * An unknown code "x" returns "x" unchanged; null returns the "other" label.
 */
fun unfinishedTypeLabel(type: String?): String =
    UNFINISHED_TYPE_OPTIONS.find { it.first == type }?.second ?: (type ?: "其他")
