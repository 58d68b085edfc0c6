package app.aftersale.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.TextUnit
import app.location.DateUtils
import app.ui.callanalysis.DetailScreen
import com.brisatra.app.data.remote.api.AfterSaleTicketDto

// The pieces AfterSaleCardContent (the ticket's detail card and list row) calls.

/** One label and value line of the detail card. */
@Composable
fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
        Text(text = label, color = Color.Gray, fontSize = 13.sp, modifier = Modifier.width(72.dp))
        Text(text = value, fontSize = 13.sp)
    }
}

/** A time of the ticket as "yyyy-MM-dd HH:mm", "-" when there is none. */
fun formatTime(value: String?): String = DateUtils.formatDate(value)

/** The status chip's text in the form the card calls it: [kind] 0 the detail card's, else the list row's. */
@Composable
fun TicketStatusContent(kind: Int, ticket: AfterSaleTicketDto, color: Color) = TicketStatusContent(ticket, color, kind)()

/** The status chip's colour. */
fun ticketStatusColor(status: String?): Color = when (status) {
    "待派工" -> Color(0xFFF59E0B)
    "已派工", "处理中" -> Color(0xFF1677FF)
    "待验收" -> Color(0xFF8B5CF6)
    "已完成" -> Color(0xFF10B981)
    else -> Color.Gray
}

/** LoadOrdersJob in the launched form orderLoadEffect hands to CoroutineLauncher: the customer's orders that an after-sale can link. */
@Suppress("UNUSED_PARAMETER")
fun LoadOrdersJob(viewModel: AfterSaleViewModel, customerId: Int, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { LoadOrdersJob(viewModel, customerId) }

/** The sales side's ticket model as TicketActionLambda names it (load and urge of one ticket). */
typealias TicketViewModel = AfterSaleViewModel2

/** The urge with a result lambda of the shared TicketFieldLambda kind, as TicketActionLambda hands it on. */
internal fun UrgeTicket(viewModel: AfterSaleViewModel2, ticketId: Int, onMessage: TicketFieldLambda) =
    UrgeTicket(viewModel, ticketId) { onMessage(it) }

/** The urge's run, as TicketActionLambda calls it. */
suspend fun UrgeTicket.run() = invoke()

/** A vector path begun at (x, y), as OrderActionContent's Filled.Call icon builds it. */
fun ComposeHelpersKt.e(x: Float, y: Float): app.ui.paths.PathSteps = app.ui.paths.PathSteps(androidx.compose.ui.graphics.vector.PathBuilder().moveTo(x, y))

/** The icon of the after-sale form's customer search (AfterSaleTextLambdas case 15, beside its 搜索客户 and 姓名 / 电话 / 小区). */
fun DetailScreen.title(): ImageVector = Icons.Filled.Search

/** The ticket page's retry content under the name its Scaffold content (AfterSaleFormLambda mode 1) reads: 重新加载, AfterSaleButtonLambdas 2. */
object AfterSaleComposables {
    val errorButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { AfterSaleButtonLambdas.reloadButtonAlt(this, androidx.compose.runtime.currentComposer, 0) }
}

/** The unselected mark of the after-sale form's order rows (OrderRowContent; the selected one is T3.u_2.D, the check). */
@Composable
fun t0.f_2.g(): Painter =
    rememberVectorPainter(Icons.Outlined.RadioButtonUnchecked)

/** material3's Icon with the tint OrderRowContent hands it: the theme's Color or a packed colour (T0.r_2's fields). */
@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Any) =
    androidx.compose.material3.Icon(painter, contentDescription, modifier, x0.color(tint))

/** material3's Text with the packed colour (T0.r_2's fields) OrderRowContent hands it. */
@Composable
fun Text(text: String, color: Long, fontSize: TextUnit) = Text(text, color = x0.color(color), fontSize = fontSize)

/** The photos' upload in the form AfterSaleInputHandler's photo kind launches it, with the picked uris as it holds them. */
@Suppress("UNCHECKED_CAST")
internal suspend fun UploadPhotosTask(viewModel: AfterSaleViewModel, uris: List<Any?>, bizId: Int?) =
    UploadPhotosTask(viewModel, uris as List<android.net.Uri>, bizId).run()
