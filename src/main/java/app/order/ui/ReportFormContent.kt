/*
 * Renders an order-entry form as one scrolling column: a customer card, contract-status chips,
 * amount and deposit or installment inputs, an order-detail section, photo uploads, a note, status
 * messages, and draft and submit buttons, with a customer picker dialog on top. It keeps no state
 * of its own. It reads State values and writes into the caller's MutableState and
 * SnapshotStateList objects, so every edit recomposes from the caller's state. User actions go to
 * orderStateHolder through saveDraft, submitOrder and selectCustomer. The Boolean flags
 * isAmountValid, isDepositValid and isSubmitEnabled are fixed constructor values, so they change
 * only when the caller builds a new instance.
 */
package app.order.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.PrefillHoleDto

/**
 * 下单主表单内容。
 * All state is passed via constructor as State<T>/MutableState<T>.
 */
class ReportFormContent(
    private val orderStateHolder: OrderStateHolder,
    private val isAmountValid: Boolean,
    private val isDepositValid: Boolean,
    private val orderItems: SnapshotStateList<String>,
    private val customer: CustomerEntity?,
    private val formState: State<OrderFormState>,
    private val isReadOnly: Boolean,
    private val contractPhotos: SnapshotStateList<Uri>,
    private val configPhotos: SnapshotStateList<Uri>,
    private val showCustomerPicker: MutableState<Boolean>,
    private val contractStatus: MutableState<String>,
    private val amountText: MutableState<String>,
    private val depositText: MutableState<String>,
    private val installmentType: MutableState<String>,
    private val accountName: MutableState<String>,
    private val accountNo: MutableState<String>,
    private val bankBranch: MutableState<String>,
    private val payerName: MutableState<String>,
    private val payerAccount: MutableState<String>,
    private val remark: MutableState<String>,
    private val invoiceTitle: MutableState<String>,
    private val isPrefilled: MutableState<Boolean>,
    private val orderNo: MutableState<String>,
    private val contractUris: MutableState<String>,
    private val contractUploadState: MutableState<Uri?>,
    private val uploadCallback: ManagedActivityResultLauncher<Uri, Boolean>,
    private val note: MutableState<String>,
    private val isSubmitEnabled: Boolean,
    private val context: Context,
) {

    /**
     * The invoke operator lets a built instance be called like a composable, for example
     * content(padding). Each call reads the current values of the held states, so any edit made
     * through them recomposes this body.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Modifier order matters here: the caller's scaffold padding is applied first, then a 16dp
        // inset. imePadding comes before verticalScroll, so the scroll viewport shrinks while the
        // keyboard is open and the lower fields can still be scrolled into view.
        Column(
                modifier =
                        Modifier.fillMaxSize()
                                .padding(padding)
                                .padding(16.dp)
                                .imePadding()
                                .verticalScroll(rememberScrollState())
        ) {
            Text("报单信息", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))

            // 客户选择卡片，点击打开客户选择弹窗
            Card(
                    modifier = Modifier.fillMaxWidth().clickable { showCustomerPicker.value = true },
                    shape = RoundedCornerShape(12.dp)
            ) {
                // A null customer shows the placeholder text. Tapping the card only sets
                // showCustomerPicker, and the dialog at the end of invoke reacts to that flag.
                Text(
                        customer?.customerName ?: "请选择客户",
                        modifier = Modifier.padding(16.dp)
                )
            }
            // The error is matched by exact text. If the holder ever reports a different string
            // for a missing customer, it will appear in the general error area near the buttons
            // instead of under this card.
            if (formState.value.errorMessage == "请选择客户") {
                Text(
                        "请选择客户",
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp
                )
            }
            Spacer(Modifier.height(12.dp))

            // 签约状态：签单 / 定金
            Text(
                    "签约状态",
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
            )
            // Only the values "signed" and "deposit_only" select a chip. Any other value, such as
            // an empty initial status, selects neither. It also takes the non-deposit branch
            // below, which shows the installment chips, but it does not match the "signed" check
            // that shows the config-photo section.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(
                        selected = contractStatus.value == "signed",
                        onClick = { contractStatus.value = "signed" },
                        label = { Text("签单") }
                )
                FilterChip(
                        selected = contractStatus.value == "deposit_only",
                        onClick = { contractStatus.value = "deposit_only" },
                        label = { Text("定金") }
                )
            }

            // The label depends on the status: 订单总金额 for a deposit and 签单金额 otherwise. The error
            // appears only when the text is non-empty and isAmountValid is false, so an empty
            // field is never shown as invalid.
            OutlinedTextField(
                    value = amountText.value,
                    onValueChange = { amountText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(if (contractStatus.value == "deposit_only") "订单总金额" else "签单金额")
                    },
                    supportingText = {
                        if (amountText.value.isNotEmpty() && !isAmountValid) {
                            Text("请输入有效金额")
                        }
                    },
                    isError = amountText.value.isNotEmpty() && !isAmountValid,
                    singleLine = true
            )

            // In deposit mode a separate deposit amount is entered and validated the same way,
            // with the error shown only when the field is non-empty. Otherwise the installment
            // choice replaces the deposit field.
            if (contractStatus.value == "deposit_only") {
                OutlinedTextField(
                        value = depositText.value,
                        onValueChange = { depositText.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("实收定金") },
                        supportingText = {
                            if (depositText.value.isNotEmpty() && !isDepositValid) {
                                Text("请输入有效定金")
                            }
                        },
                        isError = depositText.value.isNotEmpty() && !isDepositValid,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true
                )
            } else {
                Text(
                        "收款方式",
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The displayed option text is itself the stored value. Tapping 首付, for
                    // example, sets installmentType.value to "首付", and only the chip whose text
                    // equals the stored value is selected.
                    for (option in listOf("全款", "首付", "尾款")) {
                        FilterChip(
                                selected = installmentType.value == option,
                                onClick = { installmentType.value = option },
                                label = { Text(option) }
                        )
                    }
                }
            }
            Spacer(Modifier.height(12.dp))

            // With no prefillConfig, the holes fall back to an empty list. hasPrefillConfig is
            // true only when prefillConfig is present and its inner config is non-null, so a
            // config object with holes but no config still counts as false.
            val prefillHoles: List<PrefillHoleDto> =
                    formState.value.prefillConfig?.holes ?: emptyList()
            val hasPrefillConfig = formState.value.prefillConfig?.config != null
            // The arguments are positional. Most come in pairs: a current value, then a setter
            // that writes back into the matching MutableState. customer != null tells the section
            // whether a customer has been picked. The last lambda reads formState.value when it is
            // called and uses getOrNull, so an index past the end returns null instead of
            // throwing. For example, index 5 with three prefill values gives null.
            OrderDetailSection(
                    accountName.value,
                    { accountName.value = it },
                    accountNo.value,
                    { accountNo.value = it },
                    bankBranch.value,
                    { bankBranch.value = it },
                    payerName.value,
                    { payerName.value = it },
                    payerAccount.value,
                    { payerAccount.value = it },
                    remark.value,
                    { remark.value = it },
                    invoiceTitle.value,
                    { invoiceTitle.value = it },
                    isPrefilled.value,
                    { isPrefilled.value = it },
                    orderItems,
                    orderNo.value,
                    { orderNo.value = it },
                    formState.value.isPrefillLoading,
                    prefillHoles,
                    hasPrefillConfig,
                    formState.value.prefillValues,
                    formState.value.isPrefillComplete,
                    customer != null,
                    { index: Int -> formState.value.prefillValues.getOrNull(index) },
                    isReadOnly
            )
            Spacer(Modifier.height(12.dp))

            // 合同照片区（签单=合同照片 | 定金=定金收据照片）
            val contractLabel =
                    if (contractStatus.value == "deposit_only") "定金收据照片 *" else "合同照片 *"
            Text(
                    contractLabel,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
            )
            // The hint follows the same status test. In deposit mode it says the receipt goes to
            // finance for a check that the deposit has arrived. In signed mode it says several
            // pages may be uploaded and are sent together with the submission.
            val contractHint =
                    if (contractStatus.value == "deposit_only")
                            "上传客户定金收据照片，提交后由财务审核定金是否到账"
                    else "可上传多张合同照片（每页一张），提交报单时一并上传"
            Text(
                    contractHint,
                    modifier = Modifier.padding(top = 2.dp, bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
            )
            // Both photo sections receive the same contractUris, contractUploadState and
            // uploadCallback. What differs is the target list and the two label and tag strings,
            // here contractPhotos with "contract".
            PhotoUploadSection(
                    contractUris,
                    contractUploadState,
                    uploadCallback,
                    contractPhotos,
                    "合同照片",
                    "contract"
            )

            // 配置表照片 — 仅签单需要，定金不收
            if (contractStatus.value == "signed") {
                Spacer(Modifier.height(12.dp))
                Text(
                        "配置表照片（选填）",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                )
                Text(
                        "产品配置表/报价单照片，财务下单审核时核对",
                        modifier = Modifier.padding(top = 2.dp, bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp
                )
                // This is the same call shape as the contract section, but the photos go into
                // configPhotos under the "config" tag. It appears only when the status is exactly
                // "signed", though configPhotos is still passed to submitOrder in either mode.
                PhotoUploadSection(
                        contractUris,
                        contractUploadState,
                        uploadCallback,
                        configPhotos,
                        "配置表照片",
                        "config"
                )
            }

            // 备注
            OutlinedTextField(
                    value = note.value,
                    onValueChange = { note.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("备注") },
                    maxLines = 3
            )

            // "请选择客户" is shown under the customer card instead
            if (formState.value.errorMessage != null &&
                            formState.value.errorMessage != "请选择客户"
            ) {
                // The enclosing condition has already excluded null and the customer message.
                // checkNotNull is needed only to get a non-null type, because a property read
                // through State.value does not smart-cast.
                Text(
                        checkNotNull(formState.value.errorMessage),
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 13.sp
                )
            }

            // This confirmation is driven entirely by the holder's isDraftSaved flag. The form
            // never sets or clears it.
            if (formState.value.isDraftSaved) {
                Text(
                        "草稿已保存",
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 13.sp
                )
            }
            Spacer(Modifier.height(20.dp))

            // 提交区：保存草稿 + 提交
            Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // A draft sends the amount, installment type, order items, the detail fields,
                // order number and note. It does not include contractStatus, depositText or either
                // photo list. toList passes a separate list, so later edits to orderItems do not
                // change what was handed over. The button is disabled only while a submission is
                // running.
                OutlinedButton(
                        onClick = {
                            orderStateHolder.saveDraft(
                                    context,
                                    amountText.value,
                                    installmentType.value,
                                    orderItems.toList(),
                                    accountName.value,
                                    accountNo.value,
                                    bankBranch.value,
                                    payerName.value,
                                    payerAccount.value,
                                    remark.value,
                                    invoiceTitle.value,
                                    orderNo.value,
                                    note.value
                            )
                        },
                        modifier = Modifier.weight(1f).height(48.dp),
                        enabled = !formState.value.isSubmitting
                ) { Text("保存草稿") }
                // A submission sends everything a draft does plus contractStatus, depositText and
                // copies of both photo lists. The button requires the caller's isSubmitEnabled and
                // no submission in progress. Once the holder sets isSubmitting, further taps are
                // ignored until it clears.
                Button(
                        onClick = {
                            orderStateHolder.submitOrder(
                                    contractStatus.value,
                                    amountText.value,
                                    depositText.value,
                                    installmentType.value,
                                    contractPhotos.toList(),
                                    configPhotos.toList(),
                                    orderItems.toList(),
                                    accountName.value,
                                    accountNo.value,
                                    bankBranch.value,
                                    payerName.value,
                                    payerAccount.value,
                                    remark.value,
                                    invoiceTitle.value,
                                    orderNo.value,
                                    note.value
                            )
                        },
                        modifier = Modifier.weight(1f).height(48.dp),
                        enabled = isSubmitEnabled && !formState.value.isSubmitting
                ) {
                    // While a submission runs, a 20dp spinner replaces the label. The label itself
                    // changes with the status, for example 提交定金 in deposit mode.
                    if (formState.value.isSubmitting) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    } else {
                        Text(if (contractStatus.value == "deposit_only") "提交定金" else "提交报单")
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }

        // The dialog is placed outside the scrolling Column, so it is not part of the scrolled
        // content. Dismissing it only clears the flag. Picking a customer first hands the choice
        // to selectCustomer and then closes the dialog.
        if (showCustomerPicker.value) {
            CustomerPickerDialog(
                    orderStateHolder,
                    { showCustomerPicker.value = false },
                    { selected: CustomerEntity ->
                        orderStateHolder.selectCustomer(selected)
                        showCustomerPicker.value = false
                    }
            )
        }
    }
}
