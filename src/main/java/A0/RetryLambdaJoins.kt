// Joins: the R8 lambda the receivables ledger's error state retries with.
package A0

import app.finance.FinanceViewModel

/** Kind 5: reloads the finance overview of [target]. */
class p0_2(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() = (target as FinanceViewModel).loadOverview()
}

/** An R8 class of merged one-argument lambdas (the target list's delete handler, a lazy row's content): joined as its interface. */
typealias f_2 = Function1<Any?, Any?>
