/*
 * Renders the deposit step of an order form as one vertically scrolling column: a deposit field, a
 * down-payment field beside a read-only amount, a contract photo grid and, when a down payment is
 * set, a payment-proof grid. The caller holds all state. The text fields write straight into the
 * MutableState holders passed in, while the amounts and the locked, exceedsLimit and
 * hidePhotoButtons flags arrive already computed, so this function only reflects them. Photo lists
 * come in as strings, and every add or remove goes back through the callbacks, with removal
 * identified by list index.
 */
package app.order.ui

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.storage.AppColors
import coil.compose.AsyncImage

/**
 * FlowRow is experimental in the foundation layout API, which is why both photo grids need this
 * opt-in. Nothing here parses numbers: depositInput and downPaymentInput hold raw text, and the
 * caller must derive depositAmount, downPayment, totalAmount and exceedsLimit from it and
 * recompose this function with fresh values after each edit.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DepositContent(
    depositAmount: Double,
    locked: Boolean,
    exceedsLimit: Boolean,
    downPayment: Double,
    depositInput: MutableState<String>,
    remarkInput: MutableState<String?>,
    totalAmount: Double,
    downPaymentInput: MutableState<String>,
    contractPhotos: List<String>,
    hidePhotoButtons: Boolean,
    onAddContractPhoto: () -> Unit,
    onRemoveContractPhoto: (Int) -> Unit,
    paymentProofs: List<String>,
    onAddPaymentProof: () -> Unit,
    onRemovePaymentProof: (Int) -> Unit,
) {
    // The whole step scrolls as one column; placing it inside another vertical scroll with no
    // bounded height makes Compose throw at measure time, so the parent must constrain its height.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // The hint formats depositAmount through formatCurrency, so it shows the amount passed in,
        // not the text currently typed in the deposit field.
        Text(
            "已收定金 ${formatCurrency(depositAmount)} 将抵入签约款。首付可不填，尾款自动计算。",
            color = AppColors.TextSecondary,
            fontSize = 12.sp,
            lineHeight = 18.sp
        )

        Spacer(Modifier.height(12.dp))

        // Every keystroke also sets remarkInput to null, which hides the red remark under the
        // contract photos until the caller sets a new one. The outline turns red whenever text is
        // present and locked is false: "500" with locked false is marked as an error, while an
        // empty field never is, whatever locked says.
        OutlinedTextField(
            value           = depositInput.value,
            onValueChange   = { depositInput.value = it; remarkInput.value = null },
            modifier        = Modifier.fillMaxWidth(),
            label           = { Text("定金") },
            isError         = depositInput.value.isNotEmpty() && !locked,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine      = true
        )

        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The down-payment text is stored exactly as typed, valid decimal or not; the decimal
            // keyboard only limits which soft keys are offered. Its neighbour shows totalAmount
            // through "%.2f", so 1234.5 appears as 1234.50, with the separator taken from the
            // default locale; being disabled with an empty change handler, it cannot be edited.
            OutlinedTextField(
                value           = downPaymentInput.value,
                onValueChange   = { downPaymentInput.value = it },
                modifier        = Modifier.weight(1f),
                label           = { Text("首付（≤ 签约金额）") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine      = true
            )
            // Read-only, computed amount
            OutlinedTextField(
                value         = "%.2f".format(totalAmount),
                onValueChange = {},
                modifier      = Modifier.weight(1f),
                enabled       = false,
                readOnly      = true,
                label         = { Text("尾款") },
                singleLine    = true
            )
        }

        // The message depends only on the exceedsLimit flag; nothing here compares the deposit and
        // down payment with the contract amount.
        if (exceedsLimit) {
            Text(
                "定金+首付不能超过签约金额",
                modifier = Modifier.padding(top = 4.dp),
                color = AppColors.Error,
                fontSize = 12.sp
            )
        }

        Spacer(Modifier.height(12.dp))
        Text("合同照片 *", color = AppColors.TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(6.dp))
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each delete badge passes the photo's index at composition time, so the caller must
            // remove by that position; the tiles carry no keys, so Compose tracks them by position
            // too.
            contractPhotos.forEachIndexed { i, p ->
                Box(
                    Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.PhotoBackground)
                        .border(1.dp, AppColors.PhotoBorder, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    AsyncImage(
                        model = rememberPhotoModel(p),
                        contentDescription = "合同照片${i + 1}",
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                    // The badge is placed after the image in the Box, so it draws on top and
                    // receives taps in its 18dp corner.
                    Box(
                        Modifier.align(Alignment.TopEnd).padding(2.dp).size(18.dp).clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.5f))
                            .clickable { onRemoveContractPhoto(i) },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(Icons.Default.Close, "删除", Modifier.size(12.dp), tint = Color.White)
                    }
                }
            }
            // Progress tile in place of the add button
            if (hidePhotoButtons) {
                // While hidePhotoButtons is true this spinner tile takes the add button's place at
                // the end of the contract grid; delete badges on existing photos stay clickable.
                Box(
                    Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.PhotoBackground)
                        .border(1.dp, AppColors.PhotoBorder, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                }
            }
            // Both branches test the same flag, so exactly one of the spinner or the add tile ends
            // the contract grid.
            if (!hidePhotoButtons) {
                Surface(
                    modifier = Modifier.size(72.dp).clickable(onClick = onAddContractPhoto),
                    shape    = RoundedCornerShape(8.dp),
                    color    = AppColors.AddButtonBackground,
                    border   = BorderStroke(1.dp, AppColors.AddButtonBorder)
                ) { Text("📷", fontSize = 20.sp) }
            }
        }
        // A non-null remark shows in red under the contract photos and stays until the caller
        // replaces it or the deposit field is edited.
        remarkInput.value?.let {
            Spacer(Modifier.height(8.dp))
            Text(it, color = AppColors.Error, fontSize = 12.sp)
        }

        // 付款凭证照片（可选；合同通过后自动提交财务审核）
        if (downPayment > 0) {
            // This section appears only when downPayment is strictly positive, so zero or a
            // negative value hides it together with any proofs already in paymentProofs; the list
            // itself is left untouched.
            Spacer(Modifier.height(12.dp))
            Text("付款凭证照片（可选）", color = AppColors.TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(2.dp))
            Text("客户签约时一起转的首付款可一块传，合同通过后自动提交财务审核",
                color = AppColors.TextHint, fontSize = 11.sp)
            Spacer(Modifier.height(6.dp))
            FlowRow(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Proof tiles reuse the contract tile layout and index-based removal, reporting
                // through onRemovePaymentProof instead.
                paymentProofs.forEachIndexed { i, p ->
                    Box(
                        Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.PhotoBackground)
                            .border(1.dp, AppColors.PhotoBorder, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        AsyncImage(
                            model = rememberPhotoModel(p),
                            contentDescription = "付款凭证${i + 1}",
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                        Box(
                            Modifier.align(Alignment.TopEnd).padding(2.dp).size(18.dp).clip(CircleShape)
                                .background(Color.Black.copy(alpha = 0.5f))
                                .clickable { onRemovePaymentProof(i) },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(Icons.Default.Close, "删除", Modifier.size(12.dp), tint = Color.White)
                        }
                    }
                }
                // Unlike the contract grid, no spinner stands in here while hidePhotoButtons is
                // true; the add tile simply disappears.
                if (!hidePhotoButtons) {
                    Surface(
                        modifier = Modifier.size(72.dp).clickable(onClick = onAddPaymentProof),
                        shape    = RoundedCornerShape(8.dp),
                        color    = AppColors.AddButtonBackground,
                        border   = BorderStroke(1.dp, AppColors.AddButtonBorder)
                    ) { Text("📷", fontSize = 20.sp) }
                }
            }
        }
    }
}
