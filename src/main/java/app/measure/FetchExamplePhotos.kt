/*
 * Fetches the example photos and publishes the door and car diagrams as one pair in the view
 * model's examplePhotos.
 */
package app.measure

/** 拉取量房示例图（电梯门/电梯轿厢） */
suspend fun fetchExamplePhotos(viewModel: MeasureUploadViewModel) {
    val response = try {
        viewModel.measureApi.getExamplePhoto()
    } catch (e: Exception) {
        return
    }
    try {
        // Unsuccessful responses and thrown errors leave examplePhotos untouched, while a null
        // body or data stores a pair of nulls.
        if (response.isSuccessful) {
            val photo = response.body()?.data
            viewModel.examplePhotos.value =
                Pair(photo?.elevator_door_diagram, photo?.elevator_car_diagram)
        }
    } catch (e: Exception) {
    }
}
