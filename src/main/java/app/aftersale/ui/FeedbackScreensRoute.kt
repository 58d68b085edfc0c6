package app.aftersale.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.camera.ErrorResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.WorkerSheetDto

/** The feedback pages as the decompiled callers name them (route worker_feedback/{id}). */
object FeedbackScreens {

    /** Route "worker_feedback/{id}": the construction record of install task [taskId]; a null [vm] takes the screen's own. */
    fun FeedbackScreen(nav: NavController, taskId: Int, vm: FeedbackViewModel?, composer: A0.q_2, changed: Int) {
        val content: @Composable () -> Unit = {
            if (vm != null) ConstructionRecordScreen(nav, taskId, vm) else ConstructionRecordScreen(nav, taskId)
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<A0.q_2, Int, Unit>).invoke(composer, changed)
    }
}

/** The phases of the record, key to label, in display order. */
private val recordPhases = listOf("pre" to "安装前", "doing" to "安装中", "post" to "安装后", "unfinished" to "未完工")

/**
 * 施工记录 over [FeedbackViewModel]: the task's worker sheet and phase progress, the record's note
 * (saved as typed), photos and videos for the chosen phase (queued while offline), and a retry of
 * the files still waiting to upload.
 */
@Composable
fun ConstructionRecordScreen(navController: NavController, taskId: Int, vm: FeedbackViewModel = hiltViewModel()) {
    val sheetState by vm.sheet.collectAsState()
    val stage by vm.stage.collectAsState()
    val online by vm.online.collectAsState()
    val uploading by vm.uploading.collectAsState()
    val progress by vm.progress.collectAsState()
    val error by vm.errorMessage.collectAsState()
    var phase by remember(stage) { mutableStateOf(stage) }
    val savedNote by vm.note.collectAsState()
    var note by remember(savedNote) { mutableStateOf(savedNote) }
    LaunchedEffect(taskId) { vm.start(taskId) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(9)) { uris ->
        vm.queueUploads(phase, uris, !online)
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = "施工记录", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        when (val s = sheetState) {
            is SuccessResult<*> -> {
                val sheet = s.data as WorkerSheetDto
                Text(text = "客户：${sheet.customer?.name ?: "-"} ${sheet.customer?.phone.orEmpty()}")
                Text(text = "地址：${listOfNotNull(sheet.customer?.community, sheet.customer?.address).joinToString(" ").ifBlank { "-" }}")
                Text(text = "状态：${sheet.task?.status ?: "-"}")
                val progressByPhase = sheet.feedback?.phase_progress.orEmpty()
                recordPhases.forEach { (key, label) ->
                    progressByPhase[key]?.let { Text(text = "$label ${it.done ?: 0}/${it.total ?: 0}") }
                }
                (sheet.feedback?.missing_count ?: 0).takeIf { it > 0 }?.let { Text(text = "还缺 $it 项") }
            }
            is ErrorResult -> Text(text = s.message)
            else -> CircularProgressIndicator()
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            recordPhases.forEach { (key, label) ->
                FilterChip(selected = phase == key, onClick = { phase = key }, label = { Text(label) })
            }
        }
        OutlinedTextField(
            value = note,
            // The record's one note is kept under the stage key "_note", as the sheet load reads it.
            onValueChange = { note = it; vm.saveStage("_note", it) },
            label = { Text("补充说明") },
            placeholder = { Text("选填 · 输入即自动保存") },
            modifier = Modifier.fillMaxWidth()
        )
        Button(
            onClick = { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) },
            enabled = !uploading
        ) { Text(if (uploading) "已上传 $progress" else "上传照片/视频") }
        Button(onClick = { vm.retryPending() }, enabled = online && !uploading) { Text("重新上传") }
        error?.let { Text(text = it) }
        Button(onClick = { navController.popBackStack() }) { Text("返回") }
    }
}
