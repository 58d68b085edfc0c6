/*
 * Submits an after-sale work order from form state. It chooses one of three submitAfterSale calls
 * based on isNewCustomer, the "manual" mode and whether a customer id was already selected. Every
 * path reads the title and the description from the same two states. Each value read must hold its
 * cast type, or the cast throws before anything is submitted.
 */
package app.aftersale.ui2

import app.lambda.MutableState
import kotlin.jvm.internal.Lambda

/**
 * 提交售后工单：按标志与录入方式选择提交参数后调用 submitAfterSale。
 */
class SubmitOrderLambda(
    val isNewCustomer: Boolean,
    val selectedCustomerId: Int?,
    val viewModel: AfterSaleViewModel,
    val orderId: Int?,
    val modeState: MutableState<Any?>,
    val titleState: MutableState<Any?>,
    val descriptionState: MutableState<Any?>,
    val nameState: MutableState<Any?>,
    val phoneState: MutableState<Any?>,
    val communityState: MutableState<Any?>,
    val addressState: MutableState<Any?>,
    val selectedIdState: MutableState<Any?>,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        if (isNewCustomer) {
            // The manual branch needs mode "manual" and a null selectedCustomerId. Mode "order",
            // or any selected id, leads to the order-id branch.
            if ((modeState.value as String?) == "manual" && selectedCustomerId == null) {
                // 手动录入客户：附带新客户信息提交
                val submitTitle = titleState.value as String
                val submitDescription = descriptionState.value as String
                // All four contact states must hold non-null Strings. They go into the newCustomer
                // map under the fixed keys name, phone, community and address.
                val newCustomer = mapOf(
                    "name" to (nameState.value as String),
                    "phone" to (phoneState.value as String),
                    "community" to (communityState.value as String),
                    "address" to (addressState.value as String)
                )
                viewModel.submitAfterSale(
                    null,
                    submitTitle,
                    submitDescription,
                    true,
                    null,
                    newCustomer
                )
            } else {
                // 附带订单 ID 提交
                val saleTitle = titleState.value as String
                val saleDescription = descriptionState.value as String
                // This branch sends the captured orderId, which may be null, with no new-customer
                // map.
                viewModel.submitAfterSale(null, saleTitle, saleDescription, true, orderId)
            }
        } else {
            // 按选中的客户 ID 提交
            val noOrderCustomerId = selectedIdState.value as Int?
            val noOrderTitle = titleState.value as String
            val noOrderDescription = descriptionState.value as String
            // This path passes the value of selectedIdState as the customer id, which may be null,
            // and passes neither an order id nor a new-customer map.
            viewModel.submitAfterSale(noOrderCustomerId, noOrderTitle, noOrderDescription)
        }
        return Unit
    }
}
