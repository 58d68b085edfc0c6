/*
 * Click handler for a funnel item: it passes the item's name to the onSelect callback, whatever
 * the clickKind.
 */
package app.dashboard

import com.brisatra.app.data.remote.api.FunnelItem
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FunnelItemClick(
    val onSelect: (String) -> Unit,
    val item: FunnelItem,
    val clickKind: Int,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        when (clickKind) {
            0 -> onSelect(item.name)
            else -> onSelect(item.name)
        }
    }
}
