/*
 * Turns hole shape codes into display labels and reads numeric shape_params entries. A missing
 * entry or a non-Number value, such as the string "3", gives null.
 */
@file:JvmName("MeasureApiKt")

package com.brisatra.app.data.remote.api

/**
 * Null or any code not listed here gets the last label.
 */
fun holeShapeLabel(s: String?): String = when (s) {
    "circle" -> "圆形"; "ellipse" -> "椭圆"; "sector" -> "扇形"; "arch" -> "拱形"
    "trapezoid" -> "梯形"; "triangle" -> "三角形"; "other" -> "其他异形"; else -> "矩形"
}

/** 安全读取 shape_params 的某个数字字段 */
fun MeasureHoleDto.shapeParam(key: String): Double? = (shape_params?.get(key) as? Number)?.toDouble()
