/*
 * Renders the body of an order detail screen inside a padded full-size box, choosing what to draw
 * from the ContentState currently held in orderState. Loading shows a centred spinner, error and
 * empty results show an icon, a message and one button, and a loaded model either shows an
 * empty-data text or a scrolling column of order sections. Most sections appear only when their
 * data is present and are followed by a 10dp spacer. The class keeps no state of its own: taps
 * write into the MutableState holders and Uri list handed in by its owner, so dialogs, sheets and
 * photo viewers that read those holders react to what happens here.
 */
package app.order.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.OrderFeedbackDto
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import app.nav.NavigationController
import app.ui.state.ContentState
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.ui.state.Loaded
import app.ui.state.Loading
import app.ui.theme.ErrorRed
import app.ui.theme.IconGray
import app.ui.theme.TextSecondary
import app.ui.theme.TextTertiary

/**
 * Holds the screen's shared state holders as fields so the composable body can write to them from
 * click lambdas: confirmVisible and pendingState drive the pending-sales prompt, sheetState and
 * dialogState the reject dialog, photoSelection the image viewer as a list plus tapped index, and
 * scope, selectedState and feedbackState the feedback form.
 */
internal class OrderDetailContent(
    private val orderState: State<ContentState<OrderLoadedModel>>,
    private val actions: OrderViewModel,
    private val orderId: Int,
    private val handler: NavigationController,
    private val confirmVisible: MutableState<Boolean>,
    private val pendingState: MutableState<PendingSalesConfirmDto?>,
    private val sheetState: MutableState<String>,
    private val dialogState: MutableState<Boolean>,
    private val photoSelection: MutableState<Pair<List<String>, Int>?>,
    private val scope: SnapshotStateList<Uri>,
    private val selectedState: MutableState<OrderFeedbackDto?>,
    private val feedbackState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        padding: PaddingValues
    ) {
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Reading value inside composition subscribes this body to the state, so it recomposes
            // when the state changes; copying it to a local lets the is checks below smart-cast it
            // for state.data and state.message.
            val state = orderState.value

            // Any ContentState subtype not matched below falls to the else branch and draws
            // nothing inside the box.
            when (state) {
                is Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }

                is Loaded -> {
                    val detail = state.data
                    val order = detail.order

                    // A loaded model can still carry no order; that case gets a plain centred text
                    // instead of the sections.
                    if (order == null) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("订单数据为空", color = TextTertiary)
                        }
                    } else {
                        // verticalScroll comes before padding, so the padding sits inside the
                        // scrolling content, and rememberScrollState keeps the scroll position
                        // across recompositions.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(
                                    start = 12.dp,
                                    top = 8.dp,
                                    end = 12.dp,
                                    bottom = 16.dp
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            /* ===== 状态 ===== */
                            order.showOrderStatusTag()
                            Spacer(modifier = Modifier.height(10.dp))

                            /* ===== 待确认 ===== */
                            detail.pendingSalesConfirm?.let { confirm ->
                                confirm.showConfirmButton(
                                    visible = confirmVisible.value,
                                    onDismiss = remember {
                                        {
                                            // Wrapped in remember so the same lambda instance
                                            // survives recomposition; it only touches class
                                            // fields, which stay fixed for this instance. Dismiss
                                            // clears the pending record before hiding the prompt.
                                            pendingState.value = null
                                            confirmVisible.value = false
                                        }
                                    },
                                    onConfirm = { actions.confirmPendingSales(orderId, confirm) },
                                    onReject = remember {
                                        {
                                            // Rejecting resets sheetState to an empty string and
                                            // then opens the dialog, so the dialog starts from
                                            // empty text rather than any earlier input.
                                            sheetState.value = ""
                                            dialogState.value = true
                                        }
                                    }
                                )
                                // This spacer lives inside the let, so it disappears together with
                                // the confirm section when pendingSalesConfirm is null.
                                Spacer(modifier = Modifier.height(10.dp))
                            }

                            /* ===== 客户信息 ===== */
                            order.showCustomerInfo(
                                onCustomerClick = {
                                    handler.navigate("customer_detail/${order.customer_id}")
                                }
                            )
                            Spacer(modifier = Modifier.height(10.dp))

                            /* ===== 订单信息 ===== */
                            order.showOrderInfo()
                            Spacer(modifier = Modifier.height(10.dp))
                            order.showAmountSummary()
                            Spacer(modifier = Modifier.height(10.dp))

                            /* ===== 合同照片 ===== */
                            order.contract_photos
                                ?.takeIf { it.isNotEmpty() }
                                ?.let {
                                    // takeIf drops empty lists, so null and empty both skip the
                                    // section and its spacer. A tap stores the whole list with the
                                    // index the section reports; for example, the third photo of
                                    // five stores (photos, 2) if the section counts from zero.
                                    it.showContractPhotos { index ->
                                        photoSelection.value = it to index
                                    }
                                    Spacer(modifier = Modifier.height(10.dp))
                                }

                            /* ===== 户型图 ===== */
                            order.whole_drawings
                                ?.takeIf { it.isNotEmpty() }
                                ?.let {
                                    // Floor plans write to the same photoSelection holder as
                                    // contract photos, so one viewer serves both, fed with
                                    // whichever list was tapped.
                                    it.showFloorPlanSection { index ->
                                        photoSelection.value = it to index
                                    }
                                    Spacer(modifier = Modifier.height(10.dp))
                                }

                            /* ===== 退款 ===== */
                            detail.changes.showRefundSection()
                            // The refund section and its spacer are drawn on every loaded order,
                            // without the emptiness check the neighbouring sections use.
                            Spacer(modifier = Modifier.height(10.dp))

                            /* ===== 合同变更 ===== */
                            if (detail.timeline.isNotEmpty()) {
                                // Contract changes show only when the timeline has entries.
                                detail.timeline.showContractChanges()
                                Spacer(modifier = Modifier.height(10.dp))
                            }

                            /* ===== 售后 ===== */
                            if (detail.afterSales.isNotEmpty()) {
                                // Each after-sales entry reports its id, which is placed into the
                                // after_sales_detail route.
                                detail.afterSales.showAfterSalesList(
                                    onClick = { id ->
                                        handler.navigate("after_sales_detail/$id")
                                    }
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                            }

                            /* ===== 评价 ===== */
                            val feedback = detail.feedback
                            // Shown when the order status equals 已完成 (completed) or feedback
                            // already exists, so a completed order with no feedback still reaches
                            // showFeedback with a null receiver.
                            if (order.order_status == "已完成" || feedback != null) {
                                // On submit, the Uri list is cleared first so the form starts
                                // without earlier picks, the current feedback (possibly null) goes
                                // into selectedState, and only then is feedbackState raised, so
                                // the form opens with its data already set.
                                feedback.showFeedback(
                                    onSubmit = {
                                        scope.clear()
                                        selectedState.value = detail.feedback
                                        feedbackState.value = true
                                    },
                                    onImageClick = { images, index ->
                                        photoSelection.value = images to index
                                    }
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                            }

                            /* ===== 驳回 ===== */
                            when {
                                // when stops at the first match, so an order that is both
                                // audit-rejected and has a reason shows the reject block only
                                // once.
                                order.contract_audit_status == "rejected" -> {
                                    order.showRejectReason()
                                    Spacer(modifier = Modifier.height(10.dp))
                                }

                                // Reached only when the audit status is not rejected but a
                                // non-blank reason exists; null, empty and whitespace-only reasons
                                // show nothing.
                                !order.rejected_reason.isNullOrBlank() -> {
                                    order.showRejectReason()
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                            }

                            /* ===== 取消 ===== */
                            order.cancel_reason
                                ?.takeIf { it.isNotBlank() }
                                ?.let { it.showCancelReason() }

                            // The cancel reason above shows only when non-blank and has no spacer
                            // of its own; this 24dp spacer closes the column with a larger bottom
                            // gap.
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                }

                is ErrorResult -> {
                    // The error message comes from the ErrorResult itself and is drawn in the
                    // error colour under a warning icon.
                    Column(
                        modifier = Modifier.fillMaxSize().padding(32.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            Icons.Default.Warning,
                            contentDescription = null,
                            modifier = Modifier.size(56.dp),
                            tint = ErrorRed
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(state.message, color = ErrorRed, fontSize = 13.sp)
                        Spacer(modifier = Modifier.height(12.dp))
                        // Retry asks the view model to reload this orderId, which is expected to
                        // push a new state through orderState.
                        Button(onClick = { actions.reloadOrder(orderId) }) {
                            Text("重试")
                        }
                    }
                }

                is EmptyResult -> {
                    // An empty result is treated as a missing order and offers only a way back,
                    // not a retry.
                    Column(
                        modifier = Modifier.fillMaxSize().padding(32.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            Icons.Default.Info,
                            contentDescription = null,
                            modifier = Modifier.size(56.dp),
                            tint = IconGray
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text("订单不存在", color = TextSecondary, fontSize = 14.sp)
                        Spacer(modifier = Modifier.height(8.dp))
                        // Going back pops the navigation stack rather than reloading.
                        Button(onClick = { handler.popBackStack() }) {
                            Text("返回")
                        }
                    }
                }

                else -> Unit
            }
        }
    }

}
