/*
 * Renders a scrollable form for creating a customer, where each field reads from and writes into a
 * MutableState owned by the caller, so all input lives outside this composable. Actions that leave
 * the form go through CustomerCreateCallbacks: the address button calls matchCommunities, the save
 * button calls createCustomer with the current values, and every choice in the match dialog ends
 * in dismissCommunityMatches. Two dialogs are drawn outside the Column and appear only while their
 * state allows it: the source picker while sourcePickerVisible is true, and the match dialog while
 * communityMatches is non-null. uiState controls the error text and the save button's loading
 * state.
 */
package app.customer2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.components.CommunityMatchDialog
import app.components.LocationPickerField
import app.components.RegionPickerField
import app.pickers.SourcePickerDialog
import com.brisatra.app.data.remote.api.CommunityMatchDto

/**
 * retrySourceState is used as a toggle, so a retry is signalled by the flip itself and not by its
 * value. latitude and longitude stay null until a location is picked or a match's coordinates are
 * applied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerCreateContent(
    padding: PaddingValues,
    customerName: MutableState<String>,
    phone: MutableState<String>,
    wechat: MutableState<String>,
    region: MutableState<String>,
    province: MutableState<String>,
    city: MutableState<String>,
    district: MutableState<String>,
    street: MutableState<String>,
    detailedAddress: MutableState<String>,
    communityName: MutableState<String>,
    callbacks: CustomerCreateCallbacks,
    latitude: MutableState<Double?>,
    longitude: MutableState<Double?>,
    source: MutableState<String>,
    sourcePickerVisible: MutableState<Boolean>,
    sourceError: State<String?>,
    retrySourceState: MutableState<Boolean>,
    stageOptions: MutableState<List<String>>,
    selectedStage: MutableState<String>,
    uiState: State<CustomerCreateState>,
    sourceOptions: MutableState<List<String>>,
    communityMatches: State<List<CommunityMatchDto>?>,
    hasMatchedCommunity: State<Boolean>
) {
    // Scaffold insets are applied first and imePadding next, so the form is lifted above the
    // keyboard before scrolling. Because the 16.dp padding comes after verticalScroll, it belongs
    // to the scrolled content rather than to the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        OutlinedTextField(
            value = customerName.value,
            onValueChange = { customerName.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("客户姓名") },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        // 手机号非空时须为 11 位且以 1 开头
        val phoneInvalidNow = phone.value.isNotBlank() &&
            (phone.value.length != 11 || !phone.value.startsWith("1"))
        // isError only colours the field. The save button passes phone to createCustomer whether
        // or not it passes this check. For example, "12345" is flagged because its length is 5,
        // and an empty value is not flagged. The check looks only at length and the first
        // character.
        OutlinedTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("手机号") },
            isError = phoneInvalidNow,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        OutlinedTextField(
            value = wechat.value,
            onValueChange = { wechat.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("微信号") },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        // One selection sets four states together. region holds only displayText for this field.
        // createCustomer receives province, city and district but never region.
        RegionPickerField(
            region.value,
            { selection ->
                region.value = selection.displayText
                province.value = selection.province
                city.value = selection.city
                district.value = selection.district
            },
            { Text("所在地区") },
            province = province.value,
            city = city.value,
            district = district.value
        )
        OutlinedTextField(
            value = street.value,
            onValueChange = { street.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("街道") },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        OutlinedTextField(
            value = detailedAddress.value,
            onValueChange = { detailedAddress.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("详细地址") },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        OutlinedTextField(
            value = communityName.value,
            onValueChange = { communityName.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("小区") },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        // The button is shown only for a non-blank address. Its results come back through
        // communityMatches, which opens the match dialog below.
        if (detailedAddress.value.isNotBlank()) {
            TextButton(onClick = { callbacks.matchCommunities(detailedAddress.value) }) {
                Text("根据地址匹配小区")
            }
        }
        // A picked location replaces both coordinates in one callback, so latitude and longitude
        // are never set from different picks.
        LocationPickerField(
            latitude.value,
            longitude.value,
            { lat, lng ->
                latitude.value = lat
                longitude.value = lng
            }
        )
        // The Box lets the transparent overlay below use matchParentSize to cover the text field
        // exactly. The field itself is disabled, so taps are handled by the overlay.
        Box(modifier = Modifier.fillMaxWidth()) {
            // enabled = false keeps the field from taking focus or opening the keyboard. The
            // disabled colours are set to the normal onSurface and outline tones so the field does
            // not look greyed out.
            OutlinedTextField(
                value = source.value,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                label = { Text("客户来源") },
                placeholder = { Text("请选择来源") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = MaterialTheme.colorScheme.onSurface,
                    disabledBorderColor = MaterialTheme.colorScheme.outline,
                    disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    disabledPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
            // 覆盖在只读来源输入框上，点击打开来源选择
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable { sourcePickerVisible.value = true }
            )
        }
        // The value is read into a local so the null and blank check applies to a single read.
        val sourceErrorText = sourceError.value
        if (!sourceErrorText.isNullOrBlank()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "来源选项加载失败：${sourceError.value}",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
                // Each press inverts the boolean. An observer of this state therefore sees a
                // change on every press, even when several retries happen in a row.
                TextButton(onClick = { retrySourceState.value = !retrySourceState.value }) {
                    Text("重试")
                }
            }
        }
        Text("跟进阶段", style = MaterialTheme.typography.labelLarge)
        // A chip is selected only when its text equals selectedStage. An empty option list draws
        // no chips, and a selectedStage that is not in the list leaves every chip unselected.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (stage in stageOptions.value) {
                FilterChip(
                    selected = selectedStage.value == stage,
                    onClick = { selectedStage.value = stage },
                    label = { Text(stage) }
                )
            }
        }
        // uiState.value is read through a State, so it cannot be smart-cast. The message is
        // reached with an explicit cast after the type check.
        if (uiState.value is CustomerCreateState.Error) {
            Text(
                text = (uiState.value as CustomerCreateState.Error).message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Values are passed positionally in this fixed order. No validation runs here, so blank
        // fields and null coordinates reach createCustomer unchanged.
        Button(
            onClick = {
                callbacks.createCustomer(
                    customerName.value,
                    phone.value,
                    wechat.value,
                    detailedAddress.value,
                    source.value,
                    selectedStage.value,
                    province.value,
                    city.value,
                    district.value,
                    street.value,
                    communityName.value,
                    latitude.value,
                    longitude.value
                )
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = uiState.value !is CustomerCreateState.Loading
        ) {
            // While Loading, the spinner replaces the label and the button is disabled by the same
            // condition. This prevents a second submit until the state changes.
            if (uiState.value is CustomerCreateState.Loading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Text("保存")
            }
        }
    }
    // Choosing an option stores it and closes the dialog. Dismissing closes the dialog and leaves
    // the current source unchanged.
    if (sourcePickerVisible.value) {
        SourcePickerDialog(
            sourceOptions.value,
            source.value,
            { selected ->
                source.value = selected
                sourcePickerVisible.value = false
            },
            { sourcePickerVisible.value = false }
        )
    }
    // The local val allows a smart cast to non-null. A null value hides the dialog, but an empty
    // list still shows it.
    val matches = communityMatches.value
    if (matches != null) {
        CommunityMatchDialog(
            hasMatchedCommunity.value,
            matches,
            detailedAddress.value,
            matches.any { it.distance < 0 },
            { match ->
                latitude.value = match.latitude
                longitude.value = match.longitude
                callbacks.dismissCommunityMatches()
            },
            { match ->
                communityName.value = match.name
                callbacks.dismissCommunityMatches()
            },
            { callbacks.dismissCommunityMatches() }
        )
    }
}
