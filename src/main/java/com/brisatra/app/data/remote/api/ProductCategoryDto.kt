/*
 * Holds one product category as returned by getCategories; only id is required.
 */
package com.brisatra.app.data.remote.api

data class ProductCategoryDto(
    val id: Int,
    val name: String?,
    val sort: Int? = null,
    val model_count: Int? = null,
)
