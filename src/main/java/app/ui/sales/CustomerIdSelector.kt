package app.ui.sales

import com.brisatra.app.data.local.entity.CustomerEntity
import kotlin.jvm.internal.Lambda

/**
 * Item selectors for customer lists: [customerIdKey] returns the customer's id,
 * all the others return null.
 */
internal class CustomerIdSelector(private val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    companion object {
        val noneSelectorOne = CustomerIdSelector(0)
        val noneSelectorTwo = CustomerIdSelector(1)
        val noneSelectorThree = CustomerIdSelector(2)
        val customerIdKey = CustomerIdSelector(3)
        val noneSelectorFour = CustomerIdSelector(4)
        val noneSelectorFive = CustomerIdSelector(5)
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Only kind 3 casts its input. Anything that is not a CustomerEntity throws
        // ClassCastException here. Every other kind returns null for any input.
        3 -> (p1 as CustomerEntity).id
        else -> null
    }
}
