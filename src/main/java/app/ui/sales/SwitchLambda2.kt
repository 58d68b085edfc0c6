/*
 * Re-invokes one of nine chip-like composables with the stored text, selected flag and click
 * callback, and kind picks which one. Every branch passes the stored changed flags, OR-ed with 1
 * and run through updateChangedFlags, as the last argument and returns Unit.
 */
package app.ui.sales

import app.challenge.SelectableChip
import app.challenge.showSelectableChip
import app.finance.AuditPage
import app.lambda.Composer
import app.lambda.updateChangedFlags
import app.measure.MeasureComposables
import app.order.ui.ChipButton
import app.report.ui.ReportUiHelpers
import app.ui.helpers.ChoiceChip
import kotlin.jvm.internal.Lambda

/** Recomposition lambda for the chip composables; [kind] selects which composable is re-invoked. */
class SwitchLambda2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 7 each pick a named composable. Any other value, negatives included, falls
     * through to ChoiceChip.
     */
    @JvmField val kind: Int
    @JvmField val text: String
    @JvmField val selected: Boolean
    @JvmField val onClick: Function0<Unit>
    /**
     * The lowest bit is always OR-ed in before use: a stored 6 reaches updateChangedFlags as 7,
     * and a stored 7 stays 7.
     */
    @JvmField val changed: Int

    constructor(text: String, selected: Boolean, onClick: Function0<Unit>, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.text = text
        this.selected = selected
        this.onClick = onClick
        this.changed = changed
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        // The first argument must be a Composer and the second a Number; anything else fails with
        // a ClassCastException before any composable runs.
        val composer = o as Composer
        (o1 as Number).toInt()
        when (kind) {
            0 -> {
                // Each branch copies the fields to locals and passes them in the same order: text,
                // selected, onClick, composer, flags.
                val flags = updateChangedFlags(changed or 1)
                val selected = this.selected
                val onClick = this.onClick
                MeasureComposables.FilterChip(text, selected, onClick, composer, flags)
                return Unit
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                val selected = this.selected
                val onClick = this.onClick
                showSelectableChip(text, selected, onClick, composer, flags)
                return Unit
            }
            2 -> {
                val flags = updateChangedFlags(changed or 1)
                val selected = this.selected
                val onClick = this.onClick
                ChipButton(text, selected, onClick, composer, flags)
                return Unit
            }
            3 -> {
                val flags = updateChangedFlags(changed or 1)
                val selected = this.selected
                val onClick = this.onClick
                SelectableChip(text, selected, onClick, composer, flags)
                return Unit
            }
            4 -> {
                val flags = updateChangedFlags(changed or 1)
                val selected = this.selected
                val onClick = this.onClick
                AuditPage.AuditTab(text, selected, onClick, composer, flags)
                return Unit
            }
            5 -> {
                val flags = updateChangedFlags(changed or 1)
                val selected = this.selected
                val onClick = this.onClick
                AuditPage.ToggleTag(text, selected, onClick, composer, flags)
                return Unit
            }
            6 -> {
                val flags = updateChangedFlags(changed or 1)
                val selected = this.selected
                val onClick = this.onClick
                ReportUiHelpers.TextChipRow(text, selected, onClick, composer, flags)
                return Unit
            }
            7 -> {
                val flags = updateChangedFlags(changed or 1)
                val selected = this.selected
                val onClick = this.onClick
                MeasureComposables.ToggleCard(text, selected, onClick, composer, flags)
                return Unit
            }
            else -> {
                // Fallback for every kind outside 0 to 7, built the same way as the other
                // branches.
                val flags = updateChangedFlags(changed or 1)
                val selected = this.selected
                val onClick = this.onClick
                ChoiceChip(text, selected, onClick, composer, flags)
                return Unit
            }
        }
    }
}
