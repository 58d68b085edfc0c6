/*
 * Packs several small pieces of the customer detail screen into one two-argument function object,
 * and the branch number given at construction picks its behaviour. Two untyped values, primary and
 * secondary, carry each branch's inputs. Each branch casts them to the types it expects, so a
 * caller must pair a branch with matching values or the cast throws ClassCastException. Branch 7
 * is a plain callback that records a follow-up. Every other branch passes its two arguments to a
 * composable body that draws one fragment: a dropdown trigger, an overlay host, button rows,
 * category tabs, an order line, a payment notice, a tag chip or a listening history list.
 */
package app.ui.community

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.PaymentSummaryDto
import com.brisatra.app.data.remote.api.RecordingListenListDto
import com.brisatra.app.data.remote.api.TagDto
import com.brisatra.app.data.remote.api.TagGroupDto
import app.ui.customer.BrandColor
import app.ui.customer.ButtonCornerRadius
import app.ui.customer.ContractButtonContent
import app.customer.form.CustomerFollowUpViewModel
import app.ui.customer.CustomerViewModel
import app.ui.customer.EndButtonContent
import app.ui.customer.HighlightColor
import app.ui.customer.HintTextColor
import app.ui.customer.NeutralButtonColor
import app.ui.customer.ProblemCategory
import app.ui.customer.StartButtonContent
import app.ui.customer.SubtleTextColor
import app.ui.customer.formatMoney
import app.ui.overlay.OverlayMeasurePolicy
import app.ui.overlay.OverlayState

/**
 * The three constructor values are fixed for the life of an instance, and the arity 2 given to
 * Lambda matches the two parameters of invoke.
 */
class CustomerDetailSection(
    private val primary: Any?,
    private val branch: Int,
    private val secondary: Any?
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Content is wrapped once per instance, so every non-7 call reaches the composable body
     * through this one stored lambda.
     */
    private val composableContent: @Composable () -> Unit = { Content() }

    /**
     * Branch 7 reads first as the follow-up type and second as its text, while all other branches
     * pass both arguments unchanged to the composable body.
     */
    override operator fun invoke(first: Any?, second: Any?) {
        if (branch == 7) {
            // Any Number is accepted and cut to Int by toInt, so 2.9 becomes 2.
            val type = (first as Number).toInt()
            val content = second as String
            // The customer id comes from the CustomerDto this instance was built with, not from
            // the call arguments, so each follow-up is filed under that customer.
            val customerId = (secondary as CustomerDto).id
            (primary as CustomerFollowUpViewModel).addFollowUp(customerId, type, content)
            // Returning here keeps branch 7 out of the composable path, where a number and a
            // string would be wrongly treated as the composer and flags.
            return
        }
        // The composable branches are called with the composer and the changed flags
        @Suppress("UNCHECKED_CAST")
        (composableContent as (Any?, Any?) -> Unit)(first, second)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // Invoke returns before reaching here for branch 7, so the else arm is what draws for any
        // other unlisted branch number, such as 9.
        when (branch) {
            // This branch only adapts: primary is a composable taking a list and gets secondary as
            // that list, without its items being looked at.
            0 -> (primary as @Composable (List<Any?>) -> Unit)(secondary as List<Any?>)

            1 -> {
                // Reading expanded.value here ties this fragment to caller-owned state, so the
                // menu opens and closes whenever that state changes.
                val expanded = primary as MutableState<Boolean>
                val selection = secondary as State<*>
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(
                        onClick = { expanded.value = true },
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
                    ) {
                        // The label is whatever the selection state holds, turned to text with
                        // toString, so a null selection shows as "null".
                        Text(selection.value.toString())
                    }
                    // Tapping the button sets expanded to true, and dismissing outside or with
                    // back sets it to false, which closes the cycle.
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false }
                    ) {
                    }
                }
            }

            2 -> {
                val state = primary as OverlayState
                val contentState = secondary as MutableState<*>
                // When hidden, the overlay is faded to alpha 0 rather than removed. It is still
                // measured and placed, so onGloballyPositioned keeps passing fresh coordinates to
                // the OverlayState while invisible.
                Layout(
                    content = { Text(contentState.value.toString()) },
                    modifier = Modifier
                        .semantics(mergeDescendants = false) { }
                        .onGloballyPositioned { state.onPositioned(it) }
                        .alpha(if (state.isVisible.value) 1.0f else 0.0f),
                    measurePolicy = OverlayMeasurePolicy
                )
            }

            3 -> Column(Modifier.fillMaxWidth()) {
                // The row is 52dp tall with horizontal padding only, so fillMaxHeight makes both
                // buttons 52dp tall. Their equal weights split the remaining width in half after
                // the 8dp gap.
                Row(
                    Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The left button takes the neutral colour and primary's callback, and the
                    // right one takes the brand colour and secondary's callback.
                    Button(
                        onClick = primary as () -> Unit,
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        shape = RoundedCornerShape(ButtonCornerRadius),
                        colors = ButtonDefaults.buttonColors(containerColor = NeutralButtonColor),
                        content = StartButtonContent
                    )
                    Button(
                        onClick = secondary as () -> Unit,
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        shape = RoundedCornerShape(ButtonCornerRadius),
                        colors = ButtonDefaults.buttonColors(containerColor = BrandColor),
                        content = EndButtonContent
                    )
                }
            }

            4 -> {
                // Primary is the selected category, checked by equality, and secondary gets the
                // tapped one. Nothing changes locally, so the highlight moves only when the caller
                // rebuilds this with a new primary.
                val onSelect = secondary as (ProblemCategory) -> Unit
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // One equal-width column is drawn per enum constant, in declaration order.
                    ProblemCategory.values().forEach { cat ->
                        val selected = primary == cat
                        Column(
                            Modifier.weight(1f)
                                .clickable { onSelect(cat) }
                                .padding(vertical = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                cat.label,
                                color = if (selected) BrandColor else SubtleTextColor,
                                fontSize = 14.sp,
                                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
                            )
                            Spacer(Modifier.height(8.dp))
                            // The 24 by 2dp underline is always present and only turns transparent
                            // when unselected, so every tab keeps the same height and the labels
                            // do not jump as the selection moves.
                            Box(
                                Modifier.width(24.dp).height(2.dp).background(
                                    if (selected) BrandColor else Color.Transparent,
                                    RoundedCornerShape(1.dp)
                                )
                            )
                        }
                    }
                }
            }

            5 -> {
                val o = primary as OrderDto
                val pt = secondary as String
                // The order id follows a # sign and then the secondary text, so id 42 and text X
                // give "#42 X".
                Text("#${o.id} ${pt}", fontSize = 12.sp)
            }

            6 -> Column(Modifier.padding(12.dp)) {
                // This is a notice that a deposit is paid but the contract is unsigned, with the
                // amount formatted by formatMoney. A hint points the user to the
                // supplementary-contract flow instead of a second order, and the button runs
                // secondary.
                val ps = primary as PaymentSummaryDto
                Text(
                    "已收定金 ¥${formatMoney(ps.paidAmount)}，合同待签",
                    color = HighlightColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    "签合同时请走「补签合同」，定金会自动抵入签约款；不要新建第二笔订单",
                    color = HintTextColor,
                    fontSize = 12.sp
                )
                Spacer(Modifier.height(10.dp))
                Button(
                    onClick = secondary as () -> Unit,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(ButtonCornerRadius),
                    content = ContractButtonContent
                )
            }

            8 -> {
                // With a tag chosen, group Source and tag Referral read "Source: Referral" in
                // white. Without one, the chip reads "+ Source" in grey.
                val g = secondary as TagGroupDto
                val selected = primary as TagDto?
                Text(
                    if (selected != null) "${g.name}: ${selected.name}" else "+ ${g.name}",
                    Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (selected != null) Color.White else Color(0xFF666666),
                    fontSize = 13.sp
                )
            }

            else -> {
                val vm = primary as CustomerViewModel

                // Loading wins: the spinner shows whatever secondary holds.
                if (vm.isLoading.value) {
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        CircularProgressIndicator(Modifier.size(28.dp))
                    }
                } else {
                    // A null summary and an empty list both fall through to the empty-state text.
                    val summary = secondary as RecordingListenListDto?
                    if (summary != null && summary.list.isNotEmpty()) {
                        Column {
                            // The header totals come from the summary's own counts, not from
                            // counting the rows below.
                            Text(
                                "共 ${summary.total_plays} 人次收听 · ${summary.unique_listeners} 人听过",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 13.sp
                            )
                            Spacer(Modifier.height(8.dp))

                            // Capping the height at 360dp makes a long history scroll inside this
                            // box. It also gives the lazy list the bounded height Compose needs
                            // when a parent scrolls vertically.
                            LazyColumn(Modifier.heightIn(max = 360.dp)) {
                                // Each record is shown with its toString text.
                                items(summary.list) { rec ->
                                    Text(rec.toString())
                                }
                            }
                        }
                    } else {
                        Text("暂无收听记录", fontSize = 13.sp)
                    }
                }
            }
        }
    }
}
