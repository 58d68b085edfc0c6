/*
 * Fetches one ticket's detail through the view model's api and publishes the outcome into the view
 * model's mutableResult.
 */
package app.aftersale.ui2

import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult

class LoadTicketDetail(private val viewModel: AfterSaleViewModel2, private val ticketId: Int) {
    suspend operator fun invoke() {
        // Set to NoneResult first, so observers drop any earlier result while the request runs.
        viewModel.mutableResult.value = NoneResult
        viewModel.mutableResult.value =
            try {
                val response = viewModel.api.getDetail(ticketId)
                val data = response.body()?.data
                // Success needs both an HTTP success code and non-null data; any other response is
                // reported with its status code.
                if (response.isSuccessful && data != null) {
                    SuccessResult(data)
                } else {
                    ErrorResult("加载失败：${response.code()}")
                }
            } catch (e: Exception) {
                ErrorResult("网络错误：${e.message}")
            }
    }
}
