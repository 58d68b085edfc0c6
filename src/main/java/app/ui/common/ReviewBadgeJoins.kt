// The finance review's badge (待审核, 机密), as ReviewDialogLambda calls it, and the 工作台's to-do cell.
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** [text] in [content] colour on a pill of [background] (both packed colours). */
@Composable
fun FinanceBadge(text: String, background: Long, content: Long, modifier: Modifier?) {
    Surface(modifier = modifier ?: Modifier, shape = RoundedCornerShape(999.dp), color = Color(background.toULong())) {
        Text(text, Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = Color(content.toULong()), fontSize = 10.sp)
    }
}

/** The mark of an overview row, as the finance overview's card asks for it (kind 3: an audit, ✓ once approved, else ✕). */
class FlagContent(private val kind: Int, private val flag: Boolean) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val tone = if (flag) app.finance.AuditPalette.colorSuccess else app.finance.AuditPalette.colorError
        val content: @Composable () -> Unit = { Text(if (flag) "✓" else "✕", color = Color(tone.toULong()), fontSize = 13.sp) }
        (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
    }
}

/** The finance 工作台's cells, as ComposeLambdaSwitch kind 7 restarts them. */
object ClipModifiers {
    /** One to-do [cell] (dot, label, count, sub) in [modifier]; a tap runs [onClick] (DispatchingLambda kind 6: its route, else its audit tab). */
    fun TodoSection(cell: app.finance.TodoCell, modifier: Modifier, onClick: app.ui.sales.TodoClickAction, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ai.analysis.invokeWith(composer, changed) {
            app.finance.ItemCard(12, modifier.clickable { onClick() }) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    Box(Modifier.size(8.dp).background(cell.dot, CircleShape))
                    app.finance.TextBody(cell.label)
                }
                Text("${cell.count}", fontSize = 22.sp, fontWeight = FontWeight.Bold)
                app.finance.TextSmall(cell.sub)
            }
        }
}
