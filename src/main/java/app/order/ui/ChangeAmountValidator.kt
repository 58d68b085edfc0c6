/*
 * Validates a contract-amount change when invoked, then either writes the first failed check's
 * message to errorMessage or calls onSubmit. The checks run in a fixed order (reason,
 * requiresAmount, surcharge or change, shortfall, photos), and the first failure stops the rest.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ChangeAmountValidator(
    val requiresAmount: Boolean,
    val hasSurcharge: Boolean,
    val hasChange: Boolean,
    val hasShortfall: Boolean,
    val photos: List<String>,
    val onSubmit: (String, Double, String?) -> Unit,
    val amount: Double?,
    val reason: MutableState<String>,
    val errorMessage: MutableState<String>,
    val surchargeInput: MutableState<String>,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        if (reason.value.isBlank()) {
            errorMessage.value = "请填写变更原因"
        } else if (!requiresAmount) {
            errorMessage.value = "请填写有效的变更后签约金额"
        } else if (!hasSurcharge && !hasChange) {
            errorMessage.value = "变更后金额与原金额一致，无需变更"
        } else if (hasShortfall) {
            errorMessage.value = "尾款不足以抵扣减少的金额，请与客户协商退款"
        } else if (photos.isEmpty()) {
            errorMessage.value = "请上传变更后的新合同照片"
        } else {
            val reasonTrimmed = reason.value.trim()
            // Reaching this branch needs a non-null amount, since null here throws
            // NullPointerException. The surcharge text is passed only when hasSurcharge is true;
            // otherwise null is passed.
            val newAmountVal = amount!!
            val optVal = if (hasSurcharge) surchargeInput.value else null
            onSubmit(reasonTrimmed, newAmountVal, optVal)
        }
    }
}
