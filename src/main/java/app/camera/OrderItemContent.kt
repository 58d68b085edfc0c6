/*
 * Draws one lazy-list entry from the item scope, index, composer and change flags. Mode 0 shows
 * the photo at items[index], sized from size, with a description built from the prefix 照片 and
 * index + 1. Clicking it runs a remembered CounterStepLambda built from the index and onSelect.
 * Other modes read items as OrderDto rows, derive a status label and mark the row selected when
 * the order id equals size.
 */
package app.camera

import app.components.LabelContentLambda
import app.customer.form.OrderIdCallback
import app.dailyreport.CounterStepLambda
import app.ui.helpers.text.BooleanHashCombiner
import com.brisatra.app.data.remote.api.OrderDto
import kotlin.jvm.internal.Lambda

class OrderItemContent(val items: List<*>, val size: Int, val mode: Int, val onSelect: Function1<*, *>) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        when (mode) {
            0 -> {
                val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                // Compose change flags: skip when neither the scope nor the index changed
                var dirty = if ((changed and 0xe) == 0) (if (composer.g(itemScope)) 4 else 2) or changed else changed
                // The 0x70 bits hold the index's change state; when they are 0 the composer is
                // asked, and either 32 (changed) or 16 (unchanged) is ORed in.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (composer.e(index)) 32 else 16
                }
                // Drawing is skipped only when the masked bits show no change and composer.G() is
                // true. For example, dirty 146 (128 + 16 + 2) survives the 0x2db mask unchanged
                // and qualifies.
                if ((dirty and 0x2db) == 146 && composer.G()) {
                    composer.T()
                } else {
                    val imageUrl = FileUtilsKt.resolveUrl(items[index] as String)
                    val description = BooleanHashCombiner.appendInt(index + 1, "照片 ")
                    val contentScale = g1.i_2.a
                    val modifier = androidx.compose.foundation.a_2.b(
                        C.o_2.P(androidx.compose.foundation.layout.c_2.m(N0.m_2.b, size.toFloat()), n0.e_2.b(8)),
                        T0.E_2.c(4294047225L),
                        T0.E_2.a,
                    )
                    composer.Z(1080533580)
                    val callback = onSelect
                    val callbackChanged = composer.g(callback)
                    // The handler counts as stale when the index bits are marked changed ((dirty
                    // and 0x30) == 32), or when their state is uncertain and composer.e(index)
                    // reports a change, or when onSelect is a different object.
                    val invalid = (((dirty and 0x70) xor 0x30) > 32 && composer.e(index) || (dirty and 0x30) == 32) or callbackChanged
                    // Remembered click handler, rebuilt when the index or callback changes
                    var remembered = composer.O()
                    // The slot is also refilled when it still holds A0.l_2.a. The new lambda is
                    // stored with l0 so later recompositions reuse it instead of allocating.
                    if (invalid || remembered === A0.l_2.a) {
                        remembered = CounterStepLambda(index, 11, callback)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.t(false)
                    S6.d_2.a(imageUrl, description, androidx.compose.foundation.a_2.e(modifier, false, onClick, 7), contentScale, composer, 1572864)
                }
            }
            else -> {
                scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                // Only the index bits are tracked here, because the scope is not read. The 0x2d1
                // mask leaves out the 0x2 and 0x8 bits that mode 0 tests.
                val dirty = if ((changed and 0x70) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
                if ((dirty and 0x2d1) == 144 && composer.G()) {
                    composer.T()
                } else {
                    val order = items[index] as OrderDto
                    // The first matching rule wins. An order with payment_all_collected true and
                    // contract_audit_status rejected still shows 已收齐. Only when no rule matches is
                    // report_status used, or an empty string if that is null.
                    val status = when {
                        order.payment_all_collected -> "已收齐"
                        order.sign_status == "deposit_only" -> "待签约"
                        order.contract_audit_status == "pending" -> "合同审核中"
                        order.contract_audit_status == "rejected" -> "合同被驳回"
                        !order.order_status.isNullOrBlank() -> order.order_status!!
                        else -> order.report_status ?: ""
                    }
                    // In this mode size carries the selected order's id, not a dimension.
                    val selected = order.id == size
                    x0.y0_2.c(
                        selected,
                        OrderIdCallback(onSelect, order, 1),
                        I0.r_2.b(composer, -371335275, LabelContentLambda(order, 5, status)),
                        null, false, null, null, null, null, null, null, null,
                        composer, 384, 0, 4088,
                    )
                }
            }
        }
        return Unit
    }
}
