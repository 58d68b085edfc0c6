package app.measure

import android.Manifest
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.camera.CameraContentWrapper
import app.camera.ErrorResult
import app.camera.PickerDialogContent
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.CommunityMatchDto
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import com.brisatra.app.ui.common.UiState
import kotlinx.coroutines.launch

/**
 * 量尺详情（路由 measure/{id}）: the states and launchers of MeasureTaskDetailContent, which draws the task's sections,
 * with the top bar, 开始量房 below, and the dialogs its sections open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeasureTaskScreen(
    navController: NavHostController,
    id: Int,
    viewModel: MeasureUploadViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val taskState = viewModel.measureTaskFlowWrapper.collectAsState()
    val taskResult by taskState
    val uiState = remember {
        derivedStateOf<UiState<MeasureTaskDetailDto>> {
            when (val result = taskState.value) {
                is SuccessResult<*> -> UiState.Success(result.data as MeasureTaskDetailDto)
                is ErrorResult -> UiState.Error(result.message)
                else -> UiState.Loading
            }
        }
    }
    val message by viewModel.errorFlow.collectAsState()
    val locating by viewModel.videoFlow.collectAsState()
    val submitted by viewModel.savingFlow.collectAsState()
    val editMode = viewModel.busyFlow.collectAsState()
    val confirmState = viewModel.confirmFlow.collectAsState()
    val slotFilter = viewModel.pendingUriFlow.collectAsState()
    val sheetPair = viewModel.examplePhotos.collectAsState()
    val signedFlag = viewModel.savingFlow.collectAsState()
    val orderFlag = viewModel.finishedFlow.collectAsState()
    val floorState = viewModel.resultUriFlow.collectAsState()
    val states = remember { List(21) { mutableStateOf<Any?>(null) } }
    val (uploadStatus, saveState, pickerState, resultRemarkState, layoutState, holeSelector, roomState) = states.take(7).toSeven()
    val (photoCountState, sketchState, annotationState, holeState, transferState, remarkState, mainActionState) = states.subList(7, 14).toSeven()
    val (layoutPicker, doorState, wallState, waterState) = states.subList(14, 18)
    val uriState = remember { mutableStateOf<Uri?>(null) }
    val abnormalReason = remember { mutableStateOf<String?>(null) }
    val menuOpen = remember { mutableStateOf(false) }
    val (deleteState, withdrawState, valueState, labelState) = remember { List(4) { mutableStateOf<Any?>(null) } }
    val signLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.uploadSignFile(context, id, it, pickerState) }
    }
    val locationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PhotoUploadHandler(viewModel, context, id, 14))

    // 草图 opens the camera page, which leaves its picture's path here under "cam_sketch"; the first commit's
    // CameraContentWrapper (its CapturedUriEmitter) clears it and hands the picture on, uploaded as the sketch.
    CameraContentWrapper(navController, "sketch", { uri -> viewModel.uploadPhoto(id, context, uri, "sketch") }, 0, 0)()
    // A hole tapped in the room list opens its page (the first commit's HoleRouteLambda).
    LaunchedEffect(mainActionState.value) {
        val hole = mainActionState.value as? MeasureHoleDto ?: return@LaunchedEffect
        mainActionState.value = null
        HoleRouteLambda(navController, id, 0)(hole)
    }
    // Loaded again on each return to this page, so a change made on the hole page shows here.
    LaunchedEffect(id) { viewModel.loadDetail(id) }
    // SubmitMeasureCoroutine raises the saving flag once the result is handed in: the task is shown again as it now stands.
    // DeleteMeasureTaskTask raises it once the task is deleted (DeleteTaskAction left the dialog's state false): back to the list.
    LaunchedEffect(submitted) {
        if (submitted) {
            viewModel.savingState.value = false
            if (deleteState.value == false) navController.popBackStack() else viewModel.loadDetail(id)
        }
    }
    // A delete that ends without removing the task (its error shown) clears the dialog's state, so a later save reloads the page.
    val loading by viewModel.loadingFlow.collectAsState()
    LaunchedEffect(loading) { if (!loading && deleteState.value == false && !viewModel.savingState.value) deleteState.value = null }
    LaunchedEffect(message) {
        val text = message ?: return@LaunchedEffect
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        viewModel.errorState.value = null
    }
    val task = (taskResult as? SuccessResult<*>)?.data as MeasureTaskDetailDto?

    Scaffold(
        // The first commit's header (back, 量尺详情, its menu: 异常上报 opens the abnormal report below).
        topBar = { MeasureDetailLambda(navController, menuOpen, viewModel, abnormalReason as MutableState<Any?>, deleteState, withdrawState, valueState, labelState, 0)(currentComposer, 0) },
        bottomBar = {
            if (task != null && task.status in listOf("待量房", "待复尺") && viewModel.canEdit(task)) {
                Button(onClick = MeasureActionHandler(viewModel, id, 0), Modifier.fillMaxWidth().padding(12.dp)) { Text("开始量房") }
            }
        },
        containerColor = colorBackgroundLight,
    ) { padding ->
        Column(Modifier.padding(padding)) {
            // 到场定位 (the first commit's MeasureLocationPickSection): the permission's result goes to PhotoUploadHandler,
            // which saves the current position as the task's arrival.
            if (task != null) {
                MeasureLocationPickSection(
                    task, task.status in listOf("待量房", "待复尺", "进行中") && viewModel.canEdit(task), locating,
                    { locationPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) },
                    null, false,
                )
            }
            MeasureTaskDetailContent(
                viewModel, uiState, id, context, navController, uploadStatus, saveState, editMode, signLauncher, confirmState,
                pickerState, slotFilter, sheetPair, signedFlag, orderFlag, resultRemarkState, layoutState, floorState, holeSelector,
                roomState, photoCountState, sketchState, annotationState, holeState, transferState, remarkState, mainActionState,
                layoutPicker, doorState, wallState, waterState, uriState,
            )(PaddingValues())
        }
    }
    ConfirmDialog(saveState, { Text("确认提交量尺结果？") }, MeasureActionHandler(viewModel, id, 1))
    ConfirmDialog(uploadStatus, { Text("确认重新量尺？任务将回到量房中。") }, MeasureActionHandler(viewModel, id, 0))
    // 户型 and 特殊需求 are edited in a one-field dialog saved through SaveFieldAction (mode 0 layout, 1 remark).
    FieldEditor(layoutState, "户型", task?.layout) { SaveFieldAction(viewModel, id, mutableStateOf(false), 0)(it) }
    FieldEditor(resultRemarkState, "特殊需求", task?.result_remark) { SaveFieldAction(viewModel, id, mutableStateOf(false), 1)(it) }
    HoleEditor(holeState, viewModel, id)
    RoomEditor(remarkState, transferState, viewModel, id)
    AbnormalDialog(abnormalReason) { reason -> viewModel.viewModelScope.launch { viewModel.reportAbnormal(id, reason) } }
    // 删除任务 and 撤销量房师 from the header's menu (MeasureDetailMenuLambda sets the state true), confirmed before they run.
    ConfirmDialog(deleteState, { Text("删除后量尺任务将移入回收站，是否继续？") }, DeleteTaskAction(viewModel, id, deleteState as MutableState<Boolean>), title = { Text("确认删除") }, confirm = "删除")
    // Its title and text are the first commit's (RoomFormContent2 0 and 1).
    ConfirmDialog(withdrawState, RoomFormContent2.UNDO_TASK_WARNING as @Composable () -> Unit, { viewModel.viewModelScope.launch { CancelTransferTask(viewModel, id).invoke() } }, title = RoomFormContent2.CANCEL_MEASURER_TITLE as @Composable () -> Unit, confirm = "撤销")
    BuildingPicker(viewModel, id, task)
}

private fun <T> List<T>.toSeven() = Seven(this)

private class Seven<T>(val list: List<T>) {
    operator fun component1() = list[0]
    operator fun component2() = list[1]
    operator fun component3() = list[2]
    operator fun component4() = list[3]
    operator fun component5() = list[4]
    operator fun component6() = list[5]
    operator fun component7() = list[6]
}

@Composable
private fun ConfirmDialog(state: MutableState<Any?>, text: @Composable () -> Unit, onConfirm: () -> Unit, title: (@Composable () -> Unit)? = null, confirm: String = "确定") {
    if (state.value != true) return
    AlertDialog(
        onDismissRequest = { state.value = null },
        title = title,
        text = text,
        confirmButton = { TextButton(onClick = { state.value = null; onConfirm() }) { Text(confirm) } },
        dismissButton = { TextButton(onClick = { state.value = null }) { Text("取消") } },
    )
}

@Composable
private fun FieldEditor(open: MutableState<Any?>, title: String, value: String?, onSave: (String) -> Unit) {
    val text = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(open.value) {
        if (open.value == true) { text.value = value.orEmpty(); open.value = null }
    }
    FieldDialog(title, text, onSave)
}

/** The hole dialog that startNewHole and editHole open: its number and actual size, added or updated on the task. */
@Composable
private fun HoleEditor(holeState: MutableState<Any?>, viewModel: MeasureUploadViewModel, taskId: Int) {
    val hole = holeState.value as? MeasureHoleDto ?: return
    val no = remember(hole) { mutableStateOf(hole.hole_no.orEmpty()) }
    val width = remember(hole) { mutableStateOf(if (hole.width > 0) hole.width.toInt().toString() else "") }
    val height = remember(hole) { mutableStateOf(if (hole.height > 0) hole.height.toInt().toString() else "") }
    AlertDialog(
        onDismissRequest = { holeState.value = null },
        title = { Text(if (hole.id == null) "添加洞口" else "编辑洞口") },
        text = {
            androidx.compose.foundation.layout.Column {
                OutlinedTextField(no.value, { no.value = it }, label = { Text("洞口编号") })
                OutlinedTextField(width.value, { width.value = it }, label = { Text("宽(mm)") })
                OutlinedTextField(height.value, { height.value = it }, label = { Text("高(mm)") })
            }
        },
        confirmButton = {
            TextButton(onClick = {
                holeState.value = null
                val w = width.value.toDoubleOrNull() ?: 0.0
                val h = height.value.toDoubleOrNull() ?: 0.0
                viewModel.viewModelScope.launch {
                    if (hole.id == null) AddHolesCoroutine(viewModel, taskId, no.value.trim(), w, h, null, null, null, hole.remark, null, mapOf("room_id" to hole.room_id)).run()
                    else UpdateHoleAction(viewModel, taskId, hole.id, no.value.trim(), w, h, null, null, hole.remark, null, null)()
                }
            }, enabled = no.value.isNotBlank()) { Text("保存") }
        },
        dismissButton = { TextButton(onClick = { holeState.value = null }) { Text("取消") } },
    )
}

/** The room dialog that showRoomDialog (a new room) and editRoom open: its name, created or renamed. */
@Composable
private fun RoomEditor(nameState: MutableState<Any?>, roomState: MutableState<Any?>, viewModel: MeasureUploadViewModel, taskId: Int) {
    val text = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(nameState.value) {
        val name = nameState.value as? String ?: return@LaunchedEffect
        text.value = name
        nameState.value = null
    }
    FieldDialog("房间名称", text) { name ->
        val room = roomState.value as? com.brisatra.app.data.remote.api.MeasureRoomDto
        roomState.value = null
        viewModel.viewModelScope.launch {
            if (room == null) CreateRoomCoroutine(viewModel, taskId, name, "", null, 0, null, emptyList())(this)
            else UpdateRoomAction(viewModel, taskId, room.id, name, null, null, 0, null).invoke()
        }
    }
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

/**
 * 选择楼栋 after the arrival: the buildings that loadBuildingMatch found near it (documentState); a tap saves one with the
 * address (MeasureActionHandler's building kind, which clears the match), a name typed in is added to the task's community
 * near the arrival (loadBuildingsCoroutine, which matches again).
 */
@Composable
private fun BuildingPicker(viewModel: MeasureUploadViewModel, taskId: Int, task: MeasureTaskDetailDto?) {
    val matches = viewModel.documentFlow.collectAsState().value?.filterIsInstance<CommunityMatchDto>() ?: return
    val name = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { viewModel.documentState.value = null },
        title = PickerDialogContent.buildingTitle,
        text = {
            Column {
                matches.forEach { match ->
                    match.buildings.forEach { building ->
                        TextButton(onClick = { MeasureActionHandler(viewModel, taskId, 9)(building.building) }) {
                            Text("${match.community} ${building.building}")
                        }
                    }
                }
                OutlinedTextField(name.value, { name.value = it }, placeholder = PickerDialogContent.buildingPlaceholder)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val community = task?.community ?: matches.firstOrNull()?.community ?: return@TextButton
                viewModel.viewModelScope.launch { loadBuildingsCoroutine(community, name.value.trim(), task?.latitude, task?.longitude, viewModel) }
                name.value = ""
            }, enabled = name.value.isNotBlank()) { Text("添加楼栋") }
        },
        dismissButton = { TextButton(onClick = { viewModel.documentState.value = null }) { Text("取消") } },
    )
}
