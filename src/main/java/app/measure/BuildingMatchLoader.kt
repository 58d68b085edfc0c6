/*
 * Loads building matches for a coordinate into the view model's document list and keeps the submit
 * flag true while the request runs. Any failure or non-list payload leaves an empty list.
 */
package app.measure

suspend fun loadBuildingMatch(viewModel: MeasureUploadViewModel, lat: Double, lng: Double) {
    viewModel.submitState.value = true
    viewModel.documentState.value = emptyList()
    try {
        val response = viewModel.buildingApi.match(lat, lng)
        viewModel.documentState.value = (response.b?.data as? List<Any?>) ?: emptyList()
    } catch (e: Exception) {
        viewModel.documentState.value = emptyList()
    } finally {
        viewModel.submitState.value = false
    }
}
