/*
 * Wraps a call to one of two tab composables as a (Composer, Int) function, built from a stored
 * owner, handler and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dashboard2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.challenge.ComposeOwner
import app.challenge.DataRangeTabs
import app.challenge.RangeTabs
import kotlin.Function1
import kotlin.Function2
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class BinaryDispatcher(
    val kind: Int,
    val owner: ComposeOwner,
    val block: Function1<*, *>,
    val flags: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        val b = updateChangedFlags(flags or 1)
        // Kind 0 needs a PeriodSelectHandler block for PeriodTabs. Any other kind casts block to
        // DataRangeTabs for RangeTabs, so a mismatched block throws ClassCastException.
        when (kind) {
            0 -> {
                val handler = block as PeriodSelectHandler
                PeriodTabs(owner, handler, composer, b)
            }
            else -> {
                val handler = block as DataRangeTabs
                RangeTabs(owner, handler, composer, b)
            }
        }
    }
}
