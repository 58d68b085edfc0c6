/*
 * Sends an edited customer to customerApi.update and mirrors the accepted edit into the view
 * model's UI state. The payload always carries nine core fields, even when they are blank. The
 * intent level and address parts are added only when non-blank, and coordinates follow a three-way
 * rule. On success the cached CustomerDto is copied with the new values. Every outcome writes a
 * status text to mutableKeyword and reports exactly once through callback.
 */
package app.customer.form

import android.util.Log
import app.util2.extractErrorMessage
import com.brisatra.app.data.remote.api.CustomerDto
import app.camera.SuccessResult

internal class UpdateCustomerAction(
    private val name: String,
    private val phone: String,
    private val source: String,
    private val community: String,
    private val address: String,
    private val stage: String,
    private val phone2: String,
    private val remark: String,
    private val wechat: String,
    private val intentLevel: String,
    private val province: String,
    private val city: String,
    private val district: String,
    private val street: String,
    private val detailAddress: String,
    private val latitude: Double?,
    private val longitude: Double?,
    private val clearCoordinates: Boolean,
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
    private val callback: (Result<Unit>) -> Unit
) {
    /**
     * This must run in a coroutine because the update call suspends. Any exception from building
     * or sending the request is caught below and passed on as a failure Result instead of
     * propagating.
     */
    suspend operator fun invoke() {
        try {
            val payload = mutableMapOf<String, String>(
                "name" to name,
                "phone" to phone,
                "source" to source,
                "community" to community,
                "address" to address,
                "stage" to stage,
                "phone2" to phone2,
                "remark" to remark,
                "wechat" to wechat
            )
            // Blank optional values leave their key out of the map entirely. For example, city = "
            // " sends no city key, while a blank phone2 is still sent as given.
            if (intentLevel.isNotBlank()) {
                payload["intent_level"] = intentLevel
            }
            if (province.isNotBlank()) {
                payload["province"] = province
            }
            if (city.isNotBlank()) {
                payload["city"] = city
            }
            if (district.isNotBlank()) {
                payload["district"] = district
            }
            if (street.isNotBlank()) {
                payload["street"] = street
            }
            if (detailAddress.isNotBlank()) {
                payload["detail_address"] = detailAddress
            }
            // Cleared coordinates are sent as empty strings so the server drops them.
            if (latitude != null && longitude != null) {
                // A coordinate is sent only when both are non-null. A latitude with a null
                // longitude counts as absent and falls through to the clearCoordinates check. If
                // neither branch applies, no coordinate keys are sent.
                payload["latitude"] = latitude.toString()
                payload["longitude"] = longitude.toString()
            } else if (clearCoordinates) {
                payload["latitude"] = ""
                payload["longitude"] = ""
            }
            val result = viewModel.customerApi.update(
                customerId,
                payload
            )
            if (result.isSuccessful) {
                // The cached customer comes from the current UI result. If none is loaded, the
                // state is left untouched, but success is still reported.
                val current: CustomerDto? = viewModel.mutableUiState.value.value
                if (current != null) {
                    // Blank optional text becomes null in the local copy, matching the keys left
                    // out of the payload. The coordinates repeat the payload rule: the new pair if
                    // both are set, null when clearing, otherwise the previous values.
                    viewModel.mutableUiState.value = SuccessResult(
                        current.copy(
                            name = name,
                            phone = phone,
                            phone2 = phone2.ifBlank { null },
                            source = source,
                            stage = stage,
                            community = community,
                            address = address,
                            intent_level = intentLevel.ifBlank { null },
                            province = province.ifBlank { null },
                            city = city.ifBlank { null },
                            district = district.ifBlank { null },
                            street = street.ifBlank { null },
                            detail_address = detailAddress.ifBlank { null },
                            remark = remark.ifBlank { null },
                            wechat = wechat.ifBlank { null },
                            latitude = if (latitude != null && longitude != null) latitude else if (clearCoordinates) null else current.latitude,
                            longitude = if (latitude != null && longitude != null) longitude else if (clearCoordinates) null else current.longitude
                        )
                    )
                }
                viewModel.mutableKeyword.value = "保存成功"
                callback(Result.success(Unit))
            } else {
                // The server's error body supplies the message when it has text. Otherwise the
                // fixed text carries the HTTP status, for example a 500 response gives the
                // fallback ending in (500).
                val errorMessage = extractErrorMessage(
                    result.errorBody()
                ).takeIf { it.isNotBlank() } ?: "保存失败(${result.code()})"
                viewModel.mutableKeyword.value = errorMessage
                callback(Result.failure(RuntimeException(errorMessage)))
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Update v2 error", e)
            // An exception without a message falls back to the fixed failure text shown in the UI.
            // The callback still receives the original exception.
            val fallback = e.message ?: "保存失败"
            viewModel.mutableKeyword.value = fallback
            callback(Result.failure(e))
        }
    }
}
