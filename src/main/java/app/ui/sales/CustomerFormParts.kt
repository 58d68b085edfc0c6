/*
 * Small form pieces over caller-owned state. Most sections are columns of StateField text fields,
 * and a few add read-only lines taken from a CustomerDto. StateField accepts a MutableState of any
 * type, shows its value as text and writes each edit back as a String. Any state given here
 * therefore holds a String once it has been edited. onCustomerOptionSelected is the only
 * non-composable step; it fills the measure address from a picked customer.
 */
package app.ui.sales

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.customer.RequirementOptions
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.CustomerOptionDto

/** A text field over a form state that holds text (a null or other value shows as its text). */
@Suppress("UNCHECKED_CAST")
@Composable
private fun StateField(label: String, state: MutableState<*>, enabled: Boolean = true, singleLine: Boolean = true) {
    // A null value shows as an empty field, and any other value shows its toString. The unchecked
    // cast in onValueChange lets the typed String be stored whatever type the state was declared
    // with.
    OutlinedTextField(
        value = state.value?.toString().orEmpty(),
        onValueChange = { (state as MutableState<Any?>).value = it },
        label = { Text(label) },
        enabled = enabled,
        singleLine = singleLine,
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)
    )
}

@Composable
fun MeasureMethodTip() {
    Text("转交量房师后，由量房师上门量尺", fontSize = 12.sp, color = AppColors.TextHint)
}

@Composable
fun AppointmentTimeContent(appointmentDate: MutableState<*>, appointmentTime: MutableState<*>) {
    Column(Modifier.padding(12.dp)) {
        // The labels name the expected formats, but nothing here parses or checks the entered
        // text.
        StateField("日期（yyyy-MM-dd）", appointmentDate)
        StateField("时间（HH:mm）", appointmentTime)
    }
}

@Composable
fun AddressInputContent(measureAddress: MutableState<String>) {
    Column(Modifier.padding(12.dp)) { StateField("量房地址", measureAddress) }
}

@Composable
fun AddressPickerContent(
    regionProvince: MutableState<*>, regionCity: MutableState<*>, regionDistrict: MutableState<*>, regionStreet: MutableState<*>,
    regionOptions: MutableState<*>, regionExpanded: MutableState<*>, addressDetail: MutableState<*>,
) {
    Column(Modifier.padding(12.dp)) {
        // Each region part is edited as free text in its own state, independently of the others.
        StateField("省", regionProvince)
        StateField("市", regionCity)
        StateField("区", regionDistrict)
        StateField("街道", regionStreet)
        StateField("详细地址", addressDetail)
    }
}

@Composable
fun RemarkInputContent(remark: MutableState<*>) {
    Column(Modifier.padding(12.dp)) { StateField("备注", remark, singleLine = false) }
}

/** A picked customer fills the measure address from its own address. */
fun onCustomerOptionSelected(option: CustomerOptionDto, selectedCustomer: MutableState<CustomerOptionDto?>, measureAddress: MutableState<String>) {
    selectedCustomer.value = option
    // Nulls are dropped, then community and address are joined with a space. Community "A" and
    // address "B" give "A B", and either one alone gives just that one. When the result is blank,
    // the measure address keeps its previous text; the selected option is stored first either way.
    listOfNotNull(option.community, option.address).joinToString(" ").takeIf { it.isNotBlank() }?.let { measureAddress.value = it }
}

@Composable
fun BasicInfoContent(
    isEditing: Boolean, customerName: MutableState<*>, customerPhone: MutableState<*>, customerWechat: MutableState<*>,
    customerGender: MutableState<*>, customerSource: MutableState<*>, customerLevel: MutableState<*>,
) {
    // isEditing is the enabled flag of every field, so outside editing the six values are shown
    // but cannot be changed.
    StateField("姓名", customerName, isEditing)
    StateField("电话", customerPhone, isEditing)
    StateField("微信", customerWechat, isEditing)
    StateField("性别", customerGender, isEditing)
    StateField("来源", customerSource, isEditing)
    StateField("客户级别", customerLevel, isEditing)
}

@Composable
fun RequirementInfoContent(
    houseType: MutableState<*>, houseArea: MutableState<*>, budget: MutableState<*>, decorationStyle: MutableState<*>,
    requirementScope: MutableState<*>, requirementCity: MutableState<*>, requirementDistrict: MutableState<*>,
    requirementOptions: RequirementOptions, community: MutableState<*>, communityExpanded: MutableState<*>,
    requirementAddress: MutableState<*>, measureDate: MutableState<*>,
) {
    StateField("户型", houseType)
    StateField("面积", houseArea)
    StateField("预算", budget)
    StateField("装修风格", decorationStyle)
    StateField("需求范围", requirementScope)
    StateField("城市", requirementCity)
    StateField("区县", requirementDistrict)
    StateField("小区", community)
    StateField("地址", requirementAddress)
    StateField("量尺日期", measureDate)
}

@Composable
fun FollowUpInfoContent(followStatus: MutableState<*>, followNote: MutableState<*>, dto: CustomerDto, nextFollowDate: MutableState<*>) {
    // last_follow_at is cut to its first 16 characters, and a shorter value is shown whole. When
    // it is null, the 最近 clause is left out entirely.
    Text("跟进 ${dto.follow_count} 次" + (dto.last_follow_at?.let { "，最近 ${it.take(16)}" } ?: ""), fontSize = 13.sp, color = AppColors.TextSecondary)
    StateField("跟进状态", followStatus)
    StateField("跟进记录", followNote, singleLine = false)
    StateField("下次跟进", nextFollowDate)
}

@Composable
fun RemarkContent(remark: MutableState<*>) {
    StateField("备注", remark, singleLine = false)
}

@Composable
fun SystemInfoContent(dto: CustomerDto, systemInfo: MutableState<*>) {
    Text("负责人：${dto.owner_name.orEmpty()}", fontSize = 13.sp, color = AppColors.TextSecondary)
    Text("创建时间：${dto.created_at.orEmpty()}", fontSize = 13.sp, color = AppColors.TextSecondary)
    // Nothing is shown for a null systemInfo; any other value appears as its toString.
    systemInfo.value?.let { Text(it.toString(), fontSize = 13.sp, color = AppColors.TextSecondary) }
}
