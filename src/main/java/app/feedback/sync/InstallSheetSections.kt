/*
 * Composables that draw the installer's work-order sheet. `InstallScreenContent` switches on the
 * sheet state to show a spinner, an error with a retry button, or the sheet itself. The sheet's
 * callbacks only flip dialog-visibility `MutableState`s owned by the caller. The section
 * composables turn nullable DTO fields into label rows with fallback text. Both proof dialogs
 * share `ProofUploadDialog`: `PostInstallProofDialog` owns its own picker launcher, while
 * `RepairProofDialog` takes a picker from its caller. In both, the picked URIs are queued under
 * the "post" stage.
 */
package app.feedback.sync

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import app.feedback.ui.FeedbackColors
import app.finance.FinanceRowContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui.ColorTokens
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.WorkerSheetViewModel
import app.camera.ErrorResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.TaskExceptionDto
import com.brisatra.app.data.remote.api.WorkerSheetCustomerDto
import com.brisatra.app.data.remote.api.WorkerSheetDto
import com.brisatra.app.data.remote.api.WorkerSheetEnvDto
import com.brisatra.app.data.remote.api.WorkerSheetHoleDto
import com.brisatra.app.data.remote.api.WorkerSheetProductsDto

// The sections of the installer's work-order sheet (showInstallScreen / showWorkerSheet).

/** 工单内容：加载中、失败提示或工单详情。 */
@Composable
fun InstallScreenContent(
    sheetId: Int,
    sheet: State<Any>,
    loading: State<Boolean>,
    busy: State<Boolean>,
    reports: State<List<Any>>,
    showPostInstall: MutableState<Boolean>,
    showRepairProof: MutableState<Boolean>,
    navController: C3.G_2,
    viewModel: WorkerSheetViewModel,
    showMaterials: MutableState<Boolean>,
    showException: MutableState<Boolean>
) {
    // Any state other than `SuccessResult` or `ErrorResult`, including the initial value, falls
    // through to the spinner.
    when (val result = sheet.value) {
        is SuccessResult<*> -> Column(Modifier.fillMaxSize()) {
            // This only sets the flag; the caller decides when to show the materials dialog, based
            // on that state.
            TextButton(onClick = { showMaterials.value = true }, modifier = Modifier.align(Alignment.End)) { Text("登记用料") }
            // `weight(1f)` gives the sheet the height left below the button. Installing counts as
            // in progress when either loading or busy is true.
            Box(Modifier.weight(1f)) { showWorkerSheet(
            data = result.data as WorkerSheetDto,
            isInstalling = loading.value || busy.value,
            exceptionReports = reports.value,
            index = sheetId,
            onStartInstall = { viewModel.startInstall() },
            onEnterFeedbackEdit = { navController.navigate("worker_feedback/$sheetId") },
            onPickPostInstall = { showPostInstall.value = true },
            onPickRepairProof = { showRepairProof.value = true },
            onReportException = { showException.value = true }
        ) }
        }
        is ErrorResult -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(result.message, color = Color(ColorTokens.Danger.toULong()), fontSize = 14.sp)
                // Retry calls `load` with the same `sheetId`, and this `when` redraws once the
                // `sheet` state changes.
                TextButton(onClick = { viewModel.load(sheetId) }) { Text("重试") }
            }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/** 产品信息：系列、安装方式、框/玻璃数、玻璃规格与到货货品。 */
@Composable
fun ProductInfoContent(products: WorkerSheetProductsDto?) {
    // When `products` is null, the text fields fall back to "-" and the counts to 0.
    showSectionLabel("系列", products?.series ?: "-")
    showSectionLabel("安装方式", products?.glazing_method ?: "-")
    showSectionLabel("框数", "${products?.frame_total ?: 0}")
    showSectionLabel("玻璃数", "${products?.glass_total ?: 0}")
    // A null or empty spec list skips the row entirely; otherwise the specs are joined with 、.
    products?.glass_specs?.takeIf { it.isNotEmpty() }?.let { showSectionLabel("玻璃规格", it.joinToString("、")) }
    products?.goods?.forEach { goods ->
        val arrived = if (goods.arrived == true) "已到货" else "未到货"
        // A null `arrived` counts as not arrived, and a null unit adds nothing after the quantity.
        showSectionLabel(goods.name ?: "货品", "${formatNumber(goods.quantity)}${goods.unit ?: ""} · $arrived")
    }
    // The notice is drawn only when `products` exists. A null goods list is passed as empty, so if
    // `all_arrived` isn't true the notice reports 0 missing items.
    if (products != null) {
        GoodsArrivalNotice(products, products.goods ?: emptyList())
    }
}

/** 安装环境：吊装、电梯与现场照片。 */
@Composable
fun EnvInfoContent(env: WorkerSheetEnvDto) {
    showSectionLabel("吊装", normalizeYesNo(env.crane))
    showSectionLabel("电梯", normalizeYesNo(env.elevator))
    // Each map entry becomes "key value", and the entries are joined with " × ". A null or empty
    // map hides the row.
    env.elevator_dims?.takeIf { it.isNotEmpty() }?.let { dims ->
        showSectionLabel("电梯尺寸", dims.entries.joinToString(" × ") { "${it.key} ${formatNumber(it.value)}" })
    }
    showImageRow("外立面", env.facade_photos)
    showImageRow("室外", env.outdoor_media)
    showImageRow("室内", env.indoor_media)
    showImageRow("电梯", env.elevator_photos)
}

/** 异常报备记录：each report on the first commit's row (app.finance.FinanceRowContent kind 2), its status tag coloured as an unfinished item's (CardContentLambda kind 8). */
@Composable
fun ExceptionReportContent(reports: List<*>) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        reports.forEach { item ->
            val report = item as? TaskExceptionDto ?: return@forEach
            // Any status other than the two known ones, including null, gets the danger colours.
            val (tone, background) = when (report.status) {
                "已处理" -> FeedbackColors.success to FeedbackColors.successBackground
                "处理中" -> FeedbackColors.warning to FeedbackColors.warningBackground
                else -> FeedbackColors.danger to FeedbackColors.dangerBackground
            }
            Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp), color = FeedbackColors.cardBackground, border = BorderStroke(1.dp, FeedbackColors.border)) {
                FinanceRowContent(2, report, background, tone)
            }
        }
    }
}

/** 洞口卡片内容：编号、类型、尺寸、开向、框/玻璃与照片视频。 */
@Composable
fun HoleCardContent(hole: WorkerSheetHoleDto) {
    Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // The title falls back to the id when `hole_no` is null, and a null type is dropped. For
        // example, no number, id 7 and no type gives "7".
        Text(listOfNotNull(hole.hole_no ?: "${hole.id}", hole.hole_type).joinToString(" "), fontSize = 14.sp, color = Color(ColorTokens.TextPrimary.toULong()))
        showSectionLabel("尺寸", "${formatNumber(hole.width)} × ${formatNumber(hole.height)}")
        hole.open_direction?.let { showSectionLabel("开向", it) }
        // A missing frame or glass count is shown as 1, so both null gives "1 / 1".
        showSectionLabel("框/玻璃", "${hole.frame_count ?: 1} / ${hole.glass_count ?: 1}")
        // The big-glass tag is added only when `big_glass` is exactly true.
        hole.glass_spec?.let { showSectionLabel("玻璃规格", if (hole.big_glass == true) "$it · 大玻璃" else it) }
        hole.remark?.takeIf { it.isNotBlank() }?.let { showRemark(it) }
        showImageRow("实拍", hole.photos_actual)
        showImageRow("图纸", hole.photos_drawing)
        showTextList(hole.media)
    }
}

/** 上传完工证明：选择图片后放入完工（post）阶段的施工记录上传。 */
@Composable
fun PostInstallProofDialog(bizType: String, bizId: Int, viewModel: FeedbackViewModel, onDismiss: () -> Unit) {
    // Holds the callback handed over by `ProofUploadDialog` until the picker returns its result.
    val pending = remember { mutableStateOf<((Any?) -> Unit)?>(null) }
    val launcher = rememberLauncherForActivityResult(e.a_2(1)) { result ->
        pending.value?.invoke(result)
        // Cleared after use, so a later picker result cannot reach a callback from an earlier tap.
        pending.value = null
    }
    // The callback is stored before `launch`, so it is already in place when the result arrives.
    ProofUploadDialog("上传完工证明", bizId, viewModel, { onResult -> pending.value = onResult; launcher.launch(null) }, onDismiss)
}

/** 上传修订版证明：与完工证明同一阶段，替换此前上传的证明。 */
@Composable
fun RepairProofDialog(bizType: String, bizId: Int, viewModel: FeedbackViewModel, launchPicker: ((Any?) -> Unit) -> Unit, onDismiss: () -> Unit) {
    // The caller's `launchPicker` must call the callback it receives with the picker result;
    // otherwise nothing is uploaded and the dialog stays open.
    ProofUploadDialog("上传修订版证明", bizId, viewModel, launchPicker, onDismiss)
}

@Composable
private fun ProofUploadDialog(title: String, bizId: Int, viewModel: FeedbackViewModel, launchPicker: ((Any?) -> Unit) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text("工单 #$bizId：选择图片后自动上传") },
        confirmButton = {
            TextButton(onClick = {
                launchPicker { result ->
                    val uris = (result as? List<*>)?.filterIsInstance<Uri>() ?: listOfNotNull(result as? Uri)
                    // A list result keeps only its `Uri` items, and a single `Uri` becomes a
                    // one-item list. Any other result, such as a cancelled pick returning null,
                    // queues an empty list.
                    viewModel.queueUploads("post", uris, false)
                    // The dialog closes as soon as the picked URIs are handed to `queueUploads`.
                    onDismiss()
                }
            }) { Text("选择图片") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
