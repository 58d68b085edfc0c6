// The customer detail's handler types and its state setter under package detail, written from CustomerComponents.kt's calls.
package detail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.customer.form.drawContent

/** The add-follow-up click and the action card's click. */
typealias DetailNavigateHandler = () -> Unit

/** The view link of ViewClickRow. */
typealias ViewClickHandler = () -> Unit

/**
 * Writes or shows [state] by kind: 10 is the photo click of an order card, which stores (photos, index) for the preview;
 * 11 draws the customer card's option chip (the picked option, white on the card's gradient); 12 draws the record-payment
 * dialog's cancel button, which closes the dialog.
 */
class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            10 -> state.value = first to second
            11 -> drawContent(first as Composer) {
                Row(Modifier.padding(start = 10.dp, end = 4.dp, top = 4.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    val option = state.value as String?
                    Text(if (option.isNullOrEmpty()) "选择标签" else option, color = Color.White, fontSize = 12.sp)
                    Icon(Icons.Filled.ArrowDropDown, null, Modifier.size(16.dp), tint = Color.White)
                }
            }
            else -> drawContent(first as Composer) {
                TextButton(onClick = { state.value = false }) { Text("取消") }
            }
        }
    }
}
