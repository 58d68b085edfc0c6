/*
 * Builds one three-argument callback object that plays one of two roles, fixed by the secondary
 * constructor that creates it. Its generic fields mean different things per role: in mode 1,
 * holder is the load state, payload is the AfterSaleViewModel2 and flagState is the submitting
 * flag. In mode 0, holder is the OrderViewModel, payload is the contract photo list and flagState
 * is the dialog flag. invoke either forwards its arguments to contractChangeSubmit or renders Body
 * as Scaffold content. Body shows a spinner, an error message with a retry button, or the ticket
 * detail, depending on the load state.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.aftersale.ui2.AfterSaleComposables
import app.aftersale.ui2.AfterSaleViewModel2
import app.aftersale.ui2.TicketActionLambda
import app.ui.shared.AfterSaleTicketDetail
import app.ui.state.ErrorState
import app.ui.state.LoadState
import app.ui.state.LoadingState
import app.ui.state.SuccessState
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import kotlinx.coroutines.launch

/**
 * 两种用法共用一个类：
 *   mode=0 → 变更提交回调 (reason, amount, remark)：先关闭弹窗，再校验，通过则启动提交协程
 *   mode=1 → Scaffold 的 content：按加载状态显示进度、错误信息加按钮或工单详情
 */
internal class AfterSaleFormLambda private constructor(
    val mode: Int,
    val holder: Any,
    val payload: Any,
    val ticketId: Int,
    val flagState: MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Mode-1 constructor: Body later casts holder back to State<LoadState> and payload back to
     * AfterSaleViewModel2, so these argument types must not change.
     */
    constructor(
        uiState: MutableState<LoadState>,
        viewModel: AfterSaleViewModel2,
        ticketId: Int,
        submittingState: MutableState<Boolean>,
    ) : this(1, uiState, viewModel, ticketId, submittingState)

    /**
     * Mode-0 constructor: here flagState carries the dialog flag rather than a submitting flag,
     * and payload is the photo list, not a view model.
     */
    constructor(
        viewModel: OrderViewModel,
        ticketId: Int,
        contractPhotos: SnapshotStateList<*>,
        dialogState: MutableState<Boolean>,
    ) : this(0, viewModel, contractPhotos, ticketId, dialogState)

    /**
     * The meaning of p1..p3 depends on mode, so callers must pass arguments shaped for the role
     * this instance was built with.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> contractChangeSubmit(holder, payload, ticketId, flagState, p1, p2, p3)
            else -> {
                // A first argument that is not PaddingValues throws ClassCastException, so this
                // branch only works as Scaffold content.
                val padding = p1 as PaddingValues
                // content 以 (PaddingValues, Composer, Int) 被调用，这里交给可组合的 Body 执行
                val content: @Composable () -> Unit = { Body(padding) }
                // The lambda is run with the caller's Composer from p2 and a fixed 0 as its int
                // argument; p3 is not forwarded.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(p2 as Composer, 0)
            }
        }
    }

    @Composable
    private fun Body(padding: PaddingValues) {
        val viewModel = payload as AfterSaleViewModel2
        @Suppress("UNCHECKED_CAST")
        val uiState = holder as State<LoadState>
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Reading uiState.value during composition makes Body recompose whenever the load
            // state changes; any LoadState other than the three handled leaves the outer Box
            // empty.
            when (val value = uiState.value) {
                is LoadingState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                is ErrorState -> Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(value.message, color = MaterialTheme.colorScheme.error)
                    Spacer(Modifier.height(8.dp))
                    // The retry button and the detail view both get a TicketActionLambda for the
                    // same view model and ticket, with action 0 here and action 1 for the detail
                    // view.
                    Button(
                        onClick = TicketActionLambda(viewModel, ticketId, 0),
                        content = AfterSaleComposables.errorButtonContent,
                    )
                }
                is SuccessState<*> -> AfterSaleTicketDetail(
                    value.data as AfterSaleTicketDto,
                    flagState.value,
                    TicketActionLambda(viewModel, ticketId, 1),
                )
                else -> {}
            }
        }
    }
}
