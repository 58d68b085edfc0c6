/*
 * Click callback that passes the given order's id to the selection handler; every action code
 * makes the same call.
 */
package app.customer.form

class OrderIdCallback(
    val onIdSelected: ((kotlin.Int) -> kotlin.Unit),
    val order: com.brisatra.app.data.remote.api.OrderDto,
    val action: kotlin.Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> onIdSelected(order.id)
            else -> onIdSelected(order.id)
        }
    }
}
