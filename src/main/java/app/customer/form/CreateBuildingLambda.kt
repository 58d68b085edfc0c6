/*
 * Creates a building under a community through buildingApi and sends coordinates only when both
 * are known. After a successful create with coordinates, it starts ApplyBuildingFilterCoroutine in
 * viewModelScope without waiting for it. Exceptions are reported through mutableKeyword.
 */
package app.customer.form

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 创建楼宇；成功且带经纬度时在 viewModelScope 中启动 ApplyBuildingFilterCoroutine。
 */
class CreateBuildingLambda (
    private val communityId: String,
    private val buildingId: String,
    private val latitude: Double?,
    private val longitude: Double?,
    private val viewModel: CustomerFollowUpViewModel
) {
    suspend operator fun invoke() {
        try {
            val body = mutableMapOf("community" to communityId, "building" to buildingId)
            // A half-known position sends neither field, so latitude set with longitude null adds
            // no coordinates to the body.
            if (latitude != null && longitude != null) {
                body["latitude"] = latitude.toString()
                body["longitude"] = longitude.toString()
            }
            val result = viewModel.buildingApi.create(body)
            if (result.isSuccessful && latitude != null && longitude != null) {
                val lat = latitude
                val lng = longitude
                viewModel.viewModelScope.launch { viewModel.ApplyBuildingFilterCoroutine(lat, lng) }
            }
        } catch (e: Exception) { viewModel.mutableKeyword.value = e.message ?: "网络错误" }
    }
}
