// The customer detail's card restarts and its extra-tags chip under package cards, written from CustomerComponents.kt's calls.
package cards

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.customer.form.ContractList
import app.customer.form.CustomerActionRow
import app.customer.form.EvlaToItem
import app.customer.form.InfoRow
import app.customer.form.ViewClickRow
import app.customer.form.drawContent
import com.brisatra.app.data.remote.api.EvlaToDto
import com.brisatra.app.data.remote.api.OrderDto

/** Restart of ViewClickRow (kind 18: label, value, onViewClick, onClick) and of CustomerActionRow (kind 19: onCall, onAddFollowUp, onAddMeasure, onAddOrder). */
@Suppress("UNCHECKED_CAST")
class ActionRowUpdate(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        if (kind == 18) {
            ViewClickRow(first as String?, second as String?, third as () -> Unit, fourth as (() -> Unit)?, composer, changed or 1)
        } else {
            CustomerActionRow(first as () -> Unit, second as () -> Unit, third as () -> Unit, fourth as () -> Unit, composer, changed or 1)
        }
    }
}

/** Restart of EvlaToItem (kind 23). */
class AssignLogItemUpdate(private val changed: Int, @Suppress("unused") private val kind: Int, private val dto: EvlaToDto?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = EvlaToItem(dto, composer, changed or 1)
}

/** Restart of ContractList (kind 12 the empty hint's path, 13 the list's). */
class ContractListUpdate(
    private val orders: List<OrderDto>,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
    private val onSelect: ((Any?) -> Unit)?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = ContractList(orders, onSelect, composer, changed or 1)
}

/** Restart of InfoRow. */
class InfoRowUpdate(
    private val label: String?,
    private val value: String?,
    private val icon: androidx.compose.ui.graphics.vector.ImageVector?,
    private val showDivider: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = InfoRow(label, value, icon, showDivider, composer, changed or 1)
}

/** The customer card's chip that opens the tag sheet (kind 2; the card's click sets TAG); the extra tags stand beside it as chips of their own. */
class TagChipsContent(@Suppress("unused") private val kind: Int, @Suppress("unused") private val extraTags: List<String>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = drawContent(composer) {
        Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Edit, null, Modifier.size(14.dp), tint = Color.White)
            Spacer(Modifier.width(4.dp))
            Text("标签", color = Color.White, fontSize = 12.sp)
        }
    }
}
