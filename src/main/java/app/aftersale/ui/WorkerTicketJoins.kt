package app.aftersale.ui

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import retrofit2.Response
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.MaterialUsageItemBody
import kotlinx.coroutines.launch

/** The worker ticket model's error text for a failed reply, in the form SubmitUnfinishedAction calls it. */
internal fun toErrorMessage(viewModel: AfterSaleViewModel, result: Response<*>): String = viewModel.toErrorMessage(result)

/** The "returned unfinished" badge of an after-sale ticket: [kind] 2 on the detail card, 3 on a list row. */
@androidx.compose.runtime.Composable
fun UnfinishedTicketContent(kind: Int, ticket: com.brisatra.app.data.remote.api.AfterSaleTicketDto) {
    androidx.compose.material3.Text(
        text = "未完工 ${ticket.unfinished_count ?: 0} 次",
        color = androidx.compose.ui.graphics.Color(0xFFD32F2F),
        fontSize = if (kind == 2) 12.sp else 11.sp,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
    )
}

/** The R8 names CountLabel gives white and bold. */
val androidx.compose.ui.graphics.Color.Companion.f: androidx.compose.ui.graphics.Color get() = androidx.compose.ui.graphics.Color.White
val androidx.compose.ui.text.font.FontWeight.Companion.z: androidx.compose.ui.text.font.FontWeight get() = androidx.compose.ui.text.font.FontWeight.Bold

/** A day chip's tap: FeedbackSelectionAction's day kind under the name DayTabItem calls it. */
typealias SelectDayFilterAction = FeedbackSelectionAction

/** FilterChip in the form DayTabItem calls it (named arguments, inside a composable). */
@androidx.compose.runtime.Composable
fun x0.y0_2.c(
    selected: Boolean,
    onClick: () -> Unit,
    label: Any,
    shape: androidx.compose.ui.graphics.Shape,
    colors: androidx.compose.material3.SelectableChipColors
) {
    @Suppress("UNCHECKED_CAST")
    androidx.compose.material3.FilterChip(selected, onClick, label as @androidx.compose.runtime.Composable () -> Unit, shape = shape, colors = colors)
}

/** A day chip's label: the day and its count. */
class TextLambda(private val count: Int, private val label: String) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val content: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.material3.Text("$label $count") }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changed)
    }
}

// The material form's calls on MaterialUsageViewModel.
/** The stock search of the material form: MaterialOptionsLoader with the typed keyword. */
fun MaterialUsageViewModel.searchMaterials(keyword: String) {
    viewModelScope.launch { MaterialOptionsLoader(this@searchMaterials, keyword).load() }
}

/**
 * The form's submit: the picked materials (id, quantity, the stock's reference price) and the remark of the task
 * ([bizType], [bizId]) through submitMaterialUsage; the form closes once they are registered.
 */
fun MaterialUsageViewModel.submitMaterials(
    bizType: String, bizId: Int, items: List<PickedMaterial>, remark: String, submitting: MutableState<Boolean>, onBack: () -> Unit,
) {
    submitting.value = true
    submitMaterialUsage(bizType, bizId, items.map { MaterialUsageItemBody(it.material.id, it.qty, it.material.ref_price) }, remark) { done ->
        submitting.value = false
        if (done) onBack()
    }
}

// The exception report (异常报备) of a task.
/** The report form's controller: the task's material and exception model, as SubmitActionLambda casts it. */
typealias ReportController = MaterialUsageViewModel

/** The report's submit in the launched form SubmitActionLambda gives it: POST task-exceptions for the task ([bizType], [bizId]). */
@Suppress("UNUSED_PARAMETER")
fun SubmitTaskExceptionCoroutine(
    viewModel: MaterialUsageViewModel, bizType: String, bizId: Int, type: String, description: String, blockWork: Boolean,
    onDone: (Any?) -> Any?, continuation: kotlin.coroutines.Continuation<*>?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    viewModel.submitTaskException(bizType, bizId, type, description, blockWork) { onDone(it) }
}

/**
 * The report form AfterSaleScreenContent over the task ([bizType], [bizId]): its description, the photos picked for it
 * (uploaded as they are picked), the switch that hands the work order back, and the submit; [onBack] closes it.
 */
@Composable
fun ExceptionReportScreen(bizType: String, bizId: Int, viewModel: MaterialUsageViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val message = viewModel.message.collectAsState()
    LaunchedEffect(message.value) { message.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(9)) { uris ->
        if (uris.isNotEmpty()) viewModel.uploadTaskPhotos(uris, bizId)
    }
    val description = remember { mutableStateOf("") }
    val blockWork = remember { mutableStateOf(false) }
    AfterSaleScreenContent(
        bizType, bizId, viewModel.reviewingState.asMutableState(), viewModel.errorsState.asMutableState(), description,
        remember { mutableStateOf(emptyList()) }, blockWork, remember { mutableStateOf(false) }, remember { mutableStateOf<Any>("other") },
        { _, _ -> launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }, viewModel, onBack,
    )
}

/** A model's flow as a state the form reads (the form writes none of these). */
@Composable
private fun <T> StateFlow<T>.asMutableState(): MutableState<T> {
    val state = remember { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

/** The construction record's view model under the names the recycle bin (FinanceRenderers kind 20) and its restore read. */
typealias PhotoRecycleViewModel = FeedbackViewModel
internal fun FeedbackViewModel.errorMessageOf(resp: Response<*>): String = FeedbackViewModel.errorMessageOf(resp)
suspend fun FeedbackViewModel.restorePhoto(photoId: Int) = restoreFeedbackCoroutine(photoId)

/** The composable singletons the recycle bin draws: its restore button's label (ActionButtons kind 7). */
object AfterSaleSingletons {
    val restoreLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        androidx.compose.material3.Text("恢复", color = androidx.compose.ui.graphics.Color(ColorTokens.colorOnPrimary.toULong()), fontSize = 14.sp)
    }
}

/** 提交完工 of the construction record: the first commit's SubmitCompleteTask in the model's scope. */
fun FeedbackViewModel.submitComplete() {
    viewModelScope.launch { SubmitCompleteTask(this@submitComplete)() }
}

/** A loaded sheet as PickerResultHandler checks for it (the result holder of app.camera, whatever its data). */
typealias SuccessResult = app.camera.SuccessResult<*>

/** The contents that app.finance.FinanceRowContent calls by this holder's name: the badge of an exception report linked to an unfinished item. */
object ComposableLambdasC {
    @androidx.compose.runtime.Composable
    fun lambdaSyncTen() {
        androidx.compose.material3.Text("已转未完工", Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = androidx.compose.ui.graphics.Color(0xFFB91C1C), fontSize = 10.sp)
    }
}

/** A pick's upload as PhotoPickCallback calls it: branch 0 the site photos (UploadPhotosJob), the other the result photos (UploadPhotosAction). */
suspend fun AfterSaleViewModel.addAttachmentPhotos(uris: List<android.net.Uri>) = UploadPhotosJob(this, uris).run()
suspend fun AfterSaleViewModel.addItemPhotos(uris: List<android.net.Uri>) = UploadPhotosAction(this, uris).run()

/** The screens' object as the task list's search hint (SectionContentLambda kind 14) reads it before drawing; the value is unused. */
val AfterSaleScreens.items: AfterSaleScreens get() = this

/** material3's TextButton in the form the picked customer's row (AfterSaleCustomerRows) calls it. */
@Composable
fun x0.v1_2.t(onClick: () -> Unit, content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) =
    androidx.compose.material3.TextButton(onClick = onClick, content = content)
