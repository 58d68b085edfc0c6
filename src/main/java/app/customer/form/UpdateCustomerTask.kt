/*
 * Saves edited customer fields in two steps. It first writes them into the current _uiState as a
 * new SuccessResult, then sends them to customerApi.update and reports success or the error text
 * through _operationResult. Unlike the contract and payment tasks, it never touches _hasError.
 */
package app.customer.form

import android.util.Log
import app.camera.SuccessResult
import app.ui.callanalysis.UiHelpers

internal suspend fun CustomerFollowUpViewModel.updateCustomerTask(
    province: String,
    city: String,
    district: String,
    street: String,
    detailAddress: String,
    name: String,
    phone: String,
    source: String,
    community: String,
    address: String,
    customerId: Int
) {
    try {
        val current = _uiState.value.value
        if (current != null) {
            // The local copy is replaced before the request is made and is left as is when the
            // request fails or throws, so the screen keeps the edited values either way.
            _uiState.value = SuccessResult(
                current.copy(
                    name = name, phone = phone, source = source,
                    community = community, address = address,
                    province = province.ifBlank { null }, city = city.ifBlank { null },
                    district = district.ifBlank { null }, street = street.ifBlank { null },
                    detail_address = detailAddress.ifBlank { null }
                )
            )
        }
        // Name, phone, address, community and source are always sent, even when blank. The five
        // address parts below are added only when non-blank, while the local copy stores blank
        // ones as null.
        val data = mutableMapOf<String, String>(
            "name" to name,
            "phone" to phone,
            "address" to address,
            "community" to community,
            "source" to source
        )
        if (province.isNotBlank()) data["province"] = province
        if (city.isNotBlank()) data["city"] = city
        if (district.isNotBlank()) data["district"] = district
        if (street.isNotBlank()) data["street"] = street
        if (detailAddress.isNotBlank()) data["detail_address"] = detailAddress
        val result = customerApi.update(customerId, data)
        if (result.response.isSuccessful) {
            Log.d("BRISATRA", "Customer updated: $name")
            _operationResult.value = "保存成功"
        } else {
            val errMsg = UiHelpers.extractErrorMessage(result.error)
            _operationResult.value =
                if (errMsg.isNotBlank()) errMsg else "保存失败(${result.response.message})"
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Update error", e)
        _operationResult.value = e.message ?: "保存失败"
    }
}
