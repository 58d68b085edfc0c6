/*
 * Adapters that let the AI hub open its detail views with an explicit Composer. viewModel forwards
 * to createViewModel and ignores the composer. AiCallAnalysisScreen and SalesReportScreen each
 * pass a title, the close callback and an optional share callback to detailOverlay along with
 * their body. detailOverlay draws a full-screen dialog with a header row over a scrolling body.
 * Only the call analysis passes a share action, so the sales report's header shows just 关闭.
 */
package app.ui.callanalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ai.analysis.AnalysisDetailContent
import app.ai.analysis.ReportActionButtons
import app.ai.analysis.SalesReportDetailContent
import com.brisatra.app.data.remote.api.AiCallAnalysisDetail
import com.brisatra.app.data.remote.api.SalesReportDetail

/** The AI hub's viewModel(): the [cls] ViewModel in [owner]'s store, made by [factory] on first use. */
@Suppress("UNUSED_PARAMETER")
fun ReportDetailsUi.viewModel(cls: Class<out ViewModel>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, extras: CreationExtras, composer: Composer): ViewModel =
    createViewModel(cls, owner, factory, extras)

/** The hub's call analysis over the tabs: the detail's panels, with share and close. */
@Suppress("UNUSED_PARAMETER")
fun ReportDetailsUi.AiCallAnalysisScreen(detail: AiCallAnalysisDetail, onClose: Function0<Unit>, onShare: Function0<Unit>, composer: Composer, changed: Int) =
    detailOverlay("通话分析详情", onClose, onShare, composer) { AnalysisDetailContent(detail).DetailSheetContent() }

/** The hub's sales report over the tabs, with close. */
@Suppress("UNUSED_PARAMETER")
fun ReportDetailsUi.SalesReportScreen(detail: SalesReportDetail, onClose: Function0<Unit>, composer: Composer, changed: Int) =
    detailOverlay("销售报告详情", onClose, null, composer) { SalesReportDetailContent(detail) }

/** A full-screen sheet on the hub's dark panel: [title], the first commit's 分享 (ReportActionButtons kind 5) where [onShare] is given, 关闭, and the scrolling [body]. */
internal fun detailOverlay(title: String, onClose: () -> Unit, onShare: (() -> Unit)?, composer: Composer, body: @Composable () -> Unit) {
    // The content is built as a composable lambda so that it can run on the caller's Composer
    // below rather than be called from a @Composable function.
    val content: @Composable () -> Unit = {
        Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            // The column can fill the whole window because usePlatformDefaultWidth = false lifts
            // the platform dialog's default width limit.
            Column(Modifier.fillMaxSize().background(Color(0xFF0A0C10))) {
                // The title takes the remaining width through weight(1f), which pushes the buttons
                // to the right edge.
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(title, Modifier.weight(1f).padding(start = 8.dp), color = Color(0xFFF2F5F9), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    // This button is drawn only when onShare is non-null. SalesReportScreen passes
                    // null, so its header has only the close button.
                    if (onShare != null) TextButton(onClick = onShare) { ReportActionButtons.shareButton.Render(this) }
                    // The close button and dialog dismissal both call the same onClose.
                    TextButton(onClick = onClose) { Text("关闭", color = Color(0xFF9AA4B5)) }
                }
                // The size is fixed to what remains of the dialog before verticalScroll, so a long
                // body scrolls inside it. The padding after the scroll modifier insets the
                // scrolled content, and spacedBy(0.dp) adds no gap between children.
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp), verticalArrangement = Arrangement.spacedBy(0.dp)) { body() }
            }
        }
    }
    // The lambda runs directly on the passed composer, with 1 as its changed flags.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
