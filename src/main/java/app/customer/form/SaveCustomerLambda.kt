/*
 * Wraps a save action as a no-argument function that reads ten Compose text states and launches
 * saveCustomer with them and the fixed customerId. The launch runs in the view model's coroutine
 * scope, so it is cancelled if the view model is cleared. onDone runs right after the launch
 * returns and does not wait for the save to finish.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SaveCustomerLambda(
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
    private val onDone: () -> Unit,
    private val name: MutableState<String>,
    private val phone: MutableState<String>,
    private val address: MutableState<String>,
    private val community: MutableState<String>,
    private val source: MutableState<String>,
    private val province: MutableState<String>,
    private val city: MutableState<String>,
    private val district: MutableState<String>,
    private val street: MutableState<String>,
    private val detailAddress: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Each value is read here, before the launch, so the coroutine saves the form as it stood
        // at this call. Later edits to the states do not reach this save.
        val updatedName = name.value
        val updatedPhone = phone.value
        val updatedAddress = address.value
        val updatedCommunity = community.value
        val updatedSource = source.value
        val updatedProvince = province.value
        val updatedCity = city.value
        val updatedDistrict = district.value
        val updatedStreet = street.value
        val updatedDetail = detailAddress.value
        viewModel.viewModelScope.launch {
            saveCustomer(
                viewModel = viewModel,
                province = updatedProvince,
                city = updatedCity,
                district = updatedDistrict,
                street = updatedStreet,
                detailAddress = updatedDetail,
                name = updatedName,
                phone = updatedPhone,
                source = updatedSource,
                community = updatedCommunity,
                address = updatedAddress,
                customerId = customerId
            )
        }
        onDone()
    }
}
