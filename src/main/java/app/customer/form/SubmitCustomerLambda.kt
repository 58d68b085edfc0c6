/*
 * Wraps a submit action as a no-argument function. When the name state holds non-whitespace text,
 * it passes six text states and customerId to submitFollowUp, then calls onDone.
 */
package app.customer.form

import androidx.compose.runtime.MutableState

internal class SubmitCustomerLambda(
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
    private val onDone: () -> Unit,
    private val name: MutableState<String>,
    private val phone: MutableState<String>,
    private val address: MutableState<String>,
    private val community: MutableState<String>,
    private val source: MutableState<String>,
    private val province: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // An empty or whitespace-only name returns early, so neither submitFollowUp nor onDone
        // runs.
        if (name.value.isBlank()) return
        val customerName = name.value
        val customerPhone = phone.value
        val customerAddress = address.value
        val customerCommunity = community.value
        val customerSource = source.value
        val customerProvince = province.value
        // This call is not suspended or launched here, so onDone follows as soon as submitFollowUp
        // returns.
        viewModel.submitFollowUp(
            customerId = customerId,
            name = customerName,
            phone = customerPhone,
            address = customerAddress,
            community = customerCommunity,
            source = customerSource,
            province = customerProvince
        )
        onDone.invoke()
    }
}
