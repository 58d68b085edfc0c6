/*
 * Supplies the body of a hole picker as a three-argument composable that receives a scope, a
 * Composer and change flags. Kind 1 draws a read-only field showing form.holeLabel and an exposed
 * dropdown menu. That menu's content is a new kind 0 instance, which lists the noHoleItemText item
 * and then one item per hole. Both kinds share one expanded state, which the field's icon, the
 * dismiss callback and every item callback receive.
 */
package app.order.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.PrefillHoleDto

/** Hole picker content: kind 0 lists the menu items, kind 1 draws the read-only field and its menu. */
class HoleDropdownContent private constructor(
    private val kind: Int,
    private val form: DraftPieceForm,
    private val expanded: MutableState<Boolean>,
    private val holes: List<PrefillHoleDto>,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The two constructors differ only in parameter order: (form, expanded, holes) gives kind 1
     * and (form, holes, expanded) gives kind 0, so swapping arguments changes which body runs.
     */
    constructor(form: DraftPieceForm, expanded: MutableState<Boolean>, holes: List<PrefillHoleDto>) :
        this(1, form, expanded, holes)

    constructor(form: DraftPieceForm, holes: List<PrefillHoleDto>, expanded: MutableState<Boolean>) :
        this(0, form, expanded, holes)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The whole group is skipped only when the composer reports skipping and the flag
                // test passes; otherwise every item is emitted again.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val noHoleText = OrderFormSingletons.noHoleItemText
                    composer.startReplaceableGroup(-1655753924)
                    val formChanged = composer.changed(form)
                    var onNoHole = composer.rememberedValue()
                    // The callback is rebuilt only when form changed or nothing was stored yet, so
                    // recompositions reuse the same object.
                    if (formChanged || onNoHole === Composer.Empty) {
                        onNoHole = ActionCallback(form, 17, expanded)
                        composer.updateRememberedValue(onNoHole)
                    }
                    composer.endReplaceableGroup()
                    DropdownMenuItem(noHoleText, onNoHole as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    // Each hole gets its own group and remembered pick callback keyed on both form
                    // and that dto; an empty holes list leaves only the noHoleItemText item.
                    for (dto in holes) {
                        val itemText = composableLambda(composer, 2019099830, true, ContentLambda(1, dto))
                        composer.startReplaceableGroup(-1142352146)
                        val itemChanged = composer.changed(form) or composer.changed(dto)
                        var onPick = composer.rememberedValue()
                        if (itemChanged || onPick === Composer.Empty) {
                            onPick = DispatchingLambda(21, expanded, form, dto)
                            composer.updateRememberedValue(onPick)
                        }
                        composer.endReplaceableGroup()
                        DropdownMenuItem(itemText, onPick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
            }

            else -> {
                val scope = p1 as ExposedDropdownMenuBoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the caller passed no flag for scope, the composer checks scope itself and
                // merges the result into dirty, which then gates skipping and is shifted into the
                // menu's flags.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val value = form.holeLabel.value
                    // A blank holeLabel is replaced by fixed fallback text, so the field never
                    // shows an empty value.
                    val s = if (value.isBlank()) "\u4e0d\u5173\u8054\u6d1e\u53e3" else value
                    val modifier = with(scope) { Modifier.fillMaxWidth(1.0f).menuAnchor() }
                    val textStyle = TextStyle(fontSize = 13.sp)
                    val trailingIcon = composableLambda(composer, 746732740, true, ExpandedIconContent(expanded, 8))
                    // The field is passed as disabled and read-only with a no-op change handler,
                    // so its text changes only through form.holeLabel.
                    OutlinedTextField(
                        s, OrderLambdas.noOpTextChange, modifier, false, true, textStyle, OrderFormSingletons.holeFieldLabel,
                        null, null, trailingIcon, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                        composer, 807100464, 12582912, 0, 8256904
                    )
                    val isExpanded = expanded.value
                    composer.startReplaceableGroup(-1987844347)
                    var onDismiss = composer.rememberedValue()
                    // This callback depends only on expanded, so it is created once and then
                    // reused.
                    if (onDismiss === Composer.Empty) {
                        onDismiss = ExpandedStateAction(expanded, 1)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceableGroup()
                    scope.ExposedDropdownMenu(
                        isExpanded,
                        onDismiss as () -> Unit,
                        null,
                        null,
                        composableLambda(composer, 410886814, true, HoleDropdownContent(form, holes, expanded)),
                        composer,
                        0x6030 or ((dirty shl 15) and 0x70000)
                    )
                }
            }
        }
    }
}
