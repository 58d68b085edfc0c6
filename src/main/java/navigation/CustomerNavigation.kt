// The customer detail's back handler type and the restart of its amount row, written from CustomerComponents.kt's calls.
package navigation

import androidx.compose.runtime.Composer
import app.customer.form.AmountRow

/** The top bar's back click. */
typealias BackClickHandler = () -> Unit

/** Restart of AmountRow. */
class AmountRowUpdate(private val label: String?, private val amount: Double, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AmountRow(label, amount, composer, changed or 1)
}
