/*
 * Validates the create-order form and starts a submission in viewModelScope. In customer mode it
 * checks the customer selection, name, address and time, then calls createSelfMeasure. Otherwise
 * it checks the passed customerId, time, address fields and surveyor, then calls submitOrder.
 * Checks run in order, only the first failure is written to errorMessage, and nothing is submitted
 * in that case.
 */
package app.measure

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.CustomerOptionDto
import kotlinx.coroutines.launch

/** 新建下单：预校验后发起提交 */
class SubmitOrderAction(
    private val isCustomerMode: Boolean,
    private val viewModel: CreateMeasureViewModel,
    private val customerId: Int,
    private val dateState: MutableState<String>,
    private val timeState: MutableState<String>,
    private val customerState: MutableState<CustomerOptionDto?>,
    private val customerNameState: MutableState<String>,
    private val customerPhoneState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val remarkState: MutableState<String>,
    private val provinceState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val districtState: MutableState<String>,
    private val streetState: MutableState<String>,
    private val communityState: MutableState<String>,
    private val detailAddressState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A blank date gives an empty time, which both branches reject. Otherwise date and time
        // are joined with T and seconds are added, so date D and time 14:30 give DT14:30:00.
        val scheduledTime = if (dateState.value.isNotBlank()) {
            "${dateState.value}T${timeState.value}:00"
        } else ""
        val remarkValue = remarkState.value

        if (isCustomerMode) {
            val selectedCustomer = customerState.value
            // This local customerId shadows the constructor argument and is null when no customer
            // is selected. The other branch uses the constructor value instead.
            val customerId = selectedCustomer?.id
            val customerName = customerNameState.value
            val customerPhone = customerPhoneState.value
            val address = addressState.value
            val selectionMode = viewModel.selectionMode.value

            // Only the values existing and new add checks, and any other selectionMode goes
            // straight to the address and time checks. In new mode customerId may be null and is
            // passed on as is.
            if (selectionMode == "existing" && (customerId == null || customerId <= 0)) {
                viewModel.errorMessage.value = "请选择客户"
            } else if (selectionMode == "new" && customerName.isBlank()) {
                viewModel.errorMessage.value = "请填写客户姓名"
            } else if (address.isBlank()) {
                viewModel.errorMessage.value = "请填写量房地址"
            } else if (scheduledTime.isBlank()) {
                viewModel.errorMessage.value = "请选择预约时间"
            } else {
                // The call runs in viewModelScope, so it continues after the click returns.
                // errorMessage is not cleared here when validation passes.
                viewModel.viewModelScope.launch {
                    viewModel.createSelfMeasure(
                        selectionMode = selectionMode,
                        customerId = customerId,
                        customerName = customerName,
                        customerPhone = customerPhone,
                        scheduledTime = scheduledTime,
                        address = address,
                        remark = remarkValue
                    )
                }
            }
        } else {
            val province = provinceState.value
            val city = cityState.value
            val district = districtState.value
            val street = streetState.value
            val community = communityState.value
            val detailAddress = detailAddressState.value
            val creationMode = viewModel.creationMode.value

            // Here customerId is the constructor argument, so a value of 0 or less fails no matter
            // which customer state holds.
            if (customerId <= 0) {
                viewModel.errorMessage.value = "请选择客户"
            } else if (scheduledTime.isBlank()) {
                viewModel.errorMessage.value = "请选择预约时间"
            } else if (province.isBlank() && street.isBlank() && community.isBlank() && detailAddress.isBlank()) {
                viewModel.errorMessage.value = "请填写量尺地址"
            } else if (creationMode == "surveyor" && viewModel.selectedSurveyor.value == null) {
                viewModel.errorMessage.value = "请选择量房师"
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.submitOrder(
                        customerId = customerId,
                        creationMode = creationMode,
                        scheduledTime = scheduledTime,
                        province = province,
                        city = city,
                        district = district,
                        street = street,
                        community = community,
                        detailAddress = detailAddress,
                        remark = remarkValue
                    )
                }
            }
        }
    }
}
