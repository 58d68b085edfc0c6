/*
 * Starts saving the selected cost record on the view model's scope, and loadingState keeps a
 * second save from starting while one runs.
 */
package app.finance

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.sales.SalesDashboardContent
import com.brisatra.app.data.remote.api.CostRecordDto
import kotlinx.coroutines.launch

/** 对选中的成本记录发起提交；记录为空或正在提交时不做处理，结果通过回调返回。 */
class CostRecordSaveCallback(
    private val sheet: CostRecordDto?,
    private val viewModel: FinanceCostViewModel,
    private val isExpense: Boolean,
    private val resultState: MutableState<Any?>,
    private val onSuccess: Context,
    private val onError: MutableState<Any?>,
) : () -> Unit {

    override fun invoke() {
        // A null record returns before anything changes, resultState included.
        val reimburse = sheet ?: return
        val batchId = reimburse.id
        resultState.value = null
        val callback = SalesDashboardContent(onSuccess, 14, onError)
        // resultState is already cleared here, so a tap during a running save still resets it but
        // launches nothing.
        if (viewModel.loadingState.value) return

        // Set before the launch so that a tap arriving before the coroutine starts is rejected
        // too.
        viewModel.loadingState.value = true
        viewModel.viewModelScope.launch {
            ReimburseAction(viewModel, batchId, isExpense, callback).run()
        }
    }
}
