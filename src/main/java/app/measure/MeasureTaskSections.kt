/*
 * Draws the cards of the measure task detail and holds the plain helpers its buttons call. Every
 * card goes through SectionCard, and InfoLine hides fields that are blank. A few sections keep
 * their own short-lived state: the capture Uri, the elevator drafts and the photo being annotated.
 * They hand results out through callbacks. The helpers at the end draw nothing. They write into
 * MutableState<Any?> holders owned by the screen, such as a hole into holeState or a room name
 * into remarkState, and the screen's HoleEditor and RoomEditor open on those values. Others build
 * routes or a viewer intent.
 */
package app.measure

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MeasurePhotoDto
import com.brisatra.app.data.remote.api.MeasureRoomDto
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import app.common.createCaptureUri

// The sections of the task detail (MeasureTaskDetailContent), written from its calls: each a card in the detail's column.

@Composable
private fun SectionCard(title: String? = null, subtitle: String? = null, content: @Composable ColumnScope.() -> Unit) {
    // A full-width white card with 12dp rounded corners, holding a column spaced 6dp: the title
    // and subtitle are each drawn only when non-null, then the caller's content.
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // FieldCard and OrderSheetSection pass no title, so their cards hold only the content.
            if (title != null) Text(title, color = TitleColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (subtitle != null) Text(subtitle, color = HintColor, fontSize = 12.sp)
            content()
        }
    }
}

@Composable
private fun InfoLine(label: String, value: String?) {
    // Null or blank values draw nothing, so a missing field leaves no bare label.
    if (!value.isNullOrBlank()) Text("$label：$value", color = SubtitleColor, fontSize = 14.sp)
}

/**
 * The customer card, titled 客户 when the task has no customer name; its two buttons only call the
 * given callbacks.
 */
@Composable
fun TaskInfoCard(task: MeasureTaskDetailDto, onDial: () -> Unit, onNavigate: () -> Unit) {
    SectionCard(task.customer_name ?: "客户") {
        MeasureTaskDetailContent2(task, 0)()
        InfoLine("状态", task.status)
        InfoLine("电话", task.customer_phone)
        // listOfNotNull drops only null parts, so address A路1号, community null and detail 3-201
        // give "A路1号 3-201". All three null give an empty string, and InfoLine then skips the
        // line.
        InfoLine("地址", listOfNotNull(task.address, task.community, task.detail_address).joinToString(" "))
        InfoLine("量房师", task.surveyor_name)
        InfoLine("预约时间", task.scheduled_time)
        InfoLine("到场定位", task.located_at)
        Row {
            TextButton(onClick = onDial) { Text("拨打电话") }
            TextButton(onClick = onNavigate) { Text("导航") }
        }
    }
}

/**
 * Fixed red warning lines for a sheet the sales side sent back; a null reason shows 未填写.
 */
@Composable
fun ReturnReasonContent(reason: String?) {
    Column(Modifier.padding(12.dp)) {
        Text("量尺单被销售退回", color = Color(0xFFDC2626), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text("退回原因：${reason ?: "未填写"}", color = Color(0xFF7F1D1D), fontSize = 13.sp)
    }
}

@Composable
fun ContinueMeasureCard(task: MeasureTaskDetailDto, onContinue: () -> Unit) {
    // The counts come straight from the task's lists, so 2 rooms and 5 holes read 已录入 2 个房间、5 个洞口.
    SectionCard("量房中", "已录入 ${task.rooms.size} 个房间、${task.holes.size} 个洞口") {
        Button(onClick = onContinue, Modifier.fillMaxWidth()) { Text("继续量房") }
    }
}

@Composable
fun CompletedActionCard(onClick: () -> Unit) {
    SectionCard("量尺已完成") {
        TextButton(onClick = onClick, Modifier.fillMaxWidth()) { Text("重新量尺") }
    }
}

@Composable
fun SubmitActionCard(task: MeasureTaskDetailDto, locked: Boolean, onSubmit: () -> Unit) {
    // locked both disables the button and swaps the hint for the rule that only the surveyor may
    // submit a re-measure.
    SectionCard("提交量尺结果", if (locked) "复尺任务仅量房师本人可提交" else "提交前请确认每个洞口都已上传实际照片") {
        Button(onClick = onSubmit, Modifier.fillMaxWidth(), enabled = !locked) { Text("提交量尺结果") }
    }
}

@Composable
fun MeasureTipsCard() {
    SectionCard("量房提示") {
        Text("到场后先点「到场定位」，再开始量房；每个洞口需上传实际照片后才能提交。", color = SubtitleColor, fontSize = 13.sp)
    }
}

/** Signed order files: the photos of slot signed_order; 拍照 hands the captured file to [onUpload], 选择文件 opens the picker through [onPick]. */
@Composable
fun OrderSignSection(
    task: MeasureTaskDetailDto,
    uploading: Boolean?,
    canUpload: Boolean,
    onPick: (String) -> Unit,
    confirmed: Boolean?,
    onUpload: (Uri) -> Unit,
) {
    val context = LocalContext.current
    // rememberSaveable keeps the Uri if the activity is recreated while the camera app is in
    // front. Without it, the result callback would find null and drop the picture.
    val captureUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // Only a capture that reports ok uploads; after a cancel the prepared Uri is simply not used.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        captureUri.value?.takeIf { ok }?.let(onUpload)
    }
    // Only photos whose slot is exactly signed_order are listed here.
    val files = task.photos.filter { it.slot == "signed_order" }
    // Only confirmed == true shows 销售已确认; null and false both show the upload hint.
    SectionCard("签字订单", if (confirmed == true) "销售已确认" else "上传客户签字的订单（图片或PDF）") {
        // With no delete or preview callback, these rows are neither clickable nor deletable.
        PhotoRow(files, null, null)
        if (canUpload) Row {
            // The Uri is stored before the launch so the callback can read it. Both buttons are
            // disabled only while uploading is true, and null counts as idle.
            TextButton(onClick = { createCaptureUri(context).also { captureUri.value = it }.let(camera::launch) }, enabled = uploading != true) { Text("拍签字单") }
            TextButton(onClick = { onPick("*/*") }, enabled = uploading != true) { Text("选择文件") }
        }
    }
}

/**
 * A photo slot of the task: the first commit's photoUploadSection (MeasurePhotoKt.kt: 拍照/录像/相册/视频, and a PDF for the
 * whole drawing, each tile previewed in its gallery). [onTake] and [onPick] hand it the slot's upload handlers
 * (PhotoUploadHandler: one picture, several); the section opens its own preview, so [onPreview] is not read.
 */
@Composable
fun PhotoSlotSection(
    title: String,
    subtitle: String,
    photos: List<MeasurePhotoDto>,
    active: Boolean,
    enabled: Boolean,
    onTake: () -> (Uri) -> Unit,
    onDelete: (MeasurePhotoDto) -> Unit,
    onPick: () -> (List<Uri>) -> Unit,
    @Suppress("UNUSED_PARAMETER") onPreview: (MeasurePhotoDto) -> Unit,
    acceptsFiles: Boolean = false,
) = photoUploadSection(title, subtitle, ArrayList(photos), active, enabled, onTake(), onDelete, onPick(), null, acceptsFiles)

/**
 * One row per photo: a tile, a caption and an optional 删除. A null onPreview makes the row
 * unclickable.
 */
@Composable
private fun PhotoRow(photos: List<MeasurePhotoDto>, onDelete: ((MeasurePhotoDto) -> Unit)?, onPreview: ((MeasurePhotoDto) -> Unit)?) {
    photos.forEach { photo ->
        Row(Modifier.fillMaxWidth().clickable(enabled = onPreview != null) { onPreview?.invoke(photo) }, verticalAlignment = Alignment.CenterVertically) {
            // The tile is told it is a video when type is "video"; its second callback does
            // nothing.
            MeasureDetailScreens.MeasurePhotoTile(photo, photo.type == "video", { onPreview?.invoke(photo) }, { _, _ -> }, currentComposer, 0, 0)
            // The caption falls back from the annotation to the URL's last path segment, so a URL
            // ending in a/b.jpg shows b.jpg, and then to an empty string.
            Text(photo.annotation ?: photo.url?.substringAfterLast('/') ?: "", Modifier.weight(1f).padding(horizontal = 8.dp), fontSize = 13.sp)
            if (onDelete != null) TextButton(onClick = { onDelete(photo) }) { Text("删除") }
        }
    }
}

/**
 * 电梯资料 of the order sheet: the first commit's [MeasureSizeContent] over states that live as long as the page (it
 * remembers its setters once); a reloaded sheet refills them. [onSave] is HoleFieldChangeHandler kind 0 (saveElevator).
 */
@Composable
fun OrderSheetSection(
    sheet: Map<String, Any?>?,
    doorDiagram: String?,
    carDiagram: String?,
    saving: Boolean?,
    enabled: Boolean,
    onSave: HoleFieldChangeHandler,
) {
    // Only the string "yes" counts as having an elevator; any other value, or no sheet, gives
    // false.
    val storedElevator = sheet?.get("elevator") == "yes"
    @Suppress("UNCHECKED_CAST")
    val dims = sheet?.get("elevator_dims") as? Map<String, Any?> ?: emptyMap()
    // One stored text per key of elevatorDimKeys, in that order. sizes[0] to sizes[5] below need
    // at least six keys.
    val stored = elevatorDimKeys.map { formatNumberField(it, dims) }
    // remember without a key creates these once, so MeasureSizeContent keeps receiving the same
    // state objects.
    val elevator = remember { mutableStateOf(storedElevator) }
    val sizes = remember { stored.map { mutableStateOf(it) } }
    // A new sheet object, such as one loaded after a save, overwrites the drafts with the stored
    // values, and any unsaved edits are lost.
    androidx.compose.runtime.LaunchedEffect(sheet) {
        elevator.value = storedElevator
        sizes.forEachIndexed { index, state -> state.value = stored[index] }
    }
    // Compares the drafts with what the sheet holds. Typing a size and then restoring its old text
    // makes it false again.
    val changed = elevator.value != storedElevator || sizes.map { it.value } != stored
    SectionCard {
        // saving == true makes null count as not saving.
        MeasureSizeContent(enabled, doorDiagram, carDiagram, changed, saving == true, onSave, elevator, sizes[0], sizes[1], sizes[2], sizes[3], sizes[4], sizes[5])()
    }
}

/** 安装事项: the first commit's installOptionsSection (MeasurePhotoKt.kt); its choices and 卸货位置 are saved into the order sheet. */
@Composable
fun InstallConditionSection(sheet: Map<String, Any?>?, saving: Boolean?, enabled: Boolean, onSave: (Map<String, Any?>) -> Unit) =
    installOptionsSection(sheet, saving == true, enabled) { choices, unload -> onSave(choices + ("unload_position" to unload)) }

@Composable
fun ResultRemarkCard(remark: String?, enabled: Boolean, onEdit: () -> Unit) = FieldCard("特殊需求", remark, enabled, onEdit)

@Composable
fun LayoutCard(layout: String?, enabled: Boolean, onEdit: () -> Unit) = FieldCard("户型", layout, enabled, onEdit)

/**
 * A null value shows the label with nothing after it; 编辑 appears only when enabled.
 */
@Composable
private fun FieldCard(label: String, value: String?, enabled: Boolean, onEdit: () -> Unit) {
    SectionCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("$label：${value.orEmpty()}", Modifier.weight(1f), fontSize = 15.sp)
            if (enabled) TextButton(onClick = onEdit) { Text("编辑") }
        }
    }
}

/** Rooms with their holes; a hole opens its page through [onOpenHole]. */
@Composable
fun RoomHoleSection(
    task: MeasureTaskDetailDto,
    enabled: Boolean,
    floor: Int?,
    onAddHole: () -> Unit,
    onEditHole: (MeasureHoleDto) -> Unit,
    onAddRoom: () -> Unit,
    onEditRoom: (MeasureRoomDto) -> Unit,
    onOpenHole: (MeasureHoleDto) -> Unit,
    onLayout: () -> Unit,
    onDeleteHole: (MeasureHoleDto) -> Unit,
    onSketch: () -> Unit,
) {
    // The count covers every hole, including those in no room; the floor line is shown only when
    // floor is non-null.
    SectionCard("房间与洞口（${task.holes.size}）", floor?.let { "楼层：$it" }) {
        // One group per room, in task.rooms order, then a last unnamed group for holes whose
        // room_id matches no room, null included. For example, room 客厅 with id 1 and holes with
        // room_id 1, 1 and null give 客厅 with two holes, then one loose hole.
        val groups = task.rooms.map { room -> room.name to task.holes.filter { it.room_id == room.id } } +
            listOf(null to task.holes.filter { hole -> task.rooms.none { it.id == hole.room_id } })
        // The named groups come first, so index matches task.rooms for them. The last group has a
        // null name and draws no header, so task.rooms[index] is never read for it.
        groups.forEachIndexed { index, (name, holes) ->
            if (name != null) Text(name, color = TitleColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable(enabled) { task.rooms[index].let(onEditRoom) })
            holes.forEach { hole ->
                Row(Modifier.fillMaxWidth().clickable { onOpenHole(hole) }, verticalAlignment = Alignment.CenterVertically) {
                    Text(hole.hole_no ?: "洞口", Modifier.weight(1f), fontSize = 14.sp)
                    // toInt truncates, so a width of 1200.7 shows as 1200.
                    Text("${hole.width.toInt()} × ${hole.height.toInt()}", color = SubtitleColor, fontSize = 14.sp)
                    if (enabled) {
                        TextButton(onClick = { onEditHole(hole) }) { Text("编辑") }
                        TextButton(onClick = { onDeleteHole(hole) }) { Text("删除") }
                    }
                }
            }
        }
        // Adding and the layout and sketch tools appear only while the task is editable.
        if (enabled) Row {
            TextButton(onClick = onAddRoom) { Text("添加房间") }
            TextButton(onClick = onAddHole) { Text("添加洞口") }
            TextButton(onClick = onLayout) { Text("户型") }
            TextButton(onClick = onSketch) { Text("草图") }
        }
    }
}

/** Photos of the task that belong to no slot, room or hole: add from the gallery, delete, annotate, or move onto a hole. */
@Composable
fun OtherPhotosSection(
    taskId: Int,
    photos: List<MeasurePhotoDto>,
    enabled: Boolean,
    title: String,
    onUpload: (List<Uri>) -> Unit,
    onDelete: (MeasurePhotoDto) -> Unit,
    onAnnotate: (Pair<Int, String>) -> Unit,
    onMove: (Pair<Int, String>) -> Unit,
    onPreview: (MeasurePhotoDto) -> Unit,
    pendingUri: Uri?,
    onPendingConsumed: () -> Unit,
    holeNo: String?,
) {
    // The picker's list goes straight to onUpload, and it can be empty when the user cancels.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { onUpload(it) }
    // A Uri handed in from outside is uploaded once. onPendingConsumed lets the owner clear it, so
    // the same Uri is not sent again.
    androidx.compose.runtime.LaunchedEffect(pendingUri) {
        if (pendingUri != null) {
            onUpload(listOf(pendingUri))
            onPendingConsumed()
        }
    }
    // Null keeps the annotation dialog closed; a string opens it with that text.
    val annotating = remember { mutableStateOf<String?>(null) }
    // FieldDialog returns only text, so this records which photo the note belongs to.
    val photoId = remember { mutableStateOf(0) }
    SectionCard("$title（${photos.size}）") {
        photos.forEach { photo ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each photo gets its own PhotoRow: delete only when enabled, preview always.
                Column(Modifier.weight(1f)) { PhotoRow(listOf(photo), if (enabled) onDelete else null, onPreview) }
                // Photos without an id get neither 备注 nor 移到洞口.
                if (enabled && photo.id != null) TextButton(onClick = { photoId.value = photo.id; annotating.value = photo.annotation.orEmpty() }) { Text("备注") }
                // Offered only when a hole number is given; onMove receives the photo's id and
                // that number.
                if (enabled && photo.id != null && holeNo != null) TextButton(onClick = { onMove(photo.id to holeNo) }) { Text("移到洞口") }
            }
        }
        // Only images can be added here, unlike the signed-order picker.
        if (enabled) TextButton(onClick = { picker.launch("image/*") }) { Text("添加照片") }
    }
    FieldDialog("照片备注", annotating) { onAnnotate(photoId.value to it) }
}

@Composable
fun TransferRemarkCard(remark: String) = SectionCard("转派说明") { Text(remark, color = SubtitleColor, fontSize = 14.sp) }

@Composable
fun RemarkCard(remark: String) = SectionCard("备注") { Text(remark, color = SubtitleColor, fontSize = 14.sp) }

@Composable
fun RetryButtonText() = Text("重试")

/** A one-field dialog open while [text] holds a value; 保存 hands the trimmed text on and closes it. */
@Composable
fun FieldDialog(title: String, text: MutableState<String?>, onSave: (String) -> Unit) {
    // Null closes the dialog; any other value, including an empty string, opens it.
    val value = text.value ?: return
    // Every keystroke is written back into text, so value is always the current text. Dismissing
    // or pressing 取消 sets text to null without calling onSave.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { text.value = null },
        title = { Text(title) },
        text = { androidx.compose.material3.OutlinedTextField(value, { text.value = it }, Modifier.fillMaxWidth(), label = { Text(title) }) },
        confirmButton = { TextButton(onClick = { text.value = null; onSave(value.trim()) }) { Text("保存") } },
        dismissButton = { TextButton(onClick = { text.value = null }) { Text("取消") } },
    )
}

fun openAddressInMap(context: Context, task: MeasureTaskDetailDto) = openTaskNavigation(context, task)

// 继续量房's editor (a measure editor that keeps drafts) and its route are in no file: this opens the hole page at hole 0, which holds no hole.
fun openMeasureEditor(navigator: NavHostController, taskId: Int) = navigator.navigate("measure/$taskId/hole/0")

// A photo or file opens in the viewer the system has for it.
fun openPhotoPreview(navigator: NavHostController, photo: MeasurePhotoDto) {
    // A URL starting with http is used as it is. Otherwise the base URL, with its trailing
    // /api/v1/ removed, is put in front of the photo's path.
    val url = photo.url.orEmpty().let { if (it.startsWith("http")) it else com.brisatra.app.BuildConfig.BASE_URL.removeSuffix("/api/v1/") + it }
    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url))
    // NEW_TASK lets the start work from a context that is not an activity. runCatching makes the
    // tap do nothing when no app can view the file.
    runCatching { navigator.context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

/**
 * The captured picture comes back through the screen's CameraContentWrapper for sketch.
 */
fun openSketchEditor(navigator: NavHostController, taskId: Int) = navigator.navigate("camera/capture/sketch")

// The hole dialog's states: the room it goes into, its photo count, sketch, annotation, and the hole itself (a blank one to add).
fun startNewHole(
    task: MeasureTaskDetailDto,
    holeSelector: MutableState<Any?>,
    roomState: MutableState<Any?>,
    photoCountState: MutableState<Any?>,
    sketchState: MutableState<Any?>,
    annotationState: MutableState<Any?>,
    holeState: MutableState<Any?>,
) {
    // Set to the current hole count, which is the index the new hole will take.
    holeSelector.value = task.holes.size
    // A null id makes HoleEditor title the dialog 添加洞口 and add the hole rather than update one.
    // The hole goes into the first room, or none, and is numbered W plus count + 1, so 3 holes
    // give W4.
    editHole(MeasureHoleDto(null, task.id, task.rooms.firstOrNull()?.id, "W${task.holes.size + 1}"), roomState, photoCountState, sketchState, annotationState, holeState)
}

fun editHole(
    hole: MeasureHoleDto,
    roomState: MutableState<Any?>,
    photoCountState: MutableState<Any?>,
    sketchState: MutableState<Any?>,
    annotationState: MutableState<Any?>,
    holeState: MutableState<Any?>,
) {
    // The photo count and sketch are reset each time, so values from a previous hole do not carry
    // over; the annotation starts from the hole's remark.
    roomState.value = hole.room_id
    photoCountState.value = 0
    sketchState.value = null
    annotationState.value = hole.remark
    holeState.value = hole
}

/**
 * A null room makes RoomEditor create a room instead of renaming one; the empty string opens its
 * dialog with an empty name.
 */
fun showRoomDialog(transferState: MutableState<Any?>, remarkState: MutableState<Any?>) {
    transferState.value = null
    remarkState.value = ""
}

fun editRoom(room: MeasureRoomDto, transferState: MutableState<Any?>, remarkState: MutableState<Any?>) {
    // The room is kept so that saving renames it; a null name opens the dialog with empty text.
    transferState.value = room
    remarkState.value = room.name.orEmpty()
}

fun openLayoutPicker(
    task: MeasureTaskDetailDto,
    context: Context,
    layoutPicker: MutableState<Any?>,
    doorState: MutableState<Any?>,
    wallState: MutableState<Any?>,
    waterState: MutableState<Any?>,
) {
    // A null layout becomes an empty string. Door, wall and water are copied from the order sheet
    // and are null when the sheet or its key is missing.
    layoutPicker.value = task.layout.orEmpty()
    doorState.value = task.order_sheet?.get("door")
    wallState.value = task.order_sheet?.get("wall")
    waterState.value = task.order_sheet?.get("water")
}
