/*
 * Reruns one order section with the composer from p1. Kind 0 calls
 * OrderDetailsKt.showCustomerInfo, and any other kind calls KpiActions.showKpiCards, both with the
 * same order, action and adjusted flags.
 */
package app.order.ui

import app.storage.KpiActions
import com.brisatra.app.data.remote.api.OrderDto

class OrderSectionLambda(
    order: OrderDto,
    onAction: kotlin.jvm.internal.Lambda<*>,
    changed: Int,
    kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int = kind
    @JvmField val order: OrderDto = order
    /**
     * Cast to Function0 at construction and to OrderActionLambda in invoke; any other lambda type
     * is accepted here but throws ClassCastException on invoke.
     */
    @JvmField val onAction: Function0<*> = onAction as Function0<*>
    @JvmField val changed: Int = changed

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val composer = p1 as A0.q_2
        when (kind) {
            0 -> {
                // Bit 0 of changed is forced on before A0.s_2.b0. Example: changed 4 becomes 5,
                // and 5 stays 5.
                val updatedChanged = A0.s_2.b0(changed or 1)
                val action = this.onAction as OrderActionLambda
                OrderDetailsKt.showCustomerInfo(order, action, composer, updatedChanged)
                return Unit
            }
            else -> {
                val updatedChanged = A0.s_2.b0(changed or 1)
                val action = this.onAction as OrderActionLambda
                KpiActions.showKpiCards(order, action, composer, updatedChanged)
                return Unit
            }
        }
    }
}
