/*
 * Copies a loaded customer's address into the form's address fields once. It acts only when the
 * customer state holds a SuccessResult and addressFilled is false, and it then sets addressFilled
 * so later runs leave the user's edits alone.
 */
package app.measure

import app.camera.OptionalValue
import app.camera.SuccessResult
import app.lambda.MutableState
import app.lambda.State
import com.brisatra.app.data.remote.api.CustomerDto

internal class FillAddressFields(
    private val customerState: State<OptionalValue<CustomerDto>>,
    private val addressFilled: MutableState<Boolean>,
    private val provinceState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val districtState: MutableState<String>,
    private val streetState: MutableState<String>,
    private val communityState: MutableState<String>,
    private val detailAddressState: MutableState<String>,
    private val fullAddressState: MutableState<String>,
) {
    suspend operator fun invoke() {
        val customer = (customerState.value as? SuccessResult<*>)?.data as CustomerDto?
        if (customer != null && !addressFilled.value) {
            // Null address parts become empty strings, so every field holds text.
            provinceState.value = customer.province ?: ""
            cityState.value = customer.city ?: ""
            districtState.value = customer.district ?: ""
            streetState.value = customer.street ?: ""
            communityState.value = customer.community ?: ""
            detailAddressState.value = customer.detail_address ?: ""
            // Only non-blank province, city and district are joined with spaces; e.g. province
            // "A", blank city and district "C" give "A C". Street, community and detail are left
            // out.
            fullAddressState.value =
                listOf(provinceState.value, cityState.value, districtState.value)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
            addressFilled.value = true
        }
    }
}
