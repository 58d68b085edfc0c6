// Restart block of the customer card's icon chips, written from CustomerComponents.kt's call.
package labels

import androidx.compose.runtime.Composer
import app.customer.form.IconLabel

/** Restart of IconLabel (kind 4). */
class IconLabelUpdate(
    private val icon: androidx.compose.ui.graphics.vector.ImageVector?,
    private val label: String?,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = IconLabel(icon, label, composer, changed or 1)
}
