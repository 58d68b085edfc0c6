/*
 * Restart lambda that re-invokes one of three composables with stored arguments, where arity
 * selects which one. The three constructors share the label, onClick, modifier, icon and changed
 * slots, so the same field holds different types per arity and invoke casts them back.
 */
package app.dashboard2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.customer.form.CustomerComponents

// Restart lambda: re-runs one of three composables with the arguments it captured.
internal class RecomposeActionLambda private constructor(
    private val arity: Int,
    private val label: String,
    private val onClick: Any?,
    private val modifier: Any?,
    private val icon: Long,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Arity 0: the onClick and modifier slots carry plain strings for SummaryLine.
     */
    constructor(label: String, onClick: String, modifier: String, icon: Long, changed: Int) :
        this(0, label, onClick, modifier, icon, changed)

    /**
     * The tint's packed ULong value is kept in the Long icon slot; toLong keeps the bits, and the
     * arity-1 branch restores them with toULong.
     */
    constructor(painter: Painter, label: String, modifier: Modifier, tint: Color, changed: Int) :
        this(1, label, painter, modifier, tint.value.toLong(), changed)

    /**
     * Arity 2: option sits in the onClick slot and the content lambda in the modifier slot.
     */
    constructor(option: SelectOption, label: String, icon: Long, content: Function2<Composer, Int, Unit>, changed: Int) :
        this(2, label, option, content, icon, changed)

    override fun invoke(composer: Composer, i: Int) {
        when (arity) {
            // ORs 1 into the stored changed flags before passing them through updateChangedFlags,
            // so the composable is re-run with that lowest bit set.
            0 -> SummaryLine(label, onClick as String, modifier as String, icon, composer, updateChangedFlags(changed or 1))
            1 -> Icon(onClick as Painter, label, modifier as Modifier, Color(icon.toULong()), composer, updateChangedFlags(changed or 1))
            else -> CustomerComponents.ClickableSection(onClick as SelectOption, label, icon, modifier as Function2<Composer, Int, Unit>, composer, updateChangedFlags(changed or 1))
        }
    }
}
