/*
 * Runs one reset or refresh on the view model, chosen by caseIndex. Cases 1 and 3 do exactly the
 * same work, and any index not listed falls back to refreshFilters.
 */
package app.ui.sales

import app.measure.l
import kotlin.jvm.internal.Lambda

internal class ResetAction(private val owner: CustomerListViewModel, private val caseIndex: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit = when (caseIndex) {
        0 -> owner.selectedIds.l(emptySet())
        1 -> {
            owner.selectedStat.l(null)
            owner.selectedPerson.l(null)
            owner.refreshFilters()
        }
        // toggleSelectedPerson gets false here and true in case 4.
        2 -> owner.toggleSelectedPerson(false)
        3 -> {
            owner.selectedStat.l(null)
            owner.selectedPerson.l(null)
            owner.refreshFilters()
        }
        4 -> owner.toggleSelectedPerson(true)
        5 -> {
            owner.stages.l(emptySet())
            owner.refreshFilters()
        }
        // Clears the keyword without calling refreshFilters, unlike the stage reset in case 5.
        6 -> owner.keyword.l("")
        7 -> owner.refresh()
        else -> owner.refreshFilters()
    }
}
