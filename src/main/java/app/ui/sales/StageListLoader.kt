/*
 * Fetches stages from the repository and publishes their names in order and a name-to-color map.
 */
package app.ui.sales

import app.customer.StageRepository
import app.lambda.ValueHolder
import com.brisatra.app.data.remote.api.StageDto

class StageListLoader(
    private val repository: StageRepository,
    private val stageNames: ValueHolder<List<String>>,
    private val stageColors: ValueHolder<Map<String, String>>
) {
    suspend fun load() {
        repository.getStages(false).let { list: List<StageDto> ->
            stageNames.value = list.map { it.name }
            stageColors.value = list
                .mapNotNull { stage -> stage.color?.let { stage.name to it } }
                .toMap()
        }
    }
}
