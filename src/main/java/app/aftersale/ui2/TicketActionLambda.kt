/*
 * A function object that either reloads or urges one ticket on a TicketViewModel.
 */
package app.aftersale.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// branch 0: owner.load(ticketId); any other branch launches UrgeTicket with a no-op onResult.
internal class TicketActionLambda(private val owner: TicketViewModel, private val ticketId: Int, private val branch: Int) : () -> Unit {
    override fun invoke() {
        if (branch == 0) {
            owner.load(ticketId)
            return
        }
        val onResult = TicketFieldLambda.onStringResult
        // invoke returns right after launching; the urge runs in the owner's viewModelScope and is
        // cancelled along with it.
        owner.viewModelScope.launch {
            UrgeTicket(owner, ticketId, onResult).run()
        }
    }
}
