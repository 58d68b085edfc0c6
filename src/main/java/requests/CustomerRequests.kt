// Restart block of the customer detail's action card, written from CustomerComponents.kt's call.
package requests

import androidx.compose.runtime.Composer
import app.customer.form.ActionButton

/** Restart of ActionButton (kind 3). */
class ActionButtonUpdate(
    private val onViewClick: detail.DetailNavigateHandler,
    private val requestId: Int,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = ActionButton(requestId, onViewClick, composer, changed or 1)
}
