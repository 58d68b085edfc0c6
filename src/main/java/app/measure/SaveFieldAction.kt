/*
 * Saves one text field of an order and closes its dialog. Mode 0 saves the layout and any other
 * mode saves the remark, each launched in viewModelScope.
 */
package app.measure

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** 单字段保存：提交后关闭弹窗 */
class SaveFieldAction(
    private val viewModel: MeasureUploadViewModel,
    private val orderId: Int,
    private val dialogVisibleState: MutableState<Boolean>,
    private val mode: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (mode) {
            0 -> {
                viewModel.viewModelScope.launch {
                    viewModel.saveLayout(orderId, value)
                }
                // The dialog closes right after the save is launched, without waiting for it to
                // finish or succeed.
                val it = false
                dialogVisibleState.value = it
            }
            else -> {
                viewModel.viewModelScope.launch {
                    viewModel.saveRemark(orderId, value)
                }
                val it = false
                dialogVisibleState.value = it
            }
        }
    }
}
