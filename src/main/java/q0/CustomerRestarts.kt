// The R8 name q0.a_2 that CustomerComponents.kt builds: the restart of CallAndFollowUpButtons (onCall, onAddFollowUp,
// modifier, changed, 9) and of OrderItem (dto, onPhotoClick, onSelect, changed).
package q0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.customer.form.CallAndFollowUpButtons
import app.customer.form.OrderItem
import com.brisatra.app.data.remote.api.OrderDto

/**
 * Holds one of two restart blocks in three untyped slots and picks between them by kind; invoke
 * casts each slot back to the parameter type of the chosen composable, so a slot passed with the
 * wrong type throws ClassCastException there.
 */
@Suppress("UNCHECKED_CAST")
class a_2 private constructor(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?, private val changed: Int) :
    (Composer, Int) -> Unit {
    /**
     * The caller supplies kind here; any value other than -1 selects CallAndFollowUpButtons in
     * invoke.
     */
    constructor(onCall: () -> Unit, onAddFollowUp: () -> Unit, modifier: Modifier?, changed: Int, kind: Int) :
        this(kind, onCall, onAddFollowUp, modifier, changed)

    /**
     * Fixes kind at -1, the one value that makes invoke call OrderItem.
     */
    constructor(dto: OrderDto?, onPhotoClick: (Any?, Any?) -> Unit, onSelect: ((Any?) -> Unit)?, changed: Int) :
        this(-1, dto, onPhotoClick, onSelect, changed)

    override fun invoke(composer: Composer, force: Int) {
        // The force argument is never read; both branches pass changed with its lowest bit set.
        if (kind == -1) {
            OrderItem(first as OrderDto?, second as (Any?, Any?) -> Unit, third as ((Any?) -> Unit)?, composer, changed or 1)
        } else {
            CallAndFollowUpButtons(first as () -> Unit, second as () -> Unit, third as Modifier?, composer, changed or 1)
        }
    }
}
