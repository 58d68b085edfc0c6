/*
 * Renders the customer step as a stateless composable. A two-option SelectionList switches between
 * an existing-customer branch and a new-customer form; every value shown comes from the
 * parameters, and every edit is reported through the matching callback. In existing mode, a chosen
 * customer replaces the search UI with a summary and a button wired to onCreateFirstBodyRecord.
 * Otherwise the search field drives a spinner, an empty hint or a clickable list of matches that
 * calls onSelectCustomer. The caller owns all state, so it must update customerMode,
 * selectedCustomer, customerOptions and customerSearchLoading for the UI to change.
 */
package app.measure

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.remote.api.CustomerOptionDto

/**
 * customerMode is compared only against the literal key existing, so any other value, including an
 * unknown one, shows the new-customer form.
 */
@Composable
private fun CustomerPickerContent(
    customerMode: String,
    onCustomerModeChange: (String) -> Unit,
    selectedCustomer: CustomerOptionDto?,
    customerSearch: String,
    onCustomerSearchChange: (String) -> Unit,
    customerSearchLoading: Boolean,
    customerOptions: List<CustomerOptionDto>,
    newCustomerPhone: String,
    onNewCustomerPhoneChange: (String) -> Unit,
    newCustomerRemark: String,
    onNewCustomerRemarkChange: (String) -> Unit,
    onCreateFirstBodyRecord: () -> Unit,
    onSelectCustomer: (CustomerOptionDto) -> Unit
) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The first element of each pair is the key passed to selectedKey and onSelect; the second
        // is the label shown.
        SelectionList(
            options = listOf("existing" to "选择已有客户", "new" to "新客户"),
            selectedKey = customerMode,
            onSelect = onCustomerModeChange
        )
        if (customerMode == "existing") {
            // A selected customer takes precedence over the query, so the search field and results
            // stay hidden until the caller clears selectedCustomer.
            if (selectedCustomer != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        // The phone is appended in full-width parentheses only when non-blank, so
                        // name A with phone 123 shows A（123）, while a null or blank phone leaves
                        // just A.
                        Text(text = "${selectedCustomer.name}${selectedCustomer.phone?.takeIf { it.isNotBlank() }?.let { "（$it）" }.orEmpty()}", color = colorAccent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        // The address line is skipped when null or blank and is clipped to one
                        // line with an ellipsis otherwise.
                        if (!selectedCustomer.address.isNullOrBlank()) {
                            Text(text = selectedCustomer.address, color = colorSlate, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                    }
                    Button(onClick = onCreateFirstBodyRecord) { Text(text = "创建第一份身材记录") }
                }
            } else {
                OutlinedTextField(value = customerSearch, onValueChange = onCustomerSearchChange, modifier = Modifier.fillMaxWidth(), textStyle = LocalTextStyle.current.copy(color = colorAccent, fontSize = 14.sp), placeholder = { Text(text = "搜索客户") }, leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) }, singleLine = true)
                // Loading takes priority over results: while customerSearchLoading is true, the
                // current options are not shown even if the list is non-empty.
                if (customerSearchLoading) {
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colorIndicator, strokeWidth = 2.dp)
                    }
                } else if (customerOptions.isEmpty()) {
                    Text(text = "没有匹配的客户，可切换到「新客户」直接填写", color = colorDivider, fontSize = 12.sp, modifier = Modifier.padding(vertical = 4.dp))
                } else {
                    // Each row is clipped before clickable so the ripple follows the rounded
                    // corners, and the padding applied after clickable lies inside the touch area.
                    customerOptions.forEach { option ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(optionCornerSize)).clickable { onSelectCustomer(option) }.padding(horizontal = 4.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                // Same name and phone formatting as the selected-customer summary,
                                // at medium weight instead of semibold.
                                Text(text = "${option.name}${option.phone?.takeIf { it.isNotBlank() }?.let { "（$it）" }.orEmpty()}", color = colorAccent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                                if (!option.address.isNullOrBlank()) {
                                    Text(text = option.address, color = colorSlate, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                                }
                            }
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(18.dp), tint = colorDivider)
                        }
                    }
                }
            }
        } else {
            // The field only requests the phone keyboard type; the text is neither filtered nor
            // validated here, so any check on the required phone belongs to the caller.
            OutlinedTextField(value = newCustomerPhone, onValueChange = onNewCustomerPhoneChange, modifier = Modifier.fillMaxWidth(), textStyle = LocalTextStyle.current.copy(color = colorAccent, fontSize = 14.sp), placeholder = { Text(text = "电话（必填）") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true)
            OutlinedTextField(value = newCustomerRemark, onValueChange = onNewCustomerRemarkChange, modifier = Modifier.fillMaxWidth(), textStyle = LocalTextStyle.current.copy(color = colorAccent, fontSize = 14.sp), placeholder = { Text(text = "备注（可选）") }, singleLine = true)
            Text(text = "电话已有建档时会自动关联已有客户，不会重复建档", color = colorDivider, fontSize = 11.sp)
        }
    }
}
