/*
 * Lays out the customer edit screen as one scrolling column of surface cards. The first card holds
 * contact details and source. The second holds region, street, community, detailed address, map
 * position and house type. The third holds level, stage and remark, followed by read-only record
 * counts. All values live in MutableState objects owned by the caller, and each input writes
 * straight back into its state. The picker rows only set a show flag to true, so opening and
 * closing the matching sheet is left to the caller.
 */
package app.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.components.LocationPickerField
import app.components.RegionPickerField
import app.components.RegionSelection
import app.customer.form.CustomerFollowUpViewModel
import app.customer.form.HorizontalDivider
import app.customer.form.InfoRow
import app.customer.form.InputFieldRow
import app.customer.form.ScreenSurface
import app.customer.form.SelectableFieldRow
import app.customer.form.StateActionLambda
import androidx.compose.runtime.remember
import com.brisatra.app.data.remote.api.CustomerDto

/**
 * 客户资料编辑表单 (route customer-info/{id}): contact, address with the community match and the
 * position, level, stage and remark; the pickers open as sheets of the screen. The follow-up and
 * after-sale counts are shown read-only.
 */
@Composable
fun CustomerFormContent(
    padding: PaddingValues,
    customer: CustomerDto?,
    phoneOk: Boolean,
    name: MutableState<String>,
    phone1: MutableState<String>,
    phone2: MutableState<String>,
    wechat: MutableState<String>,
    source: MutableState<String>,
    showSourcePicker: MutableState<Boolean>,
    houseType: MutableState<String>,
    province: MutableState<String>,
    city: MutableState<String>,
    district: MutableState<String>,
    street: MutableState<String>,
    address: MutableState<String>,
    detailAddress: MutableState<String>,
    vm: CustomerFollowUpViewModel,
    latitude: MutableState<Double?>,
    longitude: MutableState<Double?>,
    intentLevel: MutableState<String>,
    showLevelPicker: MutableState<Boolean>,
    stage: MutableState<String>,
    showStagePicker: MutableState<Boolean>,
    followUps: State<List<Any>>,
    remark: MutableState<String>,
    afterSales: State<List<Any>>
) {
    // The caller's padding is applied before verticalScroll, so those insets stay fixed outside
    // the scrolled area. The 16dp padding after it belongs to the scrolled content, and the 12dp
    // spacing separates the cards.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        ScreenSurface {
            InputFieldRow("客户姓名", name.value, "请输入客户姓名") { name.value = it }
            HorizontalDivider()
            // phoneOk is passed negated, so this row receives true exactly when the caller reports
            // the phone as not valid.
            InputFieldRow("手机号", phone1.value, "11 位手机号，可留空", KeyboardType.Phone, !phoneOk) { phone1.value = it }
            HorizontalDivider()
            InputFieldRow("备用电话", phone2.value, "选填", KeyboardType.Phone) { phone2.value = it }
            HorizontalDivider()
            InputFieldRow("微信", wechat.value, "选填") { wechat.value = it }
            HorizontalDivider()
            SelectableFieldRow("客户来源", source.value) { showSourcePicker.value = true }
        }
        ScreenSurface {
            Column(modifier = Modifier.padding(vertical = 12.dp)) {
                // The shown text and the picker's starting point both come from the current
                // province, city and district values. One selection writes all three together, so
                // they never mix parts of two choices.
                RegionPickerField(
                    value = RegionSelection(province.value, city.value, district.value).displayText,
                    onSelect = {
                        province.value = it.province
                        city.value = it.city
                        district.value = it.district
                    },
                    label = { Text("所在地区") },
                    province = province.value,
                    city = city.value,
                    district = district.value
                )
            }
            InputFieldRow("街道", street.value, "选填") { street.value = it }
            HorizontalDivider()
            InputFieldRow("小区", address.value, "小区名称") { address.value = it }
            // remember has no keys, so the click lambda is built on first composition and kept
            // with that vm and that address state object. The button stays disabled while the
            // community text is empty or only whitespace.
            TextButton(onClick = remember { StateActionLambda(vm, address) }, enabled = address.value.isNotBlank()) { Text("匹配小区") }
            HorizontalDivider()
            InputFieldRow("详细地址", detailAddress.value, "楼栋、门牌号") { detailAddress.value = it }
            HorizontalDivider()
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                // The picker reports latitude and longitude as a pair, and both are written in the
                // same callback. Both states are nullable, so having no position is an allowed
                // state.
                LocationPickerField(latitude.value, longitude.value) { lat, lng ->
                    latitude.value = lat
                    longitude.value = lng
                }
            }
            HorizontalDivider()
            InputFieldRow("户型", houseType.value, "如 三室两厅") { houseType.value = it }
        }
        ScreenSurface {
            SelectableFieldRow("客户级别", intentLevel.value) { showLevelPicker.value = true }
            HorizontalDivider()
            SelectableFieldRow("跟进阶段", stage.value) { showStagePicker.value = true }
            HorizontalDivider()
            InputFieldRow("备注", remark.value, "选填") { remark.value = it }
        }
        // The counts appear only when a customer is present. They show each list's current size,
        // so an empty list reads 0 条.
        if (customer != null) {
            ScreenSurface {
                InfoRow("跟进记录", "${followUps.value.size} 条")
                HorizontalDivider()
                InfoRow("售后工单", "${afterSales.value.size} 条")
            }
        }
    }
}
