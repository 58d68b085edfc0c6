/*
 * Supplies the actions for the customer list's confirmation dialogs. One invoke starts a batch
 * assignment with a kind 0 result callback, and the composable invoke draws either a delete button
 * for kind 1 or a return button for any other kind. Each button's click is an ActionClickHandler
 * built from the same view model, context and loading state; handler kind 0 deletes and handler
 * kind 1 saves the selection.
 */
package app.ui.sales

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.theme.DeleteButtonColor
import app.ui.theme.ReturnButtonColor
import kotlinx.coroutines.launch

class DialogContentFactory(
    private val kind: Int,
    private val viewModel: CustomerListViewModel,
    private val context: Context,
    private val loadingState: MutableState<Boolean>
) {
    // Confirms a batch assignment to the chosen member
    operator fun invoke(assigneeId: Int, remark: String) {
        val onResult = ActionResultCallback(
            kind = 0,
            context = context
        )
        // launch does not wait, so the next line runs as soon as the coroutine is started, and the
        // outcome arrives later through onResult.
        viewModel.viewModelScope.launch { viewModel.batchAssign(assigneeId, remark, onResult) }
        loadingState.value = false
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            1 -> {
                Button(
                    onClick = ActionClickHandler(
                        kind = 0,
                        viewModel = viewModel,
                        context = context,
                        loadingState = loadingState
                    ),
                    colors = ButtonDefaults.buttonColors(containerColor = DeleteButtonColor),
                ) {
                    Text("删除")
                }
            }
            else -> {
                Button(
                    onClick = ActionClickHandler(
                        kind = 1,
                        viewModel = viewModel,
                        context = context,
                        loadingState = loadingState
                    ),
                    colors = ButtonDefaults.buttonColors(containerColor = ReturnButtonColor),
                ) {
                    Text("退回")
                }
            }
        }
    }
}
