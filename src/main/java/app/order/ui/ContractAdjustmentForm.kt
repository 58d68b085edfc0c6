/*
 * Renders the contract-amount change form as one scrolling column: a reason field, a new-total
 * field, an increase or decrease panel, a shortfall warning, a photo grid and an error line. The
 * caller derives the validity, direction, delta and shortfall flags and passes them in, so this
 * code only reads them. It writes only to the remark, amount, error and option state holders the
 * caller owns. Adding and deleting photos go out through callbacks, and the increase or decrease
 * panel is delegated to AdjustmentSectionBody.
 */
package app.order.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.content.AppColors
import kotlin.math.abs

/**
 * 合同金额变更表单：填写变更原因与新金额，显示增减项处理方式，并上传新合同照片。
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ContractAdjustmentForm(
    contractAmount: Double,
    isAmountValid: Boolean,
    isIncrease: Boolean,
    hasReducedAmount: Boolean,
    hasShortfall: Boolean,
    finalPaymentAmount: Double,
    remarkState: androidx.compose.runtime.MutableState<String>,
    errorState: androidx.compose.runtime.MutableState<String?>,
    amountState: androidx.compose.runtime.MutableState<String>,
    deltaAmount: Double,
    processingMethod: String,
    selectedOption: androidx.compose.runtime.MutableState<String>,
    photos: List<String>,
    isUploading: Boolean,
    onAddPhoto: () -> Unit,
    onDeletePhoto: (Int) -> Unit,
) {
    // The whole form scrolls as one column, so a long photo grid pushes the error text further
    // down rather than clipping it.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(
            text = "当前签约金额 ${contractAmount.formatCurrency()}。变更需上传新合同照片，财务审核通过后金额才生效。",
            fontSize = 12.sp, color = AppColors.TextSecondary, lineHeight = 18.sp,
        )
        Spacer(Modifier.height(12.dp))
        // Editing the reason also clears errorState, so any message shown at the bottom disappears
        // as soon as the user changes either text field.
        OutlinedTextField(
            value = remarkState.value,
            onValueChange = {
                remarkState.value = it
                errorState.value = null
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("变更原因（可选）") },
            maxLines = 4,
            minLines = 2,
        )
        Spacer(Modifier.height(8.dp))
        // The raw text is stored unparsed; isAmountValid is computed by the caller, and the red
        // error outline shows only when the field is non-empty and that flag is false, so an empty
        // field is never marked.
        OutlinedTextField(
            value = amountState.value,
            onValueChange = {
                amountState.value = it
                errorState.value = null
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("新总价") },
            isError = amountState.value.isNotEmpty() && !isAmountValid,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
        // The panel appears only for an increase or a reduction; when neither flag is set, the
        // delta section is omitted entirely. If both are true, AdjustmentSectionBody takes the
        // increase branch because it tests isIncrease first.
        if (isIncrease || hasReducedAmount) {
            Spacer(Modifier.height(8.dp))
            Surface(modifier = Modifier, shape = RoundedCornerShape(8.dp), color = AppColors.SurfaceMuted) {
                AdjustmentSectionBody(
                    isIncrease = isIncrease,
                    amount = deltaAmount,
                    processingMethod = processingMethod,
                    selectedOption = selectedOption,
                )
            }
        }
        // 尾款不足以抵扣减少的金额时显示提示
        if (hasShortfall) {
            // Shown independently of the delta panel, so it follows hasShortfall even when the
            // panel is hidden.
            Spacer(Modifier.height(4.dp))
            Text(
                text = "尾款 ${finalPaymentAmount.formatCurrency()} 不足以抵扣减少的金额，请与客户协商退款",
                fontSize = 12.sp, color = AppColors.Error,
            )
        }
        Spacer(Modifier.height(12.dp))
        Text(text = "新合同照片 *", fontSize = 13.sp, fontWeight = FontWeight.Medium, color = AppColors.TextPrimary)
        Spacer(Modifier.height(6.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The index passed to onDeletePhoto is the position in the current photos list, so the
            // caller must delete by that same order; each tile is 72dp with a cropped image under
            // a small close button in the top-right corner.
            photos.forEachIndexed { index, photo ->
                Box(
                    modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp))
                        .background(AppColors.SurfaceMuted)
                        .border(1.dp, AppColors.Divider, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = rememberPhotoPainter(photo),
                        contentDescription = "新合同照片${index + 1}",
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                    )
                    // 右上角删除按钮
                    Box(
                        modifier = Modifier.align(Alignment.TopEnd).padding(2.dp).size(18.dp).clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.5f))
                            .clickable { onDeletePhoto(index) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = "删除",
                            modifier = Modifier.size(12.dp),
                            tint = Color.White,
                        )
                    }
                }
            }
            // The spinner tile and the add tile are mutually exclusive: while isUploading is true
            // the spinner replaces the plus tile, so no further upload can be started until it
            // turns false.
            if (isUploading) {
                Box(
                    modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp))
                        .background(AppColors.SurfaceMuted)
                        .border(1.dp, AppColors.Divider, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                }
            }
            // Tapping this tile only invokes onAddPhoto; picking and uploading the image, and
            // toggling isUploading, happen in the caller.
            if (!isUploading) {
                Surface(
                    modifier = Modifier.size(72.dp).clickable(onClick = onAddPhoto),
                    shape = RoundedCornerShape(8.dp),
                    color = AppColors.Background,
                    border = BorderStroke(1.dp, AppColors.Border),
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(text = "+", fontSize = 24.sp, color = AppColors.TextSecondary)
                    }
                }
            }
        }
        // The message is whatever the caller put into errorState, and it persists until a text
        // edit clears it or the caller sets it to null.
        if (errorState.value != null) {
            Spacer(Modifier.height(8.dp))
            Text(text = errorState.value!!, fontSize = 12.sp, color = AppColors.Error)
        }
    }
}

/** 增减项说明；增项时可选择补收款或加到尾款，减项时显示处理方式。 */
@Composable
private fun AdjustmentSectionBody(
    isIncrease: Boolean,
    amount: Double,
    processingMethod: String,
    selectedOption: androidx.compose.runtime.MutableState<String>,
) {
    // The delta is shown as a magnitude with a sign prefix. For example, with amount -500.0 and
    // isIncrease false, abs gives 500.0 and the heading reads the decrease label followed by 500.0
    // formatted as currency.
    Column(modifier = Modifier.padding(10.dp)) {
        Text(
            text = (if (isIncrease) "增项 +" else "减项 -") + abs(amount).formatCurrency(),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            color = if (isIncrease) AppColors.Increase else AppColors.Decrease,
        )
        if (isIncrease) {
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The first element of each pair is the key stored in selectedOption, and the
                // second is the visible label. If selectedOption holds any other value, neither
                // chip is highlighted until the user taps one.
                val items = listOf("supplement" to "补收款", "to_final" to "加到尾款")
                items.forEach { (key, label) ->
                    val selected = selectedOption.value == key
                    // Tapping writes the key straight into the caller's state; the highlight comes
                    // from recomposing with the new value, not from local state.
                    Surface(
                        modifier = Modifier.clickable { selectedOption.value = key },
                        shape = RoundedCornerShape(8.dp),
                        color = if (selected) MaterialTheme.colorScheme.primaryContainer else AppColors.Background,
                        border = BorderStroke(
                            1.dp,
                            if (selected) MaterialTheme.colorScheme.primary else AppColors.Border,
                        ),
                    ) {
                        Text(
                            text = label,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            fontSize = 13.sp,
                            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                        )
                    }
                }
            }
        } else {
            // For a reduction, the handling text is shown exactly as supplied; it offers no choice
            // here, so the caller decides what processingMethod says.
            Spacer(Modifier.height(4.dp))
            Text(text = "处理方式：$processingMethod", fontSize = 12.sp, color = AppColors.TextSecondary)
        }
    }
}
