package app.ui.callanalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.di.AppComponent
import app.location.DateUtils
import com.brisatra.app.data.remote.api.AuditLogDto
import com.brisatra.app.data.remote.api.CustomerApi
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The graph's CustomerApi (ModuleProvider 14). */
@Composable
fun rememberCustomerApi(): CustomerApi {
    val context = LocalContext.current
    return remember {
        ((context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).customerApiProvider.get() as CustomerApi
    }
}

/**
 * 历史编辑记录 (route history-edit-records/{id}): the customer's edit records from GET customers/{id}/audit-logs, each
 * with who changed what and when; a spinner while loading, the error, or "暂无历史编辑记录" when there are none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditScreen.showById(navController: NavHostController, id: Int, api: CustomerApi = rememberCustomerApi()) {
    val records = remember { mutableStateOf<List<AuditLogDto>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(id) {
        try {
            val response = api.getAuditLogsByCustomer(id)
            if (response.isSuccessful) records.value = response.body()?.data ?: emptyList()
            else error.value = extractErrorMessage(response.errorBody()).ifBlank { "加载失败" }
        } catch (e: Exception) {
            error.value = e.message ?: "网络错误"
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("历史编辑记录") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                    }
                }
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            val list = records.value
            when {
                error.value != null -> Text(error.value!!, Modifier.align(Alignment.Center).padding(16.dp), color = MaterialTheme.colorScheme.error)
                list == null -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                list.isEmpty() -> Text("暂无历史编辑记录", Modifier.align(Alignment.Center), color = Color.Gray)
                else -> LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
                    items(list, key = { it.id }) { record -> EditRecordCard(record) }
                }
            }
        }
    }
}

/** One edit: action, operator and time, then each changed field as 标签：旧值 → 新值 (- for none). */
@Composable
private fun EditRecordCard(record: AuditLogDto) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(record.action, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Text(DateUtils.formatDate(record.created_at, "yyyy-MM-dd HH:mm", record.created_at), color = Color.Gray, fontSize = 11.sp)
            }
            Text("操作人：${record.operator_name}", color = Color.Gray, fontSize = 12.sp)
            for (item in record.items) {
                Text("${item.label}：${item.old_value ?: "-"} → ${item.new_value ?: "-"}", fontSize = 13.sp)
            }
        }
    }
}
