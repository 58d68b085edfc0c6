// The filter sheet's chip row (showFilterSection): SwitchLambda1's kind 0 (the row: 全部, then a chip per option),
// FinanceRenderers' kind 0 (the 全部 chip, chosen while nothing is) and LazyItemContent's kind 1 (an option's chip, chosen
// while its option is in the set; a tap hands the option on), and app.lambda.SwitchAction's kind 3 (the 全部 chip's tap,
// A0.B0_2 by its R8 name), moved here unchanged so that they build while the merges' other kinds wait for theirs (the
// kinds call them). The row's one line that added its header through LazyItemsScope's
// static form (no join reaches a static member of an interface) adds it through h0.s0, the item join.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.sales

import A0.end
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import app.ai.analysis.invokeWith
import app.followup.ui.ComposableLambda
import app.lambda.Composer
import app.lambda.ComposerKt
import app.ui.community.ButtonComposable
import app.ui.lambdas.ComposeLambdaFactory
import androidx.compose.foundation.lazy.LazyListScope as LazyItemsScope
import kotlin.jvm.internal.Lambda

/** SwitchLambda1's kind 0: [first] the options, [second] the chosen ones, [third] the callback an option's tap hands it to. */
@Suppress("UNCHECKED_CAST")
fun filterSectionItems(first: Any?, second: Any?, third: Any?, o: Any?): Any? {
                val scope = o as LazyItemsScope
                val set = second as Set<*>
                val onToggle = third as Function1<Any?, Any?>
                // The header item is added before the per-item entries, so it always comes first
                // in the list.
                val header = FinanceRenderers(set, 0, onToggle)
                h0.s0(scope, ComposableLambda(1985554259, header, true))
                val list = first as List<*>
                val size = list.size
                val keys = CustomerIdSelector.INSTANCE
                val contentType = ListItemSelector(list, 4, keys)
                val content = LazyItemContent(list, set, onToggle, 1)
                scope.addItems(size, null, contentType, ComposableLambda(-632812321, content, true))
                return Unit
}

/** FinanceRenderers' kind 0: the 全部 chip over the chosen options [source]; its tap ([payload] the row's callback) clears them. */
class FilterAllChip(val source: Any?, val kind: Int, val payload: Any?) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, q: Composer, changed: Int) = invokeWith(q, changed) {
                val selected = source as Set<*>
                FilterChip(
                    selected = selected.isEmpty(),
                    onClick = A0.B0_2(selected, 3, payload as Function1<*, *>),
                    label = SalesSingletons.chipLabel
                )
    }
}

/** LazyItemContent's kind 1: the chip of option [index] of [source], chosen while it is in [owner]; a tap hands it to [handler]. */
class FilterOptionChip(val source: Any?, val owner: Any?, val handler: Any?) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val empty = ComposerKt.empty
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mainCategory = (this.source as List<*>)[index] as String?
                    val selected = (this.owner as Set<*>).contains(mainCategory)
                    // This group brackets the remembered click callback and must close at the
                    // end(false) below. An unbalanced group corrupts the slot table for the rest
                    // of the item.
                    composer.startReplaceableGroup(-168335354)
                    val onSelect = this.handler as Function1<String?, Unit>
                    // Both the callback and the category are keys. Either changing rebuilds the
                    // click action, so it never fires with a stale category.
                    val inputsChanged = composer.changed(onSelect) or composer.changed(mainCategory)
                    var remembered = composer.rememberedValue()
                    // The sentinel check covers the first composition, when nothing is stored yet.
                    if (inputsChanged || remembered === empty) {
                        remembered = SelectCallback(onSelect, mainCategory, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    // The owner is a Set, so a chip is selected only if its exact category is
                    // present. A null category counts as selected only when the set holds null.
                    ButtonComposable.filterChip(
                        selected, onClick,
                        ComposeLambdaFactory.composableLambda(composer, -1445074237, LabelText(mainCategory, 0)),
                        null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088
                    )
                }
        return Unit
    }
}

/** SwitchAction's kind 3 (app.lambda; A0.B0_2 by its R8 name): the 全部 chip's tap hands each chosen option of [first] to the row's callback [second]. */
@Suppress("UNCHECKED_CAST")
fun clearChosenOptions(first: Any?, second: Any?) {
                for (element in first as Set<*>) {
                    (second as (Any?) -> Unit)(element)
                }
}

/** The merges for the kinds moved here. */
private fun FinanceRenderers(source: Any?, kind: Int, payload: Any?) = FilterAllChip(source, kind, payload)

@Suppress("UNUSED_PARAMETER")
private fun LazyItemContent(source: Any?, owner: Any?, handler: Any?, kind: Int) = FilterOptionChip(source, owner, handler)
