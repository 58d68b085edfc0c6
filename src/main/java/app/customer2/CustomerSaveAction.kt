/*
 * Validates the customer form held in shared MutableState holders and launches a
 * CustomerCreateCoroutine in the view model's scope only when validation passes. It reads each
 * field's value once at the start. A failed check is reported through the view model's errorFlow,
 * and nothing is launched.
 */
package app.customer2

import androidx.lifecycle.viewModelScope
import app.lambda.MutableState
import app.stage.delay.CoroutineLauncher

internal class CustomerSaveAction(
    private val viewModel: CustomerCreateCallbacks,
    private val nameState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val wechatState: MutableState<String>,
    private val communityState: MutableState<String>,
    private val sourceState: MutableState<String>,
    private val stageState: MutableState<String>,
    private val provinceState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val districtState: MutableState<String>,
    private val streetState: MutableState<String>,
    private val detailAddressState: MutableState<String>,
    private val latitudeState: MutableState<Double?>,
    private val longitudeState: MutableState<Double?>,
) : () -> Unit {

    /**
     * All states are read here, so the coroutine receives the values as they were at this call,
     * not later edits.
     */
    override fun invoke() {
        val name = nameState.value
        val phone = phoneState.value
        val wechat = wechatState.value
        val community = communityState.value
        val source = sourceState.value
        val stage = stageState.value
        val province = provinceState.value
        val city = cityState.value
        val district = districtState.value
        val street = streetState.value
        val detailAddress = detailAddressState.value
        val latitude = latitudeState.value
        val longitude = longitudeState.value

        val errorFlow = viewModel.errorFlow
        // Checks run in order and stop at the first failure, so a blank name is reported even when
        // the phone is also invalid.
        when {
            name.isBlank() -> {
                errorFlow.m(null, ErrorState("请填写客户姓名"))
            }
            // The phone is optional: an empty or whitespace-only value passes, otherwise the
            // trimmed value must be exactly 11 characters and start with 1. For example, "
            // 13812345678 " trims to 11 characters and passes, while "1381234567" has 10 and
            // fails.
            phone.trim().isNotEmpty() && (phone.trim().length != 11 || !phone.trim().startsWith("1")) -> {
                errorFlow.m(null, ErrorState("手机号格式不正确（11 位且 1 开头），也可以不填"))
            }
            else -> {
                // Only the phone is trimmed before saving, so the name and every other field are
                // passed exactly as entered, surrounding spaces included.
                val trimmedPhone = phone.trim()
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    0,
                    CustomerCreateCoroutine(
                        viewModel = viewModel,
                        name = name,
                        phone = trimmedPhone,
                        community = community,
                        source = source,
                        stage = stage,
                        province = province,
                        city = city,
                        district = district,
                        street = street,
                        detailAddress = detailAddress,
                        wechat = wechat,
                        latitude = latitude,
                        longitude = longitude,
                        continuation = null
                    ),
                    3
                )
            }
        }
    }
}
