/*
 * Renders the measure-task detail screen from a UiState: a centered spinner while loading, an
 * error message with a retry button, or, on success, one scrolling column of cards for the loaded
 * task. The constructor gathers the view model, the task id, navigation and many caller-owned
 * State and MutableState holders, and invoke wires each card's callbacks to one of three things: a
 * view-model call with taskId, a navigation helper using navigator, or a write to one of those
 * holders. The task's status string decides which cards appear and whether the photo, sheet, room
 * and remark sections are editable.
 */
package app.measure

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import com.brisatra.app.ui.common.UiState

/**
 * Holds everything the screen reads or writes, so each recomposition of invoke uses the same
 * holders. The MutableState fields are written by card callbacks, and the State fields feed flags
 * into sections. Both kinds belong to whoever builds this object.
 */
class MeasureTaskDetailContent(
    val viewModel: MeasureViewModel,
    val uiState: State<UiState<MeasureTaskDetailDto>>,
    val taskId: Int,
    val context: Context,
    val navigator: NavHostController,
    val uploadStatus: MutableState<Any?>,
    val saveState: MutableState<Any?>,
    val editMode: State<Boolean?>,
    val scrollState: ManagedActivityResultLauncher<String, *>,
    val confirmState: State<Boolean?>,
    val pickerState: MutableState<Any?>,
    val slotFilter: State<String?>,
    val sheetPair: State<Pair<String?, String?>?>,
    val signedFlag: State<Boolean?>,
    val orderFlag: State<Boolean?>,
    val resultRemarkState: MutableState<Any?>,
    val layoutState: MutableState<Any?>,
    val floorState: State<Int?>,
    val holeSelector: MutableState<Any?>,
    val roomState: MutableState<Any?>,
    val photoCountState: MutableState<Any?>,
    val sketchState: MutableState<Any?>,
    val annotationState: MutableState<Any?>,
    val holeState: MutableState<Any?>,
    val transferState: MutableState<Any?>,
    val remarkState: MutableState<Any?>,
    val mainActionState: MutableState<Any?>,
    val layoutPicker: MutableState<Any?>,
    val doorState: MutableState<Any?>,
    val wallState: MutableState<Any?>,
    val waterState: MutableState<Any?>,
    val uriState: MutableState<Uri?>
) {

    /**
     * Called like a composable function with the scaffold's inner padding, which every branch
     * applies so content stays clear of the bars.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading uiState.value inside composition makes this block recompose whenever the state
        // object changes. Any UiState other than Loading, Error or Success falls to the empty else
        // branch and renders nothing.
        when (val state = uiState.value) {
            is UiState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            is UiState.Error -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = state.message, color = SubtitleColor, fontSize = 14.sp)
                        Spacer(Modifier.height(12.dp))
                        // Retry only asks the view model to load this taskId again. The screen
                        // changes only once uiState does.
                        Button(onClick = { viewModel.loadDetail(taskId) }) {
                            RetryButtonText()
                        }
                    }
                }
            }
            is UiState.Success -> {
                val task = state.data
                // canEdit comes from the view model per task and gates three things: the continue
                // card, the lock on the submit card, and the tips card.
                val canEdit = viewModel.canEdit(task)
                // sectionsEnabled is true for exactly two status values, the ones that also pick
                // the continue/submit and completed cards. For every other status the slot, sheet,
                // install, remark, layout, room/hole and other-photo sections render read-only.
                val sectionsEnabled = task.status == "\u8fdb\u884c\u4e2d" || task.status == "\u5df2\u5b8c\u6210"
                // Tips need both conditions: one of the two waiting statuses that canUpload also
                // lists, and a user who may edit. The same statuses with canEdit false show no
                // tips.
                val showTips = (task.status == "\u5f85\u91cf\u623f" || task.status == "\u5f85\u590d\u5c3a") && canEdit

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 16.dp)
                ) {
                    TaskInfoCard(
                        task,
                        { dialCustomerPhone(task, context) },
                        { openAddressInMap(context, task) }
                    )

                    // Only a Boolean true under "returned" counts. A string "true" or a missing
                    // key leaves the banner hidden.
                    val returned = task.order_sheet?.get("returned") == true
                    if (returned) {
                        // The safe cast gives null when return_reason is absent or not a String,
                        // so ReturnReasonContent must accept null.
                        val returnReason = task.order_sheet?.get("return_reason") as? String
                        Surface(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                            shape = RoundedCornerShape(12.dp),
                            color = Color(0xFFFEF2F2),
                            border = BorderStroke(1.dp, Color(0xFFDC2626).copy(alpha = 0.4f))
                        ) {
                            ReturnReasonContent(returnReason)
                        }
                    }

                    if (task.status == "\u8fdb\u884c\u4e2d" && canEdit) {
                        ContinueMeasureCard(task, { openMeasureEditor(navigator, taskId) })
                    }

                    if (task.status == "\u5df2\u5b8c\u6210") {
                        // The completed and submit branches exclude each other, and the waiting
                        // status that only canUpload lists gets neither card. remember keeps one
                        // lambda instance across recompositions; it stays correct because
                        // uploadStatus is a field that never changes.
                        CompletedActionCard(remember { { uploadStatus.value = true } })
                    } else if (task.status == "\u5f85\u590d\u5c3a" || task.status == "\u8fdb\u884c\u4e2d") {
                        // Re-measure tasks are locked for users who may not edit this task
                        val locked = !canEdit && task.status == "\u5f85\u590d\u5c3a"
                        // Worked case: with canEdit false, the re-measure status gives locked =
                        // true, while the in-progress status gives locked = false, so that card
                        // stays unlocked whatever canEdit is.
                        SubmitActionCard(task, locked, remember { { saveState.value = true } })
                    }

                    if (showTips) {
                        MeasureTipsCard()
                    }

                    // canUpload differs from sectionsEnabled. It includes both waiting statuses
                    // and leaves out the completed one, so sign files can no longer be uploaded
                    // once a task is completed, even though other sections still accept edits.
                    val canUpload = task.status == "\u5f85\u91cf\u623f" ||
                        task.status == "\u5f85\u590d\u5c3a" ||
                        task.status == "\u8fdb\u884c\u4e2d"
                    // The pick callback hands its String argument straight to the scrollState
                    // launcher. The upload callback passes pickerState into uploadSignFile, so the
                    // view model can write to that holder.
                    OrderSignSection(
                        task,
                        editMode.value,
                        canUpload,
                        { scrollState.launch(it) },
                        confirmState.value,
                        { viewModel.uploadSignFile(context, taskId, it, pickerState) }
                    )

                    // Every slot section follows one pattern: a single slot key filters
                    // task.photos, sets the highlight when it equals slotFilter, and is passed to
                    // takeSlotPhoto and pickSlotFiles. A key must match in all of these places and
                    // also in the otherPhotos exclusion list. If a new slot is missing from that
                    // list, its photos show up a second time under other photos.
                    PhotoSlotSection(
                        "\u5916\u90e8\u73af\u5883",
                        "\u9009\u586b \u00b7 \u8fd0\u8f93/\u5b89\u88c5\u6761\u4ef6\uff1a\u697c\u9053\u3001\u7535\u68af\u3001\u642c\u8fd0\u901a\u9053\u3001\u540a\u88c5\u6761\u4ef6\u7b49",
                        task.photos.filter { it.slot == "env_outdoor" },
                        slotFilter.value == "env_outdoor",
                        sectionsEnabled,
                        { viewModel.takeSlotPhoto(context, taskId, "env_outdoor") },
                        { viewModel.deletePhoto(taskId, it) },
                        { viewModel.pickSlotFiles(context, taskId, "env_outdoor") },
                        { openPhotoPreview(navigator, it) }
                    )
                    PhotoSlotSection(
                        "\u5ba4\u5185\u73af\u5883",
                        "\u9009\u586b \u00b7 \u5ba4\u5185\u5b89\u88c5\u6761\u4ef6\uff1a\u5899\u4f53\u7ed3\u6784\u3001\u6c34\u7535\u4f4d\u7f6e\u3001\u5730\u9762\u60c5\u51b5\u7b49",
                        task.photos.filter { it.slot == "env_indoor" },
                        slotFilter.value == "env_indoor",
                        sectionsEnabled,
                        { viewModel.takeSlotPhoto(context, taskId, "env_indoor") },
                        { viewModel.deletePhoto(taskId, it) },
                        { viewModel.pickSlotFiles(context, taskId, "env_indoor") },
                        { openPhotoPreview(navigator, it) }
                    )
                    PhotoSlotSection(
                        "\u5916\u7acb\u9762\u989c\u8272",
                        "\u9009\u586b \u00b7 \u62cd\u539f\u7a97\u5916\u7acb\u9762\u989c\u8272\uff0c\u4f5c\u4e3a\u578b\u6750\u5916\u8272\u53c2\u7167\uff08\u7535\u8111\u7aef\u4e0b\u5355\u65f6\u53ef\u70b9\u5f00\u5bf9\u7167\uff09",
                        task.photos.filter { it.slot == "facade" },
                        slotFilter.value == "facade",
                        sectionsEnabled,
                        { viewModel.takeSlotPhoto(context, taskId, "facade") },
                        { viewModel.deletePhoto(taskId, it) },
                        { viewModel.pickSlotFiles(context, taskId, "facade") },
                        { openPhotoPreview(navigator, it) }
                    )
                    // Only this slot section passes the trailing true argument. The other slot
                    // sections use the parameter's default.
                    PhotoSlotSection(
                        "\u6574\u6237\u56fe\u7eb8",
                        "\u9009\u586b \u00b7 \u652f\u6301\u62cd\u7167/\u76f8\u518c\u56fe\u7247/PDF\u6587\u4ef6\uff0c\u91c7\u8d2d\u7aef\u300c\u4e0b\u5355\u6570\u636e\u300d\u91cc\u53ef\u67e5\u770b\u4e0b\u8f7d",
                        task.photos.filter { it.slot == "whole_drawing" },
                        slotFilter.value == "whole_drawing",
                        sectionsEnabled,
                        { viewModel.takeSlotPhoto(context, taskId, "whole_drawing") },
                        { viewModel.deletePhoto(taskId, it) },
                        { viewModel.pickSlotFiles(context, taskId, "whole_drawing") },
                        { openPhotoPreview(navigator, it) },
                        true
                    )

                    // A new HoleFieldChangeHandler is built with this view model and taskId on
                    // every recomposition, so it must not keep state between calls. A null
                    // sheetPair gives null for both values.
                    OrderSheetSection(
                        task.order_sheet,
                        sheetPair.value?.first,
                        sheetPair.value?.second,
                        signedFlag.value,
                        sectionsEnabled,
                        HoleFieldChangeHandler(viewModel, taskId, 0)
                    )

                    // The elevator section shows when the order sheet says there is one or photos already exist
                    val hasElevator = (task.order_sheet?.get("elevator") as? String) == "yes"
                    // Photos in the elevator slot keep this section visible even when the sheet
                    // does not hold the exact String "yes". That way existing elevator photos stay
                    // reachable after the sheet answer changes or is stored as another type.
                    val elevatorPhotos = task.photos.filter { it.slot == "elevator" }
                    if (hasElevator || elevatorPhotos.isNotEmpty()) {
                        PhotoSlotSection(
                            "\u7535\u68af\u7167\u7247",
                            "\u9009\u586b \u00b7 \u7535\u68af\u95e8/\u8f7f\u53a2\u5185\u90e8/\u6309\u94ae\u9762\u677f\u7b49\u73b0\u573a\u7167\u7247",
                            elevatorPhotos,
                            slotFilter.value == "elevator",
                            sectionsEnabled,
                            { viewModel.takeSlotPhoto(context, taskId, "elevator") },
                            { viewModel.deletePhoto(taskId, it) },
                            { viewModel.pickSlotFiles(context, taskId, "elevator") },
                            { openPhotoPreview(navigator, it) }
                        )
                    }

                    InstallConditionSection(
                        task.order_sheet,
                        orderFlag.value,
                        sectionsEnabled,
                        { viewModel.saveInstallConditions(taskId, it) }
                    )

                    // Both cards only set their flag to true when tapped. Nothing in this block
                    // resets the flags.
                    ResultRemarkCard(task.result_remark, sectionsEnabled, remember { { resultRemarkState.value = true } })
                    LayoutCard(task.layout, sectionsEnabled, remember { { layoutState.value = true } })

                    // The new-hole and edit-hole callbacks write the same five holders (roomState
                    // through holeState), and only startNewHole also gets holeSelector. The
                    // add-room and edit-room callbacks share transferState and remarkState. A
                    // change to how one path fills these holders must match the other path.
                    RoomHoleSection(
                        task,
                        sectionsEnabled,
                        floorState.value,
                        { startNewHole(task, holeSelector, roomState, photoCountState, sketchState, annotationState, holeState) },
                        remember { { hole -> editHole(hole, roomState, photoCountState, sketchState, annotationState, holeState) } },
                        remember { { showRoomDialog(transferState, remarkState) } },
                        remember { { room -> editRoom(room, transferState, remarkState) } },
                        remember { { mainActionState.value = it } },
                        { openLayoutPicker(task, context, layoutPicker, doorState, wallState, waterState) },
                        { viewModel.deleteHole(taskId, it) },
                        { openSketchEditor(navigator, taskId) }
                    )

                    // Photos that belong to no slot, room, hole or sketch and whose annotation names no hole
                    val otherPhotos = task.photos.filter { photo ->
                        if (photo.type == "sketch" ||
                            photo.slot == "env_outdoor" ||
                            photo.slot == "env_indoor" ||
                            photo.slot == "elevator" ||
                            photo.slot == "facade" ||
                            photo.slot == "whole_drawing" ||
                            photo.room_id != null ||
                            photo.hole_id != null
                        ) {
                            // Anything already shown elsewhere is dropped here: sketches, the five
                            // fixed slots (elevator included, even when its section is hidden),
                            // and photos tied to a room or hole.
                            false
                        } else {
                            // A null annotation becomes empty, and whitespace is trimmed on both
                            // sides before matching hole numbers.
                            val annotation = photo.annotation?.trim() ?: ""
                            // Example: an annotation " A1 " with a hole whose hole_no is "A1 "
                            // matches after trimming, so the photo is left out. An annotation "B2"
                            // with no hole "B2", or an empty annotation, keeps the photo here.
                            // With no holes at all, none is true, so every unlinked photo stays.
                            annotation.isEmpty() || task.holes.none { it.hole_no?.trim() == annotation }
                        }
                    }
                    // In read-only states the section is hidden when it has nothing to show. When
                    // editing is enabled it stays visible so photos can still be uploaded.
                    if (otherPhotos.isNotEmpty() || sectionsEnabled) {
                        OtherPhotosSection(
                            taskId,
                            otherPhotos,
                            sectionsEnabled,
                            "\u5176\u4ed6\u7167\u7247",
                            { viewModel.uploadOtherPhotos(taskId, it) },
                            { viewModel.deletePhoto(taskId, it) },
                            { viewModel.updatePhotoAnnotation(taskId, it) },
                            { viewModel.movePhoto(taskId, it) },
                            { openPhotoPreview(navigator, it) },
                            uriState.value,
                            remember { { uriState.value = null } },
                            null
                        )
                    }

                    // The isNullOrBlank checks guarantee a non-null value, so the !! in the next
                    // line cannot throw. Blank remarks show no card.
                    if (!task.transfer_remark.isNullOrBlank()) {
                        TransferRemarkCard(task.transfer_remark!!)
                    }
                    if (!task.remark.isNullOrBlank()) {
                        RemarkCard(task.remark!!)
                    }
                }
            }
            else -> {}
        }
    }
}
