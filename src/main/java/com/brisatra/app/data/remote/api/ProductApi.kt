/*
 * Declares Retrofit suspend calls for product categories and filtered models, returning Response
 * so callers check HTTP status.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductApi {
    @GET("products/categories")
    suspend fun getCategories(): Response<ApiResponse<List<ProductCategoryDto>>>

    /**
     * Null filters are omitted from the query; status defaults to 1.
     */
    @GET("products/models")
    suspend fun getModels(
        @Query("status") status: Int? = 1,
        @Query("keyword") keyword: String? = null,
        @Query("category_id") categoryId: Int? = null,
    ): Response<ApiResponse<List<ProductModelDto>>>
}
