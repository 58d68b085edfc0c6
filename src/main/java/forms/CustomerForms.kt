// The customer detail's form and button contents under package forms, written from CustomerComponents.kt's calls.
package forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.customer.form.colorBlue
import app.customer.form.colorDarkGray
import app.customer.form.drawContent
import x0.color

/** The action card's content (kind 1): the request's number and a view link; the whole row opens it. */
class ActionCardContent(private val onViewClick: () -> Unit, private val requestId: Int, @Suppress("unused") private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = drawContent(composer) {
        Row(Modifier.fillMaxWidth().clickable { onViewClick() }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("#$requestId", Modifier.weight(1f), color = color(colorDarkGray), fontSize = 14.sp)
            Text("查看 >", color = color(colorBlue), fontSize = 13.sp)
        }
    }
}

/** A button's label (kind 6): its title. */
class ButtonLabel(private val title: String, @Suppress("unused") private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, force: Int) = drawContent(composer) { Text(title) }
}

/**
 * The record-payment dialog's confirm (kind 6): with an amount above zero it hands the amount and the remark to
 * [onConfirm] and closes the dialog; it waits while a save runs.
 */
class RecordPaymentConfirm(
    private val onConfirm: ((Any?, Any?) -> Unit)?,
    private val isSaving: Boolean,
    private val amountState: MutableState<Any?>,
    private val remarkState: MutableState<Any?>,
    private val dialogState: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = drawContent(composer) {
        val amount = (amountState.value as String).toDoubleOrNull()
        TextButton(enabled = !isSaving && amount != null && amount > 0.0, onClick = {
            onConfirm?.invoke(amount, remarkState.value)
            dialogState.value = false
        }) { Text(if (isSaving) "保存中..." else "确定") }
    }
}
