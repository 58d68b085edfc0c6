// The customer detail's pieces under package app.ui.community, written from CustomerComponents.kt's calls: the
// content lambda J4 (kind 3 the call and follow-up buttons, 4 the tab chips, 6 the deposit-only row) and D_2.a,
// material3's AlertDialog with the explicit (composer, changed, default) arguments.
package app.ui.community

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.customer.form.FilterOption
import app.customer.form.UiMode
import app.customer.form.colorOrange
import app.customer.form.drawContent
import app.customer.form.formatAmount
import com.brisatra.app.data.remote.api.PaymentSummaryDto
import x0.color

/**
 * first and second are untyped and cast inside each branch: kind 3 expects two click lambdas, kind
 * 4 the selected option and a selection callback, and every other kind a PaymentSummaryDto and an
 * optional callback; wrong types throw ClassCastException during composition.
 */
@Suppress("UNCHECKED_CAST")
class J4(private val first: Any?, private val kind: Int, private val second: Any?) : (Composer, Int) -> Unit {
    /**
     * The row is drawn through drawContent with the caller's composer; force is not read.
     */
    override fun invoke(composer: Composer, force: Int) = drawContent(composer) {
        when (kind) {
            // Both buttons take weight 1f, so they split the width left after the 12dp gap
            // equally.
            3 -> Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = first as () -> Unit, modifier = Modifier.weight(1f)) {
                    Icon(Icons.Filled.Phone, null, Modifier.size(18.dp))
                    Spacer(Modifier.width(6.dp))
                    Text("打电话")
                }
                OutlinedButton(onClick = second as () -> Unit, modifier = Modifier.weight(1f)) {
                    Icon(Icons.Filled.Add, null, Modifier.size(18.dp))
                    Spacer(Modifier.width(6.dp))
                    Text("添加跟进")
                }
            }
            // The chip row scrolls sideways, so chips wider than the screen stay reachable.
            4 -> Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                val onSelect = second as (FilterOption) -> Unit
                // One chip per UiMode entry; a chip is selected only when it equals first, so a
                // null first leaves every chip unselected.
                for (option in UiMode.entries) {
                    FilterChip(selected = option == first, onClick = { onSelect(option) }, label = { Text(option.label) })
                }
            }
            else -> Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                val dto = first as PaymentSummaryDto
                // A null callback hides the 补签合同 button, leaving only the deposit text.
                val onRecordSupplement = second as (() -> Unit)?
                Text("仅收定金 ¥" + formatAmount(dto.depositAmount), Modifier.weight(1f), color = color(colorOrange), fontSize = 14.sp)
                if (onRecordSupplement != null) TextButton(onClick = onRecordSupplement) { Text("补签合同") }
            }
        }
    }
}

/**
 * D_2.a rebuilds a material3 AlertDialog from an argument list with explicit composer, changed
 * flags and default mask.
 */
object D_2 {
    /** AlertDialog; a set bit of [default] leaves that argument at its default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(
        onDismissRequest: Function0<*>, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?,
        shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long, tonalElevation: Float,
        properties: DialogProperties?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // Bit n set in default means argument n takes its AlertDialogDefaults value; for example
        // default 0x300 sets bits 8 and 9, so the container and icon colours come from the
        // defaults while the title and text colours use the packed values passed in.
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        // Only bits 8 to 12 are checked; modifier, shape and properties fall back on null instead.
        // The lambda is cast and invoked with changed 1, so changed and changed1 are not
        // forwarded.
        val body: @Composable () -> Unit = {
            AlertDialog(
                { onDismissRequest() }, confirmButton as @Composable () -> Unit, modifier ?: Modifier, dismissButton as (@Composable () -> Unit)?,
                icon as (@Composable () -> Unit)?, title as (@Composable () -> Unit)?, text as (@Composable () -> Unit)?,
                shape ?: AlertDialogDefaults.shape,
                if (isDefault(8)) AlertDialogDefaults.containerColor else color(containerColor),
                if (isDefault(9)) AlertDialogDefaults.iconContentColor else color(iconContentColor),
                if (isDefault(10)) AlertDialogDefaults.titleContentColor else color(titleContentColor),
                if (isDefault(11)) AlertDialogDefaults.textContentColor else color(textContentColor),
                if (isDefault(12)) AlertDialogDefaults.TonalElevation else tonalElevation.dp,
                properties ?: DialogProperties(),
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}

/** The theme colours that app.dashboard2's cards read (a the accent, q the text, s the secondary text). */
class AppThemeColors(val a: androidx.compose.ui.graphics.Color, val q: androidx.compose.ui.graphics.Color, val s: androidx.compose.ui.graphics.Color)

/** The app theme as the dashboard cards read it: the Material colour scheme in force. */
object AppThemeLocals {
    /**
     * current reads MaterialTheme.colorScheme on each access, so the colours follow whatever theme
     * encloses the caller: a is primary, q onSurface and s onSurfaceVariant.
     */
    object LocalAppTheme {
        val current: AppThemeColors
            @Composable get() = androidx.compose.material3.MaterialTheme.colorScheme.let { AppThemeColors(it.primary, it.onSurface, it.onSurfaceVariant) }
    }
}
