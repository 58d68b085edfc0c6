/*
 * Sends the text held in textState to onChange when invoked, with kind choosing the form. Kind 0
 * sends it as is and then clears the state to an empty string. Kinds 1 and 2 send it trimmed, and
 * any other kind sends it unchanged.
 */
package app.dailyreport

import app.lambda.StateHolder
import app.measure.MeasureComposables
import app.order.ui.OrderDetailsKt
import kotlin.jvm.internal.Lambda

class TextFieldAction(
    onChange: Any?,
    val textState: StateHolder,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    val onChange: (String) -> Unit = onChange as (String) -> Unit

    @Suppress("UNUSED_VARIABLE")
    override fun invoke() {
        when (kind) {
            0 -> {
                // textState.value must hold a String. Because the state is cleared only after the
                // call, onChange receives the full text.
                onChange(textState.value as String)
                textState.value = ""
            }
            1 -> {
                val size = MeasureComposables.defaultSize
                onChange((textState.value as String).trim())
            }
            2 -> {
                val size = MeasureComposables.defaultSize
                onChange((textState.value as String).trim())
            }
            3 -> {
                val mapping = OrderDetailsKt.mapping
                onChange(textState.value as String)
            }
            else -> {
                val mapping = OrderDetailsKt.mapping
                onChange(textState.value as String)
            }
        }
    }
}
