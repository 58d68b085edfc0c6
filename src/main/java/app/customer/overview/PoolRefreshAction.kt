/*
 * Zero-argument action chosen by index: 0 clears the search query, 1 runs refresh, and any other
 * index reloads the pool list in the view model's scope.
 */
package app.customer.overview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** 清空搜索、刷新等界面动作 */
class PoolRefreshAction(private val index: Int, private val viewModel: PublicSeaViewModel) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> viewModel.setSearchQuery("")
            1 -> viewModel.refresh()
            else -> {
                // 重新加载海池列表
                viewModel.viewModelScope.launch { viewModel.loadPools() }
            }
        }
    }
}
