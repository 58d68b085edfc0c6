package app.aftersale.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.InstallTaskDto

/** Route "worker_tasks" in the form the route table calls it: the worker's task list (TicketScreen). */
object AfterSaleScreens {
    val dateFilterOptions get() = app.aftersale.ui.dateFilterOptions

    fun TicketScreen(nav: NavController, vm: InstallViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (vm != null) TicketScreen(nav, vm) else TicketScreen(nav)
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }

    /** The install task's card in the form the task list's row (TaskListItemContent kind 1) calls it: [InstallTaskCard]. */
    fun InstallTaskCard(
        task: InstallTaskDto, onClick: () -> Unit, onCall: CallOrNavigateAction, onNavigate: CallOrNavigateAction, composer: Composer, changed: Int,
    ) = app.ai.analysis.invokeWith(composer, changed) { app.aftersale.ui.InstallTaskCard(task, onClick, onCall, onNavigate) }

    /** The after-sale ticket's card in the form the task list's row (TaskListItemContent kind 2) calls it: [AfterSaleTicketCard]. */
    fun AfterSaleTicketCard(
        t: AfterSaleTicketDto, onClick: AfterSaleNavigation, onCall: TicketActionLambda, onNavigate: TicketActionLambda, composer: Composer, changed: Int,
    ) = app.ai.analysis.invokeWith(composer, changed) { app.aftersale.ui.AfterSaleTicketCard(t, onClick, onCall, onNavigate) }
}

@Composable
internal fun LabelText(text: String, color: Color) {
    Text(text = text, color = color, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp))
}

@Composable
internal fun AfterSaleTicketContent(dto: AfterSaleTicketDto, onCall: TicketActionLambda, onNavigate: TicketActionLambda) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = dto.customer_name ?: "工单 ${dto.ticket_no ?: dto.id}", fontWeight = FontWeight.Bold)
            StatusBadge(dto.status)
        }
        Text(text = dto.description ?: "-", maxLines = 2)
        Text(text = formatAppointmentTime(dto.scheduled_time), color = ThemeColors.MutedText, fontSize = 12.sp)
        Text(text = listOfNotNull(dto.community, dto.address).joinToString(" "), color = ThemeColors.MutedText, fontSize = 12.sp)
        // The first commit's labels (ActionButtons 23 and 24, the ticket card's in TaskDetailLambdas).
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onCall) { ActionButtons.callPhoneSecondary(this, currentComposer, 0) }
            TextButton(onClick = onNavigate) { ActionButtons.navigateSecondary(this, currentComposer, 0) }
        }
    }
}

@Composable
internal fun InstallTaskContent(dto: InstallTaskDto, onCall: CallOrNavigateAction, onNavigate: CallOrNavigateAction) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = dto.customer_name ?: "-", fontWeight = FontWeight.Bold)
            StatusBadge(dto.status)
        }
        Text(text = formatAppointmentTime(dto.scheduled_time), color = ThemeColors.MutedText, fontSize = 12.sp)
        Text(text = listOfNotNull(dto.community, dto.address).joinToString(" "), color = ThemeColors.MutedText, fontSize = 12.sp)
        val site = listOfNotNull(
            dto.elevator?.takeIf { isAffirmative(it) }?.let { "电梯" },
            dto.crane?.takeIf { isAffirmative(it) }?.let { "吊装" },
            dto.old_window?.takeIf { isAffirmative(it) }?.let { "拆旧窗" }
        )
        if (site.isNotEmpty()) Text(text = site.joinToString(" · "), fontSize = 12.sp)
        // The first commit's labels (ActionButtons 21 and 22, the install card's in TaskDetailLambdas).
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onCall) { ActionButtons.callPhone(this, currentComposer, 0) }
            TextButton(onClick = onNavigate) { ActionButtons.navigate(this, currentComposer, 0) }
        }
    }
}

/** The map navigation under the name CallOrNavigateAction calls it by. */
internal object BorderBuilder {
    fun openMapNavigation(context: Context, address: String?, lat: Double?, lng: Double?, name: String?) =
        app.map.BorderBuilder.openMap(context, address, lat, lng, name)
}
