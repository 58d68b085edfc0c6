/*
 * Sends an after-sale ticket through afterSaleApi.create and reports the outcome through
 * setResult, with setSubmitting set before the request and cleared after it.
 */
package app.customer.form

import android.util.Log
import app.util.extractErrorMessage
import com.brisatra.app.data.remote.api.AfterSaleApi

/** 提交售后工单 */
suspend fun submitAfterSale(
    afterSaleApi: AfterSaleApi,
    orderId: Int?,
    type: String,
    description: String,
    setSubmitting: (Boolean) -> Unit,
    setResult: (Boolean, String) -> Unit,
) {
    setSubmitting(true)
    try {
        // orderId is sent as given, even when null; only description is trimmed.
        val body = mapOf(
            "order_id" to orderId,
            "type" to type,
            "description" to description.trim()
        )
        val resp = afterSaleApi.create(body)
        if (resp.isSuccessful) {
            setResult(true, "售后工单已提交，后勤将登记派单")
        } else {
            val err = extractErrorMessage(resp.errorBody())
            // A blank extracted error falls back to the status code, for example a 500 response
            // gives "提交失败(500)".
            setResult(false, err.ifBlank { "提交失败(${resp.code()})" })
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "After-sale create error", e)
        // A null exception message falls back to a generic network-error text.
        setResult(false, e.message ?: "网络错误")
    }
    setSubmitting(false)
}
