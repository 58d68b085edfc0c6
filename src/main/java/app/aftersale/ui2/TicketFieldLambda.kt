/*
 * Four shared function instances in the companion let callers reuse one object for each behaviour
 * instead of making new lambdas.
 */
package app.aftersale.ui2

import com.brisatra.app.data.remote.api.AfterSaleTicketDto

// Shared body of small one-argument lambdas; selector picks the branch.
internal class TicketFieldLambda(private val selector: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            // Any non-String argument, including null, makes this cast throw.
            p1 as String
            Unit
        }
        // Selector 1 and every selector above 2 return null whatever the argument.
        1 -> null
        2 -> (p1 as AfterSaleTicketDto).id
        else -> null
    }

    companion object {
        val onStringResult = TicketFieldLambda(0)
        val nullResult = TicketFieldLambda(1)
        val idSelector = TicketFieldLambda(2)
        val emptyResult = TicketFieldLambda(3)
    }
}
