/*
 * Compose building blocks for a measurement task screen: an install-options form, an
 * elevator-dimensions form, a media upload section with its tiles and source picker, and a small
 * action card. Each form keeps its own editable state, seeded from a loosely typed data map. A
 * check button appears only while that state differs from the seed, and pressing it hands the
 * edited values to the caller's save callback. The upload section sends every picker or camera
 * result through the caller's upload callbacks. For camera capture, launchCamera stores the target
 * Uri in saveable state before launching, and the result callback reads that Uri back. photoItem
 * draws each MeasurePhotoDto as a PDF, video or image tile.
 */
package app.measure

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import app.common.ImagePreviewDialog
import app.common.fileNameOf
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import coil.decode.VideoFrameDecoder
import com.brisatra.app.data.remote.api.MeasurePhotoDto
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import java.io.File
import kotlinx.coroutines.launch

/**
 * Colors use the 0xAARRGGBB form; every value here starts with FF, so all of them are fully
 * opaque.
 */
private val lightBlueColor: Color = Color(0xFFEFF6FF)
val primaryColor: Color = Color(0xFF2563EB)
private val darkBlueColor: Color = Color(0xFF1D4ED8)
val whiteColor: Color = Color(0xFFFFFFFF)
val warningColor: Color = Color(0xFFF8FAFC)
val amberColor: Color = Color(0xFFF1F5F9)
val surfaceColor: Color = Color(0xFFE2E8F0)
val linkColor: Color = Color(0xFF94A3B8)
val hintColor: Color = Color(0xFF64748B)
val blueColor: Color = Color(0xFF334155)
val greenColor: Color = Color(0xFF0F172A)
val tealColor: Color = Color(0xFF10B981)
val lightGrayColor: Color = Color(0xFFD1FAE5)
val pinkColor: Color = Color(0xFFF59E0B)
val redColor: Color = Color(0xFFFEF3C7)
val greyColor: Color = Color(0xFFEF4444)
/**
 * The match is case-insensitive and tied to the end of the URL, with an optional query string
 * allowed, so both "clip.MOV?sig=1" and "a/b.webm" count as video but "movie.mp4.txt" does not.
 */
val videoExtensionPattern: Regex = Regex("\\.(mp4|mov|3gp|mkv|webm|avi|m4v)(\\?.*)?$", RegexOption.IGNORE_CASE)
/**
 * Uses the same end-of-URL rule as the video pattern, so "plan.PDF?x=2" matches.
 */
val pdfPattern: Regex = Regex("\\.pdf(\\?.*)?$", RegexOption.IGNORE_CASE)

/**
 * Each group's key is read from, and saved back into, the section's data map; its label heads a
 * row of option chips; each pair maps the stored value to its chip text. List order is display
 * order. The eleven groups plus the unload field make the denominator 12 in the filled counter.
 */
val choiceFields: List<InstallToggleGroup> = listOf(
    InstallToggleGroup("install_note", "安装注意", listOf("old" to "老小区·噪音", "new" to "新房·手续")),
    InstallToggleGroup("house_status", "房屋情况", listOf("occupied" to "已入住", "rough" to "毛坯/装修")),
    InstallToggleGroup("old_window", "旧窗拆除", listOf("steel" to "塑钢", "aluminum" to "断桥铝")),
    InstallToggleGroup("crane", "是否吊装", listOf("no" to "不吊装", "yes" to "需吊装")),
    InstallToggleGroup("floor_film", "地保护膜", listOf("need" to "需要", "no" to "不需要")),
    InstallToggleGroup("green_film", "绿保护膜", listOf("no" to "不用", "yes" to "需要")),
    InstallToggleGroup("white_glue", "直接白胶", listOf("no" to "否", "yes" to "是")),
    InstallToggleGroup("glazing_method", "密封方式", listOf("胶条" to "胶条", "打胶" to "打胶")),
    InstallToggleGroup("protect_after", "装后防护", listOf("no" to "不需要", "yes" to "需要")),
    InstallToggleGroup("property_procedure", "物业手续", listOf("no" to "不需要", "yes" to "需办理")),
    InstallToggleGroup("upstairs_method", "上楼方式", listOf("elevator" to "电梯", "stairs" to "楼梯", "crane" to "吊装"))
)

// Whole numbers are shown without a fractional part.
internal fun formatNumberField(field: String, source: Map<String, Any?>): String {
    // A missing key, a null or a non-numeric value such as a String all give an empty field rather
    // than failing.
    val value = source[field] as? Number ?: return ""
    // 120.0 gives 120.0 % 1.0 == 0.0, so the result is "120"; 85.5 leaves a remainder and keeps
    // "85.5"; an Int 3 also passes the test and stays "3".
    return if (value.toDouble() % 1.0 == 0.0) value.toInt().toString() else value.toString()
}

/**
 * Edits one choice per toggle group plus a free-text unload position. Tapping a selected chip
 * clears it, so each group holds at most one value or null. The check button sends a snapshot of
 * all choices and the trimmed text to onSave; the caller owns saving and passes back new data.
 */
@Composable
fun installOptionsSection(
    data: Map<String, Any?>?,
    saving: Boolean,
    editable: Boolean,
    onSave: (Map<String, String?>, String) -> Unit,
) {
    // Keyed on data, so a fresh map from the caller yields new seeds; groups without a String
    // value seed as null.
    val initialChoices = remember(data) {
        choiceFields.associate { field -> field.key to (data?.get(field.key) as? String) }
    }
    val initialUnload = remember(data) { data?.get("unload_position") as? String ?: "" }
    // This state is remembered without a key and would keep stale edits across a data change,
    // which is why the LaunchedEffect below reloads it.
    val choices = remember { mutableStateMapOf<String, String?>().apply { putAll(initialChoices) } }
    var unloadPosition by remember { mutableStateOf(initialUnload) }
    // Runs whenever the seeds change, and on first composition too, replacing local edits with the
    // caller's values. After this every group key is present in the map, even if null.
    LaunchedEffect(initialChoices, initialUnload) {
        choices.clear()
        choices.putAll(initialChoices)
        unloadPosition = initialUnload
    }
    // Text is compared trimmed, so adding only surrounding spaces to the unload position does not
    // show the save button.
    val changed = choiceFields.any { choices[it.key] != initialChoices[it.key] } ||
        unloadPosition.trim() != initialUnload.trim()
    // Example: three chosen groups and a non-blank unload position give 4, shown as "4/12".
    val filledCount = choiceFields.count { !choices[it.key].isNullOrBlank() } +
        (if (unloadPosition.isNotBlank()) 1 else 0)
    // A read-only section without any values is not shown at all.
    if (!editable && filledCount == 0) return
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 12.dp),
        shape = RoundedCornerShape(12.dp),
        color = whiteColor,
        border = BorderStroke(1.dp, surfaceColor),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "$filledCount/${choiceFields.size + 1}",
                    modifier = Modifier.weight(1f),
                    color = hintColor,
                    fontSize = 12.sp,
                )
                // The button only exists for edits. It stays visible but disabled while saving, so
                // a second tap cannot start another save.
                if (editable && changed) {
                    // toMap copies the state, so later chip taps do not change the map the caller
                    // already received; deselected groups are sent with a null value.
                    IconButton(onClick = { onSave(choices.toMap(), unloadPosition.trim()) }, enabled = !saving) {
                        Icon(Icons.Filled.Check, contentDescription = null, tint = primaryColor)
                    }
                }
            }
            choiceFields.forEach { field ->
                Text(text = field.label, color = blueColor, fontSize = 13.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    field.options.forEach { (value, text) ->
                        val selected = choices[field.key] == value
                        Text(
                            text = text,
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .background(if (selected) lightGrayColor else warningColor)
                                .clickable(enabled = editable) {
                                    // Tapping the chip that is already selected sets the group to
                                    // null; tapping another chip replaces the previous value.
                                    choices[field.key] = if (selected) null else value
                                }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            color = if (selected) tealColor else blueColor,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            // The unload position is sent trimmed on save but kept untrimmed while typing.
            OutlinedTextField(
                value = unloadPosition,
                onValueChange = { unloadPosition = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = editable,
            )
        }
    }
}

/**
 * Edits whether the site has an elevator and six door and car dimensions. Values are held as text
 * in number fields and converted to Double only when saved.
 */
@Composable
fun elevatorSection(
    data: Map<String, Any?>?,
    title: String?,
    hint: String?,
    saving: Boolean,
    editable: Boolean,
    onSave: (Boolean, Map<String, Any?>) -> Unit,
) {
    // Only the exact string "yes" counts as having an elevator; a missing value, or any other
    // value, starts the switch off.
    val initialElevator = remember(data) { (data?.get("elevator") as? String) == "yes" }
    // A missing or non-map elevator_dims gives an empty map, so every dimension field starts
    // blank.
    val size = remember(data) { data?.get("elevator_dims") as? Map<String, Any?> ?: emptyMap() }
    // These states are remembered without a data key, so they keep their first-seen values if the
    // caller later supplies different data.
    var hasElevator by remember { mutableStateOf(initialElevator) }
    var doorWidth by remember { mutableStateOf(formatNumberField("door_width", size)) }
    var doorHeight by remember { mutableStateOf(formatNumberField("door_height", size)) }
    var doorDiagonal by remember { mutableStateOf(formatNumberField("door_diagonal", size)) }
    var carWidth by remember { mutableStateOf(formatNumberField("car_width", size)) }
    var carDepth by remember { mutableStateOf(formatNumberField("car_depth", size)) }
    var carDiagonal by remember { mutableStateOf(formatNumberField("car_diagonal", size)) }
    // Each field is compared against a freshly formatted original, so retyping "120" over a stored
    // 120.0 does not count as a change.
    val changed = hasElevator != initialElevator ||
        doorWidth != formatNumberField("door_width", size) ||
        doorHeight != formatNumberField("door_height", size) ||
        doorDiagonal != formatNumberField("door_diagonal", size) ||
        carWidth != formatNumberField("car_width", size) ||
        carDepth != formatNumberField("car_depth", size) ||
        carDiagonal != formatNumberField("car_diagonal", size)
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 12.dp),
        shape = RoundedCornerShape(12.dp),
        color = whiteColor,
        border = BorderStroke(1.dp, surfaceColor),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = title.orEmpty(), modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                if (editable && changed) {
                    IconButton(
                        onClick = {
                            onSave(
                                hasElevator,
                                mapOf(
                                    "door_width" to doorWidth.toDoubleOrNull(),
                                    "door_height" to doorHeight.toDoubleOrNull(),
                                    "door_diagonal" to doorDiagonal.toDoubleOrNull(),
                                    "car_width" to carWidth.toDoubleOrNull(),
                                    "car_depth" to carDepth.toDoubleOrNull(),
                                    "car_diagonal" to carDiagonal.toDoubleOrNull(),
                                )
                            )
                        },
                        enabled = !saving,
                    ) {
                        Icon(Icons.Filled.Check, contentDescription = null, tint = primaryColor)
                    }
                }
                // Turning the switch off only hides the dimension rows below; their typed values
                // are kept.
                Switch(checked = hasElevator, onCheckedChange = { hasElevator = it }, enabled = editable)
            }
            if (!hint.isNullOrBlank()) {
                Text(text = hint, color = hintColor, fontSize = 12.sp)
            }
            // Two rows of three weighted fields share the card width equally.
            if (hasElevator) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    numberField("door_width", doorWidth, { doorWidth = it }, editable, Modifier.weight(1f))
                    numberField("door_height", doorHeight, { doorHeight = it }, editable, Modifier.weight(1f))
                    numberField("door_diagonal", doorDiagonal, { doorDiagonal = it }, editable, Modifier.weight(1f))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    numberField("car_width", carWidth, { carWidth = it }, editable, Modifier.weight(1f))
                    numberField("car_depth", carDepth, { carDepth = it }, editable, Modifier.weight(1f))
                    numberField("car_diagonal", carDiagonal, { carDiagonal = it }, editable, Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Shows a horizontal strip of media tiles with a source chooser behind the add button. Results
 * from the gallery, documents and camera all end in onUploadMultiple when it is given, otherwise
 * onUpload is called once per Uri. Tapping a non-PDF tile opens the preview dialog at that item.
 */
@Composable
fun photoUploadSection(
    title: String,
    hint: String,
    photos: ArrayList<MeasurePhotoDto>,
    uploading: Boolean,
    editable: Boolean,
    onUpload: (Uri) -> Unit,
    onDelete: (MeasurePhotoDto) -> Unit,
    onUploadMultiple: ((List<Uri>) -> Unit)?,
    onPickFile: (() -> Unit)?,
    allowFile: Boolean = false,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var dialogSrcs by remember { mutableStateOf<Pair<List<String>, Int>?>(null) }
    var showSourceDialog by remember { mutableStateOf(false) }
    // PDFs are not part of the image preview.
    val previewPhotos: List<String> = photos.filterNot { photo ->
        photo.url?.let { current -> pdfPattern.containsMatchIn(current) } == true
    }.mapNotNull { item -> item.url }.map { url ->
        fileNameOf(url)
    }
    // Written by launchCamera but not read back anywhere in this file.
    val pendingFile = remember { mutableStateOf<File?>(null) }
    // Saveable because Uri is Parcelable, so the capture target survives recreation of the
    // activity while the camera app is in front, and the result callback can still find it.
    val pendingUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // A cancelled pick yields an empty list; forEach then does nothing, but onUploadMultiple still
    // receives the empty list.
    val pickImagesLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (onUploadMultiple != null) onUploadMultiple(uris) else uris.forEach(onUpload)
    }
    val pickVideosLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (onUploadMultiple != null) onUploadMultiple(uris) else uris.forEach(onUpload)
    }
    val pickFilesLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (onUploadMultiple != null) onUploadMultiple(uris) else uris.forEach(onUpload)
    }
    // The camera writes into the Uri passed at launch, so the callback only gets a success flag
    // and reads the Uri back from pendingUri.
    val takePhotoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = pendingUri.value
        if (success && uri != null) {
            // A false result, for example when the user cancels, skips the upload.
            scope.launch { onUpload(uri) }
        }
    }
    // Handled the same way as the photo result: the upload runs only when the capture succeeded
    // and a target Uri was stored.
    val captureVideoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CaptureVideo()) { success ->
        val uri = pendingUri.value
        if (success && uri != null) {
            onUpload(uri)
        }
    }
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 12.dp),
        shape = RoundedCornerShape(12.dp),
        color = whiteColor,
        border = BorderStroke(1.dp, surfaceColor),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = title, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                if (editable) {
                    // Disabled during an upload, so no new source can be chosen until it ends.
                    IconButton(onClick = { showSourceDialog = true }, enabled = !uploading) {
                        Icon(Icons.Filled.Add, contentDescription = title, tint = primaryColor)
                    }
                }
            }
            // The hint replaces the strip only when there are no items at all, PDFs included.
            if (photos.isEmpty()) {
                Text(text = hint, color = hintColor, fontSize = 12.sp)
            } else {
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The preview index comes from indexOf on the PDF-free list. The tile passes
                    // fileNameOf of its own URL, which is the same transform used to build that
                    // list, so the lookup matches; for repeated URLs it finds the first one.
                    photos.forEach { photo ->
                        photoItem(
                            photo = photo,
                            editable = editable,
                            onPreview = { url, _ -> dialogSrcs = previewPhotos to previewPhotos.indexOf(url) },
                            onRemove = { onDelete(photo) },
                            modifier = Modifier.size(72.dp),
                        )
                    }
                }
            }
        }
    }
    // The confirm slot only closes the dialog. Every source button also closes it before
    // launching, so the dialog is gone when the picker or camera returns.
    if (showSourceDialog) {
        AlertDialog(
            onDismissRequest = { showSourceDialog = false },
            confirmButton = {
                TextButton(onClick = { showSourceDialog = false }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            },
            title = { Text(text = title) },
            text = {
                Column {
                    // The final argument selects photo capture here and video capture in the next
                    // button.
                    TextButton(onClick = {
                        showSourceDialog = false
                        launchCamera(context, captureVideoLauncher, takePhotoLauncher, pendingFile, pendingUri, false)
                    }) {
                        Icon(Icons.Filled.PhotoCamera, contentDescription = null)
                    }
                    TextButton(onClick = {
                        showSourceDialog = false
                        launchCamera(context, captureVideoLauncher, takePhotoLauncher, pendingFile, pendingUri, true)
                    }) {
                        Icon(Icons.Filled.Videocam, contentDescription = null)
                    }
                    TextButton(onClick = {
                        showSourceDialog = false
                        pickImagesLauncher.launch("image/*")
                    }) {
                        Icon(Icons.Filled.Image, contentDescription = null)
                    }
                    TextButton(onClick = {
                        showSourceDialog = false
                        pickVideosLauncher.launch("video/*")
                    }) {
                        Icon(Icons.Filled.VideoLibrary, contentDescription = null)
                    }
                    if (allowFile) {
                        // A caller-supplied onPickFile replaces the built-in document picker,
                        // which is limited to the PDF mime type.
                        TextButton(onClick = {
                            showSourceDialog = false
                            if (onPickFile != null) onPickFile() else pickFilesLauncher.launch(arrayOf("application/pdf"))
                        }) {
                            Icon(Icons.Filled.AttachFile, contentDescription = null)
                        }
                    }
                }
            },
        )
    }
    // The trailing lambda clears dialogSrcs, which removes the preview from composition.
    dialogSrcs?.let { (urls, index) ->
        ImagePreviewDialog(urls, index) { dialogSrcs = null }
    }
}

/**
 * Shared text field for dimensions. The keyboard type only hints at decimal input, so
 * onValueChange also filters the text.
 */
@Composable
internal fun numberField(
    label: String,
    value: String,
    onChange: (String) -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    OutlinedTextField(
        value = value,
        onValueChange = { input -> onChange(input.filter { ch -> ch.isDigit() || ch == '.' }) },
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        textStyle = TextStyle(fontSize = 14.sp),
        label = { Text(text = label) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
    )
}

/**
 * Draws one square tile. A PDF gets an icon tile that opens externally; anything else goes through
 * AsyncImage, using a video-capable loader when the item is a video. A delete badge appears on
 * either kind when allowed.
 */
@Composable
private fun photoItem(
    photo: MeasurePhotoDto,
    editable: Boolean,
    onPreview: (String, Boolean) -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // An item is a video if its type says so or its URL has a video extension, so a video stored
    // under an unrecognised extension is still detected through its type.
    val actionSequence = photo.type == "video" ||
        photo.url?.let { current -> videoExtensionPattern.containsMatchIn(current) } == true
    // A video check comes first, so an item typed "video" is never treated as a PDF.
    val isPdf = !actionSequence && photo.url?.let { current -> pdfPattern.containsMatchIn(current) } == true
    // The same value is the AsyncImage model, the Uri opened for PDFs and the key sent back
    // through onPreview.
    val imageLabel = fileNameOf(photo.url)
    // Video thumbnails need a loader that can decode video frames.
    val imageLoader = if (actionSequence) {
        val loaderContext = LocalContext.current
        // Remembered without a key, so the loader is built once per tile and not on every
        // recomposition.
        remember {
            ImageLoader.Builder(loaderContext)
                .components { add(VideoFrameDecoder.Factory()) }
                .build()
        }
    } else {
        LocalImageLoader.current
    }
    // PDFs are not decoded as images; they get a tap-to-open tile instead.
    if (isPdf) {
        Box(
            modifier = modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(amberColor, RectangleShape)
                .clickable {
                    // If no installed app handles the view intent, a toast replaces the crash;
                    // other exceptions from startActivity are not caught here.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(imageLabel)))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, "无法打开PDF，请稍后再试", Toast.LENGTH_SHORT).show()
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    Icons.Filled.PictureAsPdf,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = greyColor,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = "PDF图纸", color = hintColor, fontSize = 11.sp)
                Text(text = "点击打开", color = linkColor, fontSize = 10.sp)
            }
            // Items without an id get no delete badge, so they cannot be removed from this tile.
            if (editable && photo.id != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                        .clickable(onClick = onRemove),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = "删除",
                        modifier = Modifier.size(12.dp),
                        tint = Color.White,
                    )
                }
            }
        }
        // Stops here so the image tile below is not also drawn for a PDF.
        return
    }
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .background(if (actionSequence) Color.Black else amberColor, RectangleShape),
    ) {
        // For a video the decoder draws a frame as the thumbnail; the black background shows until
        // it loads.
        AsyncImage(
            model = imageLabel,
            contentDescription = photo.annotation,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize().clickable { onPreview(imageLabel, actionSequence) },
            contentScale = ContentScale.Crop,
        )
        // The play overlay is centered and partly transparent, so the thumbnail stays visible
        // beneath it.
        if (actionSequence) {
            Icon(
                Icons.Filled.PlayCircle,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(28.dp),
                tint = Color.White.copy(alpha = 0.85f),
            )
        }
        // Same delete rule as the PDF tile: only when editable and the item has an id.
        if (editable && photo.id != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                    .clickable(onClick = onRemove),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = "删除",
                    modifier = Modifier.size(12.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * A row of action buttons pushed to the right by a weighted spacer. The notify button shows only
 * when a callback is given and is disabled while saving. The locate button shows only when not
 * read-only and is disabled while busy.
 */
@Composable
fun taskDetailCard(
    data: MeasureTaskDetailDto,
    readonly: Boolean,
    busy: Boolean,
    onLocate: () -> Unit,
    saving: Boolean,
    notify: (() -> Unit)?,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 12.dp),
        shape = RoundedCornerShape(12.dp),
        color = whiteColor,
        border = BorderStroke(1.dp, surfaceColor),
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.weight(1f))
            if (notify != null) {
                IconButton(onClick = notify, enabled = !saving) {
                    Icon(Icons.Filled.Notifications, contentDescription = null, tint = primaryColor)
                }
            }
            if (!readonly) {
                IconButton(onClick = onLocate, enabled = !busy) {
                    Icon(Icons.Filled.LocationOn, contentDescription = null, tint = primaryColor)
                }
            }
        }
    }
}

// Creates a temp file in the cache, exposes it through the FileProvider and starts the camera.
private fun launchCamera(
    context: Context,
    videoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    photoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    pendingFile: MutableState<File?>,
    pendingUri: MutableState<Uri?>,
    video: Boolean,
) {
    try {
        // The prefix carries the current time in milliseconds, and createTempFile adds a unique
        // part: for a video at time 1234 the name is "VID_1234_", then that part, then ".mp4".
        val file = File.createTempFile(
            if (video) "VID_" + System.currentTimeMillis() + "_" else "IMG_" + System.currentTimeMillis() + "_",
            if (video) ".mp4" else ".jpg",
            context.cacheDir
        )
        // The authority must match a FileProvider entry declared for this package; otherwise
        // getUriForFile throws, and the catch below shows the error.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        pendingFile.value = file
        // Stored before launching, because the launcher callbacks in photoUploadSection read this
        // Uri when the camera returns.
        pendingUri.value = uri
        // Each launcher writes into the given Uri and reports only success or failure.
        if (video) {
            videoLauncher.launch(uri)
        } else {
            photoLauncher.launch(uri)
        }
    } catch (e: Exception) {
        // Covers any failure in creating the file, getting the Uri or starting the camera; the
        // exception message is appended to the toast text.
        Toast.makeText(context, "无法启动相机：" + e.message, Toast.LENGTH_SHORT).show()
    }
}
