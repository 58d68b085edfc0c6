package calls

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.calls.CallListViewModel2
import com.brisatra.app.data.remote.api.CallLogDto

/** 通话记录页：统计、按通话类型筛选、列表（下拉到底加载更多）；点击有客户的记录打开客户详情，底部按钮进入拨号外呼。 */
@Composable
fun CallListScreen(nav: NavHostController, viewModel: CallListViewModel = hiltViewModel<CallListViewModel2>()) {
    val state by viewModel.uiStateFlow.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("通话记录", fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            TextButton(onClick = RefreshAction(viewModel)) { Text(if (state.isRefreshing) "刷新中..." else "刷新") }
        }
        state.stats?.let { s ->
            Text(
                "共 ${s.total} 通 · 呼出 ${s.outgoing} · 呼入 ${s.incoming} · 未接 ${s.missed} · 接通率 ${s.answer_rate}% · 时长 ${s.total_duration_text}",
                Modifier.padding(horizontal = 16.dp), fontSize = 12.sp, color = Color.Gray
            )
        }
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            CallFilter.entries.forEach { f ->
                FilterChip(selected = state.filter == f, onClick = { viewModel.setFilter(f) }, label = { Text(f.label) })
            }
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            val error = state.error
            when {
                state.isLoading && state.calls.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                error != null -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error)
                    Spacer(Modifier.height(8.dp))
                    Button(onClick = ViewModelAction(viewModel)) { Text("重试") }
                }
                state.calls.isEmpty() -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("暂无通话记录", fontSize = 16.sp)
                    Spacer(Modifier.height(4.dp))
                    Text("点击底部按钮开始外呼", fontSize = 12.sp, color = Color.Gray)
                }
                else -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    items(state.calls, key = CallIdMapper) { call -> CallRow(call) { call.customer_id?.let { nav.navigate("customer/$it") } } }
                    item {
                        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("已加载 " + state.calls.size + " / " + state.total + " 条记录", fontSize = 12.sp, color = Color.Gray)
                            if (state.calls.size < state.total) {
                                TextButton(onClick = { viewModel.loadMore() }, enabled = !state.isLoadingMore) {
                                    Text(if (state.isLoadingMore) "加载中..." else "加载更多")
                                }
                            }
                        }
                    }
                }
            }
        }
        Button(onClick = { nav.navigate("dial") }, Modifier.fillMaxWidth().padding(16.dp)) { Text("拨号外呼") }
    }
}

@Composable
private fun CallRow(call: CallLogDto, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick), shape = RoundedCornerShape(12.dp)) {
        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    call.customer_name ?: call.customer_phone ?: call.callee_number ?: "未知号码",
                    fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f)
                )
                Text(CallFilter.entries.firstOrNull { it.query == call.call_type }?.label ?: "", fontSize = 12.sp)
            }
            val seconds = call.duration ?: 0
            Text("${call.start_time ?: ""}  ${seconds / 60}分${seconds % 60}秒", fontSize = 12.sp, color = Color.Gray)
            call.summary?.takeIf { it.isNotBlank() }?.let { Text(it, fontSize = 14.sp) }
        }
    }
}
