/*
 * Submits a quick order as a suspend block, using the view model's order and payment APIs and
 * writing results into its state. A paymentType of deposit_only creates a single order and stops.
 * Any other value creates the order, takes its id from the response body, then records payments
 * against that id. Every outcome ends with a message in mutableKeyword, and the fully successful
 * paths reload the customer detail and call assignFollowUp.
 */
package app.customer.form

import android.util.Log
import app.ui.callanalysis.UiHelpers
import kotlinx.coroutines.CoroutineScope

// 报单：全款/分期先创建订单，拿到订单ID后再录入款项；定金订单只创建定金状态订单，不录入款项
class QuickOrderCoroutine(
    private val viewModel: CustomerFollowUpViewModel,
    private val contractPhotos: List<String>,
    private val paymentType: String,
    private val customerId: Int,
    private val remark: String,
    private val productDetails: String,
    private val depositAmount: Double,
    private val totalAmount: Double,
    private val configPhotos: List<String>,
    private val firstPaymentAmount: Double,
    private val finalPaymentAmount: Double,
    private val allCollected: Boolean,
    private val receiptUrls: List<String>,
    private val receiptType: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stays true for the whole submission; finally resets it after success, an error response
        // or an exception.
        viewModel.mutableHasError.value = true
        // For contractPhotos [a.jpg, b.jpg], photosStr is ["a.jpg","b.jpg"], one string in JSON
        // array form.
        try {
            // 照片逗号合并，无照片时传 "[]"
            val photosStr = if (contractPhotos.isEmpty()) "[]" else contractPhotos.joinToString(",", "[", "]") { "\"$it\"" }

            if (paymentType == "deposit_only") {
                // 模式1：仅提交定金，创建 deposit_only 状态的订单，不录入款项
                val orderData = mapOf(
                    "customer_id" to customerId.toString(),
                    "total_amount" to "0",
                    "remark" to remark,
                    "product_details" to productDetails,
                    "sign_status" to "deposit_only",
                    "deposit_amount" to depositAmount.toString(),
                    "receipt_urls" to photosStr
                )
                // In this mode the total is sent as "0", the photos go under receipt_urls, and no
                // payment is recorded.
                val depositResult = viewModel.orderApi.create(orderData)
                if (!(depositResult.isSuccessful)) {
                    val errMsg = UiHelpers.extractErrorMessage(depositResult.errorBody())
                    // A blank extracted message falls back to the status code, e.g. 创建定金订单失败(400).
                    viewModel.mutableKeyword.value = if (errMsg.isBlank())
                        "创建定金订单失败(" + depositResult.code() + ")"
                    else
                        errMsg
                } else {
                    viewModel.mutableKeyword.value = "定金订单已提交，等待财务审核定金"
                    viewModel.loadCustomerDetail(customerId)
                    viewModel.assignFollowUp(customerId, null)
                }
            } else {
                // 模式2（全款/分期）：先创建订单，再录入款项
                val orderData = mutableMapOf(
                    "customer_id" to customerId.toString(),
                    "total_amount" to totalAmount.toString(),
                    "payment_type" to "全款",
                    "product_details" to productDetails,
                    "remark" to remark,
                    "contract_photos" to photosStr
                )
                // Unlike contract_photos, which is sent as "[]" when empty, config_photos is left
                // out when there are none.
                if (configPhotos.isNotEmpty()) {
                    orderData["config_photos"] = configPhotos.joinToString(",", "[", "]") { "\"$it\"" }
                }
                val orderResult = viewModel.orderApi.create(orderData)
                if (!(orderResult.isSuccessful)) {
                    val errMsg = UiHelpers.extractErrorMessage(orderResult.errorBody())
                    viewModel.mutableKeyword.value = if (errMsg.isBlank())
                        "创建订单失败(" + orderResult.code() + ")"
                    else
                        errMsg
                } else {
                    val response = orderResult.body()
                    val newOrder = response?.data
                    val orderId = newOrder?.id
                    // Null when the body, its data or the id is missing; no payment is then
                    // recorded and nothing is reloaded.
                    if (orderId == null) {
                        viewModel.mutableKeyword.value = "创建订单失败：未返回订单ID"
                    } else {
                        // Doubles go through toString, so 12000 is sent as "12000.0". The remark
                        // is added below only if non-blank, though the order map always carries
                        // it.
                        val paymentData = mutableMapOf(
                            "contract_amount" to totalAmount.toString(),
                            "deposit_amount" to depositAmount.toString(),
                            "first_payment_amount" to firstPaymentAmount.toString(),
                            "final_payment_amount" to finalPaymentAmount.toString(),
                            "payment_all_collected" to allCollected.toString()
                        )
                        if (remark.isNotBlank()) paymentData["remark"] = remark
                        // 票据多图逗号合并
                        if (receiptUrls.isNotEmpty() && receiptType.isNotBlank()) {
                            // Both receipt fields are sent together, and only when there is at
                            // least one URL and a non-blank type.
                            paymentData["receipt_type"] = receiptType
                            paymentData["receipt_urls"] = receiptUrls.joinToString(",", "[", "]") { "\"$it\"" }
                        }
                        val paymentResult = viewModel.paymentApi.recordPayments(orderId, paymentData)
                        if (!(paymentResult.isSuccessful)) {
                            val errMsg = UiHelpers.extractErrorMessage(paymentResult.errorBody())
                            val paymentError = if (errMsg.isBlank())
                                "(" + paymentResult.code() + ")"
                            else
                                errMsg
                            // The order already exists here; with a blank error and code 500 the
                            // message ends in (500). The detail reloads, but assignFollowUp is
                            // skipped.
                            viewModel.mutableKeyword.value = "订单已创建，但款项录入失败：" + paymentError
                            viewModel.loadCustomerDetail(customerId)
                        } else {
                            viewModel.mutableKeyword.value = "报单并录入款项成功"
                            viewModel.loadCustomerDetail(customerId)
                            viewModel.assignFollowUp(customerId, null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception lands here, even one raised after the order was created; the created
            // order is not undone, and 网络错误 covers a missing message.
            Log.e("BRISATRA", "Quick order error", e)
            viewModel.mutableKeyword.value = e.message ?: "网络错误"
        } finally {
            viewModel.mutableHasError.value = false
        }
    }
}
