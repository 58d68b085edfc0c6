/*
 * Builds the construction-record screen for one install task. FeedbackScreens.FeedbackScreen wraps
 * FeedbackRecord in a composable lambda and calls it with the given composer, using the passed
 * view model or, when that is null, a Hilt one. FeedbackRecord starts the task's load and collects
 * the view model's flows. It also keeps the screen's own state: the recycle-bin dialog, the submit
 * confirmation, the typed photo notes and the key the media picker was opened for. Picked media go
 * back through that key to queueUploads, and all of it is handed to FeedbackContent inside a
 * Scaffold with a top bar and a bottom bar.
 */
package app.aftersale.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.window.Dialog
import app.ui.sales.renderRecycleBinSheet
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.camera.SuccessResult
import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import com.brisatra.app.data.remote.api.WorkerSheetDto
import uistate.LoadState

/** The feedback pages as the decompiled callers name them (route worker_feedback/{id}). */
object FeedbackScreens {

    /** Route "worker_feedback/{id}": the construction record of install task [taskId]; a null [vm] takes the screen's own. */
    fun FeedbackScreen(nav: NavController, taskId: Int, vm: FeedbackViewModel?, composer: A0.q_2, changed: Int) {
        // The view model is chosen when the lambda composes: the given one, or hiltViewModel()
        // when none is passed.
        val content: @Composable () -> Unit = {
            if (vm != null) FeedbackRecord(nav, taskId, vm) else FeedbackRecord(nav, taskId, hiltViewModel())
        }
        // The cast lets the composable lambda be called directly with the composer and a changed
        // value of 1.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<A0.q_2, Int, Unit>).invoke(composer, 1)
    }
}

/**
 * 施工记录: loads task [taskId]'s sheet into [vm] and draws the first commit's body [FeedbackContent] over its states;
 * "add" on an item or a hole picks photos or videos, which upload under that key (queued while offline).
 */
@Composable
private fun FeedbackRecord(navController: NavController, taskId: Int, vm: FeedbackViewModel) {
    // Keyed on taskId, so only a new task id starts the load again; recompositions do not.
    LaunchedEffect(taskId) { vm.start(taskId) }
    @Suppress("UNCHECKED_CAST")
    val uiState = vm.sheet.collectAsState() as State<LoadState>
    // Only a SuccessResult carrying a WorkerSheetDto gives a sheet; while loading or on error it
    // stays null.
    val sheet = (uiState.value as? SuccessResult<*>)?.data as? WorkerSheetDto
    val stage by vm.stage.collectAsState()
    // Keyed on stage, so each new stage from the view model resets the selected phase to it, while
    // a user's pick holds until then.
    val selectedPhase = remember(stage) { mutableStateOf<String?>(stage) }
    val hideNotice = remember { mutableStateOf(false) }
    val online by vm.online.collectAsState()
    val error by vm.errorMessage.collectAsState()
    val draftList = vm.drafts.collectAsState()
    val draftStore = remember { mutableStateOf(emptyList<FeedbackDraftEntity>()) }
    // draftStore is a separate mutable copy of the drafts that each new drafts list overwrites.
    LaunchedEffect(draftList.value) { draftStore.value = draftList.value }
    val noteStore = remember { mutableStateOf(emptyMap<Int, String>()) }
    // The picker's callback reads this key, so it must be set before the launch, as onAction does.
    val pickKey = remember { mutableStateOf<String?>(null) }
    // Up to 9 items at a time. The offline flag is !online at the moment the result arrives, and
    // with no key set the result is dropped.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(9)) { uris ->
        pickKey.value?.let { vm.queueUploads(it, uris, !online) }
    }
    // Kind 2 limits the picker to videos; any other kind allows images and videos. For example,
    // ("x5", 1) sets pickKey to "x5" and opens the picker for images and videos.
    val onAction: Function2<String, Int, Unit> = { key, kind ->
        pickKey.value = key
        val type = if (kind == 2) ActivityResultContracts.PickVisualMedia.VideoOnly else ActivityResultContracts.PickVisualMedia.ImageAndVideo
        launcher.launch(PickVisualMediaRequest(type))
    }
    // 最近删除: the first commit's recycle bin (renderRecycleBinSheet, FinanceRenderers kind 20) over the deleted photos,
    // fetched when it opens and again whenever the record reloads (as after a restore).
    val showBin = remember { mutableStateOf(false) }
    // Keyed on both values, so opening the bin fetches, and while it is open any change of the
    // sheet state fetches again; closing it fetches nothing.
    LaunchedEffect(showBin.value, uiState.value) { if (showBin.value) vm.fetchDeletedPhotosCoroutine() }
    if (showBin.value) {
        Dialog(onDismissRequest = { showBin.value = false }) {
            Surface(shape = RoundedCornerShape(16.dp)) {
                Column(Modifier.padding(top = 20.dp)) { renderRecycleBinSheet(this, vm.files.collectAsState(), vm) }
            }
        }
    }
    val showSubmit = remember { mutableStateOf(false) }
    val saving by vm.saving.collectAsState()
    if (showSubmit.value) {
        // With no sheet or feedback the count is 0, which picks the all-uploaded wording; 3
        // missing gives the prompt that names 3.
        val missing = sheet?.feedback?.missing_count ?: 0
        AlertDialog(
            onDismissRequest = { showSubmit.value = false },
            text = { Text(if (missing > 0) "还缺 $missing 项未传，确认提交完工？" else "各阶段已传齐，确认提交完工？") },
            confirmButton = {
                TextButton(onClick = { showSubmit.value = false; vm.submitComplete() }, content = FeedbackSubmitLambdas.lambdaRow.rowContent())
            },
            dismissButton = { TextButton(onClick = { showSubmit.value = false }, content = FeedbackSubmitLambdas.lambdaTile.rowContent()) }
        )
    }
    Scaffold(
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { navController.popBackStack() }) { Text("返回") }
                Text("施工记录", fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                TextButton(onClick = { showBin.value = true }) { Text("最近删除") }
            }
        },
        bottomBar = {
            Column(Modifier.padding(16.dp)) {
                error?.let { Text(it) }
                // The photos' notes as typed (noteStore, by photo id) are saved through the first commit's SavePhotoNoteCoroutine.
                if (noteStore.value.isNotEmpty()) {
                    // The notes are taken and the map cleared before saving, which hides this
                    // button. Each note then saves in its own viewModelScope coroutine, so the
                    // save outlives the composition.
                    TextButton(onClick = {
                        val notes = noteStore.value
                        noteStore.value = emptyMap()
                        notes.forEach { (photoId, note) -> vm.viewModelScope.launch { SavePhotoNoteCoroutine(vm, photoId, note)(this) } }
                    }) { Text("保存照片备注") }
                }
                // 提交完工 asks first: the first commit's labels (FeedbackSubmitLambdas), then SubmitCompleteTask.
                Button(onClick = { showSubmit.value = true }, enabled = !saving, modifier = Modifier.fillMaxWidth(), content = FeedbackSubmitLambdas.lambdaSheet.rowContent())
            }
        }
    ) { padding ->
        FeedbackContent(
            uiState, vm, taskId, sheet, hideNotice, hideNotice,
            draftList.value.withIndex().associate { it.index to it.value }, selectedPhase, onAction, sheet?.feedback,
            vm.pendingFiles.collectAsState(), draftList, draftStore, noteStore, vm.note.collectAsState()
        )(padding)
    }
}

/** A first-commit label (a composable lambda over ActionButtons) as a button's content. */
private fun I0.m_2.rowContent(): @Composable RowScope.() -> Unit {
    // `this` is captured first because inside the returned lambda `this` is the RowScope, which is
    // passed to the label with the current composer and 0.
    val label = this
    return { label.invoke(this, currentComposer, 0) }
}
