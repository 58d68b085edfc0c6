/*
 * Retry callback whose mode picks between a launched load and a direct reload of the same hole
 * index.
 */
package app.order.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 加载回调。
 *
 * mode=0 → 在 viewModelScope 中启动加载协程
 * mode=else → 直接调用 reloadOrder
 */
internal class RetryLoadAction(
    val viewModel: OrderViewModel,
    val holeIndex: Int,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Launching in viewModelScope ties the load to the view model's lifetime, while
            // reloadOrder runs directly on the caller.
            0 -> viewModel.viewModelScope.launch { viewModel.loadOrder(holeIndex) }
            else -> viewModel.reloadOrder(holeIndex)
        }
    }
}
