/*
 * Maps actionIndex to a FinanceViewModel2 call: 2 loads sheet counts, 4 reloads payments, and
 * every other index refreshes all.
 */
package app.finance

class ViewActionLambda(
    val owner: FinanceViewModel2,
    val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (this.actionIndex) {
            0 -> owner.refreshAll()
            1 -> owner.refreshAll()
            2 -> owner.loadSheetCounts()
            3 -> owner.refreshAll()
            4 -> owner.reloadPayments()
            else -> owner.refreshAll()
        }
    }
}
