/*
 * Bundles several unrelated UI actions into one no-argument function, picking the action by caseId
 * at invoke time. Each case casts the six untyped slots back to the types it needs, so a slot of
 * the wrong type fails with a ClassCastException only when the function is invoked. The secondary
 * constructors fix caseId to 2, 3 and 4, while cases 0 and 1 come only through the primary
 * constructor.
 */
package app.finance

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.lifecycle.viewModelScope
import app.attachment.launchAttachmentPicker
import app.attachment.setPickerVisible
import app.nav.NavigationController
import app.result.ResultLauncher
import com.brisatra.app.data.remote.api.SheetAuditDto
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class AuditActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val caseId: Int,
) : () -> Unit {

    /**
     * Parameters are named after the slot they fill, so here the first argument lands in third and
     * the third argument lands in first.
     */
    constructor(
        third: MutableState<*>,
        fourth: MutableState<*>,
        first: MutableState<*>,
        second: MutableState<*>,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
    ) : this(first, second, third, fourth, fifth, sixth, 2)

    constructor(
        third: MutableState<*>,
        fifth: Context,
        first: ResultLauncher,
        second: ResultLauncher,
        fourth: MutableState<*>,
        sixth: MutableState<*>,
    ) : this(first, second, third, fourth, fifth, sixth, 3)

    constructor(
        first: (String) -> Unit,
        third: MutableState<*>,
        fourth: MutableState<*>,
        second: MutableState<*>,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
    ) : this(first, second, third, fourth, fifth, sixth, 4)

    override fun invoke() {
        when (caseId) {
            0 -> rejectSheet(first, second, third, fourth, fifth, sixth)

            1 -> {
                // Re-registers the saved entry when the registry or the key changed.
                val holder = first as SaveableHolder<Any?>
                val registry = third as SaveableStateRegistry?
                var entryIsOutdated = false
                // This is an identity comparison, so a different registry instance counts as a
                // change even if it would hold the same data.
                if (holder.registry !== registry) {
                    holder.registry = registry
                    entryIsOutdated = true
                }
                val key = fourth as String
                if (holder.key != key) {
                    holder.key = key
                    entryIsOutdated = true
                }
                holder.saver = second as Saver<Any?, Any>
                holder.value = fifth
                holder.inputs = sixth as Array<out Any?>
                val entry = holder.entry
                // With no existing entry the flag is ignored and nothing is registered here, but
                // saver, value and inputs are updated either way.
                if (entry != null && entryIsOutdated) {
                    // The old entry was registered under the previous registry or key, so it is
                    // unregistered and cleared before register() runs again.
                    entry.unregister()
                    holder.entry = null
                    holder.register()
                }
            }

            // Clears all six states: the Boolean in third becomes false, the Int in second becomes
            // 0, and the other four become null.
            2 -> {
                (third as MutableState<Boolean>).value = false
                (fourth as MutableState<Any?>).value = null
                (first as MutableState<Any?>).value = null
                (second as MutableState<Int>).value = 0
                (fifth as MutableState<Any?>).value = null
                (sixth as MutableState<Any?>).value = null
            }

            3 -> {
                // The picker flag is turned off before the attachment picker is launched.
                setPickerVisible(third as MutableState<Boolean>, false)
                launchAttachmentPicker(
                    fifth as Context,
                    first as ResultLauncher,
                    second as ResultLauncher,
                    fourth as MutableState<Any?>,
                    sixth as MutableState<Any?>,
                    true,
                )
            }

            else -> {
                // This branch is reached for caseId 4 and for any other value outside 0 to 3.
                val submitExpiryDate = first as (String) -> Unit
                val yearState = third as MutableState<Int>
                val monthState = fourth as MutableState<Int>
                val dayState = second as MutableState<Int>
                val hourState = fifth as MutableState<Int>
                val minuteState = sixth as MutableState<Int>
                // Each field is zero-padded and the seconds are fixed at 00, so year 7, month 3,
                // day 5, hour 9 and minute 4 give "0007-03-05 09:04:00".
                val dateTime = "%04d-%02d-%02d %02d:%02d:00".format(
                    yearState.value,
                    monthState.value,
                    dayState.value,
                    hourState.value,
                    minuteState.value,
                )
                submitExpiryDate(dateTime)
            }
        }
    }
}
