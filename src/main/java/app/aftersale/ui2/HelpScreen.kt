package app.aftersale.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.aftersale.ui.AfterSaleNavigation
import app.camera.ErrorResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.AfterSaleTicketDto

/** The status chips of the list: a null key is every status. */
private val ticketStatusOptions = listOf(
    null to "全部",
    "待派工" to "待派工",
    "已派工" to "已派工",
    "处理中" to "处理中",
    "待验收" to "待验收",
    "已完成" to "已完成"
)

/**
 * Route "after-sale": the sales side's after-sale tickets, filtered by status and keyword; a
 * ticket opens "after-sale/{id}", and 报售后 opens "after-sale/create/0" (no customer chosen). The title, back icon, 报售后,
 * 重新加载 and the list's end are the first commit's (AfterSaleTextLambdas 19-21, AfterSaleButtonLambdas 1 and 3).
 */
@Composable
fun HelpScreen(navController: NavController, viewModel: RuleHandler = hiltViewModel()) {
    val result by viewModel.result.collectAsState()
    val status by viewModel.status.collectAsState()
    val keyword by viewModel.keyword.collectAsState()
    LaunchedEffect(status) { viewModel.load() }
    Column(modifier = Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) { AfterSaleTextLambdas.backButtonAfterSale(currentComposer, 0) }
            AfterSaleTextLambdas.afterSaleWorkOrderLabel(currentComposer, 0)
            Button(onClick = { navController.navigate("after-sale/create/0") }) { AfterSaleTextLambdas.afterSaleLabelAlt(currentComposer, 0) }
        }
        OutlinedTextField(
            value = keyword,
            onValueChange = { viewModel.keyword.value = it },
            label = { Text("搜索客户/工单号") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Row(modifier = Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Button(onClick = { viewModel.load() }) { Text("搜索") }
            ticketStatusOptions.forEach { (key, label) ->
                FilterChip(selected = status == key, onClick = { viewModel.status.value = key }, label = { Text(label) })
            }
        }
        when (val r = result) {
            is SuccessResult<*> -> {
                @Suppress("UNCHECKED_CAST")
                val tickets = r.data as List<AfterSaleTicketDto>
                if (tickets.isEmpty()) Text(text = "暂无售后工单")
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(tickets, key = { it.id }) { ticket ->
                        Surface(modifier = Modifier.fillMaxWidth().clickable(onClick = AfterSaleNavigation(navController, ticket, 1)), shape = RoundedCornerShape(12.dp), shadowElevation = 1.dp) {
                            Column { AfterSaleCardContent(ticket, ticketStatusColor(ticket.status), 1).run { invoke() } }
                        }
                    }
                    item { AfterSaleButtonLambdas.spacerItem(this, currentComposer, 0) }
                }
            }
            is ErrorResult -> {
                Text(text = r.message)
                Button(onClick = { viewModel.load() }) { AfterSaleButtonLambdas.reloadButton(this, currentComposer, 0) }
            }
            else -> CircularProgressIndicator()
        }
    }
}
