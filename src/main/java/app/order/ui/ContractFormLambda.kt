/*
 * Maps an integer index to one fixed piece of contract-form content: icon-and-caption upload
 * slots, medium-weight section titles, or plain label and hint texts. Each instance keeps only its
 * immutable index, and invoking it as a composable picks the matching branch of a single when. The
 * companion builds eighteen ready instances for indices 0 to 17, so callers reuse named values
 * instead of passing raw numbers. Nothing else is shared between instances.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.icons.IconLibrary
import app.ui.theme.AppColors

// ── Contract form contents, one per index ──
class ContractFormLambda(val index: Int) {

    /**
     * The invoke operator lets an instance be called like a composable function, for example
     * ContractFormLambda.remarksLabel(). Any index not matched below, including negatives and
     * values above 17, falls into the else branch and shows the return-reason hint rather than
     * failing.
     */
    @Composable
    operator fun invoke() {
        // Because index is a val, an instance always renders the same branch on every
        // recomposition.
        when (index) {
            // ── Contract form 1/18: add contract photo ──
            0 -> {
                // fillMaxSize with centred arrangement and alignment centres the icon over its
                // caption inside whatever box the caller provides.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Placeholder photo card
                    Icon(
                        imageVector = IconLibrary.iconPainter(),
                        contentDescription = "添加合同照片",
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.textSecondary,
                    )
                    // A 2dp gap separates the 20dp icon from the 11sp caption. Indices 1 and 15
                    // repeat this same spacing.
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = "添加",
                        fontSize = 11.sp,
                        color = AppColors.textSecondary,
                    )
                }
            }

            // ── Contract form 2/18: add payment voucher ──
            1 -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon comes from the same IconLibrary.iconPainter() call as index 0. Only
                    // the content description and caption set this slot apart.
                    Icon(
                        imageVector = IconLibrary.iconPainter(),
                        contentDescription = "添加付款凭证",
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.textSecondary,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text("凭证", fontSize = 11.sp, color = AppColors.textSecondary)
                }
            }

            // ── Contract form 3/18: resubmit contract ──
            2 -> {
                // Section titles at indices 2, 8, 12 and 16 set only FontWeight.Medium. Size and
                // colour come from the surrounding text style and content colour.
                Text(
                    text = "修改合同重新提交",
                    fontWeight = FontWeight.Medium,
                )
            }

            // ── Contract form 4/18: contract amount label ──
            3 -> {
                // Labels without styling arguments take their whole appearance from the caller's
                // theme context.
                Text(text = "签约金额 (元) *")
            }

            // ── Contract form 5/18: down payment label ──
            4 -> {
                Text(text = "首付款 (可选)")
            }

            // ── Contract form 6/18: tail payment label ──
            5 -> {
                // Only the label is drawn here. No amount is read or computed anywhere in this
                // class.
                Text(text = "尾款 (自动计算)")
            }

            // ── Contract form 7/18: remarks label ──
            6 -> {
                Text(text = "备注（可选）")
            }

            // ── Contract form 8/18: reshoot hint ──
            7 -> {
                Text(text = "如：已按财务要求重拍第 2 页")
            }

            // ── Contract form 9/18: customer feedback ──
            8 -> {
                Text(
                    text = "客户反馈",
                    fontWeight = FontWeight.Medium,
                )
            }

            // ── Contract form 10/18: add button ──
            9 -> {
                // This slot differs from the photo slots: it has a 22dp icon, primary tint, a 10sp
                // caption and no spacer. That makes it look like an action rather than a grey
                // placeholder.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = IconLibrary.iconPainter(),
                        contentDescription = "添加",
                        modifier = Modifier.size(22.dp),
                        tint = AppColors.primary,
                    )
                    Text("添加", fontSize = 10.sp, color = AppColors.primary)
                }
            }

            // ── Contract form 11/18: remarks placeholder ──
            10 -> {
                // The text is identical to index 6, but it is kept under its own index and
                // companion name.
                Text(text = "备注（可选）")
            }

            // ── Contract form 12/18: satisfaction hint ──
            11 -> {
                Text(text = "如：客户对安装效果满意")
            }

            // ── Contract form 13/18: contract change ──
            12 -> {
                Text(
                    text = "合同变更",
                    fontWeight = FontWeight.Medium,
                )
            }

            // ── Contract form 14/18: change reason hint ──
            13 -> {
                Text(text = "变更原因 *（如：增加2个开启扇）")
            }

            // ── Contract form 15/18: changed contract amount ──
            14 -> {
                Text(text = "变更后签约金额 (元) *")
            }

            // ── Contract form 16/18: add new contract photo ──
            15 -> {
                // The layout, sizes and tint match index 0 exactly, apart from the icon's content
                // description.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = IconLibrary.iconPainter(),
                        contentDescription = "添加新合同照片",
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.textSecondary,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = "添加",
                        fontSize = 11.sp,
                        color = AppColors.textSecondary,
                    )
                }
            }

            // ── Contract form 17/18: return order ──
            16 -> {
                Text(
                    text = "退回下单单",
                    fontWeight = FontWeight.Medium,
                )
            }

            // ── Contract form 18/18: return reason hint ──
            else -> {
                // Index 17 lands here, as does every unmatched index, so this text doubles as the
                // fallback.
                Text(text = "请输入退回原因...")
            }
        }
    }

    /**
     * Each value is created once when the companion initialises and maps a name to one index from
     * 0 to 17. Callers can then share these instances instead of allocating new ones or
     * hard-coding numbers.
     */
    companion object {
        val addContractPhoto = ContractFormLambda(0)
        val addPaymentVoucher = ContractFormLambda(1)
        val resubmitContract = ContractFormLambda(2)
        val contractAmountLabel = ContractFormLambda(3)
        val downPaymentLabel = ContractFormLambda(4)
        val tailPaymentLabel = ContractFormLambda(5)
        val remarksLabel = ContractFormLambda(6)
        val reshootHint = ContractFormLambda(7)
        val customerFeedback = ContractFormLambda(8)
        val addButton = ContractFormLambda(9)
        val remarksPlaceholder = ContractFormLambda(10)
        val satisfactionHint = ContractFormLambda(11)
        val contractChange = ContractFormLambda(12)
        val changeReasonHint = ContractFormLambda(13)
        val changedContractAmountLabel = ContractFormLambda(14)
        val addNewContractPhoto = ContractFormLambda(15)
        val refundOrder = ContractFormLambda(16)
        val refundReasonHint = ContractFormLambda(17)
    }
}
