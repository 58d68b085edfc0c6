/*
 * Zero-argument callback that navigates to a ticket's after-sale route: kind 0 builds
 * "worker_after_sale/" plus the ticket id, and any other kind builds "after-sale/" plus the id, so
 * id 42 with kind 1 gives "after-sale/42".
 */
package app.aftersale.ui

import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import kotlin.jvm.internal.Lambda

class AfterSaleNavigation(
    val navigator: NavController,
    val ticket: AfterSaleTicketDto,
    val kind: Int
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        val sb = StringBuilder()
        navigator.navigate(
            sb.append(if (kind == 0) "worker_after_sale/" else "after-sale/").append(ticket.id)
                .toString()
        )
    }
}
