/*
 * Copies a customer record into the form's Compose states, turning each missing text field into an
 * empty string, then rebuilds a one-line address from province, city and district. When the
 * customer is null, nothing is written and the form keeps its current values.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.CustomerDto

suspend fun CustomerFormFiller(
    customer: CustomerDto?,
    nameState: MutableState<String>,
    phoneState: MutableState<String>,
    phone2State: MutableState<String>,
    wechatState: MutableState<String>,
    sourceState: MutableState<String>,
    communityState: MutableState<String>,
    intentLevelState: MutableState<String>,
    stageState: MutableState<String>,
    remarkState: MutableState<String>,
    provinceState: MutableState<String>,
    cityState: MutableState<String>,
    districtState: MutableState<String>,
    streetState: MutableState<String>,
    detailAddressState: MutableState<String>,
    latitudeState: MutableState<Double?>,
    longitudeState: MutableState<Double?>,
    fullAddressState: MutableState<String>
) {
    if (customer != null) {
        nameState.value = customer.name
        phoneState.value = customer.phone ?: ""
        phone2State.value = customer.phone2 ?: ""
        wechatState.value = customer.wechat ?: ""
        sourceState.value = customer.source ?: ""
        communityState.value = customer.community ?: ""
        intentLevelState.value = customer.intent_level ?: ""
        stageState.value = customer.stage ?: ""
        remarkState.value = customer.remark ?: ""
        provinceState.value = customer.province ?: ""
        cityState.value = customer.city ?: ""
        districtState.value = customer.district ?: ""
        streetState.value = customer.street ?: ""
        detailAddressState.value = customer.detail_address ?: ""
        // Coordinates stay nullable, so a customer without a location clears any latitude and
        // longitude left from earlier.
        latitudeState.value = customer.latitude
        longitudeState.value = customer.longitude
        // Update full address display
        val parts = listOfNotNull(
            provinceState.value.takeIf { it.isNotBlank() },
            cityState.value.takeIf { it.isNotBlank() },
            districtState.value.takeIf { it.isNotBlank() }
        )
        // The parts are read back from the states just set, and blank ones are dropped. For
        // example, province "A", blank city and district "C" give "A C", and three blank parts
        // give an empty string.
        fullAddressState.value = parts.joinToString(" ")
    }
}
