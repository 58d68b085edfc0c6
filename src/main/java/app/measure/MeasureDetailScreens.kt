/*
 * Renders the detail screen for one measured hole. It loads the hole through
 * MeasurePhotoViewModel, shows the hole's media in a horizontally scrolling card, lets the user
 * add media from four sources, edits a remark and previews items in a dialog. Persistent data
 * comes from the view model's flows, collected at the top of MeasureHoleScreen, while remembered
 * state tracks which dialog is open and which category a pending pick belongs to. Every add path
 * (navigation result, camera, photo gallery, video gallery) ends in the same uploadMedia call,
 * which runs only once the hole has loaded. SelectableCard draws the card and delegates each tile
 * to MeasurePhotoItem, whose URLs pass through resolveMediaUrl.
 */
package app.measure

import android.net.Uri
import android.widget.Toast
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.common.MediaPreviewDialog
import app.common.ObserveNavResult
import app.common.createCaptureUri
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import coil.decode.VideoFrameDecoder
import com.brisatra.app.data.remote.api.MeasurePhotoDto

private val unusedColor = Color(0xFFEFF6FF)

/**
 * Shared ARGB colour constants, public so other screens can reuse them; the composables below
 * refer to them by name.
 */
val colorPrimaryBlue=Color(0xFF2563EB)

val colorWhite       =Color(0xFFFFFFFF)

val colorBackgroundLight = Color(0xFFF8FAFC)

val colorSurfaceLight    = Color(0xFFF1F5F9)

val colorDividerGray     = Color(0xFFE2E8F0)

val colorTextSecondary   = Color(0xFF94A3B8)

val colorTextPrimary     = Color(0xFF64748B)

val colorSuccessGreen = Color(0xFF334155)

val colorInfoBlue    = Color(0xFF0F172A)

val colorWarningOrange   = Color(0xFFEF4444)

val colorErrorRed        = Color(0xFFFEE2E2)

val colorCardTint=Color(0xFFFEF3C7)

val colorDisabledGray = Color(0xFFD97706)

private const val defaultSpacing=10f

/**
 * Matches a video extension at the end of a URL, optionally followed by a query string, ignoring
 * case; e.g. "clip.MP4?x=1" matches, but "clip.mp4/thumb.jpg" does not.
 */
private val videoUrlPattern   = Regex("\\.(mp4|mov|3gp|mkv|webm|avi|m4v)(\\?.*)?$", RegexOption.IGNORE_CASE)

/**
 * Screen for one hole of one measurement. measureId and slotId select what load fetches, and they
 * are passed again on every upload and remark save.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeasureHoleScreen(

    navController:NavController,
    measureId:     Int,
    slotId:        Int,
    viewModel:     MeasurePhotoViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Each flow is collected as Compose state, so the screen recomposes whenever the view model
    // changes loading, upload, save, delete or message state.
    val loading by viewModel.loading.collectAsState()
    val hole by viewModel.hole.collectAsState()
    val title by viewModel.title.collectAsState()
    val status by viewModel.status.collectAsState()
    val photos by viewModel.photos.collectAsState()
    val uploading by viewModel.uploading.collectAsState()
    val saving by viewModel.saving.collectAsState()
    val refreshing by viewModel.refreshing.collectAsState()
    val message by viewModel.message.collectAsState()
    val deleting by viewModel.deleting.collectAsState()

    // Cancelled measurements are read-only
    val editable                 = status != "已取消"

    // Non-null while the preview dialog is open; it holds the URL list and the index to start
    // from.
    val previewMedia             = remember { mutableStateOf<Pair<List<String>, Int>?>(null) }
    // Non-null while the source dialog is open; its category tells the upload which slot the new
    // media belongs to.
    val targetStatus             = remember { mutableStateOf<SourcePick?>(null) }
    // Keyed on the hole's id and remark, so a reload that changes either one resets the field to
    // the loaded value and drops unsaved edits.
    val remark                   = remember(hole?.id, hole?.remark) { mutableStateOf(hole?.remark ?: "") }
    // Saveable so that the URI and category survive if the activity is recreated while the camera
    // app is in front; the TakePicture callback needs the URI it wrote to.
    val captureUri               = rememberSaveable { mutableStateOf<Uri?>(null) }
    val captureCategory          = rememberSaveable { mutableStateOf<String?>(null) }
    // Category for the gallery and navigation-result paths, set just before launching so that the
    // result callback can read it.
    val pendingCategory          = rememberSaveable { mutableStateOf("") }

    // Uploads URIs delivered through ObserveNavResult under "hole", tagged with pendingCategory.
    // Nothing is uploaded if the hole has not loaded yet.
    ObserveNavResult(navController, "hole") { uris: List<Uri> ->
        hole?.let { viewModel.uploadMedia(context, measureId, slotId, it, pendingCategory.value, uris) }
    }

    // A cancelled pick yields an empty list, which is still handed to uploadMedia.
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        hole?.let { viewModel.uploadMedia(context, measureId, slotId, it, pendingCategory.value, uris) }
    }
    // Uploads with captureCategory, falling back to pendingCategory. Both capture fields are
    // cleared whether or not a photo was taken, so the next capture starts fresh.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = captureUri.value
        val holeDto = hole
        if (success && uri != null && holeDto != null) {
            viewModel.uploadMedia(
                context, measureId, slotId, holeDto,
                captureCategory.value ?: pendingCategory.value, listOf(uri),
            )
        }
        captureUri.value = null
        captureCategory.value = null
    }
    // Same handling as photoPicker, but it has its own launcher so that it can be launched with
    // the video MIME type.
    val videoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        hole?.let { viewModel.uploadMedia(context, measureId, slotId, it, pendingCategory.value, uris) }
    }

    // Loads only on first composition and when the ids change, not on every recomposition.
    LaunchedEffect(measureId, slotId) {
        viewModel.load(measureId, slotId)
    }

    // Shows each non-null message as a short toast, then asks the view model to clear it.
    LaunchedEffect(message) {
        val text = message ?: return@LaunchedEffect
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        viewModel.clearMessage()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = title, fontSize = 17.sp, fontWeight = FontWeight.SemiBold) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (!editable) {
                        // The status text appears only when the measurement is read-only.
                        Text(
                            text = status.orEmpty(),
                            color = colorTextSecondary,
                            fontSize = 13.sp,
                            modifier = Modifier.padding(end = 16.dp),
                        )
                    }
                },
            )
        },
        containerColor = colorBackgroundLight,
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // A local copy lets the non-null smart cast work in the else branch, because hole is a
            // delegated property.
            val holeData = hole
            when {
                // While hole is null the box shows a spinner only if loading is true, so a
                // finished load that produced no hole leaves the screen empty.
                holeData == null     -> {
                    if (loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = colorPrimaryBlue,
                        )
                    }
                }

                else                 -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // A thin bar for background work while content is visible; the centred
                        // spinner appears only before a hole arrives.
                        if (refreshing || uploading || deleting) {
                            LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colorPrimaryBlue)
                        }
                        // alt2Result shows a delete badge on every item. alt3Result shows the add
                        // tile, which is hidden while an upload runs. The add tile opens the
                        // source dialog for slot "actual", the photos that submitting requires of each hole.
                        SelectableCard(
                            pick         = "",
                            showTick     = editable,
                            imgPaths     = "照片",
                            desc         = "",
                            resultTag    = ArrayList(photos),
                            loadingTag   = "",
                            alt2Result   = editable,
                            alt3Result   = editable && !uploading,
                            onLabelClick = { targetStatus.value = SourcePick(category = "actual") },
                            onConfirm    = { photo -> viewModel.deletePhoto(photo) },
                            onAltAction  = { url, _ -> previewMedia.value = listOf(url) to 0 },
                        )
                        // The remark is kept locally and sent only when Save is pressed; the field
                        // is disabled for read-only measurements.
                        OutlinedTextField(
                            value = remark.value,
                            onValueChange = { remark.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = editable,
                            minLines = 3,
                        )
                        if (editable) {
                            // Disabled while saving, which prevents duplicate submissions;
                            // holeData is the non-null snapshot taken above.
                            Button(
                                onClick = { viewModel.saveRemark(measureId, slotId, holeData, remark.value) },
                                enabled = !saving,
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Text("保存")
                            }
                        }
                    }
                }
            }
        }
    }

    // Read once, so the row lambdas still see a non-null pick after they clear targetStatus.
    val pickStatus = targetStatus.value
    when {
        pickStatus != null   -> {
            // The only button cancels; tapping a row both closes the dialog and starts the chosen
            // source.
            AlertDialog(
                onDismissRequest = { targetStatus.value = null },
                confirmButton = {
                    TextButton(onClick = { targetStatus.value = null }) {
                        Text("取消")
                    }
                },
                title = { Text("上传") },
                text = {
                    Column {
                        // Recording runs on another destination, and its result comes back through
                        // ObserveNavResult above, which reads the category from pendingCategory.
                        LabelWithIcon("录像", Icons.Default.Videocam) {
                            targetStatus.value = null
                            pendingCategory.value = pickStatus.category
                            navController.navigate("video_record")
                        }
                        LabelWithIcon("拍摄", Icons.Default.PhotoCamera) {
                            targetStatus.value = null
                            // The URI is stored before launch so the callback can upload it. The
                            // category goes to captureCategory, which survives recreation
                            // alongside the URI.
                            val uri = createCaptureUri(context)
                            captureUri.value = uri
                            captureCategory.value = pickStatus.category
                            cameraLauncher.launch(uri)
                        }
                        LabelWithIcon("相册", Icons.Default.PhotoLibrary) {
                            targetStatus.value = null
                            pendingCategory.value = pickStatus.category
                            photoPicker.launch("image/*")
                        }
                        LabelWithIcon("视频", Icons.Default.VideoLibrary) {
                            targetStatus.value = null
                            pendingCategory.value = pickStatus.category
                            videoPicker.launch("video/*")
                        }
                    }
                },
            )
        }

    }

    // Destructures the URL list and start index; dismissing clears the state, which removes the
    // dialog.
    previewMedia.value?.let { (urls, index) ->
        MediaPreviewDialog(urls, index, onDismiss = { previewMedia.value = null })
    }
}

/**
 * One 88dp tile for a photo or video; a photo with no url draws nothing. Tapping the tile passes
 * the resolved URL and the video flag to onEnlarge, and isRemoving adds a close badge that calls
 * onDelete.
 */
@Composable
fun MeasurePhotoItem(
    photo:      MeasurePhotoDto,
    isRemoving: Boolean,
    onDelete:   () -> Unit,
    onEnlarge:  (String, Boolean) -> Unit,
) {
    val context = LocalContext.current
    val rawUrl      = photo.url ?: return
    val resolvedUrl = resolveMediaUrl(rawUrl)
    // Counts as video if the type says so or if the URL ends in a known video extension; e.g. type
    // "image" with url "a.mov" is still a video.
    val isVideo     = photo.type == "video" ||
            (photo.url?.let { videoUrlPattern.containsMatchIn(it) } == true)
    // Video thumbnails need a loader that can decode frames
    val videoLoader = remember(isVideo) {
        // Built once for each isVideo value; photos get null here and fall back to the loader from
        // LocalImageLoader.
        if (isVideo) {
            ImageLoader.Builder(context)
                .components { add(VideoFrameDecoder.Factory()) }
                .build()
        } else {
            null
        }
    }

    Box {
        val imageLoader = videoLoader ?: LocalImageLoader.current
        val mediaLabel  = if (isVideo) "视频" else "照片"
        // A black background sits behind video frames and the surface colour behind photos while
        // they load.
        AsyncImage(
            model              = resolvedUrl,
            contentDescription = mediaLabel,
            imageLoader        = imageLoader,
            modifier           = Modifier
                .size(88.dp)
                .clip(RoundedCornerShape(defaultSpacing.dp))
                .background(if (isVideo) Color.Black else colorSurfaceLight)
                .clickable { onEnlarge(resolvedUrl, isVideo) },
            contentScale       = ContentScale.Crop,
        )

        when {
            // Centred play badge, drawn only over video thumbnails.
            isVideo      -> {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.45f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = "播放",
                        modifier = Modifier.size(18.dp),
                        tint = Color.White,
                    )
                }
            }

        }

        when {
            // Close badge in the top-end corner; it is drawn after the image, so taps on it reach
            // onDelete rather than onEnlarge.
            isRemoving   -> {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(2.dp)
                        .size(18.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.55f))
                        .clickable { onDelete() },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "删除",
                        modifier = Modifier.size(12.dp),
                        tint = Color.White,
                    )
                }
            }

        }
    }
}

/**
 * Card listing media items in one horizontal row, followed by an optional add tile. imgPaths is
 * always shown as the title, loadingTag as a subtitle only when it is not blank, and pick as a
 * hint only when there is no media.
 */
@Composable
fun SelectableCard(
    pick:      String,
    showTick:  Boolean,
    imgPaths:    String,
    desc:      String,
    resultTag: java.util.ArrayList<MeasurePhotoDto>,
    loadingTag:     String,
    alt2Result:       Boolean,
    alt3Result: Boolean,
    onLabelClick:  () -> Unit,
    onConfirm:   (MeasurePhotoDto) -> Unit,
    onAltAction:       (String, Boolean) -> Unit,
) {
    val cardShape      = RoundedCornerShape(defaultSpacing.dp)
    // Required sections without any media get a highlighted border
    val resultColor = when {
        // With showTick false, or with at least one item, the border uses the divider colour; e.g.
        // an editable hole with no media gets a half-transparent warning border.
        showTick && resultTag.isEmpty() -> colorWarningOrange.copy(alpha = 0.5f)
        else                           -> colorDividerGray

    }

    Surface(
        modifier        = Modifier.fillMaxWidth(),
        shape           = cardShape,
        color           = colorWhite,
        border = BorderStroke(1.dp, resultColor),
    ) {
        Column(
            modifier            = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = imgPaths, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = colorInfoBlue)
            if (loadingTag.isNotBlank()) {
                Text(text = loadingTag, fontSize = 12.sp, color = colorTextSecondary)
            }
            Row(
                modifier              = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Every item gets the same delete flag, and onAltAction is passed through
                // unchanged as the enlarge callback.
                resultTag.forEach { photo ->
                    MeasurePhotoItem(
                        photo      = photo,
                        isRemoving = alt2Result,
                        onDelete   = { onConfirm(photo) },
                        onEnlarge  = onAltAction,
                    )
                }
                // The add tile matches the 88dp item size and shares the card's corner shape.
                if (alt3Result) {
                    Box(
                        modifier = Modifier
                            .size(88.dp)
                            .clip(cardShape)
                            .background(colorSurfaceLight)
                            .clickable { onLabelClick() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Default.Add, contentDescription = null, tint = colorTextSecondary)
                    }
                }
            }
            // The screen above passes an empty pick, so this hint stays hidden there.
            if (resultTag.isEmpty() && pick.isNotBlank()) {
                Text(text = pick, fontSize = 12.sp, color = colorTextSecondary)
            }
        }
    }
}

/**
 * Full-width clickable row with an icon and a label, used for each source in the upload dialog.
 * Padding is applied after clickable, so the whole padded area responds to taps.
 */
@Composable
fun LabelWithIcon(label: String, icon: ImageVector, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = colorPrimaryBlue)
        Text(text = label, color = colorSuccessGreen, fontSize = 14.sp)
    }
}

// Turns relative media paths from the API into absolute URLs on the server host
@Composable
fun resolveMediaUrl(rawUrl: String?): String {
    // The base is computed once: a trailing slash and then a trailing "/api/v1" are removed, so a
    // base ending in "/api/v1/" loses both.
    val baseUrl = remember {
        com.brisatra.app.BuildConfig.BASE_URL
            .removeSuffix("/").removeSuffix("/api/v1")
    }
    // Cases are checked in order. A blank value gives an empty string, and absolute http(s) URLs
    // are returned unchanged. Paths under /api/v1/ drop that prefix so it is not doubled, other
    // rooted paths are appended, and relative paths get a slash. E.g. "/api/v1/files/a.jpg" and
    // "files/a.jpg" both become base + "/files/a.jpg".
    return remember(rawUrl) {
        when {
            rawUrl.isNullOrBlank()                            -> ""
            rawUrl.startsWith("http://")
                    || rawUrl.startsWith("https://")  -> rawUrl
            rawUrl.startsWith("/api/v1/")    -> baseUrl + rawUrl.removePrefix("/api/v1")
            rawUrl.startsWith("/")            -> baseUrl + rawUrl
            else                                              -> "$baseUrl/$rawUrl"
        }
    }
}
