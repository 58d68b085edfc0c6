// The customer detail's click hand-on and restart blocks under package actions, written from CustomerComponents.kt's calls.
package actions

import androidx.compose.runtime.Composer
import app.customer.form.CustomerDetailTopBar
import app.customer.form.EmptyHintPlaceholder
import app.customer.form.FollowUpItem
import com.brisatra.app.data.remote.api.FollowUpDto

/** A click that hands on to [onClick] (kind 28 the customer card's tags chip, 29 the follow-up card). */
class ClickWrapper(private val onClick: () -> Unit, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() = onClick()
}

/** Restart of EmptyHintPlaceholder (kind 12: hint, title, action, changed, changed1) and of FollowUpItem (kind 13: followUp, onImageClick, onClick, index, changed). */
@Suppress("UNCHECKED_CAST")
class RecomposeUpdate(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Int,
    private val fifth: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        if (kind == 12) {
            EmptyHintPlaceholder(first as String, second as String?, third as (() -> Unit)?, composer, fourth or 1, fifth)
        } else {
            FollowUpItem(first as FollowUpDto, second as ((Any?, Any?) -> Unit)?, third as (() -> Unit)?, fourth, composer, fifth or 1)
        }
    }
}

/** Restart of CustomerDetailTopBar. */
class TopBarUpdate(
    private val onBackClick: navigation.BackClickHandler,
    private val title: String?,
    private val containerColor: Long,
    private val actions: ((Any?, Any?) -> Unit)?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = CustomerDetailTopBar(onBackClick, title, containerColor, actions, composer, changed or 1)
}
