package app.aftersale.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import app.aftersale.ui2.AfterSaleCreateState

// ButtonContentLambda's kinds 11, last and 3 (the class is out: its other kinds wait), moved unchanged: the submit labels of the
// customer detail's payment audit and contract signing sheets and of the after-sale form; the kinds call them.

@Composable
fun PaymentAuditSubmitLabel(state: State<*>) {
                Text(
                    text = if (!(state.value as Boolean)) "提交审核" else "提交中...",
                )
}

@Composable
fun SignContractSubmitLabel(state: State<*>) {
                Text(text = if (!(state.value as Boolean)) "提交签约" else "提交中...")
}

@Composable
fun AfterSaleSubmitLabel(state: State<*>) {
                val text = if ((state.value as AfterSaleCreateState).loading) "提交中..." else "提交售后工单（后勤登记派单）"
                Text(
                    text = text,
                    fontSize = 16.sp,
                )
}
