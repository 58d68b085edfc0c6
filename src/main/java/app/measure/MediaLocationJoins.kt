package app.measure

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.createCaptureUri
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

// Pieces the measure area's media and location files call that no file holds.

/** 相机拍摄 (ActionButtons): a new capture file, kept with its uri for the result, then the system camera writes into it. */
internal fun launchCameraCapture(
    context: Context, cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>, captureFile: MutableState<File?>, captureUri: MutableState<Uri?>,
) {
    val uri = createCaptureUri(context)
    captureFile.value = File(File(context.cacheDir, "capture"), uri.lastPathSegment!!)
    captureUri.value = uri
    cameraLauncher.launch(uri)
}

/** The FileProvider's R8 form of getUriForFile that LaunchVideoCamera calls: the file before the authority. */
object FileProvider {
    fun c(context: Context, file: File, authority: String): Uri = androidx.core.content.FileProvider.getUriForFile(context, authority, file)
}

/** LaunchVideoCamera's close of the picker that offered 录像 (the room's, mode 0, or the general one) before the camera starts. */
internal fun setRoomVideoPickerVisible(pickerVisible: MutableState<Boolean>, visible: Boolean) {
    pickerVisible.value = visible
}

internal fun setVideoPickerVisible(pickerVisible: MutableState<Boolean>, visible: Boolean) {
    pickerVisible.value = visible
}

/** 到场定位 once the location permission is granted (PhotoUploadHandler): the first commit's MeasureLocationJob as its coroutine block. */
@Suppress("UNUSED_PARAMETER")
fun ArrivalLocationTask(taskId: Int, uploader: MeasureUploadViewModel, context: Context, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    MeasureLocationJob(uploader, context, taskId).run()
}

object MeasureFormKt {
    /** A label over its value in a bordered box (HoleItemContent restarts it); the colours are ARGB values. */
    fun LabelValueText(
        label: String, subtitle: String, modifier: Modifier, labelColor: Long, valueColor: Long, borderColor: Long,
        composer: Composer, changed: Int, defaultFlags: Int,
    ) {
        val content: @Composable () -> Unit = {
            Column(modifier.border(1.dp, Color(borderColor.toULong()), RoundedCornerShape(8.dp)).padding(horizontal = 12.dp, vertical = 8.dp)) {
                Text(label, color = Color(labelColor.toULong()), fontSize = 12.sp)
                Text(subtitle, color = Color(valueColor.toULong()), fontSize = 14.sp)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}

/** MeasurePhotoLambda's form of the photo tile: its callback takes the photo itself with the video flag. */
@Composable
fun MeasurePhotoItem(
    photo: com.brisatra.app.data.remote.api.MeasurePhotoDto, isRemoving: Boolean, onDelete: () -> Unit,
    onEnlarge: (com.brisatra.app.data.remote.api.MeasurePhotoDto, Boolean) -> Unit,
) = MeasurePhotoItem(photo, isRemoving, onDelete) { _: String, isVideo: Boolean -> onEnlarge(photo, isVideo) }

/** The file MeasurePhotoKt.kt's functions in their compiled form, as their restart lambda (HoleListContent) calls them. */
object MeasurePhotoKt {
    /** photoUploadSection: the arguments in the source's order (the lambda's names are a reader's guess); bit 9 of [defaultFlags] leaves allowFile at its default. */
    @Suppress("UNCHECKED_CAST")
    fun photoUploadSection(
        title: String, subtitle: String, items: ArrayList<*>, showAdd: Boolean, showDelete: Boolean, onItemClick: (Any?) -> Unit,
        onAddClick: (Any?) -> Unit, onDeleteClick: (Any?) -> Unit, onEmptyClick: () -> Unit, editable: Boolean,
        composer: androidx.compose.runtime.Composer, changed: Int, defaultFlags: Int,
    ) {
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            app.measure.photoUploadSection(
                title, subtitle, items as ArrayList<com.brisatra.app.data.remote.api.MeasurePhotoDto>, showAdd, showDelete, onItemClick,
                onAddClick, onDeleteClick, onEmptyClick, (defaultFlags and (1 shl 9)) == 0 && editable,
            )
        }
        (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
    }
}

/** The file MeasureDetailScreens.kt's photo tile in its compiled form, as its restart lambda (MeasurePhotoItem) calls it. */
object MeasureDetailScreens {
    /**
     * The file's tile (MeasurePhotoItem: the picture or a video's frame with its play badge; it tells a video by itself, so
     * [isVideo] is not read), tapped to run [onClick], with [content] drawn over it; the restart lambda MeasurePhotoItem
     * draws it again when its group is invalidated.
     */
    @Suppress("UNCHECKED_CAST")
    fun MeasurePhotoTile(
        photo: com.brisatra.app.data.remote.api.MeasurePhotoDto, isVideo: Boolean, onClick: () -> Unit, content: (Composer, Int) -> Unit,
        composer: Composer, changed: Int, defaultFlags: Int,
    ) {
        val group = composer.startRestartGroup(0x4d505449)
        val tile: @Composable () -> Unit = {
            Box {
                MeasurePhotoItem(photo, false, {}) { _: String, _: Boolean -> onClick() }
                content(currentComposer, 0)
            }
        }
        (tile as Function2<Composer, Int, Unit>).invoke(group, 1)
        group.endRestartGroup()?.updateScope(MeasurePhotoItem(photo, isVideo, onClick, content, changed, defaultFlags, 0))
    }
}
