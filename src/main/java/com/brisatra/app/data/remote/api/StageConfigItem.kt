/*
 * Describes a stage by name, color, sort order, code and visible value, which defaults to 1.
 */
package com.brisatra.app.data.remote.api

data class StageConfigItem(
    val name: String = "",
    val color: String? = null,
    val sortOrder: Int = 0,
    val code: String? = null,
    val visible: Int = 1,
)
