/*
 * Single-argument callback chosen by index. Index 0 stores its String argument as the view model's
 * search query, and every other index writes its ContentState argument straight into the list
 * state.
 */
package app.customer.overview

import app.storage.ContentState

/** 搜索输入与列表状态回调 */
class PoolQueryHandler(private val index: Int, private val viewModel: PublicSeaViewModel) : (Any?) -> Unit {

    /** The form the load coroutines call it in: view model first. */
    constructor(viewModel: PublicSeaViewModel, index: Int) : this(index, viewModel)

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> viewModel.setSearchQuery(p1 as String)
            1 -> viewModel._uiState.value = p1 as ContentState
            2 -> viewModel._uiState.value = p1 as ContentState
            else -> viewModel._uiState.value = p1 as ContentState
        }
    }
}
