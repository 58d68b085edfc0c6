/*
 * Renders the inner content of several buttons, a statistics row and a list footer, choosing the
 * branch by caseIndex and reading one shared state whose value type differs per branch. The
 * constructor takes a MutableState but keeps it only as a read-only State, so invoke reads the
 * value on each composition and never writes it. Callers must pair each caseIndex with a state
 * holding the type that branch expects. Cases 0 and 2 render the same spinner-or-icon layout.
 */
package app.aftersale.ui

import admin.ui.AdminDataUiState
import admin.ui.TitledTextBlock
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui2.AfterSaleCreateState
import app.camera.CaptureBusy
import app.customer2.CustomerCreateSuccessState
import app.theme.AppColors
import app.ui.callsummary.CallSummaryState
import calls.CallListUiState
import com.brisatra.app.data.remote.api.AdminUserDto
import kotlin.jvm.internal.Lambda

/**
 * Shared content for several buttons, a summary card and a list footer, selected by [caseIndex].
 */
class ButtonContentLambda(
    state: MutableState<*>,
    val caseIndex: Int,
) : Lambda<Unit>(3) {
    /**
     * Read-only view of the constructor's state; every branch reads it, and none assigns it.
     */
    val state: State<*> = state

    @Composable
    operator fun invoke(scope: Any) {
        // Branches that cast state.value throw ClassCastException when the value has another type.
        // Any caseIndex outside 0 to 11, negatives included, falls to the contract label.
        when (caseIndex) {
            0 -> {
                val uploading = state.value as Boolean
                val refresh = Modifier.size(16.dp)
                // Both the spinner and the icon use the same 16dp modifier, so switching between
                // them keeps the button's width steady.
                if (uploading) {
                    CircularProgressIndicator(
                        modifier = refresh,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Icon(
                        imageVector = t0.k_2.e(),
                        contentDescription = null,
                        modifier = refresh,
                    )
                }
                // Keeps a 4dp gap between the spinner or icon and the text.
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "传现场照片",
                    fontSize = 14.sp,
                )
            }

            1 -> {
                val state1 = state.value as AdminDataUiState
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = g0.k_2.h,
                    verticalAlignment = N0.b_2.e0,
                ) {
                    TitledTextBlock(
                        title = "通话总数",
                        value = state1.total.toString(),
                    )
                    TitledTextBlock(
                        title = "已加载",
                        value = state1.calls.size.toString(),
                    )
                    // The label shows the selected user's display_name, or "全部" when no id is
                    // selected, no user matches, or the matched name is null. For example,
                    // selectedUserId 7 with users whose ids are 3 and 7 shows the second user's
                    // name.
                    TitledTextBlock(
                        title = "查看用户",
                        value = state1.selectedUserId?.toInt()?.let<Int, AdminUserDto?> { userId ->
                            var result: AdminUserDto? = null
                            // A linear scan that stops at the first user whose id equals the
                            // selected id.
                            for (element in state1.users) {
                                if (element.id == userId) {
                                    result = element
                                    break
                                }
                            }
                            result
                        }?.display_name ?: "全部",
                    )
                }
            }

            2 -> {
                val uploading = state.value as Boolean
                val refresh = Modifier.size(16.dp)
                if (uploading) {
                    CircularProgressIndicator(
                        modifier = refresh,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Icon(
                        imageVector = t0.k_2.e(),
                        contentDescription = null,
                        modifier = refresh,
                    )
                }
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "传现场照片",
                    fontSize = 14.sp,
                )
            }

            // Passes the whole state, not its value, so the label reads it itself.
            3 -> AfterSaleSubmitLabel(state)

            4 -> {
                // Reads the loading flag of a CallSummaryState; case 10 shows the same texts but
                // from a plain Boolean.
                val text = if ((state.value as CallSummaryState).loading) "保存中..." else "保存跟进"
                Text(
                    text = text,
                )
            }

            5 -> CallListCountFooter(state)

            6 -> {
                // An is-check rather than a cast, so any value that is not CaptureBusy shows the
                // icon without throwing.
                if (state.value is CaptureBusy) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Icon(imageVector = S6.d_2.E(), contentDescription = null, modifier = Modifier.size(18.dp))
                }
                Spacer(Modifier.width(6.dp))
                Text("添加图片")
            }

            7 -> {
                // When the value is a CustomerCreateSuccessState, the spinner replaces the label
                // entirely, with no text beside it.
                if (state.value is CustomerCreateSuccessState) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text("创建客户")
                }
            }

            8 -> AfterSaleOrderSubmitLabel(state)

            9 -> {
                // true shows the in-progress text, false the confirm text.
                Text(text = if ((state.value as Boolean)) "分配中..." else "确认分配")
            }

            10 -> {
                val text = if ((state.value as Boolean)) "保存中..." else "保存跟进"
                Text(
                    text = text,
                )
            }

            // Like cases 3, 5 and 8, this passes the state itself to the label.
            11 -> PaymentAuditSubmitLabel(state)

            else -> SignContractSubmitLabel(state)
        }
    }
}
