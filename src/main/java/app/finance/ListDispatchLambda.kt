/*
 * Renders a list with one of three composables picked by a case number, passing the same items and
 * modifier.
 */
package app.finance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ai.analysis.AiOverviewScreenKt
import app.common.NamedValueRowStateFactory

private class ListDispatchLambda(private val caseId: Int, private val items: List<*>, private val modifier: Modifier) : @Composable () -> Unit {
    @Composable override fun invoke() { when (caseId) {
        // Case 0 needs items to be an ArrayList; any other List makes this cast throw.
        0 -> NamedValueRowStateFactory.ItemColumn(items as ArrayList<*>, modifier)
        1 -> NamedValueRowStateFactory.ItemList(items, modifier)
        else -> AiOverviewScreenKt.OverviewList(items, modifier)
    } }
}
