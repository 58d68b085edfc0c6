// Joins: the order jobs' name for leaving a page; the after-sale ticket's detail that its Scaffold content
// (app.order.ui.AfterSaleFormLambda mode 1) draws once loaded.
package app.ui.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.aftersale.ui2.AfterSaleCardContent
import app.aftersale.ui2.ticketStatusColor
import app.ui.sales.ActionButtonContent
import com.brisatra.app.data.remote.api.AfterSaleTicketDto

fun NavController.closeScreen() = popBackStack()

/** The ticket's card (AfterSaleCardContent's detail variant) and its urge button, whose label is ActionButtonContent 15 (催办一下, a spinner while [urging]). */
@Composable
fun AfterSaleTicketDetail(ticket: AfterSaleTicketDto, urging: Boolean, onUrge: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), shadowElevation = 1.dp) {
            Column { AfterSaleCardContent(ticket, ticketStatusColor(ticket.status), 0).run { invoke() } }
        }
        Button(onClick = onUrge, enabled = !urging) { ActionButtonContent(15, urging)(this) }
    }
}
