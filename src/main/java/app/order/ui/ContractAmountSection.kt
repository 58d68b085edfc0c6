/*
 * Renders the scrollable form section for adjusting an existing contract. It shows a deposit
 * notice, the contract amount, a down payment beside a read-only total, contract and configuration
 * photo rows, a free-text balance and the amount error. Text fields write straight into the
 * MutableState holders passed in by the caller. Photo lists and their click and change callbacks
 * go unchanged to SingleImageAddRow. valid, depositOverLimit and totalAmount come from outside and
 * are only displayed; the only validation done here is the amount check, which fills amountError.
 */
package app.order.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * "签约金额与回填"区块。
 */
@Composable
internal fun ContractAmountSection(
    depositAmount: Double,
    valid: Boolean, depositOverLimit: Boolean, contractPhotos: SnapshotStateList<Uri>,
    photosEditable: Boolean, onContractPhotoClick: () -> Unit,
    onContractPhotoChange: (List<Uri>) -> Unit, configPhotos: SnapshotStateList<Uri>,
    onConfigPhotoClick: () -> Unit, onConfigPhotoChange: (List<Uri>) -> Unit,
    amountInput: MutableState<String>, amountError: MutableState<String?>,
    totalAmount: Double, downPaymentInput: MutableState<String>,
    balanceInput: MutableState<String>,
) {
    // The whole section scrolls as one column, so the photo rows and the balance field stay
    // reachable on short screens.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(
            "在原合同基础上修改：照片可增删、金额可调整。确认后自动保存并重新提交财务审核。",
            fontSize = 12.sp, color = AppColors.TextSecondary, lineHeight = 18.sp,
        )

        // 定金回显（不变，已抵入）
        if (depositAmount > 0) {
            // The deposit notice is shown only for a positive deposit; a zero or negative
            // depositAmount hides it entirely.
            Spacer(Modifier.height(4.dp))
            Text(
                buildString { append("已收定金 "); append(formatCurrency(depositAmount)); append(" 不变（已经审核），仍抵入签约款。") },
                fontSize = 11.sp, color = AppColors.Info, lineHeight = 16.sp,
            )
        }

        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = amountInput.value,
            onValueChange = { v ->
                if (v.isEmpty() || v.matches(Regex("""^\d*\.?\d{0,2}${'$'}"""))) {
                    // The regex allows digits, at most one dot and at most two decimals. For
                    // example "12.34", "12." and ".5" are accepted, while "12.345" or "1a" are
                    // dropped and the field keeps its previous text.
                    amountInput.value = v
                    // An input of "." passes the regex but parses to null, and "0.00" parses to 0.
                    // Both set the "must be greater than 0" error, while clearing the field
                    // removes the error.
                    val num = v.toDoubleOrNull()
                    when {
                        v.isEmpty() -> amountError.value = null
                        num == null || num <= 0 -> amountError.value = "金额必须大于 0"
                        else -> amountError.value = null
                    }
                }
            },
            label = { Text("签约金额") }, singleLine = true,
            modifier = Modifier.fillMaxWidth(), isError = amountInput.value.isNotEmpty() && !valid,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )

        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The down payment uses the same input filter but sets no error here. Its limit
            // against the contract amount arrives only through depositOverLimit.
            OutlinedTextField(
                value = downPaymentInput.value,
                onValueChange = { v -> if (v.isEmpty() || v.matches(Regex("""^\d*\.?\d{0,2}${'$'}"""))) downPaymentInput.value = v },
                label = { Text("首付") }, singleLine = true,
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            // The total is shown with two decimals, so 1234.5 appears as "1234.50". The field is
            // disabled and read-only, so its onValueChange never updates anything.
            OutlinedTextField(
                value = "%.2f".format(totalAmount), onValueChange = {}, label = { Text("总金额") },
                modifier = Modifier.weight(1f), enabled = false, readOnly = true, singleLine = true,
            )
        }
        // This message depends entirely on the caller's depositOverLimit flag; nothing in this
        // section computes it.
        if (depositOverLimit) Text("定金+首付不能超过签约金额", fontSize = 12.sp, color = AppColors.Error,
            modifier = Modifier.padding(top = 4.dp))

        Spacer(Modifier.height(12.dp))
        Text(
            "合同照片 *（原照片可删除或增补）", fontSize = 13.sp, fontWeight = FontWeight.Bold,
            color = AppColors.TextPrimary,
        )
        Spacer(Modifier.height(6.dp))
        // The same photosEditable flag controls both the contract and configuration photo rows.
        SingleImageAddRow(contractPhotos, photosEditable, onContractPhotoClick, onContractPhotoChange)

        Spacer(Modifier.height(12.dp))
        Text(
            "配置表照片（可选）", fontSize = 13.sp, fontWeight = FontWeight.Bold,
            color = AppColors.TextPrimary,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            "下单审核时财务核对配置用，无变更可不动", fontSize = 11.sp, color = AppColors.Info,
        )
        Spacer(Modifier.height(6.dp))
        SingleImageAddRow(configPhotos, photosEditable, onConfigPhotoClick, onConfigPhotoChange)

        Spacer(Modifier.height(12.dp))
        // The balance accepts any text without filtering and shows two to four lines.
        OutlinedTextField(
            value = balanceInput.value, onValueChange = { balanceInput.value = it }, label = { Text("余额") },
            placeholder = { Text("请输入余额") },
            modifier = Modifier.fillMaxWidth(),
            maxLines = 4, minLines = 2,
        )

        // The amount error is read once and shown beneath every field, apart from the red
        // highlight on the amount field, which follows valid instead.
        val err = amountError.value
        if (err != null) {
            Spacer(Modifier.height(8.dp))
            Text(err, color = AppColors.Error, fontSize = 12.sp)
        }
    }
}
