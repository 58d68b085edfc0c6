// Restart block of the customer detail's icon-and-text buttons, written from CustomerComponents.kt's call.
package rows

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.customer.form.IconTextRow

/** Restart of IconTextRow (kind 1). */
class IconTextRowUpdate(
    private val icon: androidx.compose.ui.graphics.vector.ImageVector?,
    private val text: String?,
    private val backgroundColor: Long,
    private val iconTint: Long,
    private val onClick: (() -> Unit)?,
    private val modifier: Modifier?,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = IconTextRow(icon, text, backgroundColor, iconTint, onClick, modifier, composer, changed or 1)
}
