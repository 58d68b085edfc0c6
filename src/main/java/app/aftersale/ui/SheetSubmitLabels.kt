package app.aftersale.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import app.aftersale.ui2.AfterSaleCreateState

// ButtonContentLambda's kinds 11, last, 3 and 8 (the class is out: its other kinds wait), moved unchanged: the submit labels of the
// customer detail's payment audit, contract signing and after-sale sheets and of the after-sale form; the kinds call them.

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

@Composable
fun AfterSaleOrderSubmitLabel(state: State<*>) {
                val submitting = state.value as Boolean
                val refresh = Modifier.size(18.dp)
                if (submitting) {
                    // The spinner is drawn in white rather than the default indicator color.
                    CircularProgressIndicator(
                        modifier = refresh,
                        strokeWidth = 2.dp,
                        color = Color.White
                    )
                } else {
                    Text("提交售后工单")
                }
}
