/*
 * Fetches the building list from the repository without forcing a refresh and replaces the held
 * state's value with it.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import app.customer.StageRepository

/**
 * 楼盘列表加载协程：从 repository 获取楼盘列表并写入目标 state。
 */
class BuildingListLoader(
    private val repository: StageRepository,
    private val state: MutableState<List<StageBuildingDto>>
) {

    suspend fun load() {
        state.value = repository.fetchBuildings(refresh = false)
    }
}
