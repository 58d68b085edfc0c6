/*
 * Builds the content lambdas for the order screen's bottom sheet and for a payment list item, each
 * returned as a composable extension on ColumnScope or LazyItemScope for the caller to place in a
 * sheet or lazy list. The sheet lambda uses the string sheetType to pick its body: three filter
 * groups with reset and confirm buttons, or a tappable sort list. Selections leave only through
 * the callbacks, so the caller owns every selected value. The payment lambda reads the summary,
 * records, order result and upload flags from MutableState holders. It takes the contract fields
 * from the order result only when that result is a success; otherwise they are null and a pending
 * change reads as false. It then passes these fields, with callbacks that toggle the dialog flags,
 * to OrderPaymentSection.
 */
package app.order.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.customer.form.CustomerFollowUpViewModel
import app.customer.form.OrderPaymentSection
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.PaymentSummaryDto

/**
 * Content of the order bottom sheet: either the filter groups with reset/confirm buttons
 * (sheet type "filter") or the list of sort options.
 */
fun orderFilterSheetContent(
    sheetType: String,
    reportStatus: String,
    onReportStatusChange: (String) -> Unit,
    orderStatus: String,
    onOrderStatusChange: (String) -> Unit,
    orderSource: String,
    onOrderSourceChange: (String) -> Unit,
    onReset: () -> Unit,
    onDone: () -> Unit,
    sortBy: String,
    onSortChange: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp)
    ) {
        // The title uses the same check on sheetType as the body below, so any other value,
        // including an empty string, gets the sort title and the sort list.
        Text(
            text = if (sheetType == "filter") "\u7b5b\u9009\u8ba2\u5355" else "\u6392\u5e8f\u65b9\u5f0f",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(16.dp))
        if (sheetType == "filter") {
            // Each group receives only the current value, its option list and its own change
            // callback, so picking an option in one group never touches the other two values.
            FilterOptionGroup("\u62a5\u5355\u72b6\u6001", reportStatus, reportStatusOptions, onReportStatusChange)
            Spacer(modifier = Modifier.height(12.dp))
            FilterOptionGroup("\u8ba2\u5355\u72b6\u6001", orderStatus, orderStatusOptions, onOrderStatusChange)
            Spacer(modifier = Modifier.height(12.dp))
            FilterOptionGroup("\u8ba2\u5355\u6765\u6e90", orderSource, orderSourceOptions, onOrderSourceChange)
            // A larger gap than between groups sets the action row apart from the last group.
            Spacer(modifier = Modifier.height(20.dp))
            // With weights 1 and 2, a 300dp row loses 12dp to the gap, which leaves 96dp for reset
            // and 192dp for confirm, both 48dp tall.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Reset only calls onReset and not onDone, so clearing the three values and
                // keeping or closing the sheet are both up to the caller.
                OutlinedButton(
                    onClick = onReset,
                    modifier = Modifier.weight(1f).height(48.dp),
                    content = FilterSheetButtons.resetContent
                )
                // Confirm only calls onDone; each value already went out through its change
                // callback when it was picked, so nothing is sent again here.
                Button(
                    onClick = onDone,
                    modifier = Modifier.weight(2f).height(48.dp),
                    content = FilterSheetButtons.confirmContent
                )
            }
        } else {
            // Rows appear in the order of sortOptions.
            for (option in sortOptions) {
                // Selection compares values, not labels; if sortBy matches no option, no row is
                // highlighted.
                val selected = sortBy == option.value
                // Selecting a sort option applies it and closes the sheet
                val onClick = remember(onSortChange, option, onDone) {
                    {
                        // The sort value is delivered before onDone, so the caller already has the
                        // new sort when it closes the sheet. Because of the remember keys, a new
                        // callback instance gives a new lambda instead of a stale one.
                        onSortChange(option.value)
                        onDone()
                    }
                }
                // The clip comes before clickable so the ripple stays inside the rounded corners,
                // and the padding comes after it so the whole padded row takes taps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onClick)
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = option.label,
                        modifier = Modifier.weight(1f),
                        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
                    )
                    // Only the selected row gets the check icon; with a null content description,
                    // color and weight are what mark the choice.
                    if (selected) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * List item showing the payment summary and the contract state of the current order.
 */
fun orderPaymentItemContent(
    paymentSummary: MutableState<PaymentSummaryDto?>,
    paymentRecords: MutableState<List<Any>>,
    orderResult: MutableState<Result<OrderDto>?>,
    pendingContractPhotos: MutableState<List<String>>,
    previewPhotoIndex: MutableState<Int?>,
    isUploadingContract: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    editingPayment: MutableState<Any?>,
    isEditingPayment: MutableState<Boolean>,
    viewModel: CustomerFollowUpViewModel,
    customer: CustomerDto
): @Composable LazyItemScope.() -> Unit = {
    val summary = paymentSummary.value
    val records = paymentRecords.value
    val contractAuditStatus = orderResult.value?.getOrNull()?.contract_audit_status
    val contractAuditReason = orderResult.value?.getOrNull()?.contract_audit_reason
    val contractPhotos = orderResult.value?.getOrNull()?.contract_photos
    val pendingPhotos = pendingContractPhotos.value
    val photoIndex = previewPhotoIndex.value
    val isChangePending = orderResult.value?.getOrNull()?.change_status == "pending"
    val uploading = isUploadingContract.value
    val onAddPayment = remember { { showDialog.value = true } }
    val onEditPayment = remember {
        { payment: Any ->
            editingPayment.value = payment
            // The payment and edit mode are written before the dialog flag, so when showDialog
            // turns true both values are already in place.
            isEditingPayment.value = true
            // onAddPayment and onOpenDialog set the same flag, and onCloseDialog is the only
            // callback here that clears it.
            showDialog.value = true
        }
    }
    val onOpenDialog = remember { { showDialog.value = true } }
    val onCloseDialog = remember { { showDialog.value = false } }
    OrderPaymentSection(
        summary,
        records,
        onAddPayment,
        onEditPayment,
        contractAuditStatus,
        contractAuditReason,
        contractPhotos,
        onOpenDialog,
        onCloseDialog,
        pendingPhotos,
        photoIndex,
        { viewModel.submitContract(customer) },
        isChangePending,
        uploading,
        { viewModel.refreshContract(customer, previewPhotoIndex, paymentSummary) }
    )
}
