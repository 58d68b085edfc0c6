/*
 * Matches buildings to a latitude/longitude pair and publishes the list to mutableError, with
 * mutableIsEditing true for the duration of the call.
 */
package app.customer.form

/**
 * 楼盘地理围栏匹配协程：按经纬度匹配楼盘，结果写入 mutableError，
 * 期间 mutableIsEditing 为 true。
 */
class BuildingMatchLoader(
    private val viewModel: CustomerFollowUpViewModel,
    private val latitude: Double,
    private val longitude: Double,
) {

    suspend fun load() {
        viewModel.mutableIsEditing.value = true
        // Cleared first so earlier results do not stay while the request runs.
        viewModel.mutableError.value = emptyList()
        try {
            val r = viewModel.buildingApi.match(latitude, longitude)
            // A null body or null data gives an empty list, the same as a thrown exception.
            viewModel.mutableError.value = r.body()?.data ?: emptyList()
        } catch (e: Exception) {
            viewModel.mutableError.value = emptyList()
        } finally {
            viewModel.mutableIsEditing.value = false
        }
    }
}
