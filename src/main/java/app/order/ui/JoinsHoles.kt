// The screen line card MeasureHoleCard and its hole menu HoleDropdownContent: the names they call, joined.
package app.order.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.PrefillHoleDto

/** A hole of the customer's measure task, as the card lists them. */
typealias HoleWindow = PrefillHoleDto

/** The hole a line is for, under the names ActionCallback kind 17 clears it by. */
val DraftPieceForm.selectedHoleNo: MutableState<Int?> get() = holeNo
val DraftPieceForm.selectedHoleLabel: MutableState<String> get() = holeLabel

/** A line's price units (DraftPieceForm.priceType): key and label. */
val unitOptions = listOf("piece" to "按个", "sqm" to "按㎡", "meter" to "按米")

/** Draws a composable lambda of the compiled form (a ComposableLambda or a Function2 over the composer). */
@Composable
@Suppress("UNCHECKED_CAST")
private fun Any.draw() {
    (this as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

/** The hole menu's labels: the first commit's OrderFormFields 5 (不关联洞口) and 4 (所属洞口). */
object OrderFormSingletons {
    @JvmField val noHoleItemText: Function2<Composer, Int, Unit> = OrderFormFields.unlinkedStoreField
    @JvmField val holeFieldLabel: Function2<Composer, Int, Unit> = OrderFormFields.openingLabel
}

/** The hole field is read-only: typing changes nothing. */
object OrderLambdas {
    @JvmField val noOpTextChange: (String) -> Unit = {}
}

@Suppress("UNCHECKED_CAST")
private fun composed(content: @Composable () -> Unit): Function2<Composer, Int, Unit> = content as Function2<Composer, Int, Unit>

/** A hole's item text in the hole menu ([kind] 1). */
class ContentLambda(private val kind: Int, private val hole: PrefillHoleDto) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) =
        composed { Text(hole.label ?: "洞口#${hole.id}", fontSize = 13.sp) }.invoke(composer, changed)
}

/** The hole field's trailing arrow, up while [expanded]. */
@OptIn(ExperimentalMaterial3Api::class)
class ExpandedIconContent(private val expanded: MutableState<Boolean>, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) =
        composed { ExposedDropdownMenuDefaults.TrailingIcon(expanded.value) }.invoke(composer, changed)
}

/** Closes the hole menu ([kind] 1). */
class ExpandedStateAction(private val expanded: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}

/** Material's menu item as the card calls it with its composer; [default] bit 5 keeps the item enabled. */
@Suppress("UNCHECKED_CAST")
fun DropdownMenuItem(
    text: Any, onClick: () -> Unit, modifier: Modifier?, leadingIcon: Any?, trailingIcon: Any?, enabled: Boolean,
    colors: Any?, contentPadding: Any?, interactionSource: Any?, composer: Composer, changed: Int, default: Int
) = composed {
    androidx.compose.material3.DropdownMenuItem({ text.draw() }, onClick, modifier ?: Modifier, enabled = enabled || default and 32 != 0)
}.invoke(composer, 1)

/** Material's outlined field as the card calls it with its composer: the arguments that call sets. */
fun OutlinedTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle,
    label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
    isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean,
    maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?, colors: Any?,
    composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int
) = composed {
    androidx.compose.material3.OutlinedTextField(
        value, onValueChange, modifier, readOnly = readOnly, textStyle = textStyle,
        label = label?.let { { it.draw() } }, trailingIcon = trailingIcon?.let { { it.draw() } }, singleLine = singleLine
    )
}.invoke(composer, 1)

/** The box's menu as the card calls it with its composer; [content] draws the items. */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun ExposedDropdownMenuBoxScope.ExposedDropdownMenu(
    expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier?, scrollState: Any?, content: Any, composer: Composer, changed: Int
) {
    val scope = this
    composed {
        with(scope) {
            ExposedDropdownMenu(expanded, onDismissRequest) { (content as Function3<ColumnScope, Composer, Int, Any?>).invoke(this, currentComposer, 0) }
        }
    }.invoke(composer, 1)
}
