package app.order.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ErrorRed
import app.ui.theme.TextSecondary
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.ContractChangeDto
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.OrderFeedbackDto
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import com.brisatra.app.data.remote.api.TimelineDto

// The sections that OrderDetailContent draws, written from its calls.

@Composable
private fun SectionTitle(title: String) = Text(title, fontSize = 15.sp, fontWeight = FontWeight.Bold)

@Composable
fun OrderDto.showOrderStatusTag() {
    Text("订单 #$id", fontSize = 18.sp, fontWeight = FontWeight.Bold)
    Text("状态：${order_status ?: "-"} · ${report_status ?: "-"}", color = TextSecondary)
}

@Composable
fun PendingSalesConfirmDto.showConfirmButton(visible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit, onReject: () -> Unit) {
    SectionTitle("量房师下单单待确认")
    if (visible) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onConfirm) { Text("确认") }
            OutlinedButton(onClick = onReject) { Text("退回") }
        }
    }
}

@Composable
fun OrderDto.showCustomerInfo(onCustomerClick: () -> Unit) {
    SectionTitle("客户信息")
    Text("客户：${customer_name ?: "-"} ${customer_phone.orEmpty()}", modifier = Modifier.clickable(onClick = onCustomerClick))
    Text("地址：${customer_address ?: "-"}")
}

@Composable
fun OrderDto.showOrderInfo() {
    SectionTitle("订单信息")
    Text("销售：${sales_name ?: "-"}　创建：${created_at ?: "-"}")
    remark?.let { Text("备注：$it") }
}

@Composable
fun OrderDto.showAmountSummary() {
    Text("合同金额：$contract_amount")
    Text("订单金额：$total_amount")
    Text("已收：$paid_amount")
}

@Composable
private fun List<String>.photoLinks(title: String, onClick: (Int) -> Unit) {
    SectionTitle(title)
    forEachIndexed { index, url -> Text(url, color = TextSecondary, modifier = Modifier.fillMaxWidth().clickable { onClick(index) }) }
}

@Composable
fun List<String>.showContractPhotos(onClick: (Int) -> Unit) = photoLinks("合同照片（$size）", onClick)

@Composable
fun List<String>.showFloorPlanSection(onClick: (Int) -> Unit) = photoLinks("户型图（$size）", onClick)

@Composable
fun List<Any?>.showRefundSection() {
    val changes = filterIsInstance<ContractChangeDto>()
    if (changes.isEmpty()) return
    SectionTitle("退款与变更")
    changes.forEach { Text("${it.old_contract_amount} → ${it.new_contract_amount} · ${it.status_label ?: it.status ?: "-"} · ${it.reason.orEmpty()}") }
}

@Composable
fun List<Any?>.showContractChanges() {
    SectionTitle("订单进度")
    filterIsInstance<TimelineDto>().sortedBy { it.node_order }.forEach { node ->
        Text("${node.node_name}：${node.status}${node.completed_at?.let { " · $it" } ?: ""}")
    }
}

@Composable
fun List<Any?>.showAfterSalesList(onClick: (Int) -> Unit) {
    SectionTitle("售后工单")
    // The first commit's ticket list (AfterSaleTicketsCard kind 0) hands on the tapped ticket.
    Column { AfterSaleTicketsCard(this@showAfterSalesList, { onClick((it as AfterSaleTicketDto).id) }, 0)(this, currentComposer, 0) }
}

@Composable
fun OrderFeedbackDto?.showFeedback(onSubmit: () -> Unit, onImageClick: (List<String>, Int) -> Unit) {
    SectionTitle("客户评价")
    Column {
        if (this@showFeedback == null) Text("暂无评价", color = TextSecondary)
        else {
            remark?.let { Text(it) }
            screenshots.forEachIndexed { i, url -> Text(url, color = TextSecondary, modifier = Modifier.clickable { onImageClick(screenshots, i) }) }
        }
        OutlinedButton(onClick = onSubmit) { Text(if (this@showFeedback == null) "提交评价" else "修改评价") }
    }
}

@Composable
fun OrderDto.showRejectReason() {
    Text("驳回原因：${contract_audit_reason ?: rejected_reason ?: "-"}", color = ErrorRed)
}

@Composable
fun String.showCancelReason() {
    Text("取消原因：$this", color = ErrorRed)
}
