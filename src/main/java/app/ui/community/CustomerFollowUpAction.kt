// CustomerFollowUpAction, in no file: written from its call in the follow-up rows (app/ui/sales/FollowUpRowBody.kt,
// kind 7), the follow-up card's comment handler: (follow-up id, text) becomes a comment on that follow-up of the customer.
package app.ui.community

import app.customer.form.CustomerFollowUpViewModel
import com.brisatra.app.data.remote.api.CustomerDto

class CustomerFollowUpAction(
    private val viewModel: CustomerFollowUpViewModel,
    @Suppress("unused") private val kind: Int,
    private val customer: CustomerDto,
) : (Any?, Any?) -> Unit {
    override fun invoke(followUpId: Any?, content: Any?) = viewModel.addComment(customer.id, (followUpId as Number).toInt(), content as String)
}
