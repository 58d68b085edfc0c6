package app.order.tracking

import com.brisatra.app.data.remote.api.OrderTrackingDto

/**
 * Single-argument selectors chosen by [kind]: kind 2 maps an order to its id, every other kind yields null.
 */
internal class OrderIdSelector(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * For kind 2 the item must be an OrderTrackingDto; any other item type throws
     * ClassCastException here.
     */
    override fun invoke(item: Any?): Any? = when(kind) { 2 -> (item as OrderTrackingDto).order_id; else -> null }

    companion object{
        val NullSelectorA = OrderIdSelector(0)

        val NullSelectorB = OrderIdSelector(1)

        val orderIdSelector = OrderIdSelector(2)

        val NullSelectorC = OrderIdSelector(3)
    }
}
