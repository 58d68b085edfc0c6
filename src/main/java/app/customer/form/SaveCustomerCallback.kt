/*
 * Handles the result of saving a customer: it clears the loading flag, and on success may update
 * the stage, shows a toast, sets needRefresh on the previous back stack entry and pops back; on
 * failure it shows the exception message in a toast.
 */
package app.customer.form

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.CustomerDto

internal class SaveCustomerCallback(
    private val customerId: Int,
    private val loadingState: MutableState<Boolean>,
    private val modeState: MutableState<String>,
    private val stageState: MutableState<String>,
    private val dialogHost: NavController,
    private val context: Context,
    private val customer: CustomerDto?,
    private val viewModel: CustomerFollowUpViewModel
) : Function1<Result<Unit>, Unit> {
    override fun invoke(value: Result<Unit>) {
        loadingState.value = false
        // 如果切换到复访模式且选择了阶段，则更新客户阶段
        if (value.isSuccess) {
            // The stage is updated only when a non-blank stage differs from the customer's own; a
            // null customer makes every non-blank stage differ.
            if (modeState.value == "revisit" && stageState.value.isNotBlank() && stageState.value != customer?.stage) {
                viewModel.updateStage(customerId, stageState.value)
            }
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
            dialogHost.previousBackStackEntry?.savedStateHandle?.set("needRefresh", true)
            dialogHost.popBackStack()
        }
        value.exceptionOrNull()?.let { e ->
            Toast.makeText(context, "保存失败：${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
