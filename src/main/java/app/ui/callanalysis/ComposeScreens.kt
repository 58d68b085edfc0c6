/*
 * Builds a customer-creation screen in Compose that keeps every form field in remembered state,
 * starts background effects that fill those states, and hands the state holders to a shared
 * content composable. Three effects drive the data: one prefill when the screen enters
 * composition, a building load that restarts whenever the retry flag flips, and a watcher that
 * runs again for each new create state from the view model. The file also holds a bottom-sheet
 * wrapper, a routine that empties a directory on an okio FileSystem, text helpers around the
 * cursor, and vector icons that are built once and then cached.
 */
package app.ui.callanalysis

import C3.G_2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import common.CustomerCreateTopBar
import app.customer2.CustomerCreateCallbacks
import app.customer2.CustomerCreateContent
import app.customer2.SourcePickerSheet
import customer.loadBuildings
import customer.observeCreateState
import customer.prefillCommunity
import di.rememberStageRepository
import di.rememberTagRepository
import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path
import util.addSubpath
import util.finishPath
import util.startPath
import util.startPathAt

/**
 * Stays null until the getter below first runs; after that it holds the built icon and is returned
 * without building again.
 */
private var cachedPhotoLibraryIcon: ImageVector? = null

private var cachedReportProblemIcon: ImageVector? = null

private var cachedTimelineIcon: ImageVector? = null


/**
 * Takes no result from the form; all input lives in MutableState holders created here and is read
 * and written by CustomerCreateContent and the effects.
 */
@Composable
fun CustomerCreateScreen(
    navController: G_2,
    viewModel: CustomerCreateCallbacks = viewModel()
) {
    // collectAsState with no initial value needs StateFlows, so each of these starts with the
    // flow's current value and recomposes the screen on every new emission.
    val createState = viewModel.createState.collectAsState()
    val levelOptions = viewModel.levelOptions.collectAsState()
    val tagOptions = viewModel.tagOptions.collectAsState()
    val context = LocalContext.current
    
    // 表单状态
    val selectedProvince = remember { mutableStateOf("") }
    val selectedCity = remember { mutableStateOf("") }
    val selectedDistrict = remember { mutableStateOf("") }
    val customerName = remember { mutableStateOf("") }
    val contactPhone = remember { mutableStateOf("") }
    val fullAddress = remember { mutableStateOf("") }
    val remark = remember { mutableStateOf("") }
    val referrerName = remember { mutableStateOf("") }
    val selectedLevel = remember { mutableStateOf("") }
    // Unlike the text fields, this and the start date start as null rather than an empty default.
    val selectedSource = remember { mutableStateOf<Double?>(null) }
    val sourceStartDate = remember { mutableStateOf<Double?>(null) }
    val customerNameSlotId = remember { mutableStateOf("") }
    val selectedTags = remember { mutableStateOf("") }
    val referrerPrefillName = remember { mutableStateOf("") }

    val tagRepository = rememberStageRepository()
    val sources = remember { mutableStateOf(emptyList<String>()) }
    // Keyed on Unit, so it runs once each time the screen enters composition; prefillCommunity
    // gets the state holders themselves and writes the sources list and the referrer prefill into
    // them.
    LaunchedEffect(Unit) { prefillCommunity(tagRepository, sources, referrerPrefillName) }
   
    val buildingRepo = rememberTagRepository()
    val buildings = remember { mutableStateOf(emptyList<String>()) }
    val selectedBuilding = remember { mutableStateOf<String?>(null) }
    val isSaving = remember { mutableStateOf(false) }
    // Despite its name this is a Boolean, so any flip in either direction changes the effect key
    // below and starts a new load.
    val retryCount = remember { mutableStateOf(false) }
    
    // retryCount 变化时重新加载列表
    LaunchedEffect(retryCount.value) { loadBuildings(buildingRepo, retryCount, buildings, selectedBuilding) }
    
    // Restarts only when the new state is not equal to the old one; a repeated equal value does
    // not run observeCreateState again.
    LaunchedEffect(createState.value) { observeCreateState(navController, viewModel, createState) }

    Scaffold(
        topBar = { 
            CustomerCreateTopBar(navController = navController)
        }
    ) {
         // Arguments are positional and their order differs from the declaration order above
         // (selectedTags comes before selectedDistrict), so any change must match
         // CustomerCreateContent's parameter list exactly. The first argument is the Scaffold's
         // inner padding.
         CustomerCreateContent(
            it, selectedProvince, selectedCity, selectedTags, selectedDistrict, customerName, contactPhone, 
            fullAddress, remark, referrerName, selectedLevel, viewModel, selectedSource, 
            sourceStartDate, customerNameSlotId, isSaving, selectedBuilding, retryCount, 
            sources, referrerPrefillName, createState, buildings, levelOptions, tagOptions
        )
    }
}

/**
 * 选项底部弹窗
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showSuggestionField(sources: List<String>, selected: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    // ModalBottomSheet calls onDismiss on a swipe-down or outside tap, but the sheet stays shown
    // until the caller stops composing this function.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        SourcePickerSheet(sources, onSelect, selected)
    }
}

/**
 * 递归删除目录下所有内容（保留目录本身）
 */
internal fun FileSystem.deleteRecursively(dir: Path) {
    val children = try {
        // okio throws FileNotFoundException for a missing directory, so a missing target counts as
        // already empty and returns quietly.
        list(dir)
    } catch (e: FileNotFoundException) {
        // 目录不存在视为已空
        return
    }
    // Keeps only the first error; later ones are dropped so that cleanup can go on.
    var failure: IOException? = null
    for (child in children) {
        try {
            // A directory must be emptied before delete can remove it. If the inner call throws,
            // delete for that directory is skipped, but its siblings are still handled.
            if (metadata(child).isDirectory) {
                deleteRecursively(child)
            }
            // Example: with a subfolder holding one file that won't delete and a sibling b.txt,
            // the subfolder stays, b.txt is removed, and the subfolder's error is rethrown
            // afterwards.
            delete(child)
        } catch (e: IOException) {
            // 单文件删除失败不影响其余清理
            failure = failure ?: e
        }
    }
    // Thrown only after the loop, so every child has been tried first; dir itself is never
    // deleted.
    if (failure != null) throw failure
}

@Suppress("FunctionName")
val photoLibraryIcon: ImageVector
    get() = cachedPhotoLibraryIcon ?: ImageVector.Builder("Filled.PhotoLibrary", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f).apply {
        // Draws a rounded rectangle from (8,2) to (22,16) with a cut-out mountain shape inside,
        // plus an L-shaped edge along the left and bottom, from (2,6) down to (4,22) and across to
        // (18,22).
        addPath(pathData = startPath(22.0f, 16.0f, 22.0f, 4.0f).apply { curveToRelative(dx1 = 0.0f, dy1 = -1.1f, dx2 = -0.9f, dy2 = -2.0f, dx3 = -2.0f, dy3 = -2.0f) }.apply { lineTo(x = 8.0f, y = 2.0f) }.apply { curveToRelative(dx1 = -1.1f, dy1 = 0.0f, dx2 = -2.0f, dy2 = 0.9f, dx3 = -2.0f, dy3 = 2.0f) }.apply { verticalLineToRelative(dy = 12.0f) }.apply { curveToRelative(dx1 = 0.0f, dy1 = 1.1f, dx2 = 0.9f, dy2 = 2.0f, dx3 = 2.0f, dy3 = 2.0f) }.apply { horizontalLineToRelative(dx = 12.0f) }.apply { curveToRelative(dx1 = 1.1f, dy1 = 0.0f, dx2 = 2.0f, dy2 = -0.9f, dx3 = 2.0f, dy3 = -2.0f) }.apply { close() }.apply { moveTo(x = 11.0f, y = 12.0f) }.apply { lineToRelative(dx = 2.03f, dy = 2.71f) }.apply { lineTo(x = 16.0f, y = 11.0f) }.apply { lineToRelative(dx = 4.0f, dy = 5.0f) }.apply { lineTo(x = 8.0f, y = 16.0f) }.apply { lineToRelative(dx = 3.0f, dy = -4.0f) }.apply { close() }.apply { moveTo(x = 2.0f, y = 6.0f) }.apply { verticalLineToRelative(dy = 14.0f) }.apply { curveToRelative(dx1 = 0.0f, dy1 = 1.1f, dx2 = 0.9f, dy2 = 2.0f, dx3 = 2.0f, dy3 = 2.0f) }.apply { horizontalLineToRelative(dx = 14.0f) }.apply { verticalLineToRelative(dy = -2.0f) }.apply { lineTo(x = 4.0f, y = 20.0f) }
            .apply { finishPath(this, 4.0f, 6.0f, 2.0f, 6.0f) }.nodes, fill = SolidColor(Color.Black))
    }.build().also { cachedPhotoLibraryIcon = it }

@Suppress("FunctionName")
val reportProblemIcon: ImageVector
    get() = cachedReportProblemIcon ?: ImageVector.Builder("Filled.ReportProblem", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f).apply {
        // Outer triangle has its base from (1,21) to (23,21) and its apex at (12,2); the later
        // subpaths add the small bar and square of the exclamation mark.
        addPath(pathData = PathBuilder().apply { moveTo(x = 1.0f, y = 21.0f) }.apply { horizontalLineToRelative(dx = 22.0f) }.apply { lineTo(x = 12.0f, y = 2.0f) }.apply { lineTo(x = 1.0f, y = 21.0f) }.apply { close() }.apply { moveTo(x = 13.0f, y = 18.0f) }.apply { horizontalLineToRelative(dx = -2.0f) }.apply { verticalLineToRelative(dy = -2.0f) }.apply { horizontalLineToRelative(dx = 2.0f) }.apply { verticalLineToRelative(dy = 2.0f) }.apply { close() }
            .apply { addSubpath(this, 13.0f, 14.0f, -2.0f, -4.0f) }.apply { horizontalLineToRelative(dx = 2.0f) }.apply { verticalLineToRelative(dy = 4.0f) }.apply { close() }.nodes, fill = SolidColor(Color.Black))
    }.build().also { cachedReportProblemIcon = it }

// 获取选中的文本
fun TextFieldValue.getSelectedText(): AnnotatedString {
    // A collapsed selection (plain cursor) has min equal to max, so this returns an empty string.
    return annotatedString.subSequence(selection)
}

// 获取光标之前的文本
fun TextFieldValue.getTextBeforeCursor(maxChars: Int): AnnotatedString {
    val selection = selection
    // Uses min so that a backward selection still counts from its leftmost end; e.g. cursor at 3
    // with maxChars 10 clamps start to 0 and returns the first 3 characters.
    val start = (selection.min - maxChars).coerceAtLeast(0)
    return annotatedString.subSequence(start, selection.min)
}

// 获取光标之后的文本
fun TextFieldValue.getTextAfterCursor(maxChars: Int): AnnotatedString {
    val selection = selection
    // Example: text length 20, selection.max 18, maxChars 5 gives end min(23, 20) = 20, so 2
    // characters are returned.
    val end = (selection.max + maxChars).coerceAtMost(annotatedString.text.length)
    return annotatedString.subSequence(selection.max, end)
}

// 时间线图标
@Suppress("FunctionName")
fun getTimelineIcon(): ImageVector = cachedTimelineIcon
    ?: ImageVector.Builder("Filled.Timeline", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f).apply {
        // Traces four small circles of radius 2 centred at (21,8), (15,14), (10,9) and (3,16),
        // joined by diagonal segments into one filled outline.
        addPath(pathData = startPathAt(23.0f, 8.0f).apply { curveToRelative(dx1 = 0.0f, dy1 = 1.1f, dx2 = -0.9f, dy2 = 2.0f, dx3 = -2.0f, dy3 = 2.0f) }.apply { curveToRelative(dx1 = -0.18f, dy1 = 0.0f, dx2 = -0.35f, dy2 = -0.02f, dx3 = -0.51f, dy3 = -0.07f) }.apply { lineToRelative(dx = -3.56f, dy = 3.55f) }.apply { curveTo(x1 = 16.98f, y1 = 13.64f, x2 = 17.0f, y2 = 13.82f, x3 = 17.0f, y3 = 14.0f) }.apply { curveToRelative(dx1 = 0.0f, dy1 = 1.1f, dx2 = -0.9f, dy2 = 2.0f, dx3 = -2.0f, dy3 = 2.0f) }.apply { reflectiveCurveToRelative(dx1 = -2.0f, dy1 = -0.9f, dx2 = -2.0f, dy2 = -2.0f) }.apply { curveToRelative(dx1 = 0.0f, dy1 = -0.18f, dx2 = 0.02f, dy2 = -0.36f, dx3 = 0.07f, dy3 = -0.52f) }
            .apply { lineToRelative(dx = -2.55f, dy = -2.55f) }.apply { curveTo(x1 = 10.36f, y1 = 10.98f, x2 = 10.18f, y2 = 11.0f, x3 = 10.0f, y3 = 11.0f) }.apply { reflectiveCurveToRelative(dx1 = -0.36f, dy1 = -0.02f, dx2 = -0.52f, dy2 = -0.07f) }.apply { lineToRelative(dx = -4.55f, dy = 4.56f) }.apply { curveTo(x1 = 4.98f, y1 = 15.65f, x2 = 5.0f, y2 = 15.82f, x3 = 5.0f, y3 = 16.0f) }.apply { curveToRelative(dx1 = 0.0f, dy1 = 1.1f, dx2 = -0.9f, dy2 = 2.0f, dx3 = -2.0f, dy3 = 2.0f) }.apply { reflectiveCurveToRelative(dx1 = -2.0f, dy1 = -0.9f, dx2 = -2.0f, dy2 = -2.0f) }.apply { reflectiveCurveToRelative(dx1 = 0.9f, dy1 = -2.0f, dx2 = 2.0f, dy2 = -2.0f) }
            .apply { curveToRelative(dx1 = 0.18f, dy1 = 0.0f, dx2 = 0.35f, dy2 = 0.02f, dx3 = 0.51f, dy3 = 0.07f) }.apply { lineToRelative(dx = 4.56f, dy = -4.55f) }.apply { curveTo(x1 = 8.02f, y1 = 9.36f, x2 = 8.0f, y2 = 9.18f, x3 = 8.0f, y3 = 9.0f) }.apply { curveToRelative(dx1 = 0.0f, dy1 = -1.1f, dx2 = 0.9f, dy2 = -2.0f, dx3 = 2.0f, dy3 = -2.0f) }.apply { reflectiveCurveToRelative(dx1 = 2.0f, dy1 = 0.9f, dx2 = 2.0f, dy2 = 2.0f) }.apply { curveToRelative(dx1 = 0.0f, dy1 = 0.18f, dx2 = -0.02f, dy2 = 0.36f, dx3 = -0.07f, dy3 = 0.52f) }.apply { lineToRelative(dx = 2.55f, dy = 2.55f) }.apply { curveTo(x1 = 14.64f, y1 = 12.02f, x2 = 14.82f, y2 = 12.0f, x3 = 15.0f, y3 = 12.0f) }
            .apply { reflectiveCurveToRelative(dx1 = 0.36f, dy1 = 0.02f, dx2 = 0.52f, dy2 = 0.07f) }.apply { lineToRelative(dx = 3.55f, dy = -3.56f) }.apply { curveTo(x1 = 19.02f, y1 = 8.35f, x2 = 19.0f, y2 = 8.18f, x3 = 19.0f, y3 = 8.0f) }.apply { curveToRelative(dx1 = 0.0f, dy1 = -1.1f, dx2 = 0.9f, dy2 = -2.0f, dx3 = 2.0f, dy3 = -2.0f) }.apply { reflectiveCurveTo(x1 = 23.0f, y1 = 6.9f, x2 = 23.0f, y2 = 8.0f) }.apply { close() }.nodes, fill = SolidColor(Color.Black))
    }.build().also { cachedTimelineIcon = it }
