/*
 * Shows a small Compose text under a deposit amount field, picking one of two layouts by a fixed
 * case index and reading the typed amount from shared mutable state.
 */
package app.order.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 matches the composer and changed-flag parameters; the three constructor values stay
 * fixed for the lambda's life.
 */
internal class DepositWarningLambda(
    private val contractSigned: Boolean,
    private val amountState: MutableState<String>,
    private val caseIndex: Int,
) : Lambda<Unit>(2),
    @Composable (Composer?, Int?) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int?,
    ) {
        // Index 0 takes the first branch; any other index, including negatives, takes the else
        // branch.
        when (caseIndex) {
            0 -> {
                if (amountState.value.isNotEmpty() && !contractSigned) {
                    Text("请输入有效的金额", color = MaterialTheme.colorScheme.error)
                }
            }
            else -> {
                if (amountState.value.isNotEmpty() && !contractSigned) {
                    Text("请输入有效的定金金额", color = MaterialTheme.colorScheme.error)
                    // Returning here skips the note below, so the error and the note never show
                    // together.
                    return
                }
                // Reached with an empty amount or a signed contract, e.g. amount "500" with
                // contractSigned true shows only this 11 sp note.
                Text(
                    "未签合同，定金将凭收据单独提交财务审核；"
                        + "补签合同后定金抵入签约款",
                    fontSize = 11.sp,
                )
            }
        }
    }
}
