/*
 * Draws the label inside the payment audit's approve button. While the MutableState<Boolean>
 * passed as payload is true, it shows an 18 dp white spinner; otherwise it shows a text with the
 * formatted amount of the AuditPaymentDto passed as source. The scope parameter is not read.
 */
package app.ui.sales

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.components.formatAmount
import com.brisatra.app.data.remote.api.AuditPaymentDto

// FinanceRenderers' kind 8 (the payment audit's approve button label, finance_payment/{id}), moved out of the R8 merge.
@Composable
@Suppress("UNCHECKED_CAST")
internal fun renderPaymentButton(scope: RowScope, source: Any?, payload: Any?) {
        // Reading the state's value here makes this body recompose when the flag flips, so the
        // spinner and the text swap in place.
        if ((payload as MutableState<Boolean>).value) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color.White
            )
        } else {
            // source is cast only in this branch, so it must be an AuditPaymentDto only while the
            // flag is false.
            Text(text = "✓ 通过 ¥" + formatAmount((source as AuditPaymentDto).amount))
        }
}
