// Joins: the after-sale list's rows, which its body (app/dashboard2/AfterSaleListBody.kt) puts in its lazy column; in
// no file, written from that call: each ticket's list card (AfterSaleCardContent's summary) opens it, then the list's end.
package app.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.aftersale.ui.AfterSaleNavigation
import app.aftersale.ui2.AfterSaleButtonLambdas
import app.aftersale.ui2.AfterSaleCardContent
import app.aftersale.ui2.ticketStatusColor
import app.nav.NavigationController
import com.brisatra.app.data.remote.api.AfterSaleTicketDto

/** The tickets [items], a tap opening one through AfterSaleNavigation of [kind] (1: after-sale/{id}). */
class ItemListLambda(private val items: List<*>, private val navController: NavigationController, private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size, key = { (items[it] as AfterSaleTicketDto).id }) { index ->
            val ticket = items[index] as AfterSaleTicketDto
            Surface(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = AfterSaleNavigation(navController, ticket, kind)),
                shape = RoundedCornerShape(12.dp),
                shadowElevation = 1.dp
            ) {
                Column { AfterSaleCardContent(ticket, ticketStatusColor(ticket.status), 1).run { invoke() } }
            }
        }
        scope.item { AfterSaleButtonLambdas.spacerItem(this, currentComposer, 0) }
    }
}
