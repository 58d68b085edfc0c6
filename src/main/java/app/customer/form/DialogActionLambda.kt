/*
 * Draws one of three customer detail sections as a composable lambda: kind 0 draws the info
 * section, 1 the record section, and any other value the history section.
 */
package app.customer.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.callanalysis.DetailScreen

class DialogActionLambda(
    private val customerId: Int,
    private val viewModel: CustomerFollowUpViewModel,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val kind: Int
) : kotlin.jvm.internal.Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // Every branch sets the lowest bit of changed and passes the result through
                // updateChangedFlags as the section's change flags.
                DetailScreen.InfoSection(customerId, viewModel, onDismiss, p1, updateChangedFlags(changed or 1))
            }
            1 -> {
                DetailScreen.RecordSection(customerId, viewModel, onDismiss, p1, updateChangedFlags(changed or 1))
            }
            else -> {
                DetailScreen.HistorySection(customerId, viewModel, onDismiss, p1, updateChangedFlags(changed or 1))
            }
        }
    }
}
