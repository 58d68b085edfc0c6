/*
 * Builds the installer feedback screen out of shared section cards. The top-level screen collects
 * every view-model flow into Compose state, loads the sheet for the task, and hands that state
 * plus the callbacks it owns to the body composable. Media picking goes through a single system
 * picker launcher, whose result is routed to whichever callback was registered when the pick
 * started. The smaller cards derive their labels and colours from DTO fields and treat missing
 * counts as zero. The unfinished-feedback section reads and writes its draft through the same view
 * model.
 */
package app.aftersale.ui

import android.net.Uri
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.brisatra.app.data.remote.api.AcceptCheckDto
import com.brisatra.app.data.remote.api.FeedbackGroupDto
import com.brisatra.app.data.remote.api.FeedbackHoleDto
import com.brisatra.app.data.remote.api.FeedbackItemDto
import com.brisatra.app.data.remote.api.FeedbackStateDto
import com.brisatra.app.data.remote.api.UnfinishedItemDto
import com.brisatra.app.data.remote.api.WorkerSheetDto

import common.MediaViewerDialog
import common.UiState
import common.mediaItemOf
import theme.AppTheme

/**
 * Pairs each phase key with its display label, in the order pre, doing, post, unfinished.
 */
val phaseLabels = listOf("pre" to "安装前", "doing" to "安装中", "post" to "安装后", "unfinished" to "未完工")

/** 带标题和说明的卡片 */
@Composable
fun SectionCard(title: String?, subtitle: String?, content: @Composable ColumnScope.() -> Unit) {
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = Color(ColorTokens.colorCard.toULong()),
        border = BorderStroke(1.dp, Color(ColorTokens.colorOutline.toULong())),
    ) {
        // SectionCardContent lays out the title, subtitle and content, and this wrapper only
        // supplies the rounded, outlined card surface.
        SectionCardContent(title, subtitle, content)
    }
}

@Composable
fun FeedbackScreen(navController: NavController, taskId: Int, vm: FeedbackViewModel = viewModel()) {
    val sheetState = vm.sheetState.collectAsState()
    val phase = vm.phase.collectAsState()
    val noteSaveState = vm.noteSaveState.collectAsState()
    val finished = vm.finished.collectAsState()
    val message = vm.message.collectAsState()
    val holeUploads = vm.holeUploads.collectAsState()
    val itemUploads = vm.itemUploads.collectAsState()
    val acceptChecks = vm.acceptChecks.collectAsState()
    val selectedHoles = vm.selectedHoles.collectAsState()
    val noteText = vm.noteText.collectAsState()
    val refreshing = vm.refreshing.collectAsState()
    val context = LocalContext.current
    // Keyed on taskId, so the sheet loads on first composition and again only when the screen gets
    // a different task.
    LaunchedEffect(taskId) {
        vm.load(taskId)
    }
    // The effect restarts only when the message value changes, so each distinct non-null message
    // shows one short toast.
    LaunchedEffect(message.value) {
        message.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    // Once the view model reports the task finished, the screen leaves itself by popping the back
    // stack.
    LaunchedEffect(finished.value) {
        if (finished.value) navController.popBackStack()
    }
    // 选取结果交给发起选取时登记的回调
    val pendingPick = remember { mutableStateOf<((Uri) -> Unit)?>(null) }
    // A cancelled pick yields null, so the callback is skipped, but it is cleared either way so a
    // later result cannot reach a stale callback.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) pendingPick.value?.invoke(uri)
        pendingPick.value = null
    }
    // Only one pick can be pending, so starting a second pick before the first returns replaces
    // the stored callback.
    val pickMedia: ((Uri) -> Unit) -> Unit = { onPicked ->
        pendingPick.value = onPicked
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }
    val dialogTarget = remember { mutableStateOf<FeedbackHoleDto?>(null) }
    val showSubmitDialog = remember { mutableStateOf(false) }
    val previewMedia = remember { mutableStateOf<String?>(null) }
    val previewIndex = remember { mutableStateOf<Int?>(null) }
    // Sheet data exists only in the Success state, so while loading or after an error the sheet
    // and feedback are null and missingCount falls back to 0.
    val sheet = (sheetState.value as? UiState.Success<WorkerSheetDto>)?.data
    val feedback: FeedbackStateDto? = sheet?.feedback
    val missingCount = feedback?.missing_count ?: 0
    val phaseProgress = feedback?.phase_progress
    AppTheme {
        FeedbackScreenBody(
            navController, refreshing, showSubmitDialog, missingCount, sheet, noteText, noteSaveState, vm,
            sheetState, taskId, acceptChecks, phaseProgress, itemUploads, pickMedia, feedback, phase,
            selectedHoles, dialogTarget, previewIndex, holeUploads, previewMedia,
        )
    }
}

/** 逐项确认检查卡 */
@Composable
fun CompletionCheckCard(checks: List<AcceptCheckDto>, onToggle: (String) -> Unit) {
    // Only checks confirmed as true are counted, and null and false are both unconfirmed. With 3
    // of 4 confirmed the subtitle reads 3/4 and allOk is false, and an empty list gives 0/0 and
    // also false.
    val confirmed = checks.count { it.confirmed == true }
    val allOk = checks.isNotEmpty() && confirmed == checks.size
    SectionCard(
        title = "完工验收 · 逐项确认",
        subtitle = "四项全勾才能提交完工（${confirmed}/${checks.size}）",
    ) {
        AcceptCheckList(checks, allOk, onToggle)
    }
}

@Composable
fun NoteCard(text: String, saveState: String?, onTextChange: (String) -> Unit) {
    SectionCard(
        title = "补充说明",
        subtitle = when (saveState) {
            "pending" -> "选填 · 保存中…"
            "failed" -> "选填 · 已存本机，联网后自动同步"
            else -> "选填 · 输入即自动保存"
        },
    ) {
        NoteField(text, onTextChange)
    }
}

@Composable
fun FeedbackItemRow(
    item: FeedbackItemDto,
    expanded: Boolean,
    index: Int,
    onPreview: (String) -> Unit,
    onUpload: (FeedbackItemDto, Int, Uri) -> Unit,
    modifier: Modifier,
    onToggle: (Int) -> Unit,
) {
    // A null upload count counts as zero, and only an explicit false marks the item optional, so
    // null means required.
    val uploaded = (item.uploaded ?: 0) > 0
    val required = item.required != false
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = if (uploaded) Color(ColorTokens.colorSuccess.toULong()) else Color(ColorTokens.colorSurface.toULong()),
        border = BorderStroke(1.dp, if (uploaded) Color(ColorTokens.colorAccent.toULong()) else Color(ColorTokens.colorOutline.toULong())),
    ) {
        // The caller's modifier goes to the body, while the surface itself always fills the width.
        FeedbackItemBody(item, index, expanded, uploaded, required, onToggle, onUpload, onPreview, modifier)
    }
}

@Composable
fun FeedbackGroupCard(
    group: FeedbackGroupDto,
    selectedHoles: Set<*>,
    readOnly: Boolean,
    onHoleAction: (FeedbackHoleDto) -> Unit,
    onToggleDone: (FeedbackHoleDto, Boolean) -> Unit,
) {
    SectionCard(group.title, group.note) {
        FeedbackGroupBody(group, selectedHoles, readOnly, onHoleAction, onToggleDone)
    }
}

/** 孔位反馈 */
@Composable
fun FeedbackHoleRow(
    hole: FeedbackHoleDto,
    selected: Boolean,
    readOnly: Boolean,
    onHoleAction: (FeedbackHoleDto) -> Unit,
    onToggleDone: (FeedbackHoleDto, Boolean) -> Unit,
) {
    // Same upload rule as items, and done_before is set only for an explicit true.
    val uploaded = (hole.uploaded ?: 0) > 0
    val doneBefore = hole.done_before == true
    Surface(
        modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
        shape = RoundedCornerShape(10.dp),
        color = if (uploaded) Color(ColorTokens.colorSuccess.toULong()) else Color(ColorTokens.colorSurface.toULong()),
        border = BorderStroke(1.dp, if (uploaded) Color(ColorTokens.colorAccent.toULong()) else Color(ColorTokens.colorOutline.toULong())),
    ) {
        FeedbackHoleBody(uploaded, hole, selected, doneBefore, readOnly, onToggleDone, onHoleAction)
    }
}

@Composable
fun FeedbackItemGroupCard(
    group: FeedbackGroupDto,
    expandedItems: Set<*>,
    uploads: List<*>,
    onPreview: (String) -> Unit,
    onUpload: (FeedbackItemDto, Int, Uri) -> Unit,
    modifier: Modifier,
    onToggle: (Int) -> Unit,
) {
    SectionCard(group.title, group.note) {
        FeedbackGroupItems(group, expandedItems, uploads, onPreview, onUpload, modifier, onToggle)
    }
}

@Composable
fun UnfinishedFeedbackSection(
    workerSheet: WorkerSheetDto,
    vm: FeedbackViewModel,
    pickMedia: ((Uri) -> Unit) -> Unit,
) {
    val unfinishedText = vm.unfinishedText.collectAsState()
    val unfinishedMedia = vm.unfinishedMedia.collectAsState()
    val unfinishedPhase = vm.unfinishedPhase.collectAsState()
    val noteSaveState = vm.noteSaveState.collectAsState()
    val viewerIndex = remember { mutableStateOf<Int?>(null) }
    // A null unfinished list becomes empty, which hides the my-feedback card below.
    val unfinished: List<UnfinishedItemDto> = workerSheet.unfinished_items.orEmpty()
    SectionCard(
        title = "✏️ 新建未完工反馈",
        subtitle = "文字 + 照片/视频，提交后直接到后勤待办，不用打电话",
    ) {
        UnfinishedForm(unfinishedText, vm, pickMedia, unfinishedPhase, unfinishedMedia, viewerIndex, noteSaveState)
    }
    if (unfinished.isNotEmpty()) {
        SectionCard(
            title = "我的反馈（${unfinished.size}）",
            subtitle = "后勤处理后这里能看到留言；重新指派后任务会回到你的列表",
        ) {
            UnfinishedList(unfinished)
        }
    }
    // A non-null viewer index opens the media viewer over the current draft media at that
    // position, and dismissing resets it to null, which closes it.
    viewerIndex.value?.let { index ->
        val mediaItems = unfinishedMedia.value.map { mediaItemOf(it) }
        MediaViewerDialog(mediaItems, index) { viewerIndex.value = null }
    }
}

/**
 * A null receiver gives false. Matching is case-insensitive on the extension or a video substring,
 * so Clip.MOV and video/mp4 count as videos while photo.jpg does not.
 */
fun String?.isVideoFile(): Boolean = this?.lowercase()?.let {
    it.endsWith(".mp4") || it.endsWith(".mov") || it.endsWith(".3gp") || it.endsWith(".mkv") || it.contains("video")
} ?: false
