/*
 * Builds the content of the measured-hole screen from shared state. While loading it shows a
 * spinner, when the hole is null it shows a message, and otherwise it shows a scrolling column.
 * That column holds an optional divider card, three photo sections and a summary card. One photo
 * list is split by slot into actual, drawing and media. Each section gets its own picker, upload
 * and preview actions, and all of them share pickerState, uploadController, the size limits and
 * photoStore. The state is passed in as MutableState objects, so reading their values during
 * composition makes the screen recompose when they change.
 */
package app.measure

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MeasurePhotoDto
import picker.SlotPickerAction
import preview.PhotoPreviewAction

/**
 * Most fields are state holders rather than plain values, so the child composables read current
 * data on each recomposition.
 */
class MeasureHolePhotosContent(
    private val isLoading: MutableState<Boolean>,
    private val hole: MutableState<MeasureHoleDto?>,
    private val editable: Boolean,
    private val showDivider: MutableState<Boolean>,
    private val photos: MutableState<List<MeasurePhotoDto>>,
    private val remark: MutableState<String?>,
    private val selectedSlot: MutableState<String?>,
    private val pickerState: MutableState<Boolean>,
    private val uploadController: MeasurePhotoViewModel,
    private val maxPhotos: Int,
    private val sizeLimit: Int,
    private val photoStore: MutableState<Any?>,
    private val previewState: MutableState<Any?>,
    private val imageState: MutableState<Any?>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The loading check comes first, so while isLoading is true a null hole still shows the
        // spinner instead of the missing-hole message.
        when {
            // meaningful-comment: 加载态
            isLoading.value -> {
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = colorPrimary)
                }
            }
            // meaningful-comment: 洞口为空时显示提示
            hole.value == null -> {
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    Text("洞口不存在或已被删除", color = colorTextPrimary, fontSize = 14.sp)
                }
            }
            // meaningful-comment: 主布局
            else -> {
                // The outer padding is applied before verticalScroll, so it stays fixed. The 12.dp
                // padding after it scrolls together with the content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The grey card appears only while showDivider is true; its content comes from
                    // a shared singleton.
                    if (showDivider.value) {
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(cardCornerRadius),
                            color = colorDividerGray,
                            content = MeasureHoleSingletons.dividerContent
                        )
                    }
                    /* meaningful-comment: 按槽位分桶 */
                    val actuals = photos.value.filter { it.slot == "actual" || it.slot == null /* meaningful-comment: 无 slot 的照片归 actual */ }
                    // Drawing and media match their slot names exactly. A photo with any other
                    // slot, such as "other", appears in no section.
                    val drawings = photos.value.filter { it.slot == "drawing" }
                    val medias = photos.value.filter { it.slot == "media" }
                    // mapNotNull drops photos that have no url. A section with 3 photos, one of
                    // them without a url, therefore gets 2 preview models.
                    val actualModels = actuals.mapNotNull { it.url }.map { rememberPhotoModel(it) }
                    val drawingModels = drawings.mapNotNull { it.url }.map { rememberPhotoModel(it) }
                    val mediaModels = medias.mapNotNull { it.url }.map { rememberPhotoModel(it) }
                    // The remark is given only to the actual section; the other two sections
                    // receive null.
                    val remarkText = remark.value

                    // meaningful-comment: 槽位 1 实际照片（必传）
                    val actualSelected = selectedSlot.value == "actual"
                    // remember has no key, so the first pickerState is kept for the life of this
                    // composition. Each section passes a different code to SlotPickerAction: 9, 10
                    // or 11.
                    val onAddActual = remember { SlotPickerAction(pickerState, 9) }
                    // The actual section is the only one flagged true. Its upload action uses
                    // index 0 and its preview uses index 1; the drawing and media sections follow
                    // with 1/2 and 2/3.
                    PhotoSection(
                        "洞口实际照片",
                        true,
                        "提交量尺结果前必须上传，可多张",
                        "actual",
                        actuals,
                        remarkText,
                        editable,
                        actualSelected,
                        onAddActual,
                        PhotoSlotAction(uploadController, maxPhotos, sizeLimit, 0),
                        PhotoPreviewAction(actualModels, photoStore, 1)
                    )

                    // meaningful-comment: 槽位 2 图纸照（可选，无备注）
                    val drawingSelected = selectedSlot.value == "drawing"
                    // The drawing picker shares pickerState but uses code 10, which keeps it apart
                    // from the other sections.
                    val onAddDrawing = remember { SlotPickerAction(pickerState, 10) }
                    // The remark argument is null here, so no remark is shown under drawing
                    // photos.
                    PhotoSection(
                        "图纸照片",
                        false,
                        "量尺图纸/手绘图，可多张，后期可重新上传替换",
                        "drawing",
                        drawings,
                        null,
                        editable,
                        drawingSelected,
                        onAddDrawing,
                        PhotoSlotAction(uploadController, maxPhotos, sizeLimit, 1),
                        PhotoPreviewAction(drawingModels, photoStore, 2)
                    )

                    // meaningful-comment: 槽位 3 窗口视频 / 照片（可选）
                    val mediaSelected = selectedSlot.value == "media"
                    // Code 11 marks the media picker; like the other sections, it is remembered
                    // once with no key.
                    val onAddMedia = remember { SlotPickerAction(pickerState, 11) }
                    // Media uses upload index 2 and preview index 3, and shares photoStore with
                    // the other sections.
                    PhotoSection(
                        "窗口视频/照片",
                        false,
                        "视频自动压缩为 30 秒内 + 720p，可多个",
                        "media",
                        medias,
                        null,
                        editable,
                        mediaSelected,
                        onAddMedia,
                        PhotoSlotAction(uploadController, maxPhotos, sizeLimit, 2),
                        PhotoPreviewAction(mediaModels, photoStore, 3)
                    )

                    // The summary card draws a 1.dp border and uses the same corner radius as the
                    // divider card.
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(cardCornerRadius),
                        color = colorSurfaceWhite,
                        border = BorderStroke(1.dp, colorBorderGray)
                    ) {
                        // The hole is passed as a state holder, not as its value, and the card
                        // uses the same upload controller and limits as the photo sections.
                        HoleSummaryContent(previewState, editable, imageState, hole, uploadController, maxPhotos, sizeLimit)
                    }

                    /* meaningful-comment: 底部留白 */
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
