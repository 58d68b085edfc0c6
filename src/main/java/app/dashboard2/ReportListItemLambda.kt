/*
 * A four-argument function object whose caseIndex picks one of three item renderers over the
 * captured source and action. Branches 0 and 1 read p2 as an index into source, p3 as the composer
 * and p4 as change bits. From these they build a dirty value, then either call composer.T() or
 * emit the item at that index: a notification item in branch 0, or a customer card with a
 * remembered click action in branch 1. Any other caseIndex reads p1 and p2 as a scope and an
 * entry, finds a matching entry in the list held by action, and emits detail content for it.
 */
package app.dashboard2

import A0.h1_2
import app.ui.sales.NavRouteAction
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.NotificationDto
import app.ui.compose.CustomerCardContent
import customer.CustomerClickAction
import detail.CustomerDetailBlock
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function4
import app.ui.community.v1_2

class ReportListItemLambda(
    @JvmField val source: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val action: Any?
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (caseIndex) {
            0 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.q_2
                val changed = (p4 as Number).toInt()
                // Example: with changed 128 and both composer.g(p1) and composer.e(index) false,
                // dirty is 2 | 16 | 128 = 146, which keeps its value under the 0x2db mask. If
                // either call returns true, bit 2 or bit 16 is missing and the item is emitted.
                var dirty = if ((changed and 0xe) == 0) (if (composer.g(p1)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                // Skip when neither the item scope nor the index changed.
                if ((dirty and 0x2db) == 146 && composer.G()) {
                    composer.T()
                } else {
                    // index must lie within source, or List.get throws.
                    DashboardComponents.notificationItem((source as List<*>)[index] as NotificationDto, action as NavRouteAction, composer, 0)
                }
            }
            1 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.q_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (composer.g(p1)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.G()) {
                    composer.T()
                } else {
                    val customer = (source as List<*>)[index] as CustomerEntity
                    val modifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f), 0.0f, 2f, 1
                    )
                    composer.Z(-556676234)
                    val onClick = action as Function1<*, *>
                    // Kotlin's or on Booleans evaluates both sides, so composer.g runs for onClick
                    // and for customer even when the first returns true.
                    val keysChanged = composer.g(onClick) or composer.g(customer)
                    var remembered = composer.O()
                    // Remember the click handler for this customer.
                    if (keysChanged || remembered === A0.l_2.a) {
                        remembered = CustomerClickAction(onClick as A0.f_2, 16, customer)
                        composer.l0(remembered)
                    }
                    val clickAction = remembered as () -> Unit
                    composer.t(false)
                    v1_2.b(
                        androidx.compose.foundation.a_2.e(modifier, false, clickAction, 7), n0.e_2.b(8f), null, null, null,
                        I0.r_2.b(composer, -1764305321, CustomerCardContent(customer, 1)), composer, 196608, 28
                    )
                }
            }
            else -> {
                val scope = p1 as a0.i_2
                val entry = p2 as C3.m_2
                val composer = p3 as A0.q_2
                val entries = (action as h1_2).value as List<*>
                // Last visible entry equal to the one being shown.
                val current = entries.lastOrNull { entry == it } as C3.m_2?
                if (current != null) {
                    val content = I0.r_2.b(composer, -1425390790, CustomerDetailBlock(current, 8, scope))
                    b1.c_2.c(current, source as K0.h, content, composer, 456)
                }
            }
        }
    }
}
