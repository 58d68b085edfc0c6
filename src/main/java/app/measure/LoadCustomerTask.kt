/*
 * Loads a customer into a result state, then fetches the surveyor list and preselects its first
 * entry. Each request has its own try block, so a customer failure does not skip the surveyor
 * fetch.
 */
package app.measure

import android.util.Log
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult

/**
 * 加载客户主体信息
 * 
 * @param customerId 客户ID
 */
suspend fun MeasureDetailViewModel.loadCustomer(customerId: Int) {
    // Resetting to NoneResult first means observers never see the previous customer while this
    // load runs.
    _customerState.value = NoneResult
    try {
        val response = customerApi.getDetail(customerId)
        if (response.isSuccessful) {
            val data = response.body()?.data
            if (data != null) {
                _customerState.value = SuccessResult(data)
            } else {
                _customerState.value = ErrorResult("客户不存在")
            }
        } else {
            // A non-success reply becomes a message carrying its status, for example 404 gives the
            // text with (404).
            _customerState.value = ErrorResult("加载客户失败(${response.code()})")
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Load customer error", e)
        _customerState.value = ErrorResult(e.message ?: "网络错误")
    }

    // 随后加载测量员列表
    try {
        val surveyors = userApi.getSurveyorList()
        if (surveyors.isSuccessful) {
            val list = surveyors.body()?.data ?: emptyList()
            _surveyorState.value = list
            // 设置默认选中第一个
            _salesUserState.value = list.firstOrNull()?.id
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Load surveyors error", e)
    }
}
