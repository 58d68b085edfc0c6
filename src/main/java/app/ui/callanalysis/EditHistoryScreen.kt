package app.ui.callanalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ai.analysis.renderEditHistory
import app.customer.form.CustomerPaymentContent
import com.brisatra.app.ui.common.UiState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
 * with who changed what and when, in the first commit's body (a spinner while loading, the error, or "暂无历史编辑记录"),
 * under the first commit's title and back icon (CustomerPaymentContent 22 and 23).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditScreen.showById(navController: NavHostController, id: Int, api: CustomerApi = rememberCustomerApi()) {
    // The first commit's body (ScreenSectionLambda's last kind, renderEditHistory) reads the load state and the records.
    val load = remember { mutableStateOf<UiState<Unit>>(UiState.Loading) }
    val records = remember { mutableStateOf<List<AuditLogDto>>(emptyList()) }
    LaunchedEffect(id) {
        load.value = try {
            val response = api.getAuditLogsByCustomer(id)
            if (response.isSuccessful) {
                records.value = response.body()?.data ?: emptyList()
                UiState.Success(Unit)
            } else UiState.Error(extractErrorMessage(response.errorBody()).ifBlank { "加载失败" })
        } catch (e: Exception) {
            UiState.Error(e.message ?: "网络错误")
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { CustomerPaymentContent.editHistoryTitle() },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) { CustomerPaymentContent.editHistoryBackIcon() }
                }
            )
        }
    ) { padding -> renderEditHistory(padding, currentComposer, 0, load, records) }
}

/** One edit (the body's row, in no file: ChoiceSectionAction kind 6 draws it): action, operator and time, then each changed field as 标签：旧值 → 新值 (- for none). */
@Composable
fun EditRecordCard(record: AuditLogDto) {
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
