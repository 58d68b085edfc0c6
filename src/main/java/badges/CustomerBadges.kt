// Restart block of the customer detail's status badges, written from CustomerComponents.kt's calls.
package badges

import androidx.compose.runtime.Composer
import app.customer.form.ContractStatusBadge
import app.customer.form.OrderStatusTag

/** Restart of ContractStatusBadge (kinds 16, 17: status, reason) and of OrderStatusTag (kind 18: status, text). */
class StatusBadgeUpdate(private val changed: Int, private val kind: Int, private val status: String, private val text: String?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        if (kind == 18) OrderStatusTag(status, text ?: "", composer, changed or 1) else ContractStatusBadge(status, text, composer, changed or 1)
    }
}
