/*
 * Renders one customer's info card from a CustomerDto, resolving its tag ids against the view
 * model's tag list and wiring the card's callbacks. The tag list is collected as Compose state, so
 * the card recomposes when that list changes. The last argument, a location action, is passed as
 * null when the coordinates are incomplete and the address is blank.
 */
package app.customer.form

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.TagDto
import app.aftersale.ui.RequestPathLambda
import app.common.ItemLambda
import app.measure.ResetFormAction
import app.nav.NavigationController

class CustomerInfoItem(
    private val viewModel: CustomerFollowUpViewModel,
    private val customer: CustomerDto,
    private val context: Context,
    private val callbacks: NavigationController,
    private val itemIndex: Int,
    private val tagsState: MutableState<List<TagDto>>,
    private val stageState: MutableState<DetailAction?>,
    private val ownerState: MutableState<DetailAction?>,
) {
    @Composable
    operator fun invoke() {
        val allTags by this.viewModel.measures.collectAsState()
        // Ids with no matching entry are dropped. With tag_ids [3, 7] and only id 3 present, names
        // holds one name, and null tag_ids gives an empty list.
        val tagIds = this.customer.tag_ids
        val names = if (tagIds != null) {
            tagIds.mapNotNull { id ->
                allTags.firstOrNull { it.id == id }?.name
            }
        } else {
            emptyList()
        }
        val phone = this.customer.phone
        val community = this.customer.community
        val address = this.customer.address

        // The ResetFormAction is wrapped in remember, so the same instance is kept across
        // recompositions. The other callbacks are rebuilt on each recomposition.
        CustomerComponents.CustomerInfoCard(
            this.customer.name,
            phone,
            this.customer.stage,
            community,
            address,
            this.customer.source,
            this.customer.owner_name,
            CustomerActionLambda(this.context, this.customer, 1),
            RequestPathLambda(this.callbacks, this.itemIndex, 2),
            this.tagsState.value,
            ItemLambda(this.itemIndex, 2, this.viewModel),
            names,
            remember { ResetFormAction(12, this.stageState, this.ownerState) },
            if (this.customer.latitude == null || this.customer.longitude == null) {
                if (this.customer.address.isNullOrBlank()) null
                else CustomerActionLambda(this.context, this.customer, 2)
            } else {
                CustomerActionLambda(this.context, this.customer, 2)
            },
        )
    }
}
