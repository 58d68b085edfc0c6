package app.measure

import android.net.Uri
import android.widget.Toast
import app.common.ObserveNavResult
import java.io.File
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.camera.ErrorResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto

/** The task's photo slots: key and title, as the detail sections name them. */
private val measureSlots = listOf(
    "env_outdoor" to "外部环境",
    "env_indoor" to "室内环境",
    "facade" to "外立面颜色",
    "whole_drawing" to "整户图纸",
)

/**
 * 量尺详情（路由 measure/{id}）：任务信息、各照片位的上传、房间与洞口（点洞口进入洞口资料页）。
 * The full decompiled body, MeasureTaskDetailContent, waits for its section composables; this page shows the same task
 * through the same view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeasureTaskScreen(
    navController: NavHostController,
    id: Int,
    viewModel: MeasureUploadViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val taskState by viewModel.measureTaskFlowWrapper.collectAsState()
    val message by viewModel.errorFlow.collectAsState()
    val uploadingSlot by viewModel.pendingUriFlow.collectAsState()
    val pickSlot = remember { mutableStateOf<String?>(null) }
    // The result field being edited (mode, text), and whether its dialog is open (SaveFieldAction closes it).
    val editField = remember { mutableStateOf(0 to "") }
    val editVisible = remember { mutableStateOf(false) }
    // The reason being typed for 上报异常; null while the dialog is closed.
    val abnormalReason = remember { mutableStateOf<String?>(null) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val slot = pickSlot.value
        if (slot != null) viewModel.uploadPhotos(context, uris, id, slot)
        pickSlot.value = null
    }

    // A photo taken on the camera page comes back as "cam_<slot>" (its file path) and is uploaded into that slot.
    measureSlots.forEach { (slot, _) ->
        ObserveNavResult(navController, "cam_$slot") { path: String -> viewModel.uploadPhoto(id, context, Uri.fromFile(File(path)), slot) }
    }
    // Loaded again on each return to this page, so a change made on the hole page shows here.
    LaunchedEffect(id) { viewModel.loadProduct(id) }
    // SubmitMeasureCoroutine raises the saving flag once the result is handed in: the task is shown again as it now stands.
    val submitted by viewModel.savingFlow.collectAsState()
    LaunchedEffect(submitted) {
        if (submitted) {
            viewModel.savingState.value = false
            viewModel.loadProduct(id)
        }
    }
    LaunchedEffect(message) {
        val text = message ?: return@LaunchedEffect
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        viewModel.errorState.value = null
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("量尺详情", fontSize = 17.sp, fontWeight = FontWeight.SemiBold) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
            )
        },
        containerColor = colorBackgroundLight,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val state = taskState) {
                is SuccessResult<*> -> {
                    val task = state.data as MeasureTaskDetailDto
                    Column(
                        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        if (uploadingSlot != null) LinearProgressIndicator(Modifier.fillMaxWidth(), color = colorPrimaryBlue)
                        TaskInfoCard(task)
                        // 户型 and 特殊需求: each opens a one-field dialog whose save is SaveFieldAction (mode 0 layout, 1 remark).
                        ResultFieldRow("户型", task.layout) { editField.value = 0 to task.layout.orEmpty(); editVisible.value = true }
                        ResultFieldRow("特殊需求", task.result_remark) { editField.value = 1 to task.result_remark.orEmpty(); editVisible.value = true }
                        // 开始量房 for a task waiting to be measured; 提交 (checked first: holes, photos, each hole's actual photo, arrival) while measuring.
                        when (task.status) {
                            "待量房", "待复尺" -> Button(onClick = MeasureActionHandler(viewModel, id, 0), Modifier.fillMaxWidth()) { Text("开始量房") }
                            "进行中" -> Button(onClick = MeasureActionHandler(viewModel, id, 1), Modifier.fillMaxWidth()) { Text("提交量尺结果") }
                        }
                        if (task.status in listOf("待量房", "待复尺", "进行中")) {
                            TextButton(onClick = { abnormalReason.value = "" }, Modifier.fillMaxWidth()) { Text("上报异常") }
                        }
                        measureSlots.forEach { (slot, title) ->
                            val count = task.photos.count { it.slot == slot }
                            Card(Modifier.fillMaxWidth()) {
                                Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Text("$title（$count）", Modifier.weight(1f), fontSize = 15.sp)
                                    TextButton(onClick = { navController.navigate("camera/capture/$slot") }, enabled = uploadingSlot == null) { Text("拍照") }
                                    TextButton(onClick = {
                                        pickSlot.value = slot
                                        picker.launch(if (slot == "whole_drawing") "*/*" else "image/*")
                                    }, enabled = uploadingSlot == null) { Text("相册") }
                                }
                            }
                        }
                        task.rooms.forEach { room ->
                            Card(Modifier.fillMaxWidth()) {
                                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                    Text(room.name.orEmpty(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                                    task.holes.filter { it.room_id == room.id }.forEach { hole ->
                                        HoleRow(hole.hole_no ?: "洞口", hole.width, hole.height) {
                                            hole.id?.let { navController.navigate("measure/$id/hole/$it") }
                                        }
                                    }
                                }
                            }
                        }
                        // Holes that belong to no room of the task.
                        task.holes.filter { hole -> task.rooms.none { it.id == hole.room_id } }.forEach { hole ->
                            HoleRow(hole.hole_no ?: "洞口", hole.width, hole.height) {
                                hole.id?.let { navController.navigate("measure/$id/hole/$it") }
                            }
                        }
                    }
                }
                is ErrorResult -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(state.message, color = colorTextSecondary, fontSize = 14.sp)
                    Button(onClick = { viewModel.loadProduct(id) }) { Text("重试") }
                }
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = colorPrimaryBlue)
            }
        }
    }
    if (editVisible.value) {
        val (mode, text) = editField.value
        AlertDialog(
            onDismissRequest = { editVisible.value = false },
            title = { Text(if (mode == 0) "户型" else "特殊需求") },
            text = {
                OutlinedTextField(text, { editField.value = mode to it }, Modifier.fillMaxWidth(), label = { Text(if (mode == 0) "户型" else "特殊需求") }, minLines = if (mode == 0) 1 else 3)
            },
            confirmButton = {
                TextButton(onClick = { SaveFieldAction(viewModel, id, editVisible, mode)(text.trim()) }) { Text("保存") }
            },
            dismissButton = { TextButton(onClick = { editVisible.value = false }) { Text("取消") } },
        )
    }
    AbnormalDialog(abnormalReason) { reason -> viewModel.viewModelScope.launch { viewModel.reportAbnormal(id, reason) } }
}

@Composable
private fun AbnormalDialog(reason: MutableState<String?>, onSubmit: (String) -> Unit) {
    val text = reason.value ?: return
    AlertDialog(
        onDismissRequest = { reason.value = null },
        title = { Text("上报异常") },
        text = { OutlinedTextField(text, { reason.value = it }, Modifier.fillMaxWidth(), label = { Text("异常说明") }, minLines = 3) },
        confirmButton = {
            TextButton(onClick = { reason.value = null; onSubmit(text.trim()) }, enabled = text.isNotBlank()) { Text("提交") }
        },
        dismissButton = { TextButton(onClick = { reason.value = null }) { Text("取消") } },
    )
}

@Composable
private fun ResultFieldRow(label: String, value: String?, onEdit: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("$label：${value.orEmpty()}", Modifier.weight(1f), fontSize = 15.sp)
            TextButton(onClick = onEdit) { Text("编辑") }
        }
    }
}

@Composable
private fun TaskInfoCard(task: MeasureTaskDetailDto) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(task.customer_name.orEmpty(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            listOf(
                "状态" to task.status,
                "电话" to task.customer_phone,
                "地址" to listOfNotNull(task.address, task.community, task.detail_address).joinToString(" "),
                "量房师" to task.surveyor_name,
                "预约时间" to task.scheduled_time,
                "备注" to task.remark,
            ).forEach { (label, value) ->
                if (!value.isNullOrBlank()) Text("$label：$value", color = colorTextPrimary, fontSize = 14.sp)
            }
        }
    }
}

@Composable
private fun HoleRow(name: String, width: Double, height: Double, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp)) {
        Text(name, Modifier.weight(1f), fontSize = 14.sp)
        Text("${width.toInt()} × ${height.toInt()}", color = colorTextSecondary, fontSize = 14.sp)
    }
}
