package app.aftersale.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// ButtonContentLambda's kinds 11 and last (the class is out: its other kinds wait), moved unchanged: the submit labels of the
// customer detail's payment audit and contract signing sheets; the kinds call them.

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
