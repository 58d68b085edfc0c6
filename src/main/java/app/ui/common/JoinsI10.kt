// The finance review's badge (待审核, 机密), as ReviewDialogLambda calls it (I10).
package app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
        (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changed)
    }
}
