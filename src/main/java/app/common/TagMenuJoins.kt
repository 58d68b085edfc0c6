// ItemLambda, in no file: written from its call in app/customer/form/CustomerInfoItem.kt (kind 2, the customer
// card's tag menu hands it the picked tag).
package app.common

import app.customer.form.CustomerFollowUpViewModel
import com.brisatra.app.data.remote.api.TagDto

/** Kind 2: the picked tag becomes the customer's tag of its group (setGroupTag). */
class ItemLambda(
    private val customerId: Int,
    private val kind: Int,
    private val viewModel: CustomerFollowUpViewModel,
) : (Any?) -> Unit {
    override fun invoke(tag: Any?) {
        if (kind == 2 && tag is TagDto) viewModel.setGroupTag(customerId, tag.group_id ?: 0, tag.id)
    }
}
