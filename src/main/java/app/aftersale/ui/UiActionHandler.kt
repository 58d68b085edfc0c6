/*
 * Runs one of many UI callbacks chosen by kind, casting its three captured values to the types
 * that branch expects, so mismatched values throw ClassCastException on invoke. Most branches
 * return Unit. Kind 14 returns true, and kinds 6, 8, 9 and 13 return whatever their calls give.
 */
package app.aftersale.ui

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.removePoolingContainerListener
import androidx.navigation.NavController
import app.input.InputHandler
import app.surveyor.MultiActionLambda
import app.util.openMapNavigation
import com.brisatra.app.data.remote.api.AiSalesOption
import com.brisatra.app.data.remote.api.CallLogDto
import com.brisatra.app.data.remote.api.FeedbackHoleDto
import com.brisatra.app.data.remote.api.FeedbackItemDto
import com.brisatra.app.data.remote.api.FeedbackPhotoDto
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.WorkerSheetCustomerDto
import com.brisatra.app.data.remote.api.WorkerSheetDto
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.community.I3_2
import app.ui.community.J3_2
import app.ui.community.y2_2

// Several captured actions share this class; `kind` selects the one that runs.
class UiActionHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Stores dto, navController and context as first, second and third with kind 13; itemScope is
     * not kept.
     */
    constructor(
        dto: CallLogDto,
        itemScope: androidx.compose.foundation.lazy.a_2,
        navController: NavController,
        context: Context
    ) : this(dto, navController, context, 13)

    override fun invoke(): Any? = when (kind) {
        0 -> { (first as (FeedbackPhotoDto, String?, String?) -> Unit)(second as FeedbackPhotoDto, (third as FeedbackItemDto).title, third.key); Unit }
        // Labels the photo by hole_no, or by hole_id as text when hole_no is null.
        1 -> { (first as (FeedbackPhotoDto, String) -> Unit)(second as FeedbackPhotoDto, (third as FeedbackHoleDto).hole_no ?: third.hole_id.toString()); Unit }
        2 -> { val st = second as MutableState<Any?>; val pending = st.value
            if (pending != null) { st.value = null; (first as (String, Any) -> Unit).invoke("image/*", MultiActionLambda(third as Any, 1, pending)) }
            Unit }
        3 -> { (second as MutableState<Any?>).value = first; (third as MutableState<Any?>).value = null; Unit }
        // The map label is the customer address unless it is null or blank, and the customer name
        // otherwise; with no customer, both the address and the label are null.
        4 -> { val addr = (second as WorkerSheetCustomerDto?)?.address
            openMapNavigation(first as Context, addr, (third as WorkerSheetDto).latitude, third.longitude, addr?.takeIf { it.isNotBlank() } ?: second?.name); Unit }
        5 -> { (first as View).removeOnAttachStateChangeListener(second as View.OnAttachStateChangeListener)
            first.removePoolingContainerListener(third as PoolingContainerListener); Unit }
        6 -> { val content = (first as State<*>).value as h0.f_2; val state = second as h0.y_2
            h0.j_2(state, content, third as h0.b_2, C0.a_2(state.c.f.value as y6.q_2, content)) }
        7 -> invokeLayoutHelper(first as i1.I_2, third as i1.L_2, second as i1.O_2)
        8 -> k0.n_2(
            (first as State<*>).value as Function4<Any?, Any?, Any?, Any?, Unit>,
            (second as State<*>).value as Function1<Any?, Any>?,
            (third as () -> Number).invoke().toInt()
        )
        9 -> { val node = first as l0.l_2
            val rect = l0.l_2.M0(node, second as g1.r_2, third as () -> S0.d_2?)
            if (rect != null) {
                val container = node.k0
                check(!B1.k_2.a(container.r0, 0L)) { "Expected BringIntoViewRequester to not be used before parents are placed." }
                val offset = container.P0(rect, container.r0)
                rect.f(S6.d_2.e(-S0.c_2.d(offset), -S0.c_2.e(offset)))
            } else null }
        // Here and in 11, 12 and the else branch, the action runs first and the flag in third is
        // set to false only after the action returns without throwing.
        10 -> { (first as (Any?) -> Unit)(second); third as MutableState<Any?>; third.value = false; Unit }
        11 -> { (first as InputHandler).submit(second as String); third as MutableState<Any?>; third.value = false; Unit }
        12 -> { ((first as AiSalesOption).id).let { (second as MutableState<Any?>).value = it }; (third as MutableState<Any?>).value = false; Unit }
        13 -> openCallLogCustomer(first, second, third)
        // The launch happens only when the c.c call returns true for Expanded, but the branch
        // returns true either way.
        14 -> { if ((first as I3_2).c.c.invoke(J3_2.Expanded) as Boolean)
            (second as CoroutineScope).launch(block = y2_2(third as I3_2, null) as suspend CoroutineScope.() -> Unit); true }
        // Trims the text, so "  hi " is sent as "hi", and sends it only when both the text and
        // first are non-blank; the field is then cleared.
        15 -> { val ms = third as MutableState<Any?>; val t = (ms.value as String).trim()
            if (t.isNotBlank() && (first as String).isNotBlank()) { (second as (String, String) -> Unit).invoke(first, t); ms.value = "" }; Unit }
        16 -> { (first as y0.g_2).h(second as () -> Unit, third as B1.l_2); Unit }
        // Unlike kind 15, the text is sent untrimmed; it only has to be non-blank, and the field
        // is cleared after the callback returns.
        17 -> { val ms = third as MutableState<Any?>; if ((ms.value as String).isNotBlank()) { (first as (Int?, String) -> Unit).invoke((second as FollowUpDto).id, ms.value as String); ms.value = "" }; Unit }
        // When there is no task or its id is null, the toast shows instead of navigating to
        // measure/<id>.
        18 -> { ((third as State<MeasureTaskDto?>).value?.id)?.let { (first as NavController).navigate("measure/$it") }
            ?: Toast.makeText(second as Context, "暂无量尺任务", Toast.LENGTH_SHORT).show(); Unit }
        else -> { (first as (String) -> Unit).invoke(second as String); third as MutableState<Any?>; third.value = false; Unit }
    }

    /**
     * Before the pass that runs between the two E calls, each child's Y is copied to X and set to
     * Int.MAX_VALUE as a marker, and a Z of 2 becomes 3. After the pass, p0 runs on each child
     * whose Y is still Int.MAX_VALUE while X held another value.
     */
    private fun invokeLayoutHelper(passDelegate: i1.I_2, layoutDelegate: i1.L_2, coordinator: i1.O_2) {
        val root = passDelegate.r0; root.j = 0
        val nodes = root.a.t(); val n = nodes.w
        if (n > 0) { val arr = nodes.c; var i2 = 0
            // The n > 0 guard is needed because a do-while runs its body once before checking.
            do { val ip = (arr[i2] as androidx.compose.ui.node.a_2).s0.p!!; ip.X = ip.Y; ip.Y = Int.MAX_VALUE; if (ip.Z == 2) ip.Z = 3 } while (++i2 < n) }
        passDelegate.E(i1.e_2.x)
        val line = passDelegate.l().E0
        if (line != null) { val v = line.X; val ms = layoutDelegate.a.m(); for (idx in 0 until ms.size) { val node = ms[idx] as androidx.compose.ui.node.a_2; (node.r0.d as i1.X_2).O0()?.X = v } }
        coordinator.A0().d()
        // E0 is read again after the pass, so the X values are reset to false only if E0 is still
        // non-null.
        if (passDelegate.l().E0 != null) { val ms = layoutDelegate.a.m(); for (idx in 0 until ms.size) { ((ms[idx] as androidx.compose.ui.node.a_2).r0.d as i1.X_2).O0()?.X = false } }
        val nodes2 = passDelegate.r0.a.t(); val n2 = nodes2.w
        if (n2 > 0) { val arr = nodes2.c; var i2 = 0
            do { val ip = (arr[i2] as androidx.compose.ui.node.a_2).s0.p!!
                if (ip.X != ip.Y && ip.Y == Int.MAX_VALUE) ip.p0() } while (++i2 < n2) }
        passDelegate.E(i1.e_2.y)
    }
}
