/*
 * Assigns a customer to an owner through the repository, shows the result message, and refreshes
 * the detail on success while isAssigning is true.
 */
package app.customer.form

class AssignCustomerAction(
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
    private val ownerId: Int,
    private val remark: String,
) {

    suspend operator fun invoke() {
        viewModel.isAssigning.value = true
        try {
            // A blank remark is sent as null.
            viewModel.repository.assignCustomer(customerId, ownerId, remark.ifBlank { null })
                .onSuccess { result ->
                    viewModel.message.value = result.message
                    viewModel.loadCustomerDetail(customerId)
                }
                .onFailure { e ->
                    viewModel.message.value = e.message ?: "分配失败"
                }
        } finally {
            // Cleared in finally so the busy flag resets even if the call throws.
            viewModel.isAssigning.value = false
        }
    }
}
