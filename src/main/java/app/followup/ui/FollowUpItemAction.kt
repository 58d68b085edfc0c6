// FollowUpItemAction, in no file: written from its call in the follow-up rows (app/ui/sales/FollowUpRowBody.kt,
// kind 19): a tap on the card hands its follow-up to the state, which opens the follow-up's detail.
package app.followup.ui

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.FollowUpDto

class FollowUpItemAction(
    private val followUp: FollowUpDto,
    @Suppress("unused") private val kind: Int,
    private val state: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = followUp
    }
}
