// Restart block of the follow-up detail dialog, written from CustomerComponents.kt's call.
package followups

import androidx.compose.runtime.Composer
import app.customer.form.FollowUpDetailDialog
import com.brisatra.app.data.remote.api.FollowUpDto

/** Restart of FollowUpDetailDialog (kind 16). */
class FollowUpDialogUpdate(
    private val followUp: FollowUpDto,
    private val onDismiss: () -> Unit,
    private val index: Int,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = FollowUpDetailDialog(followUp, onDismiss, index, composer, changed or 1)
}
