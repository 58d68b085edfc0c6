/*
 * Sends a measure's coordinates and floor to the API and reports the result through the view
 * model's error state. On success it also clears the document and reloads the building.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasureLocationBody

suspend fun saveLocationCoroutine(
    viewModel: MeasureUploadViewModel,
    measureId: Int,
    latitude: Double,
    longitude: Double,
    floor: String?,
    floorLabel: String?
) {
    try {
        // The floor is sent as the detail address, and floorLabel appears only in the success
        // message.
        val resp =
            viewModel.measureApi.updateLocation(measureId, MeasureLocationBody(
                latitude, longitude, detail_address = floor))
        if (resp.isSuccessful) {
            viewModel.errorState.value = "已确认：${floorLabel}"
            viewModel.documentState.value = null
            viewModel.loadBuilding(measureId)
        } else {
            viewModel.errorState.value = "楼栋保存失败(${resp.code()})"
        }
    } catch (e: Exception) {
        viewModel.errorState.value = "楼栋保存失败：${e.message}"
    }
}
