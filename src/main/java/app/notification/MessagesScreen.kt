package app.notification

import android.support.v4.media.session.K
import android.support.v4.media.session.b_2
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.camera.EmptyResult
import app.camera.SuccessResult
import app.chart.BarChartComposables

/** 消息页：分类页签（全部 / 未读 / 通知 / 待办）、全部已读、消息列表；点击一条标记已读并按类型打开目标。 */
@Composable
fun MessagesScreen(nav: NavHostController, viewModel: NotificationViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    var filter by remember { mutableStateOf(uiState.filter) }
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("消息", fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            TextButton(onClick = { viewModel.refresh() }) { Text("刷新") }
            if (uiState.stats.unread > 0) TextButton(onClick = { viewModel.markAllRead() }) { Text("全部已读") }
        }
        val stats = uiState.stats
        val labels = listOf("全部 ${stats.total}", "未读 ${stats.unread}", "通知 ${stats.notice}", "待办 ${stats.todo}")
        TabRow(selectedTabIndex = filter.ordinal) {
            MessageFilter.entries.forEach { f ->
                Tab(selected = f == filter, onClick = { filter = f }, text = { Text(labels[f.ordinal]) })
            }
        }
        Box(Modifier.fillMaxSize()) {
            val state = uiState.state
            @Suppress("UNCHECKED_CAST")
            val loaded = (state as? SuccessResult<*>)?.data as List<MessageItem>?
            val messages = loaded?.filter {
                when (filter) {
                    MessageFilter.ALL -> true
                    MessageFilter.UNREAD -> !it.isRead
                    MessageFilter.NOTICE -> BarChartComposables.isNotice(it.type)
                    MessageFilter.TODO -> BarChartComposables.isTodo(it.type)
                }
            }
            when {
                loaded == null && state !is EmptyResult ->
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                messages.isNullOrEmpty() ->
                    Text(if (loaded == null) "暂无消息" else "当前分类暂无消息", Modifier.align(Alignment.Center), color = Color.Gray)
                else -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    items(messages, key = { it.id }) { item ->
                        MessageRow(item) {
                            if (!item.isRead) viewModel.markRead(item.id)
                            val targetId = item.targetId
                            if (b_2.K(item.type) && targetId != null && targetId > 0) {
                                nav.navigate("order/$targetId/timeline")
                            } else if (item.type in customerTypes && targetId != null && targetId > 0) {
                                nav.navigate("customer/$targetId")
                            } else if (item.type == "measure_transfer" && targetId != null && targetId > 0) {
                                nav.navigate("measure/$targetId")
                            } else if (item.type == "ai_analysis") {
                                nav.navigate("ai-analysis")
                            } else {
                                Toast.makeText(context, "该消息无可跳转的目标", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }
}

private val customerTypes = setOf(
    "customer_assign", "customer_follow_reminder", "customer_lost", "customer",
    "follow_up_reminder", "customer_stale_reminder", "public_sea_claim"
)

@Composable
private fun MessageRow(item: MessageItem, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick), shape = RoundedCornerShape(12.dp)) {
        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (!item.isRead) {
                    Box(Modifier.size(8.dp).background(MaterialTheme.colorScheme.error, CircleShape))
                    Spacer(Modifier.size(6.dp))
                }
                Text(item.title, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text(item.time, fontSize = 12.sp, color = Color.Gray)
            }
            if (item.body.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Text(item.body, fontSize = 14.sp)
            }
        }
    }
}
