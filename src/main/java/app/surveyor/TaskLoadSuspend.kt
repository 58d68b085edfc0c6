/*
 * Drives paging for the task list: as the list scrolls, it asks the view model for more tasks once
 * the last task becomes visible.
 */
package app.surveyor

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.brisatra.app.data.remote.api.MeasureTaskDto
import kotlinx.coroutines.CoroutineScope

/**
 * 监听列表滚动位置，滚动到最后一项时加载更多
 */
class TaskLoadSuspend(
    private val scrollState: LazyListState,
    private val measureTasks: List<MeasureTaskDto>,
    private val viewModel: SurveyorTaskViewModel
) {
    suspend fun CoroutineScope.load() {
        snapshotFlow { scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (lastIndex != null && lastIndex >= measureTasks.lastIndex) {
                    viewModel.loadMore()
                }
            }
    }
}
